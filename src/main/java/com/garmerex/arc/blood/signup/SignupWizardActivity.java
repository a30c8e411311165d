/*
 * Runs a sign-up wizard whose pages are listed in fragmentsList in onCreate and handed to
 * setPages. An optional biometrics page is added last when the device supports strong biometrics
 * and no stored credentials exist. Moving between pages goes through onProgressionChanged: forward
 * moves off a Validatable page must pass validate(), and accepted moves call updateProgressBar.
 * That method sets the progress bar, the visibility of the skip menu item and the toolbar title
 * for the target page. It reads the menu captured in onCreateOptionsMenu and the list built in
 * onCreate, so both must already exist. Back and toolbar-up either step back or leave the wizard.
 */
package com.garmerex.arc.blood.signup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.SignupWizardFragmentHolderBinding;
import com.garmerex.arc.blood.signup.fragment.SignupAgeFragment;
import com.garmerex.arc.blood.signup.fragment.SignupBiometricsPermissionsFragment;
import com.garmerex.arc.blood.signup.fragment.SignupDonorIdCheckFragment;
import com.garmerex.arc.blood.signup.fragment.SignupDonorIdFragment;
import com.garmerex.arc.blood.signup.fragment.SignupEmailFragment;
import com.garmerex.arc.blood.signup.fragment.SignupFinishFragment;
import com.garmerex.arc.blood.signup.fragment.SignupGeoFencingFragment;
import com.garmerex.arc.blood.signup.fragment.SignupNameFragment;
import com.garmerex.arc.blood.signup.fragment.SignupNotificationFragment;
import com.garmerex.arc.blood.signup.fragment.SignupPasswordFragment;
import com.garmerex.arc.blood.signup.fragment.SignupPostalCodeFragment;
import com.garmerex.arc.blood.signup.fragment.SignupUsernameFragment;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.CartTimerReceiver;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.view.ToggleSwipingViewPager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.data.FragmentIntent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Edits a User model shown through SignupWizardFragmentHolderBinding. The overrides below give the
 * base class its pager, its next and previous buttons, and its inflated binding.
 */
public class SignupWizardActivity extends Hilt_SignupWizardActivity<User, SignupWizardFragmentHolderBinding> {

    @Inject
    protected UserManager userManager;

    /**
     * The order of the pages fixes their indices, which the progress math and indexOfFragmentClass
     * depend on.
     */
    List<FragmentIntent> fragmentsList;
    /**
     * Stays null until onCreateOptionsMenu runs, and updateProgressBar reads item 0 of it without
     * a check.
     */
    Menu menu;
    public boolean wereAppointmentsRetrieved;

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
    protected SignupWizardFragmentHolderBinding inflateBinding(LayoutInflater layoutInflater) {
        return SignupWizardFragmentHolderBinding.inflate(layoutInflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);

        // The up arrow and the navigation bar padding are applied only when the toolbar became the
        // action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            EdgeToEdgeUtils.addNavigationBarPadding(binding.contentContainer);
        }

        // Keeps the stored user's data when one exists, so an interrupted sign-up resumes with its
        // fields filled. Otherwise it starts from an empty User.
        setModel(userManager.getUser() == null ? new User() : userManager.getUser());

        fragmentsList = new ArrayList<>();

        // Nine fixed pages. With these the donor ID page sits at index 7 and the finish page at
        // index 8.
        fragmentsList.add(new FragmentIntent(SignupEmailFragment.class, LocalisationHelper.localise("_SIGNUP_TITLE"), null));
        fragmentsList.add(new FragmentIntent(SignupNameFragment.class, LocalisationHelper.localise("_SIGNUP_TITLE"), null));
        fragmentsList.add(new FragmentIntent(SignupAgeFragment.class, LocalisationHelper.localise("_SIGNUP_TITLE"), null));
        fragmentsList.add(new FragmentIntent(SignupPostalCodeFragment.class, LocalisationHelper.localise("_SIGNUP_TITLE"), null));
        fragmentsList.add(new FragmentIntent(SignupUsernameFragment.class, LocalisationHelper.localise("_SIGNUP_TITLE"), null));
        fragmentsList.add(new FragmentIntent(SignupPasswordFragment.class, LocalisationHelper.localise("_SIGNUP_TITLE"), null));
        fragmentsList.add(new FragmentIntent(SignupDonorIdCheckFragment.class, LocalisationHelper.localise("_SIGNUP_TITLE"), null));
        fragmentsList.add(new FragmentIntent(SignupDonorIdFragment.class, LocalisationHelper.localise("_SIGNUP_TITLE"), null));
        fragmentsList.add(new FragmentIntent(SignupFinishFragment.class, LocalisationHelper.localise("_SIGNUP_TITLE"), null));

        EncryptedDataWrapper encryptedUserCredentials = userManager.getEncryptedUserCredentials();
        BiometricManager biometricManager = BiometricManager.from(this);
        int canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // only show the biometric permissions screen if biometric login is not set up yet and the device supports it
        if (encryptedUserCredentials == null && canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS) {
            // The bundle stays null unless the launching intent asked for the schedule biometrics
            // flow. Only then is the flag passed on to the page.
            Bundle bundle = null;
            if (getIntent().getBooleanExtra("schedule_biometrics_flow", false)) {
                bundle = new Bundle();
                bundle.putBoolean("schedule_biometrics_flow", true);
            }
            // Adding this page last keeps the indices of the fixed pages unchanged and raises the
            // list size from 9 to 10.
            fragmentsList.add(new FragmentIntent(SignupBiometricsPermissionsFragment.class, LocalisationHelper.localise("_BIOMETRICS_SETUP_TOOLBAR_TITLE"), bundle));
        }

        setPages(fragmentsList);

        // Starting progress is 1/(size-1). With 9 pages that is 1/8*100 = 12.5, which rounds to
        // 13. With 10 pages it is 11.11, which rounds to 11.
        binding.newProgressBar.setProgress(Math.round((1f / (fragmentsList.size() - 1)) * 100));

        if (getViewPager() != null) {
            // Keeps two pages on each side of the current one alive, so nearby pages keep their
            // state when the user swipes between them.
            getViewPager().setOffscreenPageLimit(2);
        }

        // The callback is created enabled, so the system back action always goes to backPressed
        // and not to the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });
    }

    public void backPressed() {
        // Only the first page closes the activity. Every later page steps back one page.
        if (getCurrentStep() == 0) {
            finish();
        } else {
            previousPage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by the up arrow asks for confirmation. The cancel button has no listener, so
            // it only closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(LocalisationHelper.localise("_SIGNUP_POPUP_TITLE"))
                    .setMessage(LocalisationHelper.localise("_SIGNUP_POPUP_MESSAGE"))
                    .setPositiveButton(LocalisationHelper.localise("_SIGNUP_POPUP_BUTTON_CONTINUE"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The pending cart timer is cancelled before leaving, whatever the
                            // destination.
                            CartTimerReceiver.cancelPendingCartTimer(SignupWizardActivity.this);
                            try {
                                // Signed-in users go to MainActivity. Everyone else returns to
                                // LandingActivity.
                                Intent intent = userManager.isAuthenticated() ? new Intent(SignupWizardActivity.this, MainActivity.class) : new Intent(SignupWizardActivity.this, LandingActivity.class);
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                finish();
                            }
                        }
                    })
                    .setNegativeButton(LocalisationHelper.localise("_SIGNUP_POPUP_CANCEL_BUTTON"), null)
                    .show();
            return true;
        } else if (item.getItemId() == R.id.action_skip) {
            // Skip moves forward with nextPage, in the same way as the next button.
            nextPage();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_signup, menu);
        // Stored for updateProgressBar, which toggles the skip item at index 0.
        this.menu = menu;
        LocalisationHelper.localise(menu);
        return true;
    }

    @Override
    public boolean onProgressionChanged(int currentPage, int nextPage) {
        Fragment currentFragment = getAdapter().getItemAt(currentPage);

        // Validation runs only on forward moves. Moving back is never blocked, even when the
        // current page is invalid.
        if (currentFragment instanceof Validatable && nextPage > currentPage) {
            Validatable validatable = (Validatable) currentFragment;

            boolean isValid = validatable.validate();

            if (isValid) {
                updateProgressBar(nextPage);
            }

            // Returning false refuses the move, and the progress bar is left unchanged.
            return isValid;
        }

        // Moves off pages that are not Validatable, and all backward moves, update the bar and
        // then defer to the base class's decision.
        updateProgressBar(nextPage);

        return super.onProgressionChanged(currentPage, nextPage);
    }

    private void updateProgressBar(int nextPage) {
        // Returns -1 if the donor ID page is not in the list. No page index matches -1, so every
        // page then uses the formula below.
        int indexOfFragmentClass = indexOfFragmentClass(SignupDonorIdFragment.class);

        // the donor ID page shows the bar as complete
        if (nextPage == indexOfFragmentClass) {
            setProgressBarProgress(100);
        } else {
            // Progress is (nextPage+1)/(size-1). For example, with 9 pages, moving to page 2 gives
            // 3/8*100 = 37.5, which rounds to 38.
            setProgressBarProgress(Math.round(((float) nextPage + 1f) / (fragmentsList.size() - 1) * 100));
        }

        // The skip item is visible only when the target page is a geofencing or notification page.
        // It is hidden for every other page.
        menu.getItem(0).setVisible((getAdapter().getItem(nextPage) instanceof SignupGeoFencingFragment || getAdapter().getItem(nextPage) instanceof SignupNotificationFragment));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getAdapter().getPageTitle(nextPage));
        }
    }

    private void setProgressBarProgress(int progress) {
        binding.newProgressBar.setProgress(progress);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application is registered with MobileCore before the lifecycle session starts. This
        // start call is paired with lifecyclePause in onPause.
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    /**
     * Implemented by wizard pages that validate their input before moving forward.
     */
    public interface Validatable {

        /**
         * Form should validate itself based on the data it has stored
         *
         * @return True if the form is valid, otherwise false
         */
        boolean validate();
    }

    /**
     * Returns the first index whose page class matches typeToFind. It returns -1 when the class is
     * absent or when onCreate has not yet built the list.
     */
    public int indexOfFragmentClass(Class<?> typeToFind) {
        if (fragmentsList != null) {
            for (int i = 0; i < fragmentsList.size(); i++) {
                // Classes are compared by reference, so a subclass of typeToFind does not match.
                if (fragmentsList.get(i).getFragment() == typeToFind) return i;
            }
        }

        return -1;
    }

    public void makeBackButtonVisible(boolean visible) {
        // Unlike onCreate, this does not check for a null action bar, so it needs the toolbar set
        // in onCreate.
        getSupportActionBar().setDisplayHomeAsUpEnabled(visible);
    }
}
