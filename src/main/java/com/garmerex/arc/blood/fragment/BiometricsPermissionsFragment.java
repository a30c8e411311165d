/*
 * Offers a user who has just logged in the choice to protect their credentials with biometrics, or
 * to skip it. When the view is created, the username, password and two flow flags are read from
 * the fragment arguments and kept in fields for the button handlers. Enabling runs a
 * strong-biometric prompt around a cipher from CryptoManager, and the prompt reports back through
 * onEncryptSuccess or onEncryptDismissed. A success encrypts and stores the credentials, while a
 * decline stores a preference. Both then either return RESULT_OK in the schedule flow or restart
 * MainActivity in a fresh task, and finish the host activity.
 */
package com.garmerex.arc.blood.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.BiometricsPermissionsViewBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.CryptoManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.BiometricUtils;
import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import javax.crypto.Cipher;
import javax.inject.Inject;

public class BiometricsPermissionsFragment extends ViewBindingFragment<BiometricsPermissionsViewBinding> implements BiometricUtils.BiometricEncryptionResultCallback {

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;

    private String username;
    private String password;
    /**
     * True when the screen was opened from the schedule flow; completion then only sets RESULT_OK
     * on the activity instead of launching MainActivity.
     */
    private boolean scheduleFlow;
    private boolean wereAppointmentsRetrieved;

    @Inject
    public BiometricsPermissionsFragment(UserManager userManager, AnalyticsManager analyticsManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected BiometricsPermissionsViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        return BiometricsPermissionsViewBinding.inflate(layoutInflater, container, attachToParent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if the fragment was created without arguments. A missing string
        // key just leaves the field null, and the two booleans default to false.
        username = requireArguments().getString("extra_username");
        password = requireArguments().getString("extra_password");
        scheduleFlow = requireArguments().getBoolean("schedule_biometrics_flow", false);
        wereAppointmentsRetrieved = requireArguments().getBoolean("from_completely_successful_login_flow", false);

        // Without a binding no click listeners are attached, so neither button does anything; the
        // user only sees a toast, and a message is logged to Crashlytics.
        if(binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for BiometricsPermissionsFragment");
        } else {
            binding.enableBiometricsButton.setOnClickListener(view1 -> onEnableClicked());
            binding.notNow.setOnClickListener(view1 -> onCancelClick());
        }
    }

    private void onEnableClicked(){
        showBiometricPromptForEncryption(username, password);
    }

    private void onCancelClick(){
        // Stores ask_to_enable_biometrics as false in the default shared preferences before either
        // exit path runs; apply writes it in the background.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit()
            .putBoolean("ask_to_enable_biometrics", false)
            .apply();

        if(scheduleFlow) {
            requireActivity().setResult(Activity.RESULT_OK);
        } else {
            Intent homeIntent = new Intent(getActivity(), MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK replaces the whole task with MainActivity, so Back
            // cannot return to the login screens.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            homeIntent.putExtra("login_success", true);
            homeIntent.putExtra("from_completely_successful_login_flow", wereAppointmentsRetrieved);

            startActivity(homeIntent);

            analyticsManager.sendTrackAction("rcbapp:login-success",
                "rcbapp:login",
                "rcbapp:login",
                "rcbapp:login-success");
        }

        requireActivity().finish();
    }

    /**
     * Returns true only when a prompt was shown. If the device cannot authenticate with
     * BIOMETRIC_STRONG, nothing happens and false is returned.
     */
    private boolean showBiometricPromptForEncryption(String username, String password) {
        if (BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
            CryptoManager mCryptoManager = new CryptoManager(this.userManager);
            // The cipher is bound to the biometrically_backed_encryption_key alias and wrapped in
            // the CryptoObject. The same cipher therefore comes back in the authentication result
            // to do the encryption.
            Cipher cipher = mCryptoManager.getInitializedCipherForEncryption("biometrically_backed_encryption_key");

            if (cipher != null) {
                BiometricPrompt biometricPrompt = BiometricUtils.createEncryptionBiometricPrompt(requireActivity(), this, username, password);
                BiometricPrompt.PromptInfo promptInfo = BiometricUtils.getPromptInfo();
                biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));

                return true;
            } else {
                // A null cipher leads to the key store entry for this alias being removed, and no
                // prompt is shown for this tap.
                CryptoManager.removeKeyStore("biometrically_backed_encryption_key");
            }
        }
        return false;
    }

    private void encryptAndStoreUserCredentials(BiometricPrompt.AuthenticationResult result, String username, String password) {
        // Takes back the cipher that the prompt unlocked; requireNonNull throws if the result
        // carries no crypto object or no cipher.
        Cipher cipher = Objects.requireNonNull(result.getCryptoObject()).getCipher();
        CryptoManager cryptoManager = new CryptoManager(this.userManager);
        EncryptedDataWrapper encryptedDataWrapper = cryptoManager.encryptData(username, password, Objects.requireNonNull(cipher));

        // A null wrapper means encryption produced nothing. The user sees a toast, but the flow
        // still continues and the activity is finished.
        if(encryptedDataWrapper != null) {
            userManager.setEncryptedUserCredentials(encryptedDataWrapper);
        } else {
            Toast.makeText(getContext(), "_FAILED_TO_SAVE_BIOMETRICS", Toast.LENGTH_LONG).show();
        }

        if(scheduleFlow) {
            requireActivity().setResult(Activity.RESULT_OK);
        } else {
            Intent homeIntent = new Intent(getActivity(), MainActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Adds biometrics_enabled on top of the extras the decline path sends; it is sent
            // whether or not the wrapper above was stored.
            homeIntent.putExtra("biometrics_enabled", true);
            homeIntent.putExtra("login_success", true);
            homeIntent.putExtra("from_completely_successful_login_flow", wereAppointmentsRetrieved);

            startActivity(homeIntent);

            analyticsManager.sendTrackAction("rcbapp:login-success",
                "rcbapp:login",
                "rcbapp:login",
                "rcbapp:login-success");
        }

        requireActivity().finish();
    }

    @Override
    public void onEncryptSuccess(BiometricPrompt.AuthenticationResult authenticationResult, String username, String password) {
        // Uses the username and password handed back by the prompt callback, not the fields read
        // from the arguments.
        encryptAndStoreUserCredentials(authenticationResult, username, password);
    }

    @Override
    public void onEncryptDismissed() {
        // A dismissed prompt sends the same login-success event as the other paths but does not
        // navigate. The dialog leaves the user on this screen, where they can tap enable again or
        // not now.
        analyticsManager.sendTrackAction("rcbapp:login-success",
            "rcbapp:login",
            "rcbapp:login",
            "rcbapp:login-success");

        new AlertDialog.Builder(requireContext())
            .setTitle(LocalisationHelper.localise("_BIOMETRICS_NOT_ENABLED_GENERIC_TITLE"))
            .setMessage(LocalisationHelper.localise("_BIOMETRICS_NOT_ENABLED_ERROR_BODY"))
            .setPositiveButton(LocalisationHelper.localise("_BIOMETRICS_NOT_ENABLED_ERROR_BUTTON"), (di, i) -> di.dismiss())
            .show();
    }
}
