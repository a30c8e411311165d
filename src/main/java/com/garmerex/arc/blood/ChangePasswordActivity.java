/*
 * Screen where the user changes their password. Tapping the save menu item runs updatePassword,
 * which checks both fields, shows an error under each bad field, and only when both pass registers
 * this activity with ResponseManager and asks APIManager to change the password while a progress
 * dialog is shown. The outcome arrives through the Response callbacks, handleResponse or
 * handleError, and each of them dismisses that dialog first. On success the saved credentials and
 * the biometric key are removed, and the user may be offered a fresh login to turn biometrics back
 * on.
 */
package com.garmerex.arc.blood;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.preference.PreferenceManager;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.ChangePasswordViewBinding;
import com.garmerex.arc.blood.fragment.ProgressDialogFragment;
import com.garmerex.arc.controller.handler.ChangePasswordResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.CryptoManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.InputFieldUtils;
import com.garmerex.arc.lib.validator.PasswordValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.Objects;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ChangePasswordActivity extends Hilt_ChangePasswordActivity<ChangePasswordViewBinding> implements Response {

    @Inject protected UserManager userManager;
    @Inject protected AnalyticsManager analyticsManager;
    @Inject protected APIManager apiManager;

    /**
     * Built once in onCreate, shown when the request is sent, and dismissed in both handleResponse
     * and handleError.
     */
    private ProgressDialogFragment progressDialogFragment;

    /**
     * Supplies the view binding; the binding field used below reaches the input headers, error
     * labels, containers and scroll container through it.
     */
    @Override
    protected ChangePasswordViewBinding inflateBinding(LayoutInflater inflater) {
        return ChangePasswordViewBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so requireNonNull is expected to
        // pass here; it throws if no action bar is set.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        StatsManager.getInstance().registerPage("Change Password", this);

        // ===== Localise views =====
        progressDialogFragment = new ProgressDialogFragment(
                LocalisationHelper.localise("_EDIT_PROFILE_CHANGE_PASS_DIALOG_MESSAGE"));

        setTitle(LocalisationHelper.localise("_EDIT_PROFILE_TITLE"));

        analyticsManager.sendTrackState("rcbapp:editProfile:password","rcbapp:editProfile:password", "rcbapp:editProfile");

        // Pads the scroll container so that its bottom content is not drawn under the navigation
        // bar in edge-to-edge layout.
        EdgeToEdgeUtils.addNavigationBarPadding(binding.scrollContainer);
    }

    /**
     * Reads both fields, validates them separately, and marks or clears the error on each field.
     * The request is sent only when the current password meets the legacy length and the new
     * password passes the full validator.
     */
    private void updatePassword() {
        String currentPassword = binding.currentPassword.getText().toString();
        String newPassword = binding.newPassword.getText().toString();

        PasswordValidator passwordValidator = new PasswordValidator();
        // The current password only has to pass the login rule, so accounts made before the
        // 8-character minimum can still change theirs.
        ValidationState currentPasswordValidationState = currentPassword.length() < PasswordValidator.LEGACY_MINIMUM_VALID_VALUE
                ? ValidationState.TOO_SMALL : ValidationState.OK;
        // The branches below handle TOO_SMALL, INVALID and TOO_BIG. Any other state counts as
        // valid and clears the field's error.
        ValidationState newPasswordValidationState = passwordValidator.validate(newPassword);

        // A current password shorter than the login minimum gets the "old password invalid"
        // message.
        if(currentPasswordValidationState != ValidationState.OK) {
            InputFieldUtils.setErrorState(binding.currentPasswordInputHeader,
                    binding.currentPasswordError,
                    binding.currentPasswordContainer,
                    LocalisationHelper.localise("_PROFILE_EDITPASSWORD_FIELD_OLD_INVALID"));
        } else
            InputFieldUtils.clearErrorState(binding.currentPasswordInputHeader,
                    binding.currentPasswordError,
                    binding.currentPasswordContainer);

        // The TOO_BIG message fills its {KEY} placeholder with
        // PasswordValidator.MAXIMUM_VALID_VALUE, so the text names the actual length limit.
        if (newPasswordValidationState == ValidationState.TOO_SMALL)
            InputFieldUtils.setErrorState(
                    binding.newPasswordInputHeader,
                    binding.newPasswordError,
                    binding.newPasswordContainer,
                    LocalisationHelper.localise("_SIGNUP_PASSWORD_POPUP_INVALID_SUBTEXT"));
        else if (newPasswordValidationState == ValidationState.INVALID)
            InputFieldUtils.setErrorState(
                    binding.newPasswordInputHeader,
                    binding.newPasswordError,
                    binding.newPasswordContainer,
                    LocalisationHelper.localise("_INVALID_PASSWORD"));
        else if (newPasswordValidationState == ValidationState.TOO_BIG)
            InputFieldUtils.setErrorState(
                    binding.newPasswordInputHeader,
                    binding.newPasswordError,
                    binding.newPasswordContainer,
                    LocalisationHelper.localise("_PROFILE_EDITPASSWORD_FIELD_SIZE_ERROR").replace("{KEY}", String.valueOf(PasswordValidator.MAXIMUM_VALID_VALUE)));
        else {
            InputFieldUtils.clearErrorState(
                    binding.newPasswordInputHeader,
                    binding.newPasswordError,
                    binding.newPasswordContainer);

            // Both fields have already been marked at this point, so one tap of save shows the
            // errors on both fields together. A short current password stops the request only
            // here.
            if (currentPasswordValidationState != ValidationState.OK)
                return;

            try {
                ChangePasswordResponseHandler passwordResponseHandler = new ChangePasswordResponseHandler();
                // Registers this activity with ResponseManager under "change_password", with the
                // handler that is passed to the API call on the next line.
                ResponseManager.getInstance().addResponse("change_password", passwordResponseHandler, this);
                apiManager.changePassword(currentPassword, newPassword, passwordResponseHandler);
                // The dialog is shown only after changePassword returns. If anything in this block
                // throws, the exception is only printed, and no dialog or message appears.
                progressDialogFragment.show(getSupportFragmentManager(), "dialog_pass_change");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-null object counts as success and a null one as failure. The boolean and key arguments
     * are not read.
     */
    @Override
    public void handleResponse(Object object, boolean b, String key) {
        // The activity may already be closing when the reply arrives, so all UI work is skipped
        // then.
        if (isFinishing())
            return;

        DialogFragmentHelper.dismissDialog(progressDialogFragment);
        if(object != null) {
            // Captured before the cleanup below. Whether it is non-null later decides if the
            // biometric dialog is offered.
            EncryptedDataWrapper credentials = userManager.getEncryptedUserCredentials();

            // After a successful change, the stored user_credentials entry and the
            // biometric-backed key are both removed.
            PreferenceManager.getDefaultSharedPreferences(this)
                    .edit()
                    .remove("user_credentials")
                    .apply();

            CryptoManager.removeKeyStore("biometrically_backed_encryption_key");

            Toast.makeText(this, LocalisationHelper.localise("_EDIT_PROFILE_PASSWORD_UPDATE_SUCCEEDED"), Toast.LENGTH_SHORT).show();
            // The dialog appears only when strong biometrics can authenticate and credentials were
            // stored before the change. Otherwise the screen just closes.
            if (BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS && credentials != null) {
                new AlertDialog.Builder(this)
                        .setTitle(LocalisationHelper.localise("_CHANGE_PASSWORD_ENABLE_BIOMETRICS_TITLE"))
                        .setMessage(LocalisationHelper.localise("_CHANGE_PASSWORD_ENABLE_BIOMETRICS_MESSAGE"))
                        .setPositiveButton(LocalisationHelper.localise("_CHANGE_PASSWORD_ENABLE_BIOMETRICS_CONFIRM_BUTTON"), (dialog, which) -> {
                            // Logs the user out and wipes all default preferences, then sets the
                            // two biometric flags. They are written after clear(), so the wipe
                            // does not remove them.
                            StatsManager.getInstance().registerEvent("Profile", "Settings > Logout", "Settings > Logout");
                            userManager.logout();
                            PreferenceManager.getDefaultSharedPreferences(this).edit().clear().apply();
                            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("ask_to_enable_biometrics", true).apply();
                            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prompted_for_biometrics", true).apply();
                            Intent intent = new Intent(this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK discards this screen and the rest
                            // of the task, so Back cannot return here after the logout.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        })
                        .setNegativeButton(LocalisationHelper.localise("_CHANGE_PASSWORD_ENABLE_BIOMETRICS_DISMISS_BUTTON"), (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        })
                        .show();
            } else {
                finish();
            }
        } else {
            // The failure toast leaves the screen open, so the user can edit the fields and save
            // again.
            Toast.makeText(ChangePasswordActivity.this, LocalisationHelper.localise("_EDIT_PROFILE_PASSWORD_UPDATE_FAILED"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the no-internet modal for connectivity failures. For other errors it toasts the
     * server's fallback text.
     */
    @Override
    public void handleError(ResponseError responseError) {
        if (isFinishing())
            return;

        DialogFragmentHelper.dismissDialog(progressDialogFragment);

        if (responseError instanceof ConnectivityError) {
            showNoInternetModalIfNecessary();
        } else {
            // If any link in getClientError().getData().getFallback() throws, for example because
            // a part is null, the error is shown instead as an incorrect current password on that
            // field.
            try {
                Toast.makeText(ChangePasswordActivity.this, responseError.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                InputFieldUtils.setErrorState(binding.currentPasswordInputHeader, binding.currentPasswordError, binding.currentPasswordContainer, LocalisationHelper.localise("_EDIT_PROFILE_INCORRECT_PASSWORD"));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu carries the save action that onOptionsItemSelected sends to updatePassword, and
        // localise(menu) translates its titles.
        getMenuInflater().inflate(R.menu.menu_save_profile, menu);

        LocalisationHelper.localise(menu);
        return true;
    }

    /**
     * Home closes the screen and returns true. Save runs updatePassword and then still falls
     * through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        else if (item.getItemId() == R.id.action_save) {
            updatePassword();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // ===== EXPERIENCE CLOUD =====
        MobileCore.setApplication(getApplication());
        // setApplication comes before lifecycleStart, and lifecyclePause in onPause closes the
        // lifecycle session that starts here.
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {
        super.onPause();

        // ===== EXPERIENCE CLOUD =====
        MobileCore.lifecyclePause();
    }
}
