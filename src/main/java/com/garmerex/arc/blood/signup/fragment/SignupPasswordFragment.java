/*
 * Runs the signup wizard page that collects a password. Each edit hides any error and enables
 * continue only when PasswordValidator returns OK. Error messages appear only when the field loses
 * focus or validate() is called, and the message depends on the validation state. Continue taps
 * and the keyboard "next" action both call onContinueButtonClick, which advances the wizard
 * without checking validity. The password is stored in the User as typed, without trimming.
 */
package com.garmerex.arc.blood.signup.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.databinding.SignupPasswordViewBinding;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.InputFieldUtils;
import com.garmerex.arc.lib.validator.PasswordValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.arc.model.models.User;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import static com.garmerex.storm.language.lib.helper.LocalisationHelper.localise;

public class SignupPasswordFragment extends WizardFragment<User, SignupPasswordViewBinding> implements SignupWizardActivity.Validatable {

    private final AnalyticsManager analyticsManager;

    @Inject
    public SignupPasswordFragment(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected SignupPasswordViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return SignupPasswordViewBinding.inflate(inflater,container,attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding, the page shows a localised error toast, logs to Crashlytics and
        // returns before wiring listeners.
        if (binding == null) {
            Toast.makeText(getContext(), localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for SignupPasswordFragment");
            return;
        }
        // The keyboard "next" action calls onContinueButtonClick directly, whatever the password
        // holds. Returning false leaves the event unconsumed.
        binding.password.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                onContinueButtonClick();
            }
            return false;
        });
        binding.password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onTextDidUpdate();
            }
        });

        // Losing focus runs the full validate(), which shows an error message if needed. Gaining
        // focus hides the error so the user types without one showing.
        binding.password.setOnFocusChangeListener((password, hasFocus)-> {
            if (!hasFocus) {
                validate();
            }
            else {
                hideInvalidUI();
            }
        });

        binding.continueButton.setOnClickListener(v -> onContinueButtonClick());
    }

    /**
     * Moves to the next page when an activity is attached. The analytics action is sent even when
     * none is attached.
     */
    private void onContinueButtonClick() {
        if(getActivity() != null) {
            ((WizardActivity) getActivity()).nextPage();
        }
        analyticsManager.sendTrackAction("button:continue", "rcbapp:signup:password", "rcbapp:signup", "button:continue");
    }

    @NonNull
    @Override
    public User populateModel(@NonNull User model) {
        // Stored exactly as typed; surrounding spaces are kept.
        model.setPassword(String.valueOf(binding.password.getText()));
        return model;
    }

    @Override
    public void populateView(@NonNull User model) {
        if (binding == null) return;
        // Restores the saved password and recomputes the button from it.
        binding.password.setText(model.getPassword());
        onTextDidUpdate();
    }

    /**
     * Called on every edit. It clears a stale error right away but never shows a new one, and it
     * enables the button only for an OK state.
     */
    private void onTextDidUpdate() {
        if (binding == null) return;
        hideInvalidUI();
        binding.continueButton.setEnabled(isValid());
    }

    @NonNull
    private ValidationState validationState() {
        if (binding == null) return ValidationState.INVALID;
        return new PasswordValidator().validate(binding.password.getText().toString());
    }

    private boolean isValid() {
        return validationState() == ValidationState.OK;
    }

    @Override
    public boolean validate() {
        if (binding == null) return false;
        // Clears any error set directly on the EditText, because errors here are shown through
        // InputFieldUtils instead.
        binding.password.setError(null);
        ValidationState state = validationState();
        if (state == ValidationState.OK) {
            hideInvalidUI();
            return true;
        }

        // TOO_SMALL gets its own message; every other non-OK state gets the generic
        // invalid-password text.
        if (state == ValidationState.TOO_SMALL) {
            showInvalidUI(localise("_SIGNUP_PASSWORD_POPUP_INVALID_SUBTEXT"));
        } else {
            showInvalidUI(localise("_INVALID_PASSWORD"));
        }
        return false;
    }

    private void showInvalidUI(String errorMessage) {
        if (binding == null) return;
        InputFieldUtils.setErrorState(binding.passwordInputHeader, binding.newPasswordError, binding.passwordContainer, errorMessage);
    }

    private void hideInvalidUI() {
        if (binding == null) return;
        InputFieldUtils.clearErrorState(binding.passwordInputHeader, binding.newPasswordError, binding.passwordContainer);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When the page becomes visible with a view, it records an analytics state and opens the
        // keyboard on the password field.
        if (menuVisible && binding != null) {
           analyticsManager.sendTrackState("rcbapp:signup:password", "rcbapp:signup:password", "rcbapp:signup");
           showKeyboard(binding.password);

        }
    }
}
