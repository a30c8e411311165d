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
import com.garmerex.arc.blood.appointment.fragment.AppointmentTypeFragment;
import com.garmerex.arc.blood.databinding.AppointmentWizardFragmentHolderBinding;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.view.ToggleSwipingViewPager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.data.FragmentIntent;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Single-page wizard that lets the user pick another donation type for a drive search. It is
 * started from the drive results with the search's appointment builder.
 */
@AndroidEntryPoint
public class ChangeDonationTypeActivity extends Hilt_ChangeDonationTypeActivity<Appointment.AppointmentBuilder, AppointmentWizardFragmentHolderBinding> {

    @Override
    protected AppointmentWizardFragmentHolderBinding inflateBinding(LayoutInflater layoutInflater) {
        return AppointmentWizardFragmentHolderBinding.inflate(layoutInflater);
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use a toolbar instead of an action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Enable back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Make sure we have something to operate on.
        if (getIntent() == null
                || getIntent().getExtras() == null || getIntent().getExtras().get("appointment_builder") == null) {
            Toast.makeText(this, LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            // Returns with no model, no pages and no back callback set up; the activity is left
            // open behind the toast rather than finished.
            return;
        }

        // Unchecked cast: a value of another type stored under this key throws ClassCastException
        // here.
        setModel((Appointment.AppointmentBuilder) getIntent().getExtras().get("appointment_builder"));

        // Only the type page is added, so this wizard has a single step.
        List<FragmentIntent> fragmentIntents = new ArrayList<>();
        fragmentIntents.add(new FragmentIntent(AppointmentTypeFragment.class, LocalisationHelper.localise("_SCHEDULING_TYPE_NAV_LEFT"), null));

        setPages(fragmentIntents);

        // The progress value is the step the type page shows in the booking wizard.
        setProgressBarProgress(22);

        // Pads the content container so it is not drawn under the navigation bar.
        EdgeToEdgeUtils.addNavigationBarPadding(binding.contentContainer);

        // Back goes through backPressed(), which reports RESULT_CANCELED rather than the RESULT_OK
        // sent by finish().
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
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar_indicator);
        progressBar.setProgress(progress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            //Handle up just like back
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Every path that reaches finish() returns the current model as RESULT_OK. The caller reads it
     * back under "appointment_builder".
     */
    @Override
    public void finish() {
        // The result travels in the launching intent itself, so any other extras it carried go
        // back to the caller too.
        getIntent().putExtra("appointment_builder", getModel());
        setResult(RESULT_OK, getIntent());
        super.finish();
    }

    /**
     * This calls super.finish() directly to skip the RESULT_OK override. The model is still
     * attached so the caller keeps the unchanged builder.
     */
    private void backPressed() {
        getIntent().putExtra("appointment_builder", getModel()); //tell the drive results that we are back without changing the donation type
        setResult(RESULT_CANCELED, getIntent());
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());
        // The application is set before lifecycleStart on each resume. onPause balances it with
        // lifecyclePause.
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with lifecycleStart in onResume; the two calls must stay in matching lifecycle
        // callbacks.
        MobileCore.lifecyclePause();
    }
}
