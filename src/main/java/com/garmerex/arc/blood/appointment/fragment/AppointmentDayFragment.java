/*
 * Wizard step where the user chooses the day range for an appointment: today, the next 14 days, a
 * next-eligible window, or a specific start and end picked in two date dialogs. populateView
 * decides which options are visible and wires up the dialogs. Picked dates live in startDate and
 * endDate; checkSpecificDates prunes them and updateSpecificDatesUI shows them, revealing the
 * confirm button once both are set. Each option writes dates and flags onto the builder from
 * getModel(), then calls nextPage on the hosting WizardActivity. View work needs the binding, and
 * populateView and updateSpecificDatesUI do nothing while it is null.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Toast;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.appointment.ChangeDateActivity;
import com.garmerex.arc.blood.databinding.AppointmentDayViewBinding;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.lib.delegate.CustomActionAccessibilityDelegate;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public class AppointmentDayFragment extends WizardFragment<Appointment.AppointmentBuilder, AppointmentDayViewBinding> {

    /**
     * The dialogs are rebuilt on every tap of their container, so each opens on the current
     * startDate or endDate, or on today.
     */
    private DatePickerDialog startDatePicker;
    private DatePickerDialog endDatePicker;

    @Inject
    public AppointmentDayFragment(
            AnalyticsManager analyticsManager
    ) {
        super();

        this.analyticsManager = analyticsManager;
    }

    /**
     * Injected through the constructor and used for track actions and page states.
     */
    private final AnalyticsManager analyticsManager;

    /**
     * Start and end of the specific range being picked. Null means not chosen yet or cleared by
     * checkSpecificDates, and these values reach the model only through onConfirmClick.
     */
    private LocalDate startDate;

    private LocalDate endDate;

    @Override
    protected AppointmentDayViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return AppointmentDayViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding no click listeners are set, so the step shows an error toast, logs to
        // Crashlytics and offers no choices.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentDayFragment");
            return;
        }

        binding.today.setOnClickListener(v -> onTodayClick());
        binding.nextWeek.setOnClickListener(v -> onNextWeekClick());
        binding.eligibleWeek.setOnClickListener(v -> onEligibleWeekClick());
        binding.confirm.setOnClickListener(v -> onConfirmClick());
        binding.cancelAction.setOnClickListener(v -> onCancelClick());
    }

    /**
     * A null positive listener makes the button simply dismiss the dialog.
     */
    private void showDialog(String message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(LocalisationHelper.localise("_DIALOG_SCHEDULING_DAY_TITLE"))
                .setMessage(message)
                .setPositiveButton(LocalisationHelper.localise("_DIALOG_SCHEDULING_DAY_POSITIVE_CLICK"), null)
                .show();
    }

    // Keeps the previously chosen times of day when dates are already set on the model.
    private void initAppointmentDates(LocalDate startDate, LocalDate endDate) {
        // dateTimes[0] is the start and dateTimes[1] the end. With 09:30 and 17:00 stored and new
        // days of 3 and 16 March, the model becomes 3 March 09:30 to 16 March 17:00.
        if (getModel().hasDatesSet()) {
            LocalDateTime[] dateTimes = getModel().getDate();
            getModel().setDate(
                startDate.atTime(dateTimes[0].toLocalTime()),
                endDate.atTime(dateTimes[1].toLocalTime())
            );
        } else {
            // With a sponsor set, the end date runs until 23:00.
            if (!TextUtils.isEmpty(getModel().getSponsor())) {
                getModel().setDate(startDate.atStartOfDay(), endDate.atTime(23, 0));
            } else {
                // With no sponsor, both ends are at midnight, so Today gives the same start and
                // end instant.
                getModel().setDate(startDate.atStartOfDay(), endDate.atStartOfDay());
            }
        }
    }

    @Override
    public void sendAnalyticsEvent() {
        super.sendAnalyticsEvent();

        // Reports this step to StatsManager under the page name Drive Day, after the base class
        // has sent its event.
        StatsManager.getInstance().sendPage("Drive Day");
    }

    @Override
    public void populateView(Appointment.AppointmentBuilder model) {
        if(binding == null) {
            return;
        }

        binding.cancelAction.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_SCHEDULING_TIME_CANCEL_SUBTEXT")));

        final OffsetDateTime now = OffsetDateTime.now();
        now.plusDays(14);

        binding.today.setDate(DateTimestamp.of(now, true));
        binding.nextWeek.setDate(DateTimestamp.of(now, true));

        // Restores a previously chosen specific range so that reopening this step shows it in the
        // date fields; both entries must be non-null.
        if (getModel().hasDatesSet() && getModel().isUsingSpecificDate()) {
            LocalDateTime[] dateTimes = getModel().getDate();
            if (dateTimes.length == 2 && dateTimes[0] != null && dateTimes[1] != null) {
                startDate = dateTimes[0].toLocalDate();
                endDate = dateTimes[1].toLocalDate();
            }
        }

        // The eligible option replaces Today and Next 14 days only when the eligible start date is
        // strictly after today; when it is on or before today, the normal options show.
        if (getModel().hasDatesSet() && getModel().isUsingEligibleDate() &&
                getModel().getDateFrom() != null && getModel().getDateFrom().toLocalDate().isAfter(LocalDate.now())
        ) {
            // Hide 'today' & 'nextWeek' as they're not available if they were "eligible on"
            binding.today.setVisibility(View.GONE);
            binding.nextWeek.setVisibility(View.GONE);
            binding.eligibleWeek.setVisibility(View.VISIBLE);

            binding.eligibleWeek.setBodyText(LocalisationHelper.localise("_FROM_NEXT_ELIGIBLE"));
            // The {KEY} placeholder in the label is replaced with the eligible start date in the
            // short localized date format.
            binding.eligibleWeek.setLabelText(LocalisationHelper.localise("_NEXT_ELIGIBLE_ON").replace("{KEY}", getModel().getDateFrom().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))));

            if (getModel().getDateTo() != null) {
                binding.eligibleWeek.setDate(DateTimestamp.of(getModel().getDateFrom()));
            }
        } else {
            // Make sure these are visible for normal donors; they are only hidden if the donor has an eligibleDate set.
            binding.today.setVisibility(View.VISIBLE);
            binding.nextWeek.setVisibility(View.VISIBLE);
            binding.eligibleWeek.setVisibility(View.GONE);
        }

        // Runs before the listeners are made, so the fields and confirm button reflect the dates
        // restored above, after any that are now in the past have been cleared.
        updateSpecificDatesUI();

        final DatePickerDialog.OnDateSetListener startDateListener =
                new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DatePicker months run 0 to 11 while LocalDate uses 1 to 12, so March
                            // arrives as 2 and is stored as 3.
                            startDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
                            updateSpecificDatesUI();
                            // updateSpecificDatesUI can clear the date just set, such as a start
                            // before today, and this check then asks the user to pick again.
                            if (startDate == null) {
                                showDialog(LocalisationHelper.localise("_DIALOG_SCHEDULING_DAY_MESSAGE_START_DATE"));
                            }
                        }
        };

        final DatePickerDialog.OnDateSetListener endDateListener =
                new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            endDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
                            updateSpecificDatesUI();
                            // checkSpecificDates clears an end that falls before today or before
                            // the start, such as a start of 10 March with an end of 8 March, and
                            // this message then shows.
                            if (endDate == null) {
                                showDialog(LocalisationHelper.localise("_DIALOG_SCHEDULING_DAY_MESSAGE_END_DATE"));
                            }
                        }
        };

        binding.startAppointmentDateContainer.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(
                LocalisationHelper.localise("_APPOINTMENT_DAY_START_ACCESSIBILITY_ACTION")
        ));

        binding.startAppointmentDateContainer.setOnClickListener(v -> {
            LocalDate date = LocalDate.now();
            if (startDate != null) {
                date = startDate;
            }
            // Opens on the current start, or else on today; the minimum is the current instant, so
            // past days cannot be picked.
            startDatePicker = new DatePickerDialog(requireContext(), R.style.DatePickerTheme, startDateListener, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            startDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
            startDatePicker.show();
        });

        binding.endAppointmentDateContainer.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(
                LocalisationHelper.localise("_APPOINTMENT_DAY_END_ACCESSIBILITY_ACTION")
        ));

        binding.endAppointmentDateContainer.setOnClickListener(v -> {
            LocalDate date = LocalDate.now();
            if (endDate != null) {
                date = endDate;
            }
            // The end may not come before the start, or before today when no start is set.
            LocalDate minimumDate = LocalDate.now();
            if (startDate != null) {
                minimumDate = startDate;
            }
            endDatePicker = new DatePickerDialog(requireContext(), R.style.DatePickerTheme, endDateListener, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            // Uses midnight of the minimum day in the device time zone, so the end may fall on the
            // same day as the start.
            endDatePicker.getDatePicker().setMinDate(minimumDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            endDatePicker.show();
        });
    }

    /**
     * Drops dates that break the range rules: a start before today is cleared, then the end must
     * not come before the later of today and the start. With today 5 March, a start of 8 March and
     * an end of 7 March, the end is cleared; a start of 4 March is cleared and the minimum stays 5
     * March.
     */
    private void checkSpecificDates() {
        if (startDate != null && startDate.isBefore(LocalDate.now())) {
            startDate = null;
        }

        LocalDate minimumDate = LocalDate.now();
        if (startDate != null && minimumDate.isBefore(startDate)) {
            minimumDate = startDate;
        }

        if (endDate != null && endDate.isBefore(minimumDate)) {
            endDate = null;
        }
    }

    private void updateSpecificDatesUI() {
        if (binding == null) {
            return;
        }
        checkSpecificDates();
        // Both fields first show the localized placeholder and the empty-date description; each
        // date that is set then overwrites both with its short localized form.
        String dateFormatString = LocalisationHelper.localise("_SCHEDULING_DAY_DATE_FORMAT");
        binding.startAppointmentDate.setText(dateFormatString);
        binding.endAppointmentDate.setText(dateFormatString);

        binding.startAppointmentDate.setContentDescription(LocalisationHelper.localise("_APPOINTMENT_DAY_EMPTY_DATE_ACCESSIBILITY_CONTENT_DESCRIPTION"));
        binding.endAppointmentDate.setContentDescription(LocalisationHelper.localise("_APPOINTMENT_DAY_EMPTY_DATE_ACCESSIBILITY_CONTENT_DESCRIPTION"));

        if (startDate != null) {
            String inputFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(startDate);

            binding.startAppointmentDate.setText(inputFormat);
            binding.startAppointmentDate.setContentDescription(inputFormat);
        }
        if (endDate != null) {
            String outputFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(endDate);

            binding.endAppointmentDate.setText(outputFormat);
            binding.endAppointmentDate.setContentDescription(outputFormat);
        }

        // Confirm is shown only when both dates survive checkSpecificDates.
        boolean areValidDays = startDate != null && endDate != null;
        binding.confirm.setVisibility(areValidDays ? View.VISIBLE : View.GONE);
    }

    private void onTodayClick() {
        StatsManager.getInstance().registerEvent("Scheduling (day)", "Scheduling (day) > Today", "Scheduling (day) > Today");
        analyticsManager.sendTrackAction("click:today", "rcbapp:schedule:day", "rcbapp:schedule", "click:today");

        LocalDate date = LocalDate.now();
        // Today is both the start and the end of the range.
        initAppointmentDates(date, date);

        // Marks the choice as neither a specific range nor the two-week window before advancing.
        getModel().setUsingSpecificDate(false);
        getModel().setNextTwoWeek(false);

        continueFlow();
    }

    private void onNextWeekClick() {
        StatsManager.getInstance().registerEvent("Scheduling (day)", "Scheduling (day) > Next 14 Days", "Scheduling (day) > Next 14 Days");
        analyticsManager.sendTrackAction("click:next-14-days", "rcbapp:schedule:day", "rcbapp:schedule", "click:next-14-days");

        LocalDate date = LocalDate.now();
        // plusDays(13) counts today as the first of 14 days, so a range starting 1 March ends 14
        // March.
        initAppointmentDates(date, date.plusDays(13));

        getModel().setUsingSpecificDate(false);
        getModel().setUsingEligibleDate(false);
        getModel().setNextTwoWeek(true);

        continueFlow();
    }

    private void onEligibleWeekClick() {
        StatsManager.getInstance().registerEvent("Scheduling (day)", "Scheduling (day) > Next 14 Days", "Scheduling (day) > Next 14 Days");
        analyticsManager.sendTrackAction("click:next-14-days", "rcbapp:schedule:day", "rcbapp:schedule", "click:next-14-days");

        // No dates are written here; the model keeps the eligible dates it already holds, since
        // this option is only visible when dates are set.
        getModel().setUsingSpecificDate(false);
        getModel().setNextTwoWeek(false);

        continueFlow();
    }

    private void onConfirmClick() {
        // Both dates are needed to build the range. If either is null, the model is left
        // unchanged, an IllegalStateException is recorded to Crashlytics and the step does not
        // advance.
        if (startDate != null && endDate != null) {
            analyticsManager.sendTrackAction("click:specific-day", "rcbapp:schedule:day", "rcbapp:schedule", "click:specific-day");

            initAppointmentDates(startDate, endDate);

            getModel().setUsingSpecificDate(true);
            getModel().setNextTwoWeek(false);

            continueFlow();
        } else {
            Throwable throwable = new IllegalStateException("startDate or endDate null when confirming specific dates");
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    private void onCancelClick() {

        // Inside ChangeDateActivity, cancel acts as back; in the appointment wizard it shows the
        // wizard's cancel dialog; in any other host nothing happens.
        if (getActivity() instanceof ChangeDateActivity) {
            getActivity().onBackPressed();
            return;
        }

        if (getActivity() instanceof AppointmentWizardActivity) {
            ((AppointmentWizardActivity) getActivity()).showCancelDialog();
            return;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Tracking and the progress update run only when the menu turns visible, not when it is
        // hidden.
        if (menuVisible) {
            analyticsManager.sendTrackState("rcbapp:schedule:day", "rcbapp:schedule:day", "rcbapp:schedule");

            if (getActivity() instanceof AppointmentWizardActivity) {
                ((AppointmentWizardActivity) getActivity()).setProgressBarProgress(33);
            }
        }
    }

    /**
     * Throws if the fragment is detached or if the host is not a WizardActivity.
     */
    private void continueFlow() {
        ((WizardActivity) requireActivity()).nextPage();
    }

    /**
     * Returns the builder untouched, since the click handlers already write their choices through
     * getModel() before advancing.
     */
    @Override
    public Appointment.AppointmentBuilder populateModel(Appointment.AppointmentBuilder model) {
        return model;
    }
}
