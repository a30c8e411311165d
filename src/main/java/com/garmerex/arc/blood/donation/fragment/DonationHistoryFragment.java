/*
 * Shows the signed-in user's donation history summary: year-to-date counts per donation type, the
 * latest donation, COVID and sickle cell result cards, and when each type can next be donated.
 * Creating the view shows a loading indicator and requests the donation list, with this fragment
 * registered as the callback so the result arrives in handleResponse or handleError. A successful,
 * non-empty result is stored on the user's history and then a notes-database lookup runs; each
 * time that lookup emits, every section is filled again from the stored history. The four type
 * tiles open the appointment wizard, and the eligibility pass can disable a tile by clearing its
 * background and click listener.
 */
package com.garmerex.arc.blood.donation.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.garmerex.arc.blood.ExportDonationHistoryPDFActivity;
import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.contentdrawer.ContentDrawerConfig;
import com.garmerex.arc.blood.databinding.DonationViewBinding;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserDonationsResponseHandler;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.BloodType;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.model.models.DonationHistory;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.view.holder.DonationHistoryHolder;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

/**
 * Implements Response for a list of donations so ResponseManager can hand the donation history
 * request's result or error back to this fragment.
 */
public class DonationHistoryFragment extends ViewBindingFragment<DonationViewBinding> implements Response<ArrayList<Donation>>
{
    /**
     * Injected collaborators: userManager supplies the user whose history is both read and
     * replaced here, and the notes database answers whether the newest donation has a note.
     */
    private final UserManager userManager;
    private final UserConfigurationHelper userConfigurationHelper;
    private final NotesDatabase notesDatabase;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;

    /**
     * There is no no-argument constructor, so when the system recreates this fragment it has to go
     * through a FragmentFactory that can supply these five dependencies.
     */
    @Inject
    public DonationHistoryFragment(
        UserManager userManager,
        UserConfigurationHelper userConfigurationHelper,
        NotesDatabase notesDatabase,
        AnalyticsManager analyticsManager,
        APIManager apiManager
    ) {
        this.userManager = userManager;
        this.userConfigurationHelper = userConfigurationHelper;
        this.notesDatabase = notesDatabase;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    /**
     * Hook the base class uses to build the view binding, passing the inflater, container and
     * attach flag straight through.
     */
    @Override
    protected DonationViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToRoot) {
        return DonationViewBinding.inflate(layoutInflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Set the empty screen image
        binding.emptyView.emptyScheduleView.image.setImageResource(R.drawable.donation_history_empty_image);
        // The page is registered with StatsManager on each view creation, while the analytics
        // screen state is sent from onResume.
        StatsManager.getInstance().registerPage("Donation History", getActivity());
        // The indicator stays visible until handleResponse or handleError hides it.
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        // The request is issued every time the view is created, so returning to this screen
        // fetches the history again.
        loadFromAPI();

        // Static buttons get their listeners here; the four donation-type tiles get theirs later
        // in populateDonations, once data has arrived.
        binding.viewHistory.setOnClickListener((v) -> onViewHistoryClick());
        binding.cellExportPdf.setOnClickListener(this::onExportPdfClick);
        binding.emptyView.callRedcross.setOnClickListener((v) -> onCallRedCrossClick());
        // The general schedule buttons use the overload without arguments, which sends no donation
        // type and no pre-filled date to the wizard.
        binding.scheduleNewAppointment.setOnClickListener((v) -> startAppointmentFlow());
        binding.emptyView.emailRedcross.setOnClickListener(this::onEmailRedCrossClick);
        binding.emptyView.emptyScheduleView.scheduleAppointment.setOnClickListener((v) -> onScheduleAppointmentClick());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sent on every resume, so the screen state is tracked again each time the user comes back
        // to it.
        analyticsManager.sendTrackState("rcbapp:donation-history", "rcbapp:donation-history", "rcbapp:donation-history");
    }

    /**
     * Logs the click and opens the full list of past donations.
     */
    private void onViewHistoryClick() {
        analyticsManager.sendTrackAction("click:view-past-donations", "rcbapp:donation-history", "rcbapp:donation-history", "click:view-past-donations");
        Intent goToList = new Intent(getActivity(), DonationHistoryListActivity.class);
        startActivity(goToList);
    }

    private void onExportPdfClick(View v) {
        analyticsManager.sendTrackAction("click:export-donations-pdf", "rcbapp:donation-history", "rcbapp:donation-history", "click:export-donations-pdf");
        // The view's own context both builds the export intent and starts the activity.
        v.getContext().startActivity(ExportDonationHistoryPDFActivity.getIntent(v.getContext()));
    }

    /**
     * Fills the type labels, attaches the tile listeners and shows the last donation card; hasNote
     * is the boolean from the notes-database observer in handleResponse, passed through to the
     * card's view model.
     */
    private void populateDonations(boolean hasNote)
    {
        if (binding == null) {
            return;
        }

        // Each label takes the shared year-to-date template and puts the localised type name in
        // its "{KEY}" placeholder.
        binding.plasmaLabel.setText(LocalisationHelper.localise("_DONATION_TYPE_YEAR_TO_DATE").replace("{KEY}", LocalisationHelper.localise("_TYPE_PLASMA")));
        binding.plateletsLabel.setText(LocalisationHelper.localise("_DONATION_TYPE_YEAR_TO_DATE").replace("{KEY}", LocalisationHelper.localise("_TYPE_PLATELETS")));
        binding.bloodLabel.setText(LocalisationHelper.localise("_DONATION_TYPE_YEAR_TO_DATE").replace("{KEY}", LocalisationHelper.localise("_TYPE_BLOOD")));
        binding.doubleRedLabel.setText(LocalisationHelper.localise("_DONATION_TYPE_YEAR_TO_DATE").replace("{KEY}", LocalisationHelper.localise("_TYPE_DOUBLE")));

        // populateEligibility may later set some of these listeners to null, so it has to run
        // after this method for a disabled tile to stay disabled.
        binding.blood.setOnClickListener((view) -> onBloodClick());
        binding.doubleRed.setOnClickListener((view) -> onDoubleRedClick());
        binding.platelets.setOnClickListener((view) -> onPlateletsClick());
        binding.plasma.setOnClickListener((view) -> onPlasmaClick());

        // A new holder is created over the included last-donation layout on each call and then
        // configured before it is populated.
        DonationHistoryHolder lastDonationHolder = new DonationHistoryHolder(userManager, analyticsManager, binding.lastDonation.getRoot());
        configure(lastDonationHolder);
        View lastDonationContainer = binding.lastDonationContainer;

        // Both the history and its yearly summary must exist; without them an error toast is shown
        // and the counts and last-donation card are left untouched.
        if (userManager.getUser().getHistory() != null && userManager.getUser().getHistory().getYearly() != null)
        {
            if (userManager.getUser().getHistory().getYearly() != null) {
                populateDonationAnnualCounts(userManager.getUser().getHistory().getYearly());
            }

            ArrayList<Donation> donations = userManager.getUser().getHistory().getDonations();
            // A missing list hides the last-donation card; the yearly counts filled just above are
            // kept.
            if (donations == null) {
                lastDonationContainer.setVisibility(View.GONE);
                return;
            }

            // The first element of the stored list fills the card, so the order the response
            // delivers decides which donation counts as the latest.
            if (!donations.isEmpty()) {
                lastDonationHolder.populate(new DonationHistoryHolder.ViewModel(donations.get(0), hasNote));
            }
            // An empty list hides the card, so the holder is only populated when there is
            // something to show.
            lastDonationContainer.setVisibility(donations.isEmpty() ? View.GONE : View.VISIBLE);
        }
        else
        {
            Toast.makeText(getContext(), LocalisationHelper.localise("_LOADING_DONATION_ERROR"), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Writes each type's year-to-date count, hides the row of any type whose count is zero or
     * less, and passes the four rows to the container with a fixed rank.
     */
    private void populateDonationAnnualCounts(DonationHistory.DonationYearHistory history)
    {
        if (binding == null) {
            return;
        }

        int blood = history.getBlood();
        int doubleRed = history.getDoubleRed();
        int plasma = history.getPlasma();
        int platelets = history.getPlatelets();

        // Platelets use the plateletsTotalDonations row, unlike the other three types, which use
        // their annual-donations rows.
        populateDonationCount(binding.bloodCount, binding.bloodAnnualDonations, blood);
        populateDonationCount(binding.doubleRedCount, binding.doubleRedAnnualDonations, doubleRed);
        populateDonationCount(binding.plasmaCount, binding.plasmaAnnualDonations, plasma);
        populateDonationCount(binding.plateletsCount, binding.plateletsTotalDonations, platelets);

        // Show them all if the user has no donations in the year to date
        if (getTotalAnnual(history) <= 0)
        {
            // When the total is zero or less every row was just hidden by populateDonationCount,
            // so all four are made visible again rather than leaving the section empty.
            binding.plateletsTotalDonations.setVisibility(View.VISIBLE);
            binding.bloodAnnualDonations.setVisibility(View.VISIBLE);
            binding.doubleRedAnnualDonations.setVisibility(View.VISIBLE);
            binding.plasmaAnnualDonations.setVisibility(View.VISIBLE);
        }

        // Ranks given: blood 1, double red 2, platelets 3, plasma 4.
        binding.containerAnnualDonations.rearrangeChildrenByVisibility(Map.of(
            binding.bloodAnnualDonations, 1,
            binding.doubleRedAnnualDonations, 2,
            binding.plateletsTotalDonations, 3,
            binding.plasmaAnnualDonations, 4
        ));
    }

    /**
     * Picks the plural template only for counts above one, so 3 becomes the units text with "3"
     * while 1, 0 and negatives use the singular template.
     */
    private void populateDonationCount(TextView textView, LinearLayout layout, int count) {
        if (count > 1) {
            textView.setText(LocalisationHelper.localise("_DONATION_HISTORY_UNITS").replace("{KEY}", String.valueOf(count)));
        } else {
            textView.setText(LocalisationHelper.localise("_DONATION_HISTORY_UNIT").replace("{KEY}", String.valueOf(count)));
        }
        // This only ever hides the row and never sets it back to visible, so a row hidden on an
        // earlier pass stays hidden unless the all-zero branch above reveals it.
        if (count <= 0) {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Plain sum of the four yearly counts; for example blood 2, double red 0, platelets 1 and
     * plasma 0 give 3, so the all-zero branch is skipped.
     */
    private int getTotalAnnual(DonationHistory.DonationYearHistory history)
    {
        return history.getBlood() + history.getDoubleRed() + history.getPlatelets() + history.getPlasma();
    }

    /**
     * Sets the last-donation card's feature flags, tooltip drawers and click tracking;
     * populateDonations calls it before populate.
     */
    private void configure(DonationHistoryHolder donationHistoryHolder) {
        // Whether the COVID and sickle results appear on this card is decided by user
        // configuration, separately from the standalone cards handled in populateCovid and
        // populateSickle.
        donationHistoryHolder.setShowCovidResult(userConfigurationHelper.showCovidOnLastDonationInDonationHistoryOverview());
        donationHistoryHolder.setShowSickleResult(userConfigurationHelper.showSickleOnLastDonationInDonationHistoryOverview());
        donationHistoryHolder.setSickleOnClickTrackAction(
            new TrackAction(
                "click:sickle-cell-trait-result",
                "rcbapp:donation-history",
                "rcbapp:donation-history"
            )
        );

        donationHistoryHolder.setPlateletInfoButtonConfig(new ContentDrawerConfig(analyticsManager, "_DONORCARD_PLATELETS_INFO_", "rcbapp:donation-history", "rcbapp:donation-history", "click:stats-tooltip-DH-overview"));
        donationHistoryHolder.setA1cInfoButtonConfig(new ContentDrawerConfig(analyticsManager, "_DONORCARD_A1C_INFO_", "rcbapp:donation-history", "rcbapp:donation-history", "click:A1C-tooltip-DH-overview"));

        donationHistoryHolder.setAddNoteOnClickTrackAction(
            new TrackAction(
                "click:add-note",
                "rcbapp:donation-history",
                "rcbapp:donation-history"
            )
        );
        donationHistoryHolder.setViewNoteOnClickTrackAction(
            new TrackAction(
                "click:view-note",
                "rcbapp:donation-history",
                "rcbapp:donation-history"
            )
        );

        // Rescheduling is offered on this card as a button.
        donationHistoryHolder.setShowReschedulingMode(DonationHistoryHolder.ShowReschedulingMode.SHOW_AS_BUTTON);
    }

    /**
     * Resets every type's eligibility text to the "next now" default, then overrides it per type
     * from the user's eligibility dates.
     */
    private void populateEligibility()
    {
        if (binding == null) {
            return;
        }

        // These defaults remain for any type whose date is missing, or when the user, history or
        // eligibility data is absent.
        binding.bloodEligibility.setText(LocalisationHelper.localise("_DONATION_HISTORY_SUBTEXT_NEXTNOW"));
        binding.plateletsEligibility.setText(LocalisationHelper.localise("_DONATION_HISTORY_SUBTEXT_NEXTNOW"));
        binding.doubleRedEligibility.setText(LocalisationHelper.localise("_DONATION_HISTORY_SUBTEXT_NEXTNOW"));
        binding.plasmaEligibility.setText(LocalisationHelper.localise("_DONATION_HISTORY_SUBTEXT_NEXTNOW"));

        // Cache current date time
        LocalDate currentDate = LocalDate.now();
        // Both thresholds come from a single reading of today's date, so all four types are
        // measured against the same day.
        LocalDate dateIn1Year = currentDate.plusYears(1);
        LocalDate dateIn5Years = currentDate.plusYears(5);

        User user = userManager.getUser();
        // A null at any level leaves the four default texts in place and the tiles clickable.
        if (user != null && user.getHistory() != null && user.getHistory().getEligibility() != null) {
            DonationHistory.DonationHistoryEligibility eligibility = user.getHistory().getEligibility();

            // Populate blood eligibility
            populateBloodEligibility(eligibility, currentDate, dateIn1Year, dateIn5Years);

            // Populate platelets eligibility
            populatePlateletEligibility(eligibility, currentDate, dateIn1Year, dateIn5Years);

            // Populate double red eligibility
            populateDoubleRedEligibility(eligibility, currentDate, dateIn1Year, dateIn5Years);

            // Populate plasma eligibility
            populatePlasmaEligibility(user.getBloodType(), eligibility, currentDate, dateIn1Year, dateIn5Years);
        }
    }

    /**
     * Does nothing when there is no blood date or the view has gone; otherwise it applies the
     * shared three-band rule to the blood tile.
     */
    private void populateBloodEligibility(
        DonationHistory.DonationHistoryEligibility history,
        LocalDate currentDate,
        LocalDate dateIn1Year,
        LocalDate dateIn5Years
    ) {
        // The binding check matters because this can run after the view has been destroyed.
        if (history.getBlood() != null && binding != null) {
            populateEligibilityCommon(
                binding.bloodEligibility,
                binding.blood,
                history.getBlood(),
                currentDate,
                dateIn1Year,
                dateIn5Years
            );
        }
    }

    /**
     * Same as the blood case, for the platelets tile and its date.
     */
    private void populatePlateletEligibility(
        DonationHistory.DonationHistoryEligibility history,
        LocalDate currentDate,
        LocalDate dateIn1Year,
        LocalDate dateIn5Years
    ) {
        if (history.getPlatelets() != null && binding != null) {
            populateEligibilityCommon(
                binding.plateletsEligibility,
                binding.platelets,
                history.getPlatelets(),
                currentDate,
                dateIn1Year,
                dateIn5Years
            );
        }
    }

    /**
     * Same as the blood case, for the double red tile and its date.
     */
    private void populateDoubleRedEligibility(
        DonationHistory.DonationHistoryEligibility history,
        LocalDate currentDate,
        LocalDate dateIn1Year,
        LocalDate dateIn5Years
    ) {
        if (history.getDoubleRed() != null && binding != null) {
            populateEligibilityCommon(
                binding.doubleRedEligibility,
                binding.doubleRed,
                history.getDoubleRed(),
                currentDate,
                dateIn1Year,
                dateIn5Years
            );
        }
    }

    /**
     * Sorts a date into three bands. If the user is eligible in 8 months, the tile shows the
     * formatted date and stays clickable. In 2 years, it shows the date but is disabled. In 6
     * years, it shows "not eligible" and is disabled. A date of today or earlier keeps the "next
     * now" default.
     */
    private void populateEligibilityCommon(
        TextView eligibilityTextView,
        LinearLayout layout,
        Datestamp eligibility,
        LocalDate currentDate,
        LocalDate dateIn1Year,
        LocalDate dateIn5Years
    ) {
        LocalDate eligibilityDate = eligibility.getLocalDate();

        // The comparison is strict, so a date exactly five years out counts as within range and
        // takes the dated branch.
        if (eligibilityDate.isAfter(dateIn5Years)) {
            // More than 5 years away, so display "Not Eligible"
            eligibilityTextView.setText(LocalisationHelper.localise("_DONATION_HISTORY_NOT_ELIGIBLE_TEXT"));

            // Clearing the background along with the listener removes the tile's visual tap state
            // as well as its action.
            layout.setBackground(null);
            layout.setOnClickListener(null);
        } else if (eligibilityDate.isAfter(currentDate)) {
            // The date goes in through the "DATE" mapping in its short format.
            eligibilityTextView.setText(
                LocalisationHelper
                    .localise("_DONATION_HISTORY_NEXT_ELIGIBLE_TEXT", new Mapping("DATE", eligibility.getShortFormattedDate()))
            );

            // A date exactly one year out is not after the threshold, so the tile stays clickable;
            // the click handler's strict isBefore test then opens the wizard without a pre-filled
            // date.
            if (eligibilityDate.isAfter(dateIn1Year)) {
                layout.setBackground(null);
                layout.setOnClickListener(null);
            }
        }
    }

    /**
     * Plasma also depends on blood type: an unknown type shows the unknown-eligibility text, and a
     * type that is not AB-plasma eligible shows "not eligible"; both cases disable the tile.
     */
    private void populatePlasmaEligibility(
        BloodType userBloodType,
        DonationHistory.DonationHistoryEligibility history,
        LocalDate currentDate,
        LocalDate dateIn1Year,
        LocalDate dateIn5Years
    ) {
        if (history.getPlasma() != null && binding != null) {

            // Nothing is changed when there is no plasma date, even if the blood type is unknown.
            LocalDate plasmaDate = history.getPlasma().getLocalDate();

            if (userBloodType == null) {
                binding.plasmaEligibility.setText(
                    LocalisationHelper.localise("_MANAGE_APPOINTMENTS_TYPE_SUBTEXT_PLASMA_ELIGIBILITY_UNKNOWN")
                );

                binding.plasma.setBackground(null);
                binding.plasma.setOnClickListener(null);

                return;
            }

            // Eligible types use the same bands as populateEligibilityCommon, except that a date
            // more than five years away falls to the else branch together with ineligible blood
            // types.
            if (userBloodType.isEligibleForABPlasma() && !plasmaDate.isAfter(dateIn5Years)) {
                // A plasma date of today or earlier leaves the "next now" default and a clickable
                // tile.
                if (plasmaDate.isAfter(currentDate)) {
                    binding.plasmaEligibility.setText(LocalisationHelper.localise(
                        "_DONATION_HISTORY_NEXT_ELIGIBLE_TEXT",
                        new Mapping("DATE", history.getPlasma().getShortFormattedDate())
                    ));

                    if (plasmaDate.isAfter(dateIn1Year)) {
                        binding.plasma.setBackground(null);
                        binding.plasma.setOnClickListener(null);
                    }
                }
            } else {
                binding.plasmaEligibility.setText(LocalisationHelper.localise("_DONATION_HISTORY_NOT_ELIGIBLE_TEXT"));

                binding.plasma.setBackground(null);
                binding.plasma.setOnClickListener(null);
            }
        }
    }

    /**
     * Registers the handler under the "donation_history" key with this fragment as its callback,
     * then issues the request with that same handler.
     */
    private void loadFromAPI()
    {
        UserDonationsResponseHandler handler = new UserDonationsResponseHandler();
        ResponseManager.getInstance().addResponse("donation_history", handler, this);
        apiManager.getUserDonationHistory(handler);
    }

    // Handle the user clicking on the call Red Cross button
    private void onCallRedCrossClick()
    {
        // With no localised contact number, a toast is shown instead of the dialog.
        if (!TextUtils.isEmpty(LocalisationHelper.localise("_CONTACT_PHONE")))
        {
            // The confirm dialog shows the number in the "{KEY}" placeholder; the negative button
            // has no listener, so it only dismisses the dialog.
            new AlertDialog.Builder(getActivity())
                .setTitle(LocalisationHelper.localise("_CALL_RED_CROSS_TITLE"))
                .setMessage(LocalisationHelper.localise("_DONATION_HISTORY_CALLING_NUMBER").replace("{KEY}", LocalisationHelper.localise("_CONTACT_PHONE")))
                .setNegativeButton(LocalisationHelper.localise("_DIALOG_DONATION_HISTORY_NEGATIVE_CLICK"), null)
                .setPositiveButton(LocalisationHelper.localise("_DIALOG_DONATION_HISTORY_POSITIVE_CLICK"), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Tracking runs only when the user confirms, and includes the help-line
                        // number as a custom dimension.
                        StatsManager.getInstance().registerEvent("Donation History", "Number", "Call");
                        analyticsManager.sendTrackAction("click:call-us", "rcbapp:donation-history", "rcbapp:donation-history", "click:call-us", new Pair<String, String>("cd.helpLine", LocalisationHelper.localise("_CONTACT_PHONE")));
                        // A VIEW intent with a tel: URI opens the dialer with the number filled
                        // in, so the call is not placed without the user.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("tel:" + LocalisationHelper.localise("_CONTACT_PHONE")));
                        startActivity(intent);
                    }
                }).show();
        }
        else
        {
            // Shown only when the localised number is empty.
            Toast.makeText(getContext(), LocalisationHelper.localise("_INVALID_PHONE_NUMBER"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the wizard for blood. It pre-fills the date only when that date is strictly after
     * today and strictly before one year from today; otherwise, or when any data is missing, it
     * opens with no date.
     */
    private void onBloodClick() {
        User user = userManager.getUser();
        if (
            user != null &&
                user.getHistory() != null &&
                user.getHistory().getEligibility() != null
        ) {
            // The date is read again on each click rather than reusing the values from the last
            // eligibility pass.
            LocalDate currentDate = LocalDate.now();
            LocalDate bloodEligibilityDate = user.getHistory().getEligibility().getBlood() != null
                ? user.getHistory().getEligibility().getBlood().getLocalDate()
                : null;
            LocalDate dateIn1Year = currentDate.plusYears(1);

            // For example, a date 3 months away is passed on, while today's date or a date exactly
            // a year away falls through to the call without a date.
            if (
                bloodEligibilityDate != null &&
                    bloodEligibilityDate.isAfter(currentDate) &&
                    bloodEligibilityDate.isBefore(dateIn1Year)
            ) {
                startAppointmentFlow(DonationType.BLOOD, bloodEligibilityDate);

                return;
            }
        }

        // Also reached when the user has no history or eligibility data.
        startAppointmentFlow(DonationType.BLOOD, null);
    }

    /**
     * Same rule as onBloodClick, applied to the double red eligibility date and
     * DonationType.DOUBLE.
     */
    private void onDoubleRedClick() {
        User user = userManager.getUser();
        if (
            user != null &&
                user.getHistory() != null &&
                user.getHistory().getEligibility() != null
        ) {
            LocalDate currentDate = LocalDate.now();
            LocalDate doubleRedEligibilityDate = user.getHistory().getEligibility().getDoubleRed() != null
                ? user.getHistory().getEligibility().getDoubleRed().getLocalDate()
                : null;
            LocalDate dateIn1Year = currentDate.plusYears(1);

            if (
                doubleRedEligibilityDate != null &&
                    doubleRedEligibilityDate.isAfter(currentDate) &&
                    doubleRedEligibilityDate.isBefore(dateIn1Year)
            ) {
                startAppointmentFlow(DonationType.DOUBLE, doubleRedEligibilityDate);

                return;
            }
        }

        startAppointmentFlow(DonationType.DOUBLE, null);
    }

    /**
     * Same rule as onBloodClick, applied to the platelets eligibility date.
     */
    private void onPlateletsClick() {
        User user = userManager.getUser();
        if (
            user != null &&
                user.getHistory() != null &&
                user.getHistory().getEligibility() != null
        ) {
            LocalDate currentDate = LocalDate.now();
            LocalDate plateletsEligibilityDate = user.getHistory().getEligibility().getPlatelets() != null
                ? user.getHistory().getEligibility().getPlatelets().getLocalDate()
                : null;
            LocalDate dateIn1Year = currentDate.plusYears(1);

            if (
                plateletsEligibilityDate != null &&
                    plateletsEligibilityDate.isAfter(currentDate) &&
                    plateletsEligibilityDate.isBefore(dateIn1Year)
            ) {
                startAppointmentFlow(DonationType.PLATELETS, plateletsEligibilityDate);

                return;
            }
        }

        startAppointmentFlow(DonationType.PLATELETS, null);
    }

    /**
     * Same rule as onBloodClick, applied to the plasma date; blood type is not checked here, since
     * populatePlasmaEligibility already removes this listener when plasma is not allowed.
     */
    private void onPlasmaClick() {
        User user = userManager.getUser();
        if (
            user != null &&
                user.getHistory() != null &&
                user.getHistory().getEligibility() != null
        ) {
            LocalDate currentDate = LocalDate.now();
            LocalDate plasmaEligibilityDate = user.getHistory().getEligibility().getPlasma() != null
                ? user.getHistory().getEligibility().getPlasma().getLocalDate()
                : null;
            LocalDate dateIn1Year = currentDate.plusYears(1);

            if (
                plasmaEligibilityDate != null &&
                    plasmaEligibilityDate.isAfter(currentDate) &&
                    plasmaEligibilityDate.isBefore(dateIn1Year)
            ) {
                startAppointmentFlow(DonationType.PLASMA, plasmaEligibilityDate);

                return;
            }
        }

        startAppointmentFlow(DonationType.PLASMA, null);
    }

    /**
     * Reached from the schedule button in the empty state and uses the general flow.
     */
    private void onScheduleAppointmentClick() {
        startAppointmentFlow();
    }

    /**
     * General scheduling: logs the button action and opens the wizard knowing only which activity
     * sent it.
     */
    private void startAppointmentFlow() {
        analyticsManager.sendTrackAction("button:schedule-new-appointment", "rcbapp:donation-history", "rcbapp:donation-history", "button:schedule-new-appointment");
        Intent scheduleAppointment = new Intent(getActivity(), AppointmentWizardActivity.class);
        // requireActivity throws if the fragment is not attached, so this must only run from UI
        // callbacks while the fragment is active.
        scheduleAppointment.putExtra("sender_activity", requireActivity().getClass().getName());
        startActivity(scheduleAppointment);
    }

    /**
     * Type-specific scheduling: always sends the donation type and skip_smart, and adds a
     * pre-built appointment only when an eligible date is given.
     */
    private void startAppointmentFlow(DonationType donationType, LocalDate from) {
        StatsManager.getInstance().registerEvent("Donation History", "Pre-schedule", "Smart");
        Intent scheduleAppointment = new Intent(getActivity(), AppointmentWizardActivity.class);

        if(from != null) {
            Appointment.AppointmentBuilder appointmentBuilder = new Appointment.AppointmentBuilder();
            appointmentBuilder.setUsingEligibleDate(true);
            // The search window begins at the start of the eligible day and ends 14 days later;
            // for example, an eligible day D gives D 00:00 to D+14 00:00.
            appointmentBuilder.setDate(from.atStartOfDay(), from.atStartOfDay().plusDays(14));

            scheduleAppointment.putExtra("appointment_builder", appointmentBuilder);
        }
        // The sender's class name is sent on every path, as in the general flow.
        scheduleAppointment.putExtra("sender_activity", requireActivity().getClass().getName());
        scheduleAppointment.putExtra("skip_smart", true);
        scheduleAppointment.putExtra("donation_type", donationType);
        startActivity(scheduleAppointment);
    }

    /**
     * Logs the click and a StatsManager event, then opens the fixed form address in the in-app web
     * view.
     */
    private void onEmailRedCrossClick(View v) {
        analyticsManager.sendTrackAction("click:email-us", "rcbapp:donation-history", "rcbapp:donation-history", "click:email-us");
        StatsManager.getInstance().registerEvent("Donation History", "Donor ID", "Update");

        Intent intent = new Intent(v.getContext(), WebViewActivity.class);
        intent.putExtra("extra_url", "https://forms.example/blood/form/");
        startActivity(intent);
    }

    /**
     * Callback for the donation history request; the more flag and response key are not read.
     */
    @Override
    public void handleResponse(ArrayList<Donation> donations, boolean more, final String responseKey)
    {
        // Nothing to do if the activity is gone or we don't have a view
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        // With no donations, the loader and the annual section are hidden and nothing is stored on
        // the user.
        if (donations == null || donations.isEmpty())
        {
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.annualDonationView.setVisibility(View.GONE);
        }
        else
        {
            // Everything that fills the screen waits for the note lookup; the boolean it emits
            // becomes hasNote, and each later emission runs the whole pass again.
            Observer<Boolean> observer = result -> {
                binding.loadingIndicator.setVisibility(View.GONE);

                // The list is stored on the user first because every populate method reads
                // donations back from userManager rather than from this parameter.
                userManager.getUser().getHistory().setDonations(donations);

                // Show/hide appropriate views
                binding.emptyView.noDonationView.setVisibility(View.GONE);
                binding.annualDonationView.setVisibility(View.VISIBLE);

                // The bullets are built from the localised disclaimer body.
                String disclaimerText = LocalisationHelper.localise("_DONATION_HISTORY_DISCLAIMER_BODY");
                // The disclaimer is split on the literal "&bull;" marker. For example,
                // "a&bull;b&bull;c" gives ["a", "b", "c"]. Any text before the first marker
                // becomes the first item, even if it is empty.
                List<String> bulletsList = Arrays.asList(disclaimerText.split("&bull;"));
                binding.donationsDisclaimer.setBulletBodyText(bulletsList);

                // Populate the other views
                populateCovid();
                populateSickle();
                // populateDonations must come before populateEligibility, because eligibility may
                // clear the tile listeners that populateDonations sets.
                populateDonations(result);
                populateEligibility();
            };

            // The lookup uses the user id and the id of the first donation, the same donation
            // shown on the last-donation card, and is observed with the view lifecycle so
            // emissions stop when the view is destroyed.
            notesDatabase.notesDao()
                .getWhetherNoteExistsForDonationId(
                    userManager.getUser().getId(),
                    donations.get(0).getId()
                )
                .observe(getViewLifecycleOwner(), observer);
        }
    }

    /**
     * Shows the COVID card only when configuration allows it and the first donation has a test
     * result; unlike the sickle card, it never looks beyond the first donation.
     */
    private void populateCovid()
    {
        // Show/hide appropriate views
        ArrayList<Donation> donations = userManager.getUser().getHistory().getDonations();
        // The checks are short-circuited in order, so get(0) and getCovidResults are only called
        // after the list is known to be non-empty.
        if (donations == null || donations.isEmpty() ||
            !userConfigurationHelper.showCovidCardOnDonationHistoryOverview() ||
            donations.get(0).getCovidResults() == null ||
            donations.get(0).getCovidResults().getCvdaTest() == null)
        {
            binding.covidResultCard.getRoot().setVisibility(View.GONE);
        } else {
            // The date shown goes into the disclaimer's "{KEY}" placeholder as the formatted
            // timestamp of that first donation.
            Donation donation = donations.get(0);
            binding.covidResultCard.getRoot().setVisibility(View.VISIBLE);
            binding.covidResultCard.covidTestResult.setText(
                    donation.getCovidResults().getCvdaTest().getText());
            binding.covidResultCard.resultFromLastDonationDate.setText(LocalisationHelper
                .localise("_COVID_19_RESULTS_DATE_BODY_DISCLAIMER")
                .replace(
                    "{KEY}",
                    donation.getTimestamp().getFormattedDate()
                )
            );
            // The help link opens the localised results address in the in-app web view.
            binding.covidResultCard.covidTestHelp.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("extra_url", LocalisationHelper.localise("_COVID_19_RESULTS_URL"));
                startActivity(intent);
            });
        }
    }

    /**
     * Shows the sickle card for the first donation in the list that has a future-test result, not
     * necessarily the latest donation, when configuration allows it.
     */
    private void populateSickle() {
        // Show/hide appropriate views
        ArrayList<Donation> donations = userManager.getUser().getHistory().getDonations();
        // Searching the list also covers a null list, which returns null and hides the card.
        Donation donation = getSickleDonation(donations);

        // if there is no sickle result, hide the card and return
        if (donation == null || !userConfigurationHelper.showSickleCardOnDonationHistoryOverview()) {
            binding.sickleResultCard.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.sickleResultCard.getRoot().setVisibility(View.VISIBLE);
        // The text comes from getFutureCvdaTest on the covid results object, which
        // getSickleDonation already checked is non-null.
        binding.sickleResultCard.sickleTestResult.setText(donation.getCovidResults().getFutureCvdaTest().getText());
        binding.sickleResultCard.resultFromLastDonationDate.setText(LocalisationHelper
            .localise("_SICKLE_CELL_RESULTS_DATE_BODY_DISCLAIMER")
            .replace(
                "{KEY}",
                donation.getTimestamp().getFormattedDate()
            )
        );
        // The help link opens the localised sickle cell results page and then logs the click.
        binding.sickleResultCard.sickleTestHelp.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("extra_url", LocalisationHelper.localise("_SICKLE_CELL_RESULTS_URL"));
            startActivity(intent);
            analyticsManager.sendTrackAction("click:overview-sickle-cell-trait-result", "rcbapp:donation-history", "rcbapp:donation-history", "click:overview-sickle-cell-trait-result");
        });
    }

    /**
     * Get the latest sickle donation.
     *
     * @return the first donation with a sickle result, or null if there is none
     */
    private Donation getSickleDonation(ArrayList<Donation> donations) {
        // If there are no donations, return null
        if (donations == null) {
            return null;
        }

        // Check for Sickle results in donations the user has made
        // return the first one that has a Sickle result
        for (Donation donation : donations) {
            // Donations without covid results, or without a future test, are skipped; the first
            // match ends the search.
            if (
                donation.getCovidResults() != null && donation.getCovidResults().getFutureCvdaTest() != null
            ) {
                return donation;
            }
        }

        // if user has never donated, or there are no results, return null
        return null;
    }

    /**
     * Error callback for the donation history request; it has the same lifecycle guard as
     * handleResponse.
     */
    @Override
    public void handleError(ResponseError error)
    {
        // Nothing to do if the activity is gone or we don't have a view
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        // The loader is hidden before the error is reported, whatever the error type.
        binding.loadingIndicator.setVisibility(View.GONE);

        // Show the no internet modal if there's connectivity problems
        if (error instanceof ConnectivityError)
        {
            ((InternetAwareBaseActivity)getActivity()).showNoInternetModalIfNecessary();
        }
        else
        {
            // Any error that is not a connectivity error gets this generic toast; a connectivity
            // error instead casts the host activity to InternetAwareBaseActivity, so the host must
            // be of that type.
            Toast.makeText(getContext(), LocalisationHelper.localise("_LOADING_DONATION_ERROR"), Toast.LENGTH_LONG).show();
        }
    }
}
