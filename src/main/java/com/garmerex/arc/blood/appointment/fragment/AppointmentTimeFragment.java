/*
 * Lets the user narrow an appointment search to a time of day as a wizard step. Each slot button
 * (all day, morning, afternoon, evening) rewrites the hours of both ends of the model's date range
 * from the matching TimeUtils range, clears the specific-hour flag and advances the wizard. A time
 * picker instead writes an exact hour and minute to both ends and sets the flag. populateView
 * fills the slot labels and the specific-time text from the model and wires up the picker. Cancel
 * either goes back or asks the wizard to confirm, depending on the host activity.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.appointment.ChangeTimeActivity;
import com.garmerex.arc.blood.databinding.AppointmentTimeViewBinding;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment.AppointmentBuilder;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public class AppointmentTimeFragment extends WizardFragment<AppointmentBuilder, AppointmentTimeViewBinding>
{
    private final AnalyticsManager analyticsManager;

    /**
     * Choices are written to the model directly by the click handlers, so nothing more is gathered
     * here.
     */
    @Override
    public AppointmentBuilder populateModel(AppointmentBuilder model) {
        return model;
    }

    @Inject
    public AppointmentTimeFragment(AnalyticsManager analyticsManager)
    {
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected AppointmentTimeViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        return AppointmentTimeViewBinding.inflate(layoutInflater, viewGroup, b);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding no buttons can be wired, so the user is told of the failure and the
        // view stays inert.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentTimeFragment");
            return;
        }

        // Any time
        binding.appointmentTimeAllDay.setOnClickListener(v -> onAnyTimeClick());

        // Morning
        binding.appointmentTimeMorning.setOnClickListener(v -> onMorningClick());

        // Afternoon
        binding.appointmentTimeAfternoon.setOnClickListener(v -> onAfternoonClick());

        // Evening
        binding.appointmentTimeEvening.setOnClickListener(v -> onEveningClick());

        // Cancel
        binding.cancelAction.setOnClickListener(v -> onCancelClick());
    }

    /**
     * Adds a "Drive Time" page hit on top of whatever the base class sends.
     */
    @Override
    public void sendAnalyticsEvent()
    {
        super.sendAnalyticsEvent();

        StatsManager.getInstance().sendPage("Drive Time");
    }

    /**
     * Does no work once the activity is gone or finishing, or the binding is null, because every
     * step below touches views.
     */
    @Override
    public void populateView(AppointmentBuilder model)
    {
        if (getActivity() == null || getActivity().isFinishing() || binding == null)
        {
            return;
        }

        populateTimeViews();
        binding.cancelAction.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_SCHEDULING_TIME_CANCEL_SUBTEXT")));

        // The button shows the chosen start time only while the model holds a picked hour. After a
        // slot choice, the flag is false and the hint text returns.
        if (getModel().getDateFrom() != null && getModel().isUsingSpecificHour())
        {
            String time = getModel().getDateFrom().format(DateTimestamp.OUTPUT_FORMAT_TIME);
            binding.specificTime.setText(time);
        }
        else
        {
            binding.specificTime.setText(LocalisationHelper.localise("_SCHEDULING_TIME_SPECIFIC_HINT"));
        }

        // Applies the picked hour and minute to both dates and keeps each date's day, with seconds
        // set to zero. Example: a range from day A to day B, with 14:30 picked, becomes day A
        // 14:30:00 to day B 14:30:00. The flag is then set and the wizard advances.
        TimePickerDialog.OnTimeSetListener listener = (view, hour, minute) ->
        {
            final LocalDateTime[] dates = getModel().getDate();
            ((AppointmentBuilder) ((WizardActivity) getActivity()).getModel()).setDate(dates[0].toLocalDate().atTime(hour, minute, 0),
                    dates[1].toLocalDate().atTime(hour, minute, 0));
            ((AppointmentBuilder) ((WizardActivity) getActivity()).getModel()).setUsingSpecificHour(true);
            // Reads the value back from the model, so the label shows the time that was just
            // stored.
            binding.specificTime.setText(getModel().getDateFrom().format(DateTimestamp.OUTPUT_FORMAT_TIME));

            // Next page
            ((WizardActivity) getActivity()).nextPage();

            analyticsManager.sendTrackAction("click:specific-time", "rcbapp:schedule:time", "rcbapp:schedule", "click:specific-time");
        };

        binding.specificTime.setOnClickListener(v ->
        {
            StatsManager.getInstance().registerEvent("Scheduling (time)", "Scheduling (time) > Specific time", "Scheduling (time) > Specific time");

            final LocalDateTime[] dates = ((AppointmentBuilder) ((WizardActivity) getActivity()).getModel()).getDate();

            // The picker opens only when the model has at least one date. It starts at dates[0]'s
            // hour and minute on a 12-hour clock, because the last argument is false.
            if (dates.length > 0)
            {
                TimePickerDialog dialog = new TimePickerDialog(getContext(), R.style.DatePickerTheme, listener, dates[0].getHour(), dates[0].getMinute(), false);
                dialog.show();
            }
        });
    }

    /**
     * Labels each slot with its start and end times in the device's short localised time style.
     * The all-day label runs from the morning start to the evening end rather than using an
     * all-day range of its own.
     */
    private void populateTimeViews()
    {
        // Set up times
        if (binding == null)
        {
            return;
        }

        // FormatStyle.SHORT follows the device locale, so the same LocalTime can read as 2:00 PM
        // or 14:00.
        DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);

        LocalTime startTimeA = TimeUtils.AFTERNOON.getStartTime();
        LocalTime endTimeA = TimeUtils.AFTERNOON.getEndTime();

        LocalTime startTimeM = TimeUtils.MORNING.getStartTime();
        LocalTime endTimeM = TimeUtils.MORNING.getEndTime();

        LocalTime startTimeE = TimeUtils.EVENING.getStartTime();
        LocalTime endTimeE = TimeUtils.EVENING.getEndTime();

        // The all-day label borrows the morning start and evening end, while onAnyTimeClick writes
        // ALL_DAY's range, so the label and the stored hours come from different sources.
        LocalTime startTimeAllDay = TimeUtils.MORNING.getStartTime();
        LocalTime endTimeAllDay = TimeUtils.EVENING.getEndTime();

        binding.appointmentTimeAfternoon.setBodyText(getString(R.string.time_separator,
                startTimeA.format(formatter),
                endTimeA.format(formatter)));

        binding.appointmentTimeMorning.setBodyText(getString(R.string.time_separator,
                startTimeM.format(formatter),
                endTimeM.format(formatter)));

        binding.appointmentTimeAllDay.setBodyText(getString(R.string.time_separator,
                startTimeAllDay.format(formatter),
                endTimeAllDay.format(formatter)));

        binding.appointmentTimeEvening.setBodyText(getString(R.string.time_separator,
                startTimeE.format(formatter),
                endTimeE.format(formatter)));
    }

    /**
     * Keeps each date's day and sets its hour from the slot's two-element range, with minute zero.
     * It then clears the specific-hour flag and advances. Example: if getRange() returned {9, 17},
     * day A to day B would become day A 09:00 to day B 17:00.
     */
    private void onAnyTimeClick()
    {
        StatsManager.getInstance().registerEvent("Scheduling (time)", "Scheduling (time) > All Day", "Scheduling (time) > All Day");
        analyticsManager.sendTrackAction("click:anytime", "rcbapp:schedule:time", "rcbapp:schedule", "click:anytime");

        final LocalDateTime[] dates = getModel().getDate();
        getModel().setDate(dates[0].toLocalDate().atTime(TimeUtils.ALL_DAY.getRange()[0], 0),
                dates[1].toLocalDate().atTime(TimeUtils.ALL_DAY.getRange()[1], 0));
        // Clearing the flag makes populateView show the hint again instead of a time.
        getModel().setUsingSpecificHour(false);

        // Next page
        ((WizardActivity) requireActivity()).nextPage();
    }

    /**
     * Same steps as onAnyTimeClick, using the MORNING range.
     */
    private void onMorningClick()
    {
        StatsManager.getInstance().registerEvent("Scheduling (time)", "Scheduling (time) > Morning", "Scheduling (time) > Morning");
        analyticsManager.sendTrackAction("click:morning", "rcbapp:schedule:time", "rcbapp:schedule", "click:morning");

        final LocalDateTime[] dates = getModel().getDate();
        // Index 0 sets the start hour on the first date, and index 1 sets the end hour on the
        // second.
        getModel().setDate(dates[0].toLocalDate().atTime(TimeUtils.MORNING.getRange()[0], 0),
                dates[1].toLocalDate().atTime(TimeUtils.MORNING.getRange()[1], 0));
        getModel().setUsingSpecificHour(false);

        // Next page
        ((WizardActivity) requireActivity()).nextPage();
    }

    /**
     * Same steps as onAnyTimeClick, using the AFTERNOON range.
     */
    private void onAfternoonClick()
    {
        StatsManager.getInstance().registerEvent("Scheduling (time)", "Scheduling (time) > Afternoon", "Scheduling (time) > Afternoon");
        analyticsManager.sendTrackAction("click:afternoon", "rcbapp:schedule:time", "rcbapp:schedule", "click:afternoon");

        final LocalDateTime[] dates = getModel().getDate();
        getModel().setDate(dates[0].toLocalDate().atTime(TimeUtils.AFTERNOON.getRange()[0], 0),
                dates[1].toLocalDate().atTime(TimeUtils.AFTERNOON.getRange()[1], 0));
        getModel().setUsingSpecificHour(false);

        // Next page
        ((WizardActivity) requireActivity()).nextPage();
    }

    /**
     * Same steps as onAnyTimeClick, using the EVENING range.
     */
    private void onEveningClick()
    {
        StatsManager.getInstance().registerEvent("Scheduling (time)", "Scheduling (time) > Evening", "Scheduling (time) > Evening");
        analyticsManager.sendTrackAction("click:evening", "rcbapp:schedule:time", "rcbapp:schedule", "click:evening");

        final LocalDateTime[] dates = getModel().getDate();
        getModel().setDate(dates[0].toLocalDate().atTime(TimeUtils.EVENING.getRange()[0], 0),
                dates[1].toLocalDate().atTime(TimeUtils.EVENING.getRange()[1], 0));
        getModel().setUsingSpecificHour(false);

        // Next page
        ((WizardActivity) requireActivity()).nextPage();
    }

    /**
     * Inside ChangeTimeActivity, cancelling just goes back. In the appointment wizard it shows the
     * cancel confirmation dialog. Any other host ignores the tap.
     */
    private void onCancelClick()
    {
        if (getActivity() instanceof ChangeTimeActivity)
        {
            getActivity().onBackPressed();
        }
        else if (getActivity() instanceof AppointmentWizardActivity)
        {
            ((AppointmentWizardActivity) getActivity()).showCancelDialog();
        }
    }

    /**
     * When this becomes the visible page, it reports the time screen and sets the wizard's
     * progress bar to 44.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser)
    {
        super.setMenuVisibility(isVisibleToUser);

        if (isVisibleToUser)
        {
            analyticsManager.sendTrackState("rcbapp:schedule:time", "rcbapp:schedule:time", "rcbapp:schedule");

            if (getActivity() instanceof AppointmentWizardActivity)
            {
                ((AppointmentWizardActivity) getActivity()).setProgressBarProgress(44);
            }
        }
    }
}
