/*
 * Builds androidx BiometricPrompt instances for two flows. The encryption flow carries a username
 * and password through to its callback, and the decryption flow reports only the authentication
 * result. Each prompt runs its callbacks on the activity's main executor and maps library events
 * onto the caller's interface. Success forwards the AuthenticationResult, any error counts as a
 * dismissal, and an unrecognised biometric is only logged while the prompt stays open.
 * getPromptInfo builds the localised title, subtitle and negative button text for the prompt
 * dialog.
 */
package com.garmerex.arc.lib.util;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;

import java.util.concurrent.Executor;

public class BiometricUtils {

    // ------------------------------------------------------------------------
    // PUBLIC METHODS
    // ------------------------------------------------------------------------

    public static BiometricPrompt createEncryptionBiometricPrompt(FragmentActivity fragmentActivity,
                                                                  final BiometricEncryptionResultCallback callback,
                                                                  final String username,
                                                                  final String password) {
        // The main executor makes every callback below run on the UI thread, so implementations
        // may touch views directly.
        Executor executor = ContextCompat.getMainExecutor(fragmentActivity);
        final BiometricPrompt.AuthenticationCallback biometricCallback =
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode,
                                                      @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Debug.out("Error: " + errorCode + ", message: " + errString);
                        // Every error, including a tap on the negative button or a cancellation,
                        // is reported as a dismissal. The error code is only logged, so the
                        // callback cannot tell these cases apart.
                        callback.onEncryptDismissed();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        // A biometric that is not recognised does not end the prompt, so the
                        // callback is not told; only a later success or error reaches it.
                        Debug.out("User biometrics rejected");
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Debug.out("Authentication was successful");
                        // The credentials given when the prompt was created are handed back
                        // unchanged along with the result.
                        callback.onEncryptSuccess(result, username, password);
                    }
                };

        return new BiometricPrompt(fragmentActivity, executor, biometricCallback);
    }

    public static BiometricPrompt createDecryptionBiometricPrompt(FragmentActivity fragmentActivity,
                                                                  final BiometricDecryptionResultCallback callback) {
        Executor executor = ContextCompat.getMainExecutor(fragmentActivity);
        final BiometricPrompt.AuthenticationCallback biometricCallback =
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode,
                                                      @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Debug.out("Error: " + errorCode + ", message: " + errString);
                        // As in the encryption prompt, any error or cancellation becomes a
                        // dismissal, and the error code is only logged.
                        callback.onDecryptDismissed();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        Debug.out("User biometrics rejected");
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Debug.out("Authentication was successful");
                        // Only the result is passed on, because this flow captures no credentials.
                        callback.onDecryptSuccess(result);
                    }
                };

        return new BiometricPrompt(fragmentActivity, executor, biometricCallback);
    }

    /**
     * The strings are localised again on each call. Confirmation is required, so passive
     * biometrics such as face still need an explicit confirm tap. A negative button text is set
     * because the builder rejects a prompt without one unless device credentials are allowed.
     */
    public static androidx.biometric.BiometricPrompt.PromptInfo getPromptInfo() {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(LocalisationHelper.localise("_BIOMETRICS_GENERIC_TITLE"))
                .setSubtitle(LocalisationHelper.localise("_BIOMETRICS_GENERIC_USAGE_DESCRIPTION"))
                .setConfirmationRequired(true)
                .setNegativeButtonText(
                        LocalisationHelper.localise("_BIOMETRICS_GENERIC_NEGATIVE_BUTTON")).build();
    }

    // ------------------------------------------------------------------------
    // CALLBACKS
    // ------------------------------------------------------------------------

    public interface BiometricEncryptionResultCallback {
        /**
         * Called on the main thread after a successful encryption prompt, with the username and
         * password given to createEncryptionBiometricPrompt.
         */
        void onEncryptSuccess(BiometricPrompt.AuthenticationResult result, String username, String password);

        /**
         * Called for any authentication error or cancellation of the encryption prompt.
         */
        void onEncryptDismissed();
    }

    public interface BiometricDecryptionResultCallback {
        /**
         * Called on the main thread after a successful decryption prompt.
         */
        void onDecryptSuccess(BiometricPrompt.AuthenticationResult result);

        /**
         * Called for any authentication error or cancellation of the decryption prompt.
         */
        void onDecryptDismissed();
    }
}
