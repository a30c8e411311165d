/*
 * Last signup wizard page, which offers to protect the user's username and password with strong
 * biometrics. The User arrives through populateView and is kept in a field. The enable button asks
 * CryptoManager for an encryption cipher under a keystore alias and passes it to a BiometricPrompt
 * whose callbacks return to this fragment. On success the credentials are encrypted and saved
 * through UserManager; then, as on the not-now path, schedule mode returns RESULT_OK to the
 * calling activity and other modes open MainActivity, and the activity finishes. The wizard back
 * button is hidden while this page is resumed.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.databinding.BiometricsPermissionsViewBinding;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.CryptoManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.BiometricUtils;
import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.crypto.Cipher;
import javax.inject.Inject;

public class SignupBiometricsPermissionsFragment
        extends WizardFragment<User, BiometricsPermissionsViewBinding>
    implements
        BiometricUtils.BiometricEncryptionResultCallback
{

  //region Fields
  private final UserManager userManager;
  private final AnalyticsManager analyticsManager;
  /**
   * Set by populateView and read when the enable button is clicked.
   */
  private User user;
  /**
   * True when launched with schedule_biometrics_flow; in that mode both exits set RESULT_OK
   * instead of opening MainActivity.
   */
  private boolean scheduleFlow;
  //endregion

  @Inject
  public SignupBiometricsPermissionsFragment(
          UserManager userManager,
          AnalyticsManager analyticsManager
    )
    {
      this.userManager = userManager;
      this.analyticsManager = analyticsManager;
    }

  //region WizardFragment Overrides
    @Override
    protected BiometricsPermissionsViewBinding inflateBinding(
        LayoutInflater layoutInflater,
        ViewGroup container,
        boolean attachToParent
    )
    {
      return BiometricsPermissionsViewBinding.inflate(layoutInflater, container, attachToParent);
    }
  //endregion


  //region Fragment Overrides

  @Override
  public void onViewCreated(
          View view,
          Bundle savedInstanceState
    )
    {
      super.onViewCreated(view, savedInstanceState);
      // Missing arguments leave scheduleFlow false, so the page behaves as the normal signup
      // ending.
      if (getArguments() != null) {
        scheduleFlow = getArguments().getBoolean("schedule_biometrics_flow", false);
      }
      if (binding == null) {
        Toast.makeText(getContext(),
            LocalisationHelper.localise("_STORM_FAILED_ERROR"),
            Toast.LENGTH_LONG
        ).show();
        FirebaseCrashlytics.getInstance()
            .log("Binding is null for SignupBiometricsPermissionsFragment");
        return;
      }

      // Credentials are read from the user at click time, so populateView must have supplied it
      // before then.
      binding.enableBiometricsButton.setOnClickListener(view1 -> showBiometricPromptForEncryption(user.getUsername(), user.getPassword()));
      binding.notNow.setOnClickListener(view12 -> onCancelClick());
    }

  @Override
  public void onResume()
  {
    // Paired with onPause, so the back button is hidden only while this page is in front.
    super.onResume();
    ((SignupWizardActivity) requireActivity()).makeBackButtonVisible(false);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    ((SignupWizardActivity) requireActivity()).makeBackButtonVisible(true);
  }
  //endregion


  //region Click handlers

    private void onCancelClick()
    {
        // Schedule mode just reports success to the starting activity; otherwise MainActivity
        // starts as a new task with the existing task cleared, so back does not return to signup.
        if (scheduleFlow) {
          requireActivity().setResult(Activity.RESULT_OK);
        } else {
          final Intent intent = new Intent(getActivity(), MainActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          intent.putExtra("login_success", true);
          intent.putExtra(
              "from_completely_successful_login_flow",
              ((SignupWizardActivity) getActivity()).wereAppointmentsRetrieved
          );
          startActivity(intent);
        }
        // Finishing in both branches lets the result be delivered or leaves only the new
        // MainActivity task.
        requireActivity().finish();
      analyticsManager.sendTrackAction("rcbapp:login-success", "rcbapp:login", "rcbapp:login", "rcbapp:login-success");
    }
  //endregion

  //region Biometric encryption
  private boolean showBiometricPromptForEncryption(
          String username,
          String password
    )
    {
      final Context context = requireContext();
      final BiometricManager biometricManager = BiometricManager.from(context);
      // Only strong biometrics qualify; with weaker or no enrolled biometrics no prompt is shown
      // and false is returned.
      if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
          == BiometricManager.BIOMETRIC_SUCCESS) {
        final CryptoManager cryptoManager = new CryptoManager(userManager);
        final Cipher cipher = cryptoManager.getInitializedCipherForEncryption(
                "biometrically_backed_encryption_key"
        );
        // A null cipher removes the keystore entry for this alias and returns false without
        // prompting.
        if (cipher != null) {
          final BiometricPrompt.PromptInfo promptInfo = BiometricUtils.getPromptInfo();
          BiometricUtils.createEncryptionBiometricPrompt(
              requireActivity(),
              this,
              username,
              password
          ).authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
          return true;
        } else {
          CryptoManager.removeKeyStore("biometrically_backed_encryption_key");
        }
      }
      return false;
    }

    private void encryptAndStoreUserCredentials(
        BiometricPrompt.AuthenticationResult result,
        String username,
        String password
    ) {
      // Encrypts with the cipher from the authentication result, not with a newly made one.
      final Cipher cipher = result.getCryptoObject().getCipher();
      final CryptoManager cryptoManager = new CryptoManager(userManager);
      final EncryptedDataWrapper encryptedDataWrapper = cryptoManager.encryptData(
          username,
          password,
          cipher
      );
      // A null wrapper means encryption failed; the user is told, but the flow still continues and
      // the activity still finishes below.
      if (encryptedDataWrapper != null) {
        this.userManager.setEncryptedUserCredentials(encryptedDataWrapper);
      } else {
        Toast.makeText(getContext(), "_FAILED_TO_SAVE_BIOMETRICS", Toast.LENGTH_LONG).show();
      }

      if (scheduleFlow) {
        requireActivity().setResult(Activity.RESULT_OK);
      } else {
        final Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("biometrics_enabled", true);
        intent.putExtra("login_success", true);
        intent.putExtra(
            "from_completely_successful_login_flow",
            ((SignupWizardActivity) getActivity()).wereAppointmentsRetrieved
        );
        startActivity(intent);
      }

      // Clears show_permission_view in the blood_app preferences; apply writes asynchronously.
      requireContext().getSharedPreferences("blood_app", Context.MODE_PRIVATE).edit()
              .putBoolean("show_permission_view", false)
              .apply();

      requireActivity().finish();
    }


  @Override
  public void onEncryptSuccess(
          BiometricPrompt.AuthenticationResult result,
          String username,
          String password
    )
    {
      encryptAndStoreUserCredentials(result, username, password);
    }

  @Override
  public void onEncryptDismissed()
  {
    // Dismissing the prompt only logs and shows an explanation dialog; this page stays open, so
    // the user can try again or choose not now.
    analyticsManager.sendTrackAction("rcbapp:login-success", "rcbapp:login", "rcbapp:login", "rcbapp:login-success");
    new AlertDialog.Builder(requireContext())
        .setTitle(LocalisationHelper.localise("_BIOMETRICS_NOT_ENABLED_GENERIC_TITLE"))
        .setMessage(LocalisationHelper.localise("_BIOMETRICS_NOT_ENABLED_ERROR_BODY"))
        .setPositiveButton(
            LocalisationHelper.localise("_BIOMETRICS_NOT_ENABLED_ERROR_BUTTON"),
            (dialog, which) -> dialog.dismiss()
        )
        .show();
  }
  //endregion

  //region ModelViewBridge Overrides

  @Override
  public void populateView(User m)
  {
    this.user = m;
  }

  /**
   * Nothing on this page edits the model, so it is returned unchanged.
   */
  @Override
  public User populateModel(User m)
  {
    return m;
  }
  //endregion
}
