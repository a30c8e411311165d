/*
 * Runs a signup wizard page that holds only a continue button and reads no user input. Tapping
 * continue records a StatsManager event, moves the host WizardActivity to the next page and sends
 * an analytics action. Becoming visible sends an analytics state. populateModel and populateView
 * leave the User untouched.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.databinding.SignupNotificationViewBinding;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.model.models.User;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import static com.garmerex.storm.language.lib.helper.LocalisationHelper.localise;

public class SignupNotificationFragment extends WizardFragment<User, SignupNotificationViewBinding> {

    private final AnalyticsManager analyticsManager;

    @Inject
    public SignupNotificationFragment(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected SignupNotificationViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return SignupNotificationViewBinding.inflate(inflater,container,attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a binding, the page shows a localised error toast, logs to Crashlytics and
        // returns before the click listener is set, so continue never fires.
        if (binding == null) {
            Toast.makeText(getContext(), localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for SignupNotificationFragment");
            return;
        }
        binding.continueButton.setOnClickListener(v -> onContinueButtonClick());
    }

    /**
     * The StatsManager event and the page advance need an attached activity. The analytics action
     * is sent in either case.
     */
    private void onContinueButtonClick() {
        if(getActivity() != null) {
            StatsManager.getInstance().registerEvent("Signup" , "Notification Permission" , "Continue");
            ((WizardActivity) getActivity()).nextPage();
        }
        analyticsManager.sendTrackAction("button:enable-notification-permissions", "rcbapp:signup:notification-permissions", "rcbapp:signup", "button:enable-notification-permissions");
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Sends the page-shown analytics state. Unlike the name and password pages, it does not
        // check the binding, because nothing here touches the view.
        if (menuVisible) {
            analyticsManager.sendTrackState("rcbapp:signup:notification-permissions", "rcbapp:signup:notification-permissions", "rcbapp:signup");
        }
    }

    @NonNull
    @Override
    public User populateModel(@NonNull User model) {
        return model;
    }

    @Override
    public void populateView(@NonNull User model) {

    }

}
