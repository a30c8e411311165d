/*
 * Runs a one-page appointment wizard for picking a new time. onCreate reads an appointment builder
 * and/or a reschedule id from the launching intent. It then shows a single AppointmentTimeFragment
 * page and sets the progress indicator to 33. Ending through finish returns the current model with
 * RESULT_OK, while system back or Up returns it with RESULT_CANCELED. In both cases the model is
 * written into the launching intent under "appointment_builder". onResume and onPause start and
 * pause the MobileCore lifecycle session.
 */
package com.garmerex.arc.blood.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.fragment.AppointmentTimeFragment;
import com.garmerex.arc.blood.databinding.AppointmentWizardFragmentHolderBinding;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.view.ToggleSwipingViewPager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.data.FragmentIntent;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ChangeTimeActivity extends Hilt_ChangeTimeActivity<Appointment.AppointmentBuilder, AppointmentWizardFragmentHolderBinding> {

    /**
     * Returned by getBuilder; onCreate passes the intent's builder to setModel and does not assign
     * this field.
     */
    protected Appointment.AppointmentBuilder builder;
    /**
     * Taken from the "appointment_reschedule" extra and left null when that extra is absent, so
     * callers of getAppointmentRescheduleId must handle null.
     */
    protected String appointmentRescheduleId;

    public Appointment.AppointmentBuilder getBuilder() {
        return builder;
    }

    public String getAppointmentRescheduleId() {
        return appointmentRescheduleId;
    }

    @Override
    protected ToggleSwipingViewPager getViewPager() {
        return binding.viewPager;
    }

    @Override
    protected Button getNextButton() {
        return binding.nextButton;
    }

    @Override
    protected Button getPreviousButton() {
        return binding.previousButton;
    }

    @Override
    protected AppointmentWizardFragmentHolderBinding inflateBinding(LayoutInflater layoutInflater) {
        return AppointmentWizardFragmentHolderBinding.inflate(layoutInflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use a toolbar instead of an action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This must run before getSupportActionBar below, whose result is used without a null
        // check.
        setSupportActionBar(toolbar);

        // Enable back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Make sure we have something to operate on.
        if (getIntent() == null
                || getIntent().getExtras() == null || (getIntent().getExtras().getString("appointment_reschedule") == null && getIntent().getExtras().get("appointment_builder") == null)) {
            // Either extra is enough to continue. With neither, the error toast shows and onCreate
            // stops before pages, progress and the back callback are set, so back then uses
            // default handling rather than backPressed.
            Toast.makeText(this, LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            return;
        }

        if (getIntent().getExtras().get("appointment_builder") != null) {
            // The extra is cast to AppointmentBuilder without a type check; a value of another
            // type throws ClassCastException here.
            setModel((Appointment.AppointmentBuilder) getIntent().getExtras().get("appointment_builder"));
        }

        if (getIntent().getExtras().getString("appointment_reschedule") != null) {
            // Both extras may be present together; each is read on its own.
            appointmentRescheduleId = getIntent().getExtras().getString("appointment_reschedule");
        }

        List<FragmentIntent> fragmentIntents = new ArrayList<>();
        // The list holds one entry, so the wizard has exactly one page, labelled with the
        // localised time navigation string.
        fragmentIntents.add(new FragmentIntent(AppointmentTimeFragment.class, LocalisationHelper.localise("_SCHEDULING_TIME_NAV_LEFT"), null));

        setPages(fragmentIntents);

        // Fixed progress for this step, one stage past the day step's 22.
        setProgressBarProgress(33);

        EdgeToEdgeUtils.addNavigationBarPadding(binding.contentContainer);

        // The enabled callback is tied to this activity's lifecycle and sends system back to
        // backPressed, so back reports RESULT_CANCELED instead of going through the overridden
        // finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
    }

    /**
     * Set the progress of the progress bar indicator
     */
    public void setProgressBarProgress(int progress) {
        // The bar is looked up by id on every call; ProgressBar.setProgress clamps values outside
        // its range.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar_indicator);
        progressBar.setProgress(progress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up calls onBackPressed, which the dispatcher routes to the registered callback, so Up
        // also ends in backPressed with RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            //Handle up just like back
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void finish() {
        // The model is put into the activity's own intent, which is returned as the result, so the
        // caller gets its original extras plus the current builder; any call to finish reports
        // RESULT_OK.
        getIntent().putExtra("appointment_builder", getModel());
        setResult(RESULT_OK, getIntent());
        super.finish();
    }

    private void backPressed() {
        // The model is returned on cancel too, so the caller still receives the builder unchanged.
        getIntent().putExtra("appointment_builder", getModel()); //notify donation history that we are back without changing the time
        setResult(RESULT_CANCELED, getIntent());
        // super.finish is called directly because the overridden finish would reset the result to
        // RESULT_OK.
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is set before lifecycleStart on each resume; null passes no extra
        // context data.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with lifecycleStart in onResume, so each visible period counts as one session
        // segment.
        MobileCore.lifecyclePause();
    }
}
