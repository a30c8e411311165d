/*
 * Turns a cancelled-appointment push payload into a notification that opens the appointment drive
 * search, for a signed-in user who matches the payload's optional userId. When the payload carries
 * an address, resolve geocodes it through RxTask and builds a search centred on the first match,
 * for the payload's donation type. With no address, no match or a geocoding error it uses
 * fallbackNotification instead, which centres the search on the user's stored postal code within
 * 25 miles. Both paths post the same style of notification and, when the app is in the foreground,
 * announce the cancellation on the event bus and by local broadcast.
 */
package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.deeplink.ZipCodeBounds;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.event.AppointmentCancelledNotificationEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessageResolver;
import com.garmerex.arc.lib.util.RxTask;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Radius;
import com.garmerex.arc.model.models.User;
import com.garmerex.geojson.Circle;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Implementation of a message resolver for cancelled appointments. The notification opens the drive results
 * around the supplied address, or around the user's postal code when no address can be used.
 */
public class CancelledAppointmentResolver extends MessageResolver {

    /**
     * Decides whether the bus event and the "cancelled_appt" local broadcast are sent after the
     * notification.
     */
    private final boolean isInForeground;
    private final UserManager userManager;

    public CancelledAppointmentResolver(boolean isInForeground, UserManager userManager) {
        this.isInForeground = isInForeground;
        this.userManager = userManager;
    }
    private final String channelId = "default";
    @Override
    public boolean resolve(Context context, final Map<String, String> data, final Random rand) {
        // A missing or null userId becomes "", so the comparison below never runs on null. The
        // check passes when the key is absent, which means any signed-in user, or when the value
        // equals the current user's id; a key present with a null value compares "" with that id.
        String userIdentifier = data.get("userId") == null ? "" : data.get("userId");
        if (userManager.isAuthenticated() && (!data.containsKey("userId") || userIdentifier.equals(userManager.getUser().getId()))) {
            NotificationChannelHelper.createChannel(channelId, context);

            final String message = data.get("message");
            final String type = data.get("donation_type");
            final String address = data.get("address");

            // Only an address that is non-empty according to StringUtils is geocoded; otherwise
            // the postal-code fallback runs at once.
            if (address != null && !(StringUtils.isEmpty(address))) {
                final Appointment.AppointmentBuilder appointmentBuilder = new Appointment.AppointmentBuilder();
                appointmentBuilder.setIsPreSign(true);

                // The lookup asks for at most one match and runs inside RxTask, with the result
                // delivered to the listener, so everything after this is built only once the
                // geocoder answers.
                RxTask.create(() -> new Geocoder(context).getFromLocationName(address, 1))
                        .listen(new RxTask.Listener<List<Address>>() {
                            @Override
                            public void onSuccess(List<Address> addresses) {
                                if (addresses != null && !addresses.isEmpty()) {
                                    Address geocodedAddress = addresses.get(0);
                                    DonationType donationType = DonationType.donationTypeForProcedureType(type);
                                    // Circle takes longitude first, then latitude, with the fixed
                                    // search distance as its radius.
                                    Circle bounds = new Circle(geocodedAddress.getLongitude(),
                                            geocodedAddress.getLatitude(), Constants.SEARCH_DISTANCE);
                                    appointmentBuilder.setBounds(bounds);
                                    appointmentBuilder.setDonationType(donationType);

                                    // The window starts today (UTC) at the first hour of
                                    // TimeUtils.ALL_DAY's range and ends 13 days later at its last
                                    // hour. Example: at 10:00 UTC on day D the end date is D+13;
                                    // only at exactly 00:00:00 does minusSeconds(1) pull it back
                                    // to D+12.
                                    LocalDateTime dateTime = Instant.now().atOffset(ZoneOffset.UTC).toLocalDateTime();
                                    appointmentBuilder.setDate(
                                            dateTime.toLocalDate().atTime(TimeUtils.ALL_DAY.getRange()[0], 0),
                                            dateTime.plusDays(13).minusSeconds(1).toLocalDate().atTime(TimeUtils.ALL_DAY.getRange()[1], 0)
                                    );
                                    // Set location to retrieved address
                                    appointmentBuilder.setLocation(new Address_v4(geocodedAddress));

                                    final Intent intent = new Intent(context, AppointmentDriveResultsActivity.class);
                                    intent.putExtra("appointment_builder", appointmentBuilder);
                                    setNewBranchSession(intent, data);
                                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                                    bigTextStyle.bigText(message);
                                    // setDefaults(7) equals NotificationCompat.DEFAULT_ALL (sound,
                                    // vibration and lights). The random request code and
                                    // notification id keep this notification and its intent extras
                                    // apart from earlier ones.
                                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                                            .setContentIntent(PendingIntent.getActivity(context, rand.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE))
                                            .setTicker(message)
                                            .setContentText(message)
                                            .setStyle(bigTextStyle)
                                            .setContentTitle(context.getString(com.garmerex.storm.ui.R.string.app_name))
                                            .setSmallIcon(com.garmerex.arc.blood.R.drawable.ic_white_blood_drop)
                                            .setDefaults(7)
                                            .setAutoCancel(true);
                                    NotificationManager notificationManager =
                                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    notificationManager.notify(rand.nextInt(), builder.build());

                                    // Only when the app is in the foreground do listeners get the
                                    // two signals: a bus event and a local broadcast with the
                                    // action "cancelled_appt".
                                    if (isInForeground) {
                                        BusHelper.getInstance().post(new AppointmentCancelledNotificationEvent());
                                        Intent successIntent = new Intent("cancelled_appt");
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(successIntent);
                                    }
                                } else {
                                    // Backup notification
                                    fallbackNotification(context, message, type, rand);
                                }
                            }

                            // A geocoding error is handled like an empty result, so the user still
                            // gets a notification.
                            @Override
                            public void onFailure(Throwable e) {
                                // Backup notification
                                fallbackNotification(context, message, type, rand);
                            }
                        });

                // Returns before the geocoder answers; the notification is posted later from the
                // listener.
                return true;
            } else {
                fallbackNotification(context, message, type, rand);
            }
        }
        // Also reached when the user check fails and nothing is shown, so resolve returns true on
        // every path.
        return true;
    }

    /**
     * Used as a backup to display a notification based on the user's postal code where no address was provided
     * or the address could not be geocoded
     */
    private void fallbackNotification(final Context context, String message, String type, Random rand){

        // Builds the search from the signed-in user's postal code alone: an Address_v4 holding
        // just that code, ZipCodeBounds of 25 miles around it, and the same 13-day window as the
        // geocoded path. It reads getUser() and its address, and resolve only gets here after
        // isAuthenticated() is true.
        Appointment.AppointmentBuilder appointmentBuilder = new Appointment.AppointmentBuilder();
        final DonationType donationType = DonationType.donationTypeForProcedureType(type);
        User user = userManager.getUser();

        com.garmerex.arc.data.Address_v4 addressWithPostal = new Address_v4();
        addressWithPostal.setPostalCode(user.getAddress().getPostalCode());
        appointmentBuilder.setLocation(addressWithPostal);

        appointmentBuilder.setDonationType(donationType);
        appointmentBuilder.setBounds(new ZipCodeBounds(user.getAddress().getPostalCode(), Radius.TWENTY_FIVE_MILES.getCoverageInMeters()));

        LocalDateTime dateTime = Instant.now().atOffset(ZoneOffset.UTC).toLocalDateTime();
        appointmentBuilder.setDate(
                dateTime.toLocalDate().atTime(TimeUtils.ALL_DAY.getRange()[0], 0),
                dateTime.plusDays(13).minusSeconds(1).toLocalDate().atTime(TimeUtils.ALL_DAY.getRange()[1], 0)
        );

        final Intent intent = new Intent(context, AppointmentDriveResultsActivity.class);
        intent.putExtra("appointment_builder", appointmentBuilder);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(PendingIntent.getActivity(context, rand.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE))
                .setTicker(message)
                .setContentText(message)
                .setStyle(bigTextStyle)
                .setContentTitle(context.getString(com.garmerex.storm.ui.R.string.app_name))
                .setSmallIcon(com.garmerex.arc.blood.R.drawable.ic_white_blood_drop)
                .setDefaults(7)
                .setAutoCancel(true);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(rand.nextInt(), builder.build());

        if (isInForeground) {
            // Post event
            BusHelper.getInstance().post(new AppointmentCancelledNotificationEvent());

            Intent successIntent = new Intent();
            successIntent.setAction("cancelled_appt");
            LocalBroadcastManager.getInstance(context).sendBroadcast(successIntent);
        }
    }

}
