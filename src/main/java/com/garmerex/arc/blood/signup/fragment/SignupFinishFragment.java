/*
 * Creates the account at the end of the signup wizard and then logs the new user in. When the page
 * becomes visible, setMenuVisibility sends a create request. handleResponse then receives the
 * created User and authenticates with the wizard's username and password. It then receives a
 * token, reloads the profile and requests appointments, whose result goes to appointmentResponse
 * and then onSuccessfulLogin. Each request is registered in ResponseManager under a key, so a
 * revisit while one is pending only shows progress instead of creating again; handleError maps
 * failures to alerts, wizard page jumps or other screens.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.LoginActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.PasswordResetActivity;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.databinding.DummyLayoutBinding;
import com.garmerex.arc.blood.fragment.ProgressDialogFragment;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.controller.handler.LoginResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserAppointmentResponseHandler;
import com.garmerex.arc.controller.handler.UserResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.BranchAnalyticsEvent;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.branch.referral.util.BranchEvent;

import java.util.List;

import javax.inject.Inject;

public class SignupFinishFragment extends WizardFragment<User, DummyLayoutBinding> implements Response
{
    /**
     * These keys name the pending request in ResponseManager; setMenuVisibility checks them in the
     * order create, authenticate, profile to choose a progress message instead of starting a new
     * creation.
     */
    public static final String RESPONSE_CREATE = "create_user";
    public static final String RESPONSE_AUTHENTICATE = "authenticate_user";
    public static final String RESPONSE_PROFILE = "profile";

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Set only by populateView and sent to createUser, so populateView must run before the page
     * becomes visible with nothing pending, or the id reset dereferences null.
     */
    private User user;
    /**
     * Replaced at each stage of the chain; each new dialog is preceded by dismissing the previous
     * one.
     */
    private ProgressDialogFragment progress;

    /**
     * Last step of the chain: it receives the appointments fetched after the profile reload, and
     * both paths end in onSuccessfulLogin with a flag saying whether appointments were loaded.
     */
    private final Response<List<Appointment>> appointmentResponse = new Response<List<Appointment>>()
    {
        @Override
        public void handleResponse(List<Appointment> data, boolean isRefresh, String requestID)
        {
            User user = userManager.getUser();
            if (data != null)
            {
                // The list is replaced rather than appended to, so a repeated fetch cannot
                // duplicate appointments.
                user.getAppointments().clear();
                user.getAppointments().addAll(data);
                userManager.save();
            }
            else
            {
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException("User unexpectedly null in LoginFragment.appointmentResponse.handleResponse"));
            }
            onSuccessfulLogin(user, data != null);
        }

        @Override
        public void handleError(ResponseError error)
        {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(error.getDisplayMessage()));
            // A failed appointment fetch does not fail signup; the user still proceeds as logged
            // in, only with the flag false.
            onSuccessfulLogin(userManager.getUser(), false);
        }
    };

    @Inject
    public SignupFinishFragment(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager)
    {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    @SuppressWarnings("nullness")
    protected DummyLayoutBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToParent)
    {
        return DummyLayoutBinding.inflate(inflater, container, attachToParent);
    }

    private void onSuccessfulLogin(User user, boolean appointmentsRetrieved)
    {
        // Responses can arrive after the fragment has left its activity or while the activity is
        // closing; nothing is touched then.
        if (getActivity() == null || getActivity().isFinishing()) return;
        DialogFragmentHelper.dismissDialog(progress);
        ((SignupWizardActivity)getActivity()).wereAppointmentsRetrieved = appointmentsRetrieved;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The "zip" preference flag makes the postal code event fire at most once; it is set only
        // after a code containing digits has been registered.
        if (!prefs.contains("zip") && user.getAddress() != null && user.getAddress().getPostalCode() != null)
        {
            // Non-digits are stripped before parsing. A code with no digits leaves an empty string
            // and is skipped. Long codes could overflow the multiplication below.
            String digits = user.getAddress().getPostalCode().replaceAll("[^0-9]", "");
            if (!digits.isEmpty())
            {
                // Example: postal code "A1B 2C3" gives digits "123" and zip 123, which is
                // multiplied by the constant and sent in both event fields, so the raw code is not
                // sent.
                long zip = Long.parseLong(digits);
                StatsManager.getInstance().registerEvent("ARC User Request", String.valueOf(zip * Constants.ANALYTICS_MAGIC_NUMBER_TO_AVOID_STORING_ZIP_CODES), String.valueOf(zip * Constants.ANALYTICS_MAGIC_NUMBER_TO_AVOID_STORING_ZIP_CODES));
                prefs.edit().putBoolean("zip", true).apply();
            }
        }

        //only auto-login if a login token was created during signup. If that was unsuccessful, we shouldn't auto-login.
        if (userManager.getEncryptedUserCredentials() == null)
        {
            // When signup was started for a result, nextPage receives RESULT_OK; otherwise it
            // receives null.
            Integer result = requireActivity().getCallingActivity() != null ? Activity.RESULT_OK : null;
            ((WizardActivity) getActivity()).nextPage(result);
        }
        else
        {
            //open the main screen unless started for a result
            if (requireActivity().getCallingActivity() == null)
            {
                //Success signing up
                Intent main = new Intent(getActivity(), MainActivity.class);
                // Tells MainActivity that login succeeded and whether the whole chain,
                // appointments included, succeeded.
                main.putExtra("login_success", true);
                main.putExtra("from_completely_successful_login_flow", appointmentsRetrieved);
                startActivity(main);
            }
            else
            {
                // A caller that started signup for a result gets RESULT_OK back instead of the
                // main screen opening.
                requireActivity().setResult(Activity.RESULT_OK);
            }
            // In both branches the signup activity closes.
            requireActivity().finish();
        }
    }

    @Override
    public void populateView(User model)
    {
        user = model;
    }

    /**
     * Acts as the trigger for the whole chain, since it is called when the wizard page's
     * visibility changes.
     */
    @Override
    public void setMenuVisibility(boolean visible)
    {
        super.setMenuVisibility(visible);
        if (visible)
        {
            DialogFragmentHelper.dismissDialog(progress);
            // A registered response means that request was already sent, so only its message is
            // shown and no duplicate request goes out.
            if (ResponseManager.getInstance().getResponse(RESPONSE_CREATE) != null)
            {
                progress = new ProgressDialogFragment(LocalisationHelper.localise("_SIGNUP_FINISH_CREATING_USER_DIALOG_MESSAGE"));
            }
            else if (ResponseManager.getInstance().getResponse(RESPONSE_AUTHENTICATE) != null)
            {
                progress = new ProgressDialogFragment(LocalisationHelper.localise("_SIGNUP_FINISH_LOG_IN_DIALOG_MESSAGE"));
            }
            else if (ResponseManager.getInstance().getResponse(RESPONSE_PROFILE) != null)
            {
                progress = new ProgressDialogFragment(LocalisationHelper.localise("_SIGNUP_FINISH_RETRIEVE_USER_DIALOG_MESSAGE"));
            }
            else
            {
                // Nothing is pending, so creation starts; handleResponse later receives the
                // created user.
                progress = new ProgressDialogFragment(LocalisationHelper.localise("_SIGNUP_FINISH_CREATING_USER_DIALOG_MESSAGE"));

                //clear any existing id before creating the user
                user.setId(null);
                // If building or sending the request throws, the error is recorded and toasted,
                // and the return skips showing the progress dialog, leaving the user on this page.
                try
                {
                    UserResponseHandler createHandler = new UserResponseHandler();
                    // Registered with this fragment as listener, so the result reaches
                    // handleResponse or handleError.
                    ResponseManager.getInstance().addResponse(RESPONSE_CREATE, createHandler, this);
                    apiManager.createUser(user, createHandler);
                }
                catch (Exception e)
                {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    DialogFragmentHelper.dismissDialog(progress);
                    return;
                }
            }

            progress.show(requireActivity().getSupportFragmentManager(), "dialog_sign_up");
        }
    }

    @Override
    public void handleResponse(final Object data, boolean isRefresh, String requestID)
    {
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (data instanceof User)
        {
            // A stored user without an id means this User is the creation result: it is saved,
            // then authentication runs with credentials from the wizard model.
            if (TextUtils.isEmpty(userManager.getUser().getId()))
            {
                userManager.setUser((User) data);
                userManager.save();

                DialogFragmentHelper.dismissDialog(progress);
                progress = new ProgressDialogFragment(LocalisationHelper.localise("_SIGNUP_FINISH_LOG_IN_DIALOG_MESSAGE"));
                progress.show(getActivity().getSupportFragmentManager(), "dialog_sign_up");
                LoginResponseHandler responseHandler = new LoginResponseHandler();
                ResponseManager.getInstance().addResponse(RESPONSE_AUTHENTICATE, responseHandler, this);
                apiManager.authenticate(getModel().getUsername(), getModel().getPassword(), responseHandler);
            }
            else
            {
                // Otherwise this User is the profile reloaded after login; it is saved, and the
                // appointments result goes to appointmentResponse rather than back here.
                userManager.setUser((User) data);
                userManager.save();

                UserAppointmentResponseHandler responseHandler = new UserAppointmentResponseHandler();
                ResponseManager.getInstance().addResponse("appointments", responseHandler, appointmentResponse);
                apiManager.getUserAppointments(responseHandler);
            }
        }
        else if (data instanceof String) //Successfully logged in [String == token]
        {
            // The token arrives after authentication succeeds; it is saved, and the signup is
            // counted in analytics and as a Branch event before the profile reload.
            userManager.setToken(data.toString());
            userManager.save();

            DialogFragmentHelper.dismissDialog(progress);
            analyticsManager.sendTrackAction("action:successful-sign-up", "rcbapp:home", "rcbapp:home", "action:successful-sign-up");

            BranchEvent event = new BranchEvent(BranchAnalyticsEvent.SIGNED_UP.getEventName());
            event.logEvent(getActivity());

            // Showing a DialogFragment after state is saved throws, so the dialog is skipped then;
            // the profile request is still sent.
            if (!isStateSaved())
            {
                progress = new ProgressDialogFragment(LocalisationHelper.localise("_SIGNUP_RETRIEVE_USER_MESSAGE"));
                progress.show(getActivity().getSupportFragmentManager(), "dialog_sign_up");
            }
            UserResponseHandler responseHandler = new UserResponseHandler();
            ResponseManager.getInstance().addResponse(RESPONSE_PROFILE, responseHandler, this);
            // Uses the id saved from the creation response.
            apiManager.getUser(userManager.getUser().getId(), responseHandler);
        }
    }

    @Override
    public void handleError(ResponseError error)
    {
        if (getActivity() == null || getActivity().isFinishing()) return;

        DialogFragmentHelper.dismissDialog(progress);
        getActivity().onBackPressed();

        if (error != null && error.getClientError() != null && error.getClientError().getData() != null)
        {
            analyticsManager.sendTrackAction("action:unsuccessful-sign-up", "rcbapp:home", "rcbapp:home", "action:unsuccessful-sign-up");
            String message = LocalisationHelper.localise("_ERROR_" + error.getClientError().getData().getCode());
            // A result still containing "_ERROR_" is treated as having no localised text, so the
            // server's fallback is used; an empty message then becomes the generic server error
            // text.
            if (message.contains("_ERROR_"))
            {
                message = error.getClientError().getData().getFallback();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle("Error")
                    .setMessage(TextUtils.isEmpty(message) ? LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_SUBTEXT") : message);

            // Buttons are added to the created dialog per code and it is shown at the end; codes
            // 011 and 014 return early, so no dialog appears for them.
            AlertDialog dialog = builder.create();
            // With no code, an extra back step happens only when no donor id was entered, and the
            // dialog gets just a dismiss button.
            if (error.getClientError().getData().getCode() == null)
            {
                if (TextUtils.isEmpty(getModel().getDonorId()))
                {
                    getActivity().onBackPressed();
                }
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocalisationHelper.localise("_SIGNUP_POPUP_PROBLEM_BUTTON_DISMISS"), (dialog1, which) -> dialog1.dismiss());
            }
            else
            {
                // Handled like 014: the wizard jumps to the donor id page marked invalid, with no
                // dialog.
                if ("011".equalsIgnoreCase(error.getClientError().getData().getCode()))
                {
                    showErrorOnDonorIdFragment();
                    return;
                }
                else if ("012".equalsIgnoreCase(error.getClientError().getData().getCode()))
                {
                    // "Re-enter" returns to wizard page 1.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Re-enter", (dialog1, which) -> ((WizardActivity) requireActivity()).gotoPage(1));
                }
                //Email address already registered
                else if ("013".equalsIgnoreCase(error.getClientError().getData().getCode()))
                {
                    // Offers logging in, a password reset that also records a stats event, or
                    // re-entering details on page 4.
                    getActivity().onBackPressed();
                        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, LocalisationHelper.localise("_SIGNUP_EMAIL_POPUP_ALREADYREGISTERED_BUTTON_LOGIN"), (dialog2, which) -> {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        });
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, LocalisationHelper.localise("_SIGNUP_EMAIL_POPUP_ALREADYREGISTERED_BUTTON_FORGOT"), (dialog1, which) -> {
                            StatsManager.getInstance().registerEvent("Forgot Username or Password", "Email me my details", "Email me my details");
                            Intent intent = new Intent(getActivity(), PasswordResetActivity.class);
                            startActivity(intent);
                        });
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Re-enter", (dialog1, which) -> {
                            ((WizardActivity) requireActivity()).gotoPage(4);
                            dialog1.dismiss();
                        });
                }
                //Invalid donor ID
                else if ("014".equalsIgnoreCase(error.getClientError().getData().getCode()))
                {
                    showErrorOnDonorIdFragment();
                    return;
                }
                else if ("015".equalsIgnoreCase(error.getClientError().getData().getCode()))
                {
                    // Like the no-code case, this steps back again when no donor id was entered;
                    // "Re-enter" then jumps to page 3.
                    if (TextUtils.isEmpty(getModel().getDonorId()))
                    {
                        getActivity().onBackPressed();
                    }
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Re-enter", (dialog1, which) -> {
                        ((WizardActivity) requireActivity()).gotoPage(3);
                        dialog1.dismiss();
                    });
                }
            }

            dialog.show();
        }
        else
        {
            // No client error data is present, so the response is routed by error type.
            if (error instanceof ServerResponseError)
            {
                FirebaseCrashlytics.getInstance().recordException(new Error("Sign up failed. Siebel is down"));

                // A server error opens the dedicated server-down screen after recording the
                // failure.
                Intent intent = new Intent(getActivity(), SiebelDownActivity.class);
                startActivity(intent);
            }
            else if (error instanceof InvalidLoginError)
            {
                ((InvalidLoginError)error).logout(getActivity(), userManager);
            }
            else if (error instanceof NullContentError)
            {
                // Steps back only when a model exists and its donor id is null.
                if (getModel() != null && getModel().getDonorId() == null)
                {
                    getActivity().onBackPressed();
                }
            }
            else if (error instanceof ConnectivityError)
            {
                ((InternetAwareBaseActivity)getActivity()).showNoInternetModalIfNecessary();
            }
            //Unknown error: return to the start and show an error
            else
            {
                ((WizardActivity) getActivity()).gotoPage(0);
                // Any other error type sends the wizard to its first page with a short failure
                // toast.
                Toast.makeText(getActivity(), LocalisationHelper.localise("_CREATE_PROFILE_FAILED"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns false without navigating when the host is not a SignupWizardActivity or has no
     * SignupDonorIdFragment page; otherwise it jumps there and returns true.
     */
    private boolean showErrorOnDonorIdFragment()
    {
        if (!(getActivity() instanceof SignupWizardActivity))
        {
            return false;
        }

        SignupWizardActivity wizardActivity = (SignupWizardActivity) getActivity();

        int donorIdPos = wizardActivity.indexOfFragmentClass(SignupDonorIdFragment.class);
        if (donorIdPos < 0)
        {
            return false;
        }

        wizardActivity.gotoPage(donorIdPos);
        // After gotoPage, the adapter's current fragment is marked invalid only if it is the donor
        // id fragment.
        Fragment currentFragment = wizardActivity.getAdapter().getCurrentFragment();

        if (currentFragment instanceof SignupDonorIdFragment)
        {
            ((SignupDonorIdFragment)currentFragment).showInvalidUI();
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // No view is created; all feedback comes from dialogs and toasts.
        return null;
    }

    @Override
    public User populateModel(User model)
    {
        // The model passes through unchanged, since this page collects no input.
        return model;
    }
}
