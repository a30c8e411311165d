/*
 * Handles pre-sign messages by filling an appointment search builder and showing a notification
 * that opens the drive results screen with that builder. For a targeted, signed-in user the data
 * comes from the drive and timeslot cached under "appointmentId", or, if neither cached file
 * exists, from the first entry in the user's donation history. The chosen address is geocoded
 * through RxTask, and the notification is shown only from the success listener, so it appears
 * after resolve has returned. The return value depends on the path: true once the cached-drive
 * lookup starts or when the user does not match, and false for the history fallback or when
 * neither source is available.
 */
package com.garmerex.arc.lib.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;

import androidx.core.app.NotificationCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.helper.NotificationChannelHelper;
import com.garmerex.arc.lib.manager.KryoManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessageResolver;
import com.garmerex.arc.lib.util.DateUtils;
import com.garmerex.arc.lib.util.RxTask;
import com.garmerex.arc.lib.util.geocoding.GeocodingErrorManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.geojson.Circle;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Receives pre sign notifications for a user
 * Reads the extras: userId, message, appointmentId
 */
public class ScheduleResolver extends MessageResolver {

	String channelId = "default";

	private final UserManager userManager;

	public ScheduleResolver(UserManager userManager) {
		this.userManager = userManager;
	}

	@Override
	public boolean resolve(final Context context, Map<String, String> extras, Random random) {
		String userId = extras.get("userId");

		// if no userId then the message is not targeted to a specific user
		// so show the notification to all users
		// if there is a userId, we show the notification only to the correct user
		if (userId == null) {
			userId = "";
		}

		if (userManager.isAuthenticated() && (!extras.containsKey("userId") || userId.equals(userManager.getUser().getId()))) {
			NotificationChannelHelper.createChannel(channelId, context);
			String message = extras.get("message");
			String appointmentId = extras.get("appointmentId");

			final Appointment.AppointmentBuilder builder = new Appointment.AppointmentBuilder();
			// Every notification from this resolver carries a builder marked as pre-sign.
			builder.setIsPreSign(true);

			List<Donation> donations = userManager.getUser().getHistory().getDonations();
			// Index 0 of the donation list is used; a null or empty history leaves donation null.
			final Donation donation = (donations != null && !donations.isEmpty()) ? donations.get(0) : null;

			// Both encrypted files must exist under names built from the appointment id plus a
			// suffix; if either is missing, the code falls through to the donation history.
			if (KryoManager.getInstance().fileExists(appointmentId + "_drive_encrypted") && (KryoManager.getInstance().fileExists(appointmentId + "_slot_encrypted"))) {
				final Drive drive = KryoManager.getInstance().readEncrypted(appointmentId + "_drive_encrypted", Drive.class);
				final Timeslot timeslot = KryoManager.getInstance().readEncrypted(appointmentId + "_slot_encrypted", Timeslot.class);

				if (drive == null || timeslot == null) {
					// A failed read returns false with no notification and does not try the
					// donation history.
					return false;
				}

				final String searchTerm = drive.getAddress().getFormattedAddress();

				// The builder, message and timeslot are captured by the listener, which runs after
				// resolve may already have returned; getFromLocationName is asked for at most one
				// match.
				RxTask.create(() -> {
					Geocoder geocoder = new Geocoder(context);
					return geocoder.getFromLocationName(searchTerm, 1);
				}).listen(new RxTask.Listener<List<android.location.Address>>() {
					@Override
					public void onSuccess(List<android.location.Address> addresses) {
						if (addresses != null && !addresses.isEmpty()) {
							android.location.Address localAddress = addresses.get(0);
							// Circle takes longitude before latitude, and its radius is
							// Constants.SEARCH_DISTANCE around the geocoded point.
							Circle circle = new Circle(localAddress.getLongitude(), localAddress.getLatitude(), Constants.SEARCH_DISTANCE);
							builder.setBounds(circle);
							builder.setDonationType(timeslot.getDonationType());

							int offset = getOffsetForDonationType(timeslot.getDonationType());
							// The offset is the number of days for the timeslot's donation type,
							// e.g. 56 for BLOOD, and is passed with the drive's opening time to
							// findNextEligibleDateMillis.
							long timestamp = DateUtils.findNextEligibleDateMillis(drive.getOpen().getFrom(), offset);
							LocalDateTime date = Instant.ofEpochMilli(timestamp)
									.atOffset(ZoneOffset.UTC)
									.toLocalDateTime();
							// The millisecond result is read as a UTC date-time. The window runs
							// 14 days less one second, so a start at midnight of day D ends at
							// 23:59:59 on day D+13.
							builder.setDate(date, date.plusDays(14).minusSeconds(1));

							builder.setLocation(drive.getAddress());

							showNotification(context, builder, message, random);
						} else {
							// An empty or null result goes to the geocoding error handler and no
							// notification is shown.
							GeocodingErrorManager.handleGeocodingError(searchTerm);
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						GeocodingErrorManager.handleGeocodingError(searchTerm);
					}
				});

				// True here only means the lookup was started; the notification may still never
				// appear.
				return true;
			}

			// This runs only when the cached drive files are absent; the donation's address, type
			// and timestamp are copied into finals for the listener.
			if (donation != null) {
				final String searchTerm = donation.getAddress().getFormattedAddress();
				final DonationType donationType = donation.getType();
				final Address_v4 donationAddress = donation.getAddress();
				final DateTimestamp dateTimestamp = donation.getTimestamp();

				RxTask.create(() -> {
					Geocoder geocoder = new Geocoder(context);
					return geocoder.getFromLocationName(searchTerm, 1);
				}).listen(new RxTask.Listener<List<android.location.Address>>() {
					@Override
					public void onSuccess(List<android.location.Address> addresses) {
						if (addresses != null && !addresses.isEmpty()) {
							android.location.Address localAddress = addresses.get(0);
							Circle circle = new Circle(localAddress.getLongitude(), localAddress.getLatitude(), Constants.SEARCH_DISTANCE);
							builder.setBounds(circle);
							builder.setDonationType(donationType);

							int offset = getOffsetForDonationType(donationType);
							// The same date window is used as for a cached drive, but it starts
							// from the donation's own timestamp, e.g. a PLASMA donation moves it
							// forward by 28 days.
							long timestamp = DateUtils.findNextEligibleDateMillis(dateTimestamp, offset);
							LocalDateTime date = Instant.ofEpochMilli(timestamp)
									.atOffset(ZoneOffset.UTC)
									.toLocalDateTime();
							builder.setDate(date, date.plusDays(14).minusSeconds(1));

							builder.setLocation(donationAddress);

							showNotification(context, builder, message, random);
						} else {
							GeocodingErrorManager.handleGeocodingError(searchTerm);
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						GeocodingErrorManager.handleGeocodingError(searchTerm);
					}
				});
			}

			// False is returned even when geocoding was started for a donation, and also when
			// there is no donation at all.
			return false;
		}

		// Reached when the user is not signed in or the message targets another user; nothing is
		// shown.
		return true;
	}

	// days until the next donation of the given type is possible
	private int getOffsetForDonationType(DonationType donationType) {
		switch (donationType) {
			case BLOOD: 	 return 56;
			case PLASMA: 	 return 28;
			case PLATELETS:  return 7;
			case DOUBLE: 	 return 112;
			default: 		 return 0;
		}
	}

	/**
	 * Unlike the other resolvers, the tap opens only the drive results screen, with no main screen
	 * below it, and no branch session is set.
	 */
	private void showNotification(Context context, Appointment.AppointmentBuilder builder,
								  String message, Random random) {
		Intent intent = new Intent(context, AppointmentDriveResultsActivity.class);
		intent.putExtra("appointment_builder", builder);

		NotificationCompat.BigTextStyle bTS = new NotificationCompat.BigTextStyle();
		bTS.bigText(message);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
				.setContentIntent(PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE))
				.setTicker(message)
				.setContentText(message)
				.setStyle(bTS)
				.setContentTitle(context.getString(com.garmerex.storm.ui.R.string.app_name))
				.setSmallIcon(R.drawable.ic_white_blood_drop)
				.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
				.setAutoCancel(true);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each call posts a new notification under a random id.
		notificationManager.notify(random.nextInt(), notificationBuilder.build());

	}
}
