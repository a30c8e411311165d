/*
 * Runs the login screen and its chain of requests. Credentials come either from the two text
 * fields or from biometric decryption of stored credentials, and both go to
 * apiManager.authenticate with this fragment registered in ResponseManager under
 * "authenticate_user". A successful token triggers the "user_profile" fetch (userResponse), which
 * triggers the "appointments" fetch (appointmentResponse), which ends in onSuccessfulLogin. At
 * each stage the shared progress field is dismissed and replaced, and the biometricsAttempted flag
 * links a biometric attempt to how a later InvalidLoginError is handled. onSuccessfulLogin either
 * hands off to LoginActivity to offer biometric enrolment, or leaves the screen, depending on
 * biometric support, stored credentials and a preference.
 */
package com.garmerex.arc.blood.fragment;

import static com.garmerex.arc.lib.DialogFragmentHelper.dismissDialog;
import static com.garmerex.storm.language.lib.helper.LocalisationHelper.localise;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.LoginActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.PasswordResetActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.LoginViewBinding;
import com.garmerex.arc.controller.handler.LoginResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserAppointmentResponseHandler;
import com.garmerex.arc.controller.handler.UserResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.BranchAnalyticsEvent;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.CryptoManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.MessagingService;
import com.garmerex.arc.lib.util.BiometricUtils;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.validator.PasswordValidator;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.EncryptedDataWrapper;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.branch.referral.util.BranchEvent;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.inject.Inject;

/**
 * The fragment is the Response<String> for the authenticate request and the callback for biometric
 * decryption, so typed and biometric logins both end in the same handleResponse and handleError.
 */
public class LoginFragment extends ViewBindingFragment<LoginViewBinding> implements Response<String>, BiometricUtils.BiometricDecryptionResultCallback {

    /**
     * Holds the one progress dialog for the current stage; each stage passes the old one to
     * dismissDialog before assigning a new one under the same "dialog_login" tag.
     */
    private ProgressDialogFragment progress;

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Set to true in onDecryptSuccess; read and reset in handleError, where an InvalidLoginError
     * then wipes the stored biometric credentials instead of showing the ordinary wrong-password
     * dialog.
     */
    private boolean biometricsAttempted;

    /**
     * With no no-arg constructor, the fragment needs a factory that supplies these managers
     * whenever the system recreates it.
     */
    @Inject
    public LoginFragment(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager){
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected LoginViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LoginViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If binding is null, the method returns before any listener is set, so the screen shows
        // only a toast and stays inert.
        if(binding == null) {
            Toast.makeText(getContext(), localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for LoginFragment");
            return;
        }

        // An "email" argument prefills the username and moves focus straight to the password
        // field.
        if(getArguments() != null && !TextUtils.isEmpty(getArguments().getString("email"))){
            binding.username.setText(getArguments().getString("email"));
            binding.password.requestFocus();
        }
        binding.forgot.setText(StringUtils.getUnderlinedText(localise("_LOGIN_LINK_FORGOTTEN")));
        // The fragment instance can outlive its view, so a dialog still held in progress from an
        // earlier view is dismissed before populateProgressView may create a new one.
        dismissDialog(progress);
        populateInputViews();
        populateProgressView();
        populateBiometricsView();

        binding.forgot.setOnClickListener(v -> onForgotClick());
        binding.biometricLoginView.setOnClickListener(v -> showBiometricPromptForDecryption());
        binding.continueButton.setOnClickListener(v -> onContinueButtonClick());
        analyticsManager.sendTrackState("rcbapp:login", "rcbapp:login", "rcbapp:login");
    }

    private void populateInputViews(){

        // Forces the username to upper case. Typing "a" after "AB" gives "ABa", setText("ABA")
        // fires this watcher again, and the second pass stops because the text already equals its
        // upper-case form. Moving the selection to the end means an edit in the middle of the
        // field sends the cursor to the end.
        binding.username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                String upper = s.toUpperCase(Locale.getDefault());
                if(!s.equals(upper)){
                    binding.username.setText(upper);
                    binding.username.setSelection(upper.length());
                }
                shouldEnableContinueButton();
            }
        });

        // The password check runs in onTextChanged, while the username check runs in
        // afterTextChanged after upper-casing.
        binding.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                shouldEnableContinueButton();
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // The login action id from resources always submits; action id 5 submits only when both
        // fields are non-empty. Returning true consumes the action, and returning false leaves
        // default handling.
        binding.password.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == getResources().getInteger(R.integer.action_login) ||
                    (
                            actionId == 5 &&
                                    !TextUtils.isEmpty(binding.username.getText().toString()) &&
                                            !TextUtils.isEmpty(binding.password.getText().toString())
                    )
            ){
                onContinueButtonClick();
                return true;
            }
            return false;
        });

    }

    /**
     * Reshows a progress dialog when ResponseManager still holds an entry for a stage key. Keys
     * are checked in chain order, so a held "authenticate_user" entry wins over the later stages,
     * and the message matches that stage.
     */
    private void populateProgressView(){
        if (ResponseManager.getInstance().getResponse("authenticate_user") != null) {
            if (getActivity() != null) {
                progress = new ProgressDialogFragment(localise("_SIGNUP_FINISH_LOG_IN_DIALOG_MESSAGE"));
                progress.show(getActivity().getSupportFragmentManager(), "dialog_login");
            }
        } else if (ResponseManager.getInstance().getResponse("user_profile") != null) {
            if (getActivity() != null) {
                progress = new ProgressDialogFragment(localise("_SIGNUP_FINISH_RETRIEVE_USER_DIALOG_MESSAGE"));
                progress.show(getActivity().getSupportFragmentManager(), "dialog_login");
            }
        } else if (ResponseManager.getInstance().getResponse("appointments") != null) {
            if (getActivity() != null) {
                progress = new ProgressDialogFragment(localise("_SIGNUP_FINISH_RETRIEVE_USER_DIALOG_MESSAGE"));
                progress.show(getActivity().getSupportFragmentManager(), "dialog_login");
            }
        }
    }

    /**
     * The biometric shortcut appears only when stored credentials exist and a decryption cipher
     * can be initialised with their IV. A null cipher clears the stored credentials and key and
     * shows the modified-biometrics dialog.
     */
    private void populateBiometricsView(){
        EncryptedDataWrapper encryptedDataWrapper = userManager.getEncryptedUserCredentials();
        if (encryptedDataWrapper != null) {
            new CryptoManager(userManager);
            final Cipher cipher = CryptoManager.getInitializedCipherForDecryption(
                    "biometrically_backed_encryption_key",
                    encryptedDataWrapper.getIv()
            );
            if (cipher != null) {
                binding.biometricLoginView.setVisibility(View.VISIBLE);
                // The stored username is shown upper-cased, matching how the username field forces
                // upper case.
                binding.biometricLoginView.setBodyText(encryptedDataWrapper.getUsername().toUpperCase(Locale.getDefault()));
            } else {
                clearBiometricsRemnants();
            }

        }
    }

    /**
     * The dialog only informs the user; its button just closes it, and the cleanup has already
     * been done by the caller.
     */
    private void showBiometricModifiedDialog(){
        new AlertDialog.Builder(requireContext())
                .setTitle(localise("_BIOMETRICS_MODIFIED_TITLE"))
                .setMessage(localise("_BIOMETRICS_MODIFIED_MESSAGE"))
                .setPositiveButton(localise("_BIOMETRICS_MODIFIED_BUTTON"),(dialog,which)->{
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Continue is enabled only when the username is non-empty and the password has at least
     * PasswordValidator.LEGACY_MINIMUM_VALID_VALUE characters; a password one character shorter
     * keeps it disabled.
     */
    private void shouldEnableContinueButton(){
        boolean isUsernameEmpty = TextUtils.isEmpty(binding.username.getText());
        boolean isPasswordInvalid = TextUtils.isEmpty(binding.password.getText()) || binding.password.getText().length() < PasswordValidator.LEGACY_MINIMUM_VALID_VALUE;
        binding.continueButton.setEnabled(!isUsernameEmpty && !isPasswordInvalid);
    }

    private void onForgotClick(){
        StatsManager.getInstance().registerEvent("Forgot Username or Password", "Email me my details", "Email me my details");
        startActivity(new Intent(getActivity(), PasswordResetActivity.class));
        analyticsManager.sendTrackAction(
                "click:forgot-username-password", "rcbapp:login", "rcbapp:login",
                "click:forgot-username-password"
        );
    }

    /**
     * Returns early when detached, because requireActivity below would throw.
     */
    private void onContinueButtonClick(){
        if(getActivity() == null) {
            return;
        }

        // Hides the soft keyboard from whichever view has focus; if nothing is focused, no view is
        // found and the keyboard is left alone.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = requireActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        dismissDialog(progress);
        progress = new ProgressDialogFragment(localise("_SIGNUP_FINISH_LOG_IN_DIALOG_MESSAGE"));
        progress.show(getActivity().getSupportFragmentManager(), "dialog_login");
        LoginResponseHandler loginResponseHandler = new LoginResponseHandler();
        // The handler is registered with this fragment as callback before authenticate is called,
        // so the result reaches handleResponse or handleError, and populateProgressView can detect
        // the pending stage after the view is recreated.
        ResponseManager.getInstance().addResponse("authenticate_user", loginResponseHandler, this);
        apiManager.authenticate(String.valueOf(binding.username.getText()), String.valueOf(binding.password.getText()), loginResponseHandler);
        analyticsManager.sendTrackAction("button:continue", "rcbapp:login","rcbapp:login", "button:continue"
        );
    }

    /**
     * Results arriving after the activity is gone or finishing are dropped. Only the
     * "authenticate_user" key stores the token and starts the next stage; any other key is just
     * recorded to Crashlytics.
     */
    @Override
    public void handleResponse(String data, boolean fromCache, String key) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if(Objects.equals(key, "authenticate_user")){
            // The token is saved before the profile request, presumably so apiManager.getUser can
            // authenticate with it.
            userManager.setToken(data);
            userManager.save();

            dismissDialog(progress);
            progress = new ProgressDialogFragment(localise("_SIGNUP_FINISH_RETRIEVE_USER_DIALOG_MESSAGE"));
            progress.show(getActivity().getSupportFragmentManager(), "dialog_login");

            UserResponseHandler userResponseHandler = new UserResponseHandler();
            // The profile result goes to userResponse, not to this fragment, so its errors follow
            // userResponse.handleError rather than the login error dialogs.
            ResponseManager.getInstance().addResponse("user_profile", userResponseHandler, userResponse);
            apiManager.getUser("me", userResponseHandler);
        }else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Authentification failed with, cos data were incorrect"));
        }
    }

    /**
     * Final stage of the chain. Non-null data replaces the user's appointment list in place and
     * saves it. Null data or an error still completes the login, with the success flag false, so
     * an appointments failure never blocks signing in.
     */
    private final Response<List<Appointment>> appointmentResponse = new Response<List<Appointment>>() {
        @Override
        public void handleResponse(List<Appointment> data, boolean fromCache, String key) {
            User user = userManager.getUser();
            if (data != null) {
                user.getAppointments().clear();
                user.getAppointments().addAll(data);
                userManager.save();
            } else {
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException("User unexpectedly null in LoginFragment.appointmentResponse.handleResponse"));
            }
            onSuccessfulLogin(user, data != null);
        }

        @Override
        public void handleError(ResponseError error) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(error.getDisplayMessage()));
            onSuccessfulLogin(userManager.getUser(), false);
        }
    };

    /**
     * A profile without an id is treated as a failure. The token and user are cleared and saved,
     * then the failure is reported through this object's handleError as a ServerResponseError.
     * handleGeneralError sends that to the server-down screen unless the error carries client
     * error data.
     */
    private final Response<User> userResponse = new Response<User>(){
       @Override
       public void handleResponse(User data, boolean fromCache, String key) {
           if(Objects.equals(key, "user_profile")){
               if(StringUtils.isEmptyOrNull(data.getId())){
                   userManager.setToken(null);
                   userManager.setUser(null);
                   userManager.save();
                   handleError(new ServerResponseError("user_profile"));
                   FirebaseCrashlytics.getInstance().recordException(new Throwable("User logged in successfully BUT user id is empty"));
                   return;
               }

               // The user is stored before the appointments request, because appointmentResponse
               // reads it back through userManager.getUser and adds the appointments to it.
               userManager.setUser(data);
               userManager.save();
               UserAppointmentResponseHandler appointmentResponseHandler = new UserAppointmentResponseHandler();
               ResponseManager.getInstance().addResponse("appointments", appointmentResponseHandler, appointmentResponse);
               apiManager.getUserAppointments(appointmentResponseHandler);
           }else {
               FirebaseCrashlytics.getInstance().recordException(new Throwable("Response key with invalid value" + key));
           }
       }

       @Override
       public void handleError(ResponseError error) {
           // The progress dialog is dismissed first; a 401 here then only shows a toast.
           dismissDialog(progress);
           // An InvalidLoginError at this stage means the token was just issued but rejected, so
           // only a generic toast is shown and no retry or reset dialog appears.
           if (error instanceof InvalidLoginError) {
               Toast.makeText(getActivity(), localise("_ERROR_OCCURRED"), Toast.LENGTH_LONG).show();
               FirebaseCrashlytics.getInstance().recordException(new Throwable("Retrieve user data with error 401 after logged in"));
           }else {
               handleGeneralError("user_profile", error);
           }
       }
    };


    /**
     * Ends the login. It returns early if the activity or binding is gone, records tracking
     * events, dismisses the progress dialog and sends the one-time postal-code statistic. It then
     * branches on getCallingActivity: null means a normal launch, which opens MainActivity;
     * non-null means the activity was started for a result, which returns RESULT_OK. In both
     * branches biometric enrolment is offered first when strong biometrics are available, no
     * credentials are stored and "ask_to_enable_biometrics" is true (its default).
     */
    private void onSuccessfulLogin(User user, boolean appointmentRetrieveSuccess){

        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }
        // Event tracking
        StatsManager.getInstance().registerEvent("User Login", "User logged in", "User logged in");
        new BranchEvent(BranchAnalyticsEvent.LOGGED_IN.getEventName()).logEvent(getActivity());

        dismissDialog(progress);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Requires an unset "zip" flag and a postal code with at least one digit, because
        // Long.parseLong below would throw on an empty string.
        if (!preferences.contains("zip") && user.getAddress() != null && user.getAddress().getPostalCode() != null
                && !user.getAddress().getPostalCode().replaceAll("[^0-9]", "").isEmpty()) {
            String zip = user.getAddress().getPostalCode();
            zip = zip.replaceAll("[^0-9]", "");
            // Example: a postal code "12345-6789" keeps only its digits, "123456789", which is
            // parsed and multiplied by the constant. The product, not the digits, is registered as
            // the event label and value.
            long factor = Long.parseLong(zip);
            factor *= Constants.ANALYTICS_MAGIC_NUMBER_TO_AVOID_STORING_ZIP_CODES;
            zip = String.valueOf(factor);
            StatsManager.getInstance().registerEvent("ARC User Request", zip, zip);

            // The "zip" flag makes this statistics event fire at most once per install, on the
            // first login whose user has a postal code containing digits.
            preferences.edit().putBoolean("zip", true).apply();
        }

        // A null calling activity means this login was not started with startActivityForResult, so
        // success leads on to the main screen.
        if (getActivity().getCallingActivity() == null) {
            EncryptedDataWrapper encryptedCredentials = userManager.getEncryptedUserCredentials();
            BiometricManager biometricManager = BiometricManager.from(requireContext());
            int canAuthenticate = biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
            );

            boolean shouldAskUserToEnableBiometrics = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean("ask_to_enable_biometrics",true);

            if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS &&
                    encryptedCredentials == null &&
                    shouldAskUserToEnableBiometrics
            ) {
                ((LoginActivity)requireActivity()).showBiometrics(
                        binding.username.getText().toString(),
                        binding.password.getText().toString(),
                        false,
                        appointmentRetrieveSuccess
                );
            } else {
                // The push token is registered only on this path; the started-for-result path and
                // the enrolment hand-off skip it here.
                registerPushToken();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task, so Back
                // cannot return to the login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("login_success", true);
                intent.putExtra("from_completely_successful_login_flow", appointmentRetrieveSuccess);
                startActivity(intent);
                analyticsManager.sendTrackAction("rcbapp:login-success","rcbapp:login","rcbapp:login","rcbapp:login-success");
                getActivity().finish();
            }
        } else {
            EncryptedDataWrapper encryptedCredentials = userManager.getEncryptedUserCredentials();
            BiometricManager biometricManager = BiometricManager.from(requireContext());
            int canAuthenticate = biometricManager.canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
            );

            boolean shouldAskUserToEnableBiometrics = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    .getBoolean("ask_to_enable_biometrics",true);

            // Same enrolment check as above; the true argument tells LoginActivity to finish with
            // a result instead of opening the main screen.
            if (canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS &&
                    encryptedCredentials == null &&
                    shouldAskUserToEnableBiometrics
            ) {
                ((LoginActivity)requireActivity()).showBiometrics(
                        binding.username.getText().toString(),
                        binding.password.getText().toString(),
                        true,
                        appointmentRetrieveSuccess
                );
            } else {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * Login errors for both typed and biometric attempts land here, after the early return and the
     * progress dialog is dismissed. InvalidLoginError gets a dialog chosen by biometricsAttempted,
     * and every other error goes to handleGeneralError.
     */
    @Override
    public void handleError(ResponseError error) {

        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        dismissDialog(progress);
        
        Context context = getActivity();
        if (error instanceof InvalidLoginError) {
            // A rejected login after biometric decryption means the stored password is stale, so
            // the flag is reset, the shortcut is hidden, and the stored credentials and key are
            // removed before the user is told.
            if(biometricsAttempted){
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
                biometricsAttempted = false;
                binding.biometricLoginView.setVisibility(View.GONE);

                sharedPreferences.edit().remove("user_credentials").apply();
                CryptoManager.removeKeyStore("biometrically_backed_encryption_key");

                new android.app.AlertDialog.Builder(context)
                        .setTitle(localise("_BIOMETRICS_LOGIN_UNAVAILABLE"))
                        .setMessage(localise("_BIOMETRICS_LOGIN_FAILED_MESSAGE"))
                        .setPositiveButton(localise("_BIOMETRICS_LOGIN_FAILED_BUTTON"),(dialog, which) -> {dialog.dismiss();
                        })
                        .show();
                // apply() updates the in-memory preferences at once, so this read already reflects
                // the removal above even before it is written to disk.
                boolean wereCredentialsCleared = sharedPreferences.getString("user_credentials",null) == null;
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Biometrics Attempted failed, was creds cleared"+wereCredentialsCleared));
            }else {
                // The positive button opens password reset; the retry button has no listener and
                // just closes the dialog, leaving the fields for another attempt.
                new android.app.AlertDialog.Builder(context)
                        .setTitle(localise("_LOGIN_POPUP_ERROR_TITLE"))
                        .setMessage(localise("_LOGIN_POPUP_ERROR_SUBTEXT"))
                        .setPositiveButton(localise("_LOGIN_POPUP_ERROR_BUTTON_HELP"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, PasswordResetActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(localise("_LOGIN_POPUP_ERROR_BUTTON_RETRY"), null)
                        .show();
                // Only the field lengths are logged, not their contents.
                int passwordLength = binding.password.getText().length();
                int usernameLength = binding.username.getText().length();
                FirebaseCrashlytics.getInstance().recordException(new Throwable("Pass and username size"+passwordLength+" "+usernameLength));
            }
        } else {
            handleGeneralError("authenticate_user", error);
        }

    }

    /**
     * Checks are ordered, so server-supplied client error data wins over the error's type. The
     * code is localised as "_ERROR_" plus the code, and text that still contains "_ERROR_" is
     * treated as untranslated, so the server's fallback text is used. An empty result shows the
     * generic server-error subtext. Example: code "123" looks up "_ERROR_123".
     */
    private void handleGeneralError(String requestKey, ResponseError error) {
        if (error != null && error.getClientError() != null && error.getClientError().getData() != null) {
            String code = error.getClientError().getData().getCode();
            String message = localise("_ERROR_" + code);
            if (message.contains("_ERROR_")) {
                message = error.getClientError().getData().getFallback();
            }
            Toast.makeText(getActivity(), TextUtils.isEmpty(message) ? localise("_ERRORPAGE_SERVERERROR_SUBTEXT") : message, Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Request "+requestKey+" with error "+message));
        } else if (error instanceof ServerResponseError) {
            startActivity(new Intent(getActivity(), SiebelDownActivity.class));
        } else if (error instanceof ConnectivityError) {
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        } else {
            Toast.makeText(getActivity(), localise("_ERRORPAGE_SERVERERROR_TITLE"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Request "+requestKey+" ELSE with error message "+error.getDisplayMessage()+ " and Client error "+error.getClientError()));
        }
    }

    /**
     * The token arrives asynchronously, possibly after getActivity().finish() has run. If the task
     * failed, getResult throws, and if the fragment is detached, requireContext throws; both cases
     * land in the catch and are only logged.
     */
    private void registerPushToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            try {
                if (task.getResult() != null && task.isSuccessful()) {
                    String token = task.getResult();
                    MessagingService.storeToken(requireContext(), userManager, token);
                }
            } catch (Exception e) {
                Debug.out(this.getClass().getName(),e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
    }

    /**
     * Binds the decryption cipher to a CryptoObject, so only a successful biometric authentication
     * unlocks it for onDecryptSuccess. A null cipher, or any exception while building or starting
     * the prompt, clears the stored biometric data.
     */
    private void showBiometricPromptForDecryption() {
        if (getActivity() == null) {
            return;
        }
        EncryptedDataWrapper encryptedDataWrapper = userManager.getEncryptedUserCredentials();
        if (encryptedDataWrapper != null) {
            new CryptoManager(userManager);
            final Cipher cipher = CryptoManager.getInitializedCipherForDecryption(
                    "biometrically_backed_encryption_key",
                    encryptedDataWrapper.getIv()
            );
            if (cipher != null) {
                try {
                    BiometricPrompt biometricPrompt = BiometricUtils.createDecryptionBiometricPrompt(
                            getActivity(), this
                    );
                    BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                    biometricPrompt.authenticate(BiometricUtils.getPromptInfo(), cryptoObject);
                } catch (Exception e) {
                    clearBiometricsRemnants();
                }
            } else {
                clearBiometricsRemnants();
            }
        }
    }

    /**
     * Shows the modified-biometrics dialog and deletes the stored "user_credentials" and the
     * key-store key. Once they are gone, populateBiometricsView no longer shows the shortcut. It
     * needs an attached context for requireContext, while binding may already be null, hence the
     * check.
     */
    private void clearBiometricsRemnants(){
        showBiometricModifiedDialog();
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .remove("user_credentials").apply();
        CryptoManager.removeKeyStore("biometrically_backed_encryption_key");
        if(binding != null) {
            binding.biometricLoginView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the cipher unlocked by the prompt. A null CryptoObject is logged and abandoned without
     * cleanup, and a null decrypted password triggers cleanup. Otherwise it runs the same
     * authenticate sequence as onContinueButtonClick, but with the stored username.
     */
    private void decryptUserCredentialsFromStorage(BiometricPrompt.AuthenticationResult authenticationResult) {
        EncryptedDataWrapper encryptedDataWrapper = userManager.getEncryptedUserCredentials();
        Cipher cipher = authenticationResult.getCryptoObject() == null ? null : authenticationResult.getCryptoObject().getCipher();
        if (authenticationResult.getCryptoObject() == null) {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException("cryptoObject unexpectedly null"));
            return;
        }
        if (cipher != null && encryptedDataWrapper != null) {
            new CryptoManager(userManager);
            String password = CryptoManager.decryptData(encryptedDataWrapper.getPasswordCiphertext(), cipher);
            // Decryption can outlast the fragment's attachment, so the activity is checked again
            // before dialogs are shown.
            if (getActivity() == null) {
                return;
            }
            if (password != null) {
                dismissDialog(progress);
                progress = new ProgressDialogFragment(localise("_SIGNUP_FINISH_LOG_IN_DIALOG_MESSAGE"));
                progress.show(getActivity().getSupportFragmentManager(), "dialog_login");
                LoginResponseHandler loginResponseHandler = new LoginResponseHandler();
                ResponseManager.getInstance().addResponse("authenticate_user", loginResponseHandler, this);
                apiManager.authenticate(encryptedDataWrapper.getUsername(), password, loginResponseHandler);
                analyticsManager.sendTrackAction("button:continue", "rcbapp:login", "rcbapp:login", "button:continue");
            } else {
                clearBiometricsRemnants();
            }
        }
    }

    /**
     * The flag is set before the login request starts, so a later InvalidLoginError is known to
     * come from stored credentials.
     */
    @Override
    public void onDecryptSuccess(BiometricPrompt.AuthenticationResult authenticationResult) {
        biometricsAttempted = true;
        decryptUserCredentialsFromStorage(authenticationResult);
    }

    /**
     * The title string is filled by replacing its "KEY" placeholder with the localised generic
     * biometrics name; the stored credentials are kept, so the shortcut can be tried again.
     */
    @Override
    public void onDecryptDismissed() {
        Mapping mapping = new Mapping(
                "KEY",
                localise("_BIOMETRICS_GENERIC")
        );

        new AlertDialog.Builder(requireContext())
                .setTitle(localise("_BIOMETRICS_LOGIN_FAILED_TITLE", mapping))
                .setMessage(localise("_BIOMETRICS_LOGIN_FAILED_MESSAGE"))
                .setPositiveButton(localise("_BIOMETRICS_LOGIN_FAILED_BUTTON"),(dialog,which)->{
                    dialog.dismiss();
                })
                .show();
    }

}
