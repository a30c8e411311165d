/*
 * Lets the user pick a username as one signup wizard step, with a link that switches to login
 * instead. Typed text is forced to uppercase. Each change clears any shown error and enables
 * continue only when UsernameValidator returns OK. validate shows a message specific to the
 * failure and runs on focus loss and through the Validatable interface. Pressing continue calls
 * the wizard's nextPage directly.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.garmerex.arc.blood.LoginActivity;
import com.garmerex.arc.blood.databinding.SignupUsernameViewBinding;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.InputFieldUtils;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.validator.UsernameValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import javax.inject.Inject;

public class SignupUsernameFragment extends WizardFragment<User, SignupUsernameViewBinding>
    implements SignupWizardActivity.Validatable {

    private final AnalyticsManager analyticsManager;

    @Inject
    public SignupUsernameFragment(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected SignupUsernameViewBinding inflateBinding(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        return SignupUsernameViewBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onViewCreated(
        View view,
        Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding, shows a localised failure toast, logs to Crashlytics and leaves every
        // listener unwired.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();

            FirebaseCrashlytics.getInstance().log("Binding is null for SignupUsernameFragment");

            return;
        }

        // Populate login link
        binding.navToLanding.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_SIGNUP_USERNAME_BUTTON_LOGIN")));

        // Login click
        binding.navToLanding.setOnClickListener(v -> {
            // Opens login and then finishes the hosting activity so back does not return to
            // signup; finish is skipped when detached.
            startActivity(new Intent(getActivity(), LoginActivity.class));

            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // Add text watchers and input action listeners
        binding.username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String before = s.toString();
                // Uppercases with the device's default locale, so case rules follow that locale,
                // for example "jdoe" becomes "JDOE".
                String after = before.toUpperCase(Locale.getDefault());

                // Firing setText() below will cause this method to be run again - stop the loop
                if (!before.equals(after)) {
                    binding.username.setText(after);
                    binding.username.setSelection(after.length());
                }

                // Runs on every pass, including the one triggered by setText above, so the button
                // state always matches the final text.
                onTextDidUpdate();
            }
        });

        binding.username.setOnEditorActionListener((textView, action, keyEvent) -> {
            if (action == EditorInfo.IME_ACTION_NEXT) {
                onContinueButtonClick();
            }

            return false;
        });

        // Losing focus runs full validation and shows any message, while regaining focus hides the
        // error during editing.
        binding.username.setOnFocusChangeListener((view1, hasFocus) -> {
            // If the text field has lost focus, run validation
            if (!hasFocus) {
                validate();
            }
            else {
                hideInvalidUI();
            }
        });

        // Next click
        binding.continueButton.setOnClickListener(v -> {
            onContinueButtonClick();
        });
    }

    /**
     * Does not run validate itself; the analytics action is sent on every call, even when
     * detached.
     */
    private void onContinueButtonClick() {
        if (getActivity() != null) {
            ((WizardActivity)getActivity()).nextPage();
        }

        analyticsManager.sendTrackAction("button:continue", "rcbapp:signup:username", "rcbapp:signup", "button:continue");
    }

    @Override
    public User populateModel(User user) {
        user.setUsername(String.valueOf(binding.username.getText()));

        return user;
    }

    @Override
    public void populateView(User user) {
        if (binding == null) {
            return;
        }

        // After loading the stored username, refreshes the error styling and the button from it.
        binding.username.setText(user.getUsername());
        onTextDidUpdate();
    }

    /**
     * Only hides errors and toggles the button while typing; messages appear only through
     * validate.
     */
    private void onTextDidUpdate() {
        if (binding == null) {
            return;
        }

        hideInvalidUI();
        binding.continueButton.setEnabled(isValid());
    }

    /**
     * Returns INVALID without a view, which keeps isValid false and the button disabled.
     */
    private ValidationState validationState() {
        if (binding == null) {
            return ValidationState.INVALID;
        }

        String username = binding.username.getText().toString();
        return new UsernameValidator().validate(username);
    }

    private boolean isValid() {
        return validationState() == ValidationState.OK;
    }

    @Override
    public boolean validate() {
        if (binding == null) {
            return false;
        }

        binding.username.setError(null);
        ValidationState state = validationState();
        // OK clears the error. TOO_SMALL and TOO_BIG get their own messages, and any other non-OK
        // state gets the characters message.
        if (state == ValidationState.OK) {
            hideInvalidUI();
            return true;
        }
        else if(state == ValidationState.TOO_SMALL) {
            showInvalidUI(LocalisationHelper.localise("_SIGNUP_USERNAME_POPUP_INVALID_SUBTEXT"));
        }
        else if(state == ValidationState.TOO_BIG) {
            showInvalidUI(LocalisationHelper.localise("_SIGNUP_USERNAME_FILED_ERROR_SIZE"));
        }
        else {
            showInvalidUI(LocalisationHelper.localise("_SIGNUP_USERNAME_FIELD_ERROR_CHARACTERS"));
        }

        return false;
    }

    /**
     * Marks the title, error text and input view together with the given message.
     */
    private void showInvalidUI(String error) {
        if (binding == null) {
            return;
        }

        InputFieldUtils.setErrorState(
            binding.signupUsernameTitle, binding.usernameError, binding.usernameInputView, error
        );
    }

    private void hideInvalidUI() {
        if (binding == null) {
            return;
        }

        InputFieldUtils.clearErrorState(
            binding.signupUsernameTitle, binding.usernameError, binding.usernameInputView
        );
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Only when the page is made visible and its view exists: records a page-view state and
        // shows the keyboard on the username field.
        if(menuVisible && binding != null) {
            analyticsManager.sendTrackState("rcbapp:signup:username", "rcbapp:signup:username", "rcbapp:signup");

            // Show keyboard if view has been created
            showKeyboard(binding.username);
        }
    }
}
