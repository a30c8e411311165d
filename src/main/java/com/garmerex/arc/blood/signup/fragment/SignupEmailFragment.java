/*
 * Collects the email address on a page of the signup wizard. The entered text is checked with
 * EmailValidator, and the result sets both the error state and the Continue button. Pressing
 * Continue asks the server through APIManager whether the email is already registered. The answer
 * comes back to this fragment as a Response, registered with ResponseManager under the key
 * "email_exists". On that answer, handleResponse either offers to proceed, log in or reset the
 * password, or simply moves to the next page, and handleError also moves on after reporting the
 * failure. The loading indicator and the Continue button's enabled state track the pending
 * request.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.LoginActivity;
import com.garmerex.arc.blood.PasswordResetActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.SignupEmailViewBinding;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserExistsResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.util.InputFieldUtils;
import com.garmerex.arc.lib.validator.EmailValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class SignupEmailFragment extends WizardFragment<User, SignupEmailViewBinding> implements SignupWizardActivity.Validatable, Response<Boolean>
{
    private final APIManager apiManager;
    private final AnalyticsManager analyticsManager;

    @Inject
    public SignupEmailFragment(AnalyticsManager analyticsManager, APIManager apiManager)
    {
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected SignupEmailViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot)
    {
        return SignupEmailViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the binding check; this is harmless because shouldEnableContinueButton
        // returns early when the binding is missing.
        shouldEnableContinueButton();

        if (binding == null)
        {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for SignupEmailFragment");
            return;
        }

        binding.email.setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_NEXT)
            {
                shouldEnableContinueButton();
                // The keyboard's Next action submits only an email that passes validation;
                // validate() also shows or clears the error state.
                if(validate())
                {
                    onContinueButtonClick();
                }
            }
            return false;
        });

        binding.email.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Because validate() is called here for any non-empty text, a partly typed address
                // shows the error state while the user is still typing. An empty field skips
                // validate() and shows no error.
                shouldEnableContinueButton();
            }
        });

        binding.email.requestFocus();

        binding.continueButton.setOnClickListener(v -> onContinueButtonClick());
    }

    private void onContinueButtonClick()
    {
        if (getActivity() != null && binding != null)
        {
            // Disabling Continue and showing the spinner blocks a second submission while the
            // request is pending; handleResponse and handleError both undo this.
            binding.continueButton.setEnabled(false);
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            UserExistsResponseHandler currentResponseHandler = new UserExistsResponseHandler();

            // Registers this fragment as the receiver for the handler before the request is sent,
            // so the result is delivered to handleResponse or handleError.
            ResponseManager.getInstance().addResponse("email_exists", currentResponseHandler, this);

            apiManager.validateEmail(binding.email.getText().toString(), currentResponseHandler);
        }

        // The continue analytics event is sent even when the guard above skipped the request.
        analyticsManager.sendTrackAction("button:continue", "rcbapp:signup:email", "rcbapp:signup", "button:continue");
    }

    @Override
    public User populateModel(User model)
    {
        if (binding == null)
        {
            return model;
        }

        String email = String.valueOf(binding.email.getText());
        // An empty field leaves the model's existing email unchanged instead of clearing it.
        if (!TextUtils.isEmpty(email))
        {
            model.setEmail(email);
        }
        return model;
    }

    @Override
    public void populateView(@NonNull User model)
    {
        if (binding == null)
        {
            return;
        }

        analyticsManager.sendTrackState("rcbapp:signup:email", "rcbapp:signup:email", "rcbapp:signup");

        binding.email.setText(model.getEmail());
    }

    @Override
    public void setMenuVisibility(boolean menuVisible)
    {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && binding != null)
        {
            // Opens the keyboard on the email field when this page becomes visible.
            showKeyboard(binding.email);
            analyticsManager.sendTrackState("rcbapp:signup:donorid", "rcbapp:signup:donorid", "rcbapp:signup");
        }
    }

    @Override
    public boolean validate()
    {
        if (binding == null)
        {
            return false;
        }

        if (new EmailValidator().validate(binding.email.getText().toString()) == ValidationState.OK)
        {
            InputFieldUtils.clearErrorState(binding.emailInputHeader, binding.emailError, binding.emailContainer);
            return true;
        }

        InputFieldUtils.setErrorState(binding.emailInputHeader,
                binding.emailError,
                binding.emailContainer,
                LocalisationHelper.localise("_INVALID_EMAIL"));

        return false;
    }

    private void shouldEnableContinueButton()
    {
        if (binding == null)
        {
            return;
        }

        // Short-circuit evaluation means validate() runs only for non-empty text, so an empty
        // field disables Continue without showing an error.
        binding.continueButton.setEnabled(!TextUtils.isEmpty(binding.email.getText()) && validate());
    }

    @Override
    public void handleResponse(Boolean responseObject, boolean more, String responseKey)
    {
        if (getActivity() == null || getActivity().isFinishing() || binding == null)
        {
            return;
        }

        binding.continueButton.setEnabled(true);
        binding.loadingIndicator.setVisibility(View.GONE);
        // true means the server reports the email is already registered; false leads straight to
        // the next page.
        boolean emailExists = responseObject;
        if (emailExists)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The dialog layout is inflated with no parent and its text is filled in by
            // LocalisationHelper before it is shown.
            View root = getLayoutInflater().inflate(R.layout.alert_dialog_existing_email, null);

            LocalisationHelper.localise(root);

            builder.setView(root);
            AlertDialog dialog = builder.create();

            dialog.show();

            // Proceed dismisses the dialog and keeps the current email, moving to the next wizard
            // page.
            root.findViewById(R.id.procced).setOnClickListener(v ->
            {
                dialog.dismiss();
                ((WizardActivity) getActivity()).nextPage();
            });

            root.findViewById(R.id.log_in).setOnClickListener(v ->
            {
                // Log in and reset password both close the signup activity first, then start the
                // chosen activity in its place.
                getActivity().finish();
                startActivity(new Intent(getContext(), LoginActivity.class));
            });

            root.findViewById(R.id.reset_password).setOnClickListener(v ->
            {

                getActivity().finish();
                startActivity(new Intent(getContext(), PasswordResetActivity.class));
            });

            // Cancel just closes the dialog, leaving the user on this page with Continue already
            // enabled again.
            root.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());

        }
        else
        {
            ((WizardActivity) getActivity()).nextPage();
        }
    }

    @Override
    public void handleError(ResponseError responseError)
    {
        if (getActivity() == null || getActivity().isFinishing() || binding == null)
        {
            return;
        }

        // A connectivity failure goes to the activity's no-internet modal; any other error shows a
        // server-error toast. In both cases the wizard still moves on to the next page.
        if (responseError instanceof ConnectivityError)
        {
            ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        }
        else
        {
            Toast.makeText(getActivity(), LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_TITLE"), Toast.LENGTH_LONG).show();
        }
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.continueButton.setEnabled(true);
        ((WizardActivity) getActivity()).nextPage();
    }
}
