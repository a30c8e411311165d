/*
 * Binds one past donation to a history row and lets the user book another appointment like it.
 * populate reads the ViewModel's donation and the holder's display flags. It fills the date, the
 * vitals card, the COVID and sickle result cells and the type and time icons, then wires one
 * shared listener to the reschedule row and button. Tapping either one geocodes the donation's
 * address and, on a match, opens drive search results around that point with an appointment
 * builder prefilled from the donation and the user's eligibility date. With no address, a dialog
 * offers the appointment wizard instead.
 */
package com.garmerex.arc.view.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.contentdrawer.ContentDrawerConfig;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.DateUtils;
import com.garmerex.arc.lib.util.RxTask;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.view.CardImageView;
import com.garmerex.arc.view.DonationVitalsCardView;
import com.garmerex.arc.view.SecondaryCellView;
import com.garmerex.geojson.Circle;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDateTime;

import lombok.Data;

public class DonationHistoryHolder extends Holder<DonationHistoryHolder.ViewModel> {

    private final TextView date;
    private final DonationVitalsCardView donationVitalsCardView;
    private final SecondaryCellView covidCell;
    private final SecondaryCellView sickleCell;
    private final CardImageView donationType;
    private final CardImageView donationTime;
    private final View reschedule;
    private final View rescheduleButton;
    private final LinearLayout linearLayout;
    private final AnalyticsManager analyticsManager;
    private final UserManager userManager;
    private final View divider;

    /**
     * These display options are read only when populate runs, so they must be set before binding
     * to affect the current row. By default the date, divider and reschedule row show and both
     * test result cells stay hidden.
     */
    private ShowReschedulingMode showReschedulingMode = ShowReschedulingMode.SHOW_AS_ROW;
    private boolean showDate = true;
    private boolean showDivider = true;
    private boolean showCovidResult = false;
    private boolean showSickleResult = false;
    private ContentDrawerConfig plateletInfoButtonConfig = null;
    private ContentDrawerConfig a1cInfoButtonConfig = null;
    private TrackAction addNoteOnClickTrackAction = null;
    private TrackAction viewNoteOnClickTrackAction = null;
    /**
     * The COVID and sickle track actions are read inside the click listeners at tap time, so
     * changing them takes effect without repopulating. The note track actions reach the vitals
     * card only during populate.
     */
    private TrackAction covidOnClickTrackAction = null;
    private TrackAction sickleOnClickTrackAction = null;

    /**
     * Localises the inflated layout before caching its views. linear_layout and divider may be
     * missing from the layout because populate checks them for null, but the other views are used
     * without a check and must exist.
     */
    public DonationHistoryHolder(UserManager userManager, AnalyticsManager analyticsManager, View root) {
        super(root);

        this.userManager = userManager;
        this.analyticsManager = analyticsManager;

        LocalisationHelper.localise(root);

        date = root.findViewById(R.id.date);
        donationVitalsCardView = root.findViewById(R.id.donation_vitals);
        covidCell = root.findViewById(R.id.covid_cell);
        sickleCell = root.findViewById(R.id.sickle_cell);
        donationType = root.findViewById(R.id.donation_type_icon);
        donationTime = root.findViewById(R.id.donation_time_icon);
        reschedule = root.findViewById(R.id.reschedule);
        rescheduleButton = root.findViewById(R.id.reschedule_button);
        linearLayout = root.findViewById(R.id.linear_layout);
        divider = root.findViewById(R.id.divider);

        donationVitalsCardView.setAnalyticsManager(analyticsManager);
    }

    public DonationHistoryHolder.ShowReschedulingMode getShowReschedulingMode() {
        return this.showReschedulingMode;
    }

    public void setShowReschedulingMode(final DonationHistoryHolder.ShowReschedulingMode showReschedulingMode) {
        this.showReschedulingMode = showReschedulingMode;
    }

    public boolean isShowDate() {
        return this.showDate;
    }

    public void setShowDate(final boolean showDate) {
        this.showDate = showDate;
    }

    public boolean isShowDivider() {
        return this.showDivider;
    }

    public void setShowDivider(final boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isShowCovidResult() {
        return this.showCovidResult;
    }

    public void setShowCovidResult(final boolean showCovidResult) {
        this.showCovidResult = showCovidResult;
    }

    public boolean isShowSickleResult() {
        return this.showSickleResult;
    }

    public void setShowSickleResult(final boolean showSickleResult) {
        this.showSickleResult = showSickleResult;
    }

    public ContentDrawerConfig getPlateletInfoButtonConfig() {
        return this.plateletInfoButtonConfig;
    }

    public void setPlateletInfoButtonConfig(final ContentDrawerConfig plateletInfoButtonConfig) {
        this.plateletInfoButtonConfig = plateletInfoButtonConfig;
    }

    public ContentDrawerConfig getA1cInfoButtonConfig() {
        return this.a1cInfoButtonConfig;
    }

    public void setA1cInfoButtonConfig(final ContentDrawerConfig a1cInfoButtonConfig) {
        this.a1cInfoButtonConfig = a1cInfoButtonConfig;
    }

    public void setAddNoteOnClickTrackAction(final TrackAction addNoteOnClickTrackAction) {
        this.addNoteOnClickTrackAction = addNoteOnClickTrackAction;
    }

    public void setViewNoteOnClickTrackAction(final TrackAction viewNoteOnClickTrackAction) {
        this.viewNoteOnClickTrackAction = viewNoteOnClickTrackAction;
    }

    public TrackAction getCovidOnClickTrackAction() {
        return this.covidOnClickTrackAction;
    }

    public void setCovidOnClickTrackAction(final TrackAction covidOnClickTrackAction) {
        this.covidOnClickTrackAction = covidOnClickTrackAction;
    }

    public TrackAction getSickleOnClickTrackAction() {
        return this.sickleOnClickTrackAction;
    }

    public void setSickleOnClickTrackAction(final TrackAction sickleOnClickTrackAction) {
        this.sickleOnClickTrackAction = sickleOnClickTrackAction;
    }

    /**
     * Rebinds every view on each call and replaces the listeners, so a holder reused for another
     * donation keeps nothing shown for the previous one.
     */
    @Override
    public void populate(DonationHistoryHolder.ViewModel viewModel) {
        Donation donation = viewModel.getDonation();

        date.setVisibility(showDate ? View.VISIBLE : View.GONE);
        date.setText(donation.getTimestamp().getFormattedDate());

        // Top padding takes the place of the space the date would use: spacing_xlarge when the
        // date shows and 0 when it is hidden. Left, right and bottom padding are always set to 0.
        if (linearLayout != null) {
            int padding = (int)linearLayout.getResources().getDimension(R.dimen.spacing_xlarge);
            linearLayout.setPadding(0, !showDate ? 0 : padding, 0, 0);
        }

        // The button configs and note track actions must reach the card before its populate call,
        // which also receives whether this donation has a note.
        donationVitalsCardView.setA1CInfoButtonConfig(a1cInfoButtonConfig);
        donationVitalsCardView.setPlateletInfoButtonConfig(plateletInfoButtonConfig);
        donationVitalsCardView.setAddNoteOnClickTrackAction(addNoteOnClickTrackAction);
        donationVitalsCardView.setViewNoteOnClickTrackAction(viewNoteOnClickTrackAction);
        donationVitalsCardView.populate(donation, viewModel.isHasNote());

        populateCovidCell(donation);
        populateSickleCell(donation);

        donationType.setImageResource(donation.getType().getIcon());
        // The time icon comes from the range TimeUtils assigns to the donation's 24-hour time.
        donationTime.setImageResource(TimeUtils.getTimeRange(donation.getTimestamp().getTime24Format()).getIcon());

        // The row and the button share this one listener. It logs the tap and then branches on the
        // address: if the donation has one it is geocoded, otherwise the no-address dialog is
        // shown.
        View.OnClickListener onClickListener = view -> {
            analyticsManager.sendTrackAction("button:book-another-like-this", "rcbapp:donation-history", "rcbapp:donation-history", "button:book-another-like-this");

            if (donation.getAddress() != null) {
                getAddress(view.getContext(), donation);
            } else {
                showNoAddress(view.getContext());
            }
        };

        // HIDE matches neither check, so both controls become GONE, while each of the other modes
        // shows exactly one of them.
        reschedule.setVisibility(showReschedulingMode == ShowReschedulingMode.SHOW_AS_ROW ? View.VISIBLE : View.GONE);
        reschedule.setOnClickListener(onClickListener);

        rescheduleButton.setVisibility(showReschedulingMode == ShowReschedulingMode.SHOW_AS_BUTTON ? View.VISIBLE : View.GONE);
        rescheduleButton.setOnClickListener(onClickListener);

        if (divider != null) {
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up coordinates for the donation's formatted address and asks the Geocoder for at most
     * one match. The listener holds the context only weakly, so once the context is collected the
     * callbacks do nothing. Otherwise, an empty result, a null first entry or a failure shows the
     * toast, and a match opens drive results.
     */
    private void getAddress(Context context, Donation donation) {
        final String searchTerm = donation.getAddress().getFormattedAddress();

        final Geocoder geo = new Geocoder(context, Locale.getDefault());
        final WeakReference<Context> wContext = new WeakReference<>(context);

        RxTask.<List<Address>>create(() -> {
                    return geo.getFromLocationName(searchTerm, 1);
                })
                .listen(new RxTask.Listener<List<Address>>() {

                    @Override
                    public void onSuccess(List<Address> addresses) {
                        // An empty list and a null first element both count as no match, so
                        // startAppointmentDriveResultsActivity only ever receives a list whose
                        // first entry is an address.
                        if (addresses.isEmpty() || addresses.get(0) == null) {
                            if (wContext.get() != null) {
                                handleGeocodingFailure(searchTerm, wContext.get());
                            }
                        } else {
                            if (wContext.get() != null) {
                                startAppointmentDriveResultsActivity(addresses, donation, wContext.get());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (wContext.get() != null) {
                            handleGeocodingFailure(searchTerm, wContext.get());
                        }
                    }
                });
    }

    /**
     * Prefills an appointment from the donation: the same type and location, a search circle of
     * Constants.SEARCH_DISTANCE around the geocoded point, and a date range worked out from the
     * user's eligibility date for that type. The builder is sent to the results screen as an
     * intent extra.
     */
    private void startAppointmentDriveResultsActivity(List<Address> addresses, Donation donation, Context context) {
        Address address = addresses.get(0);

        Appointment.AppointmentBuilder builder = new Appointment.AppointmentBuilder();
        builder.setDonationType(donation.getType());
        builder.setBounds(new Circle(address.getLongitude(), address.getLatitude(), Constants.SEARCH_DISTANCE));
        builder.setLocation(donation.getAddress());

        // d is used without a null check, so the user's eligibility must hold an entry for this
        // donation type. The two values returned are passed in order as the builder's date
        // arguments, and the eligibility date itself is recorded too.
        Datestamp d = userManager.getUser().getHistory().getEligibility().get(donation.getType());
        LocalDateTime[] dateCriteria = DateUtils.findRescheduleAppointmentDateCriteria(d.getLocalDate());
        builder.setDate(dateCriteria[0], dateCriteria[1]);
        builder.didSetEligibilityDate(d);

        Intent intent = new Intent(context, AppointmentDriveResultsActivity.class);
        intent.putExtra("appointment_builder", builder);
        // Both reschedule paths put DonationHistoryListActivity's class name under
        // sender_activity.
        intent.putExtra("sender_activity", DonationHistoryListActivity.class.getName());

        context.startActivity(intent);
    }

    private void handleGeocodingFailure(String searchTerm, Context context) {
        Toast.makeText(context, "Could not lookup location of the drive", Toast.LENGTH_LONG).show();
    }

    /**
     * Shown when the donation has no address to geocode. The positive button opens the appointment
     * wizard, and the negative button has no listener, so it only dismisses the dialog.
     */
    private void showNoAddress(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(LocalisationHelper.localise("_DONATION_HISTORY_NO_ADDRESS_TITLE"))
                .setMessage(LocalisationHelper.localise("_DONATION_HISTORY_NO_ADDRESS_SUBTEXT"))
                .setPositiveButton(LocalisationHelper.localise("_DONATION_HISTORY_NO_ADDRESS_SCHEDULE"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppointmentScreen(context);
                    }
                })
                .setNegativeButton(LocalisationHelper.localise("_DONATION_HISTORY_NO_ADDRESS_CANCEL"), null)
                .show();
    }

    /**
     * With no location to search around, this opens the appointment wizard with skip_smart set to
     * true instead of drive results.
     */
    private void startAppointmentScreen(Context context) {
        Intent intent = new Intent(context, AppointmentWizardActivity.class);
        intent.putExtra("skip_smart", true);
        intent.putExtra("sender_activity", DonationHistoryListActivity.class.getName());
        context.startActivity(intent);
    }

    /**
     * Text and click handling are set on every bind. The cell is hidden first and shown only when
     * the donation has a CVDA test and showCovidResult is true, so a result from an earlier bind
     * does not stay visible on a donation without one.
     */
    private void populateCovidCell(Donation donation) {
        covidCell.setBodyText(LocalisationHelper.localise("_COVID_19_RESULTS_TITLE"));
        covidCell.setOnClickListener(v -> {
            openURL(v.getContext(), LocalisationHelper.localise("_COVID_19_URL"));

            if (covidOnClickTrackAction != null) {
                covidOnClickTrackAction.sendEvent(analyticsManager);
            }
        });

        covidCell.setVisibility(View.GONE);

        // A donation with a result but with showCovidResult false still gets its title text set,
        // yet stays hidden.
        if (donation.getCovidResults() != null && donation.getCovidResults().getCvdaTest() != null) {
            covidCell.setTitleText(donation.getCovidResults().getCvdaTest().getText());
            covidCell.setVisibility(showCovidResult ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Works the same way as populateCovidCell, but reads the future CVDA test from the same COVID
     * results object and is gated by showSickleResult.
     */
    private void populateSickleCell(Donation donation) {
        sickleCell.setBodyText(LocalisationHelper.localise("_SICKLE_CELL_RESULTS_TITLE"));
        sickleCell.setOnClickListener(v -> {
            openURL(v.getContext(), LocalisationHelper.localise("_SICKLE_CELL_URL"));

            if (sickleOnClickTrackAction != null) {
                sickleOnClickTrackAction.sendEvent(analyticsManager);
            }
        });

        sickleCell.setVisibility(View.GONE);

        if (donation.getCovidResults() != null && donation.getCovidResults().getFutureCvdaTest() != null) {
            sickleCell.setTitleText(donation.getCovidResults().getFutureCvdaTest().getText());
            sickleCell.setVisibility(showSickleResult ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the given URL inside the app's WebViewActivity, which receives it through the
     * extra_url key.
     */
    private static void openURL(Context context, String URL) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_url", URL);
        context.startActivity(intent);
    }

    @Data
    public static class ViewModel {

        private Donation donation;
        private boolean hasNote;

        public ViewModel() {
        }

        public ViewModel(Donation donation, boolean hasNote) {
            this.donation = donation;
            this.hasNote = hasNote;
        }

        /**
         * Builds one view model per donation in input order and marks hasNote when the donation's
         * id is found in donationIdsWithNotes. The caller's list is modified, since each match
         * removes one occurrence. With donation ids a, b, a and a list holding a once, the flags
         * come out true, false, false, and any ids left afterwards matched no donation.
         */
        public static List<ViewModel> fromDonations(List<Donation> donations, List<String> donationIdsWithNotes) {
            List<DonationHistoryHolder.ViewModel> viewModels = new ArrayList<>(donations.size());

            for (Donation donation : donations) {
                // Each matched id is consumed from the list
                boolean hasNote = donationIdsWithNotes.remove(donation.getId());
                viewModels.add(new DonationHistoryHolder.ViewModel(donation, hasNote));
            }

            return viewModels;
        }
    }

    public enum ShowReschedulingMode {
        HIDE, SHOW_AS_ROW, SHOW_AS_BUTTON
    }
}
