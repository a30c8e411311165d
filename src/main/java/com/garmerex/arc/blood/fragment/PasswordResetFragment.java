/*
 * Runs the forgotten-credentials screen: the request button stays disabled until the typed email
 * passes EmailValidator. Tapping it validates again, shows a ProgressDialogFragment, registers
 * this fragment with ResponseManager as the Response receiver, and has APIManager send the reset
 * request through a PasswordResetResponseHandler. The outcome comes back through handleResponse or
 * handleError, and each of them dismisses the progress dialog first; a Boolean reply shows a
 * confirmation popup that closes the activity, while errors are routed by type. A second control
 * offers to open the phone dialer after a confirmation dialog.
 */
package com.garmerex.arc.blood.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.ForgotPasswordViewBinding;
import com.garmerex.arc.controller.handler.PasswordResetResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.InvalidResponseError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.validator.EmailValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

/**
 * Implements Response so it can be handed to ResponseManager as the receiver of the reset
 * request's outcome.
 */
public class PasswordResetFragment extends ViewBindingFragment<ForgotPasswordViewBinding> implements Response {

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;

    /**
     * Created in onViewCreated once the binding exists; the click handler shows it and the two
     * response callbacks dismiss it.
     */
    private ProgressDialogFragment progressDialogFragment;

    @Inject
    public PasswordResetFragment(final UserManager userManager, final AnalyticsManager analyticsManager, final APIManager apiManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected ForgotPasswordViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToRoot) {
        return ForgotPasswordViewBinding.inflate(layoutInflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no binding there is nothing to wire up, so the early return leaves
        // progressDialogFragment null and attaches no listeners, which means the click handler
        // that uses it can never run.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for PasswordResetFragment");
            return;
        }

        progressDialogFragment = new ProgressDialogFragment(LocalisationHelper.localise("_RESET_PASSWORD_DIALOG_MESSAGE"));
        binding.actionCallRedcross.getPaint().setUnderlineText(true);

        final EmailValidator emailValidator = new EmailValidator();
        binding.email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. TextUtils.isEmpty short-circuits, so empty text disables the
                // button without calling the validator; otherwise the button is enabled only when
                // validate returns OK.
                binding.actionRequestDetails.setEnabled(!TextUtils.isEmpty(s) && emailValidator.validate(s.toString()) == ValidationState.OK);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        analyticsManager.sendTrackState("rcbapp:login-help", "rcbapp:login-help", "rcbapp:login");

        binding.actionRequestDetails.setOnClickListener(view1 -> onRequestDetailsClick());

        binding.actionCallRedcross.setOnClickListener(view12 -> onCallRedcrossClick());
    }

    private void onRequestDetailsClick() {
        // A click can arrive while the activity is finishing or after the view is gone; in that
        // case nothing is sent and no analytics action is recorded.
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        // The current text is validated again rather than relying on the button's enabled state;
        // an invalid address puts an error on the field instead of sending.
        EmailValidator emailValidator = new EmailValidator();
        ValidationState validationState = emailValidator.validate(binding.email.getText().toString());

        if (validationState == ValidationState.OK) {
            progressDialogFragment.show(getActivity().getSupportFragmentManager(), "dialog_password_reset");
            try {
                PasswordResetResponseHandler responseHandler = new PasswordResetResponseHandler();
                // Registration under the reset_password tag happens before the request is issued,
                // so the receiver is in place whenever the handler produces a result.
                ResponseManager.getInstance().addResponse("reset_password", responseHandler, this);
                apiManager.forgotPassword(binding.email.getText().toString(), responseHandler);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Error in sending request", Toast.LENGTH_SHORT).show();
            }
        } else {
            binding.email.setError(LocalisationHelper.localise("_INVALID_EMAIL"));
        }

        // Recorded on every tap that gets past the guard, whether or not validation succeeded.
        analyticsManager.sendTrackAction("button:email-my-details",
                "rcbapp:login-help", "rcbapp:login",
                "button:email-my-details");

    }

    /**
     * Cancel has no listener and only closes the dialog; Continue logs a stats event and starts an
     * ACTION_VIEW intent with a tel: URI, which opens the dialer rather than placing the call.
     */
    private void onCallRedcrossClick() {

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(LocalisationHelper.localise("_CALL_RED_CROSS_TITLE"))
                .setMessage(LocalisationHelper.localise("_RESET_PASSWORD_MESSAGE"))
                .setNegativeButton(LocalisationHelper.localise("_RESET_PASSWORD_BUTTON_CANCEL"), null)
                .setPositiveButton(LocalisationHelper.localise("_RESET_PASSWORD_BUTTON_CONTINUE"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatsManager.getInstance().registerEvent("Forgot Username or Password", "Call 800-555-0100", "Call 800-555-0100");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("tel:18005550100"));
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void handleResponse(Object response, boolean pagination, String tag) {
        // Callbacks may arrive after the user has left, so nothing happens once the activity is
        // gone or finishing, not even dismissing the progress dialog.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        DialogFragmentHelper.dismissDialog(progressDialogFragment);

        // Only Boolean replies get a visible result, and any other object just dismisses the
        // progress dialog. True and false differ only in the analytics action, and both show the
        // same popup whose button finishes the hosting activity.
        if (response instanceof Boolean) {

            if ((Boolean) response) {
                analyticsManager.sendTrackAction("rcbapp:email-my-details-success",
                        "rcbapp:login-help", "rcbapp:login",
                        "rcbapp:email-my-details-success");
            } else {
                analyticsManager.sendTrackAction("rcbapp:email-my-details-failure",
                        "rcbapp:login-help", "rcbapp:login",
                        "rcbapp:email-my-details-failure");
            }
            new AlertDialog.Builder(requireContext())
                    .setTitle(LocalisationHelper.localise("_LOGIN_REMINDER_POPUP_SUCCESS_TITLE"))
                    .setMessage(LocalisationHelper.localise("_LOGIN_REMINDER_POPUP_SUCCESS_SUBTEXT"))
                    .setPositiveButton(LocalisationHelper.localise("_LOGIN_REMINDER_POPUP_SUCCESS_CTA"), (dialog, i) -> {
                        getActivity().finish();
                    })
                    .show();
        }
    }

    @Override
    public void handleError(ResponseError responseError) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        DialogFragmentHelper.dismissDialog(progressDialogFragment);
        // Branch order matters: an InvalidLoginError always logs out, and next any error carrying
        // non-empty client fallback text shows that text, so a ServerResponseError with fallback
        // text gets a toast instead of the separate server-error activity. Invalid-response and
        // connectivity errors both ask the host activity for its no-internet modal, and anything
        // else, including null, gets a generic server-error toast.
        if (responseError instanceof InvalidLoginError) {
            ((InvalidLoginError) responseError).logout(getActivity(), userManager);
        } else if (responseError != null && responseError.getClientError() != null && !TextUtils.isEmpty(responseError.getClientError().getData().getFallback())) {
            Toast.makeText(getActivity(), responseError.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
        } else if (responseError instanceof ServerResponseError) {
            startActivity(new Intent(getActivity(), SiebelDownActivity.class));
        } else if (responseError instanceof InvalidResponseError) {
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        } else if (responseError instanceof ConnectivityError) {
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        } else {
            Toast.makeText(getActivity(), LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_TITLE"), Toast.LENGTH_LONG).show();
        }
    }
}
