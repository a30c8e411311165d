/*
 * Runs the signup wizard page that collects the user's first and last name. Each field is checked
 * with one NameSurnameValidator whenever its text changes and again when it loses focus, and the
 * result is kept in one flag per field. The continue button, the keyboard "next" action on the
 * last name and the page advance all depend on both flags being true. populateView fills the
 * fields from a User, which also fires the text watchers. populateModel writes the trimmed text
 * back. validate(), required by SignupWizardActivity.Validatable, applies a separate check that
 * only looks at whether each field is empty.
 */
package com.garmerex.arc.blood.signup.fragment;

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

import com.garmerex.arc.blood.databinding.SignupNameViewBinding;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.InputFieldUtils;
import com.garmerex.arc.lib.validator.NameSurnameValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.arc.model.models.User;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

import static com.garmerex.storm.language.lib.helper.LocalisationHelper.localise;

public class SignupNameFragment extends WizardFragment<User, SignupNameViewBinding> implements SignupWizardActivity.Validatable {

    private final AnalyticsManager analyticsManager;
    /**
     * Latest outcome for each field, written by the text watchers, the focus listeners and
     * validate(). Both start false, so the continue button stays disabled and continuing is
     * blocked until both fields have passed.
     */
    private boolean validUserName = false;
    private boolean validUserLastName = false;

    /**
     * Constructor injection; SignupNameFragment_Factory.newInstance calls this constructor with
     * the provided AnalyticsManager.
     */
    @Inject
    public SignupNameFragment(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected SignupNameViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return SignupNameViewBinding.inflate(inflater,container,attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One validator instance is captured by all four listeners below.
        final NameSurnameValidator nameSurnameValidator = new NameSurnameValidator();
        // Without a binding, the page shows a localised error toast, logs to Crashlytics and
        // returns before wiring any listener, so the continue button never responds.
        if (binding == null) {
            Toast.makeText(getContext(), localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for SignupNameFragment");
            return;
        }
        // The keyboard "next" action on the last name acts like a continue tap. Returning false
        // leaves the event unconsumed, so the default IME handling still runs.
        binding.lastName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                onContinueButtonClick();
            }
            return false;
        });
        binding.firstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-validates the whole text and recomputes the button from both
                // flags. For example, clearing the first name disables the button even if the last
                // name is valid.
                validUserName = nameSurnameValidator.validate(s.toString()) == ValidationState.OK;
                binding.continueButton.setEnabled(validUserLastName && validUserName);
                renderFirstNameValidity(validUserName);
            }
        });

        binding.lastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validUserLastName = nameSurnameValidator.validate(s.toString()) == ValidationState.OK;
                binding.continueButton.setEnabled(validUserLastName && validUserName);
                renderLastNameValidity(validUserLastName);
            }
        });

        // Leaving a field re-validates its current text and redraws its error state, using the
        // same rule as the text watcher.
        binding.firstName.setOnFocusChangeListener((firstName, hasFocus)-> {
            if (!hasFocus) {
                validUserName = nameSurnameValidator.validate(binding.firstName.getText().toString()) == ValidationState.OK;
                binding.continueButton.setEnabled(validUserLastName && validUserName);
                renderFirstNameValidity(validUserName);
            }
        });

        binding.lastName.setOnFocusChangeListener((lastName, hasFocus)-> {
            if (!hasFocus) {
                validUserLastName = nameSurnameValidator.validate(binding.lastName.getText().toString()) == ValidationState.OK;
                binding.continueButton.setEnabled(validUserLastName && validUserName);
                renderLastNameValidity(validUserLastName);
            }
        });

        binding.continueButton.setOnClickListener(v -> onContinueButtonClick());
    }

    /**
     * Advances only when both flags are true, so an IME "next" with an invalid name does nothing.
     * The host activity is cast to WizardActivity to move to the next page.
     */
    private void onContinueButtonClick() {
        if (getActivity() != null && validUserName && validUserLastName) {
            analyticsManager.sendTrackAction("button:next", "rcbapp:signup:name", "rcbapp:signup", "button:next");
            ((WizardActivity) getActivity()).nextPage();
        }
    }

    @NonNull
    @Override
    public User populateModel(@NonNull User model) {
        // Names are stored trimmed; for example, "  Ann " is saved as "Ann".
        model.setFirstName(binding.firstName.getText().toString().trim());
        model.setLastName(binding.lastName.getText().toString().trim());
        return model;
    }

    @Override
    public void populateView(@NonNull User model) {
        // Only non-blank stored names overwrite the fields. Calling setText fires the text
        // watchers, which update the flags and the error display.
        if (model.getFirstName() != null && !model.getFirstName().trim().isEmpty()) {
            binding.firstName.setText(model.getFirstName());
        }
        if (model.getLastName() != null && !model.getLastName().trim().isEmpty()) {
            binding.lastName.setText(model.getLastName());
        }
        // The button state here comes only from the stored names being non-null and non-empty, not
        // from the validator flags.
        binding.continueButton.setEnabled(!TextUtils.isEmpty(model.getFirstName()) && !TextUtils.isEmpty(model.getLastName()));
    }

    @Override
    public boolean validate() {
        // Checks the first name before the last, and stops at the first empty field, so no
        // last-name error is shown while the first name is empty. The flags are set from emptiness
        // alone.
        if (binding == null) return false;
        if (TextUtils.isEmpty(binding.firstName.getText())) {
            validUserName = false;
            InputFieldUtils.setErrorState(binding.firstNameInputHeader, binding.firstNameError, binding.firstNameInputView, localise("_SIGNUP_NAME_FIELD_FIRST_ERROR"));
            return false;
        }
        validUserName = true;
        InputFieldUtils.clearErrorState(binding.firstNameInputHeader, binding.firstNameError, binding.firstNameInputView);
        if (TextUtils.isEmpty(binding.lastName.getText())) {
            validUserLastName = false;
            InputFieldUtils.setErrorState(binding.lastNameInputHeader, binding.lastNameError, binding.lastNameInputView, localise("_SIGNUP_NAME_FIELD_LAST_ERROR"));
            return false;
        }
        validUserLastName = true;
        // On success, the last-name error is cleared by hiding the header end text and the error
        // view directly.
        binding.lastNameInputHeader.clearEndText();
        binding.lastNameError.setVisibility(View.GONE);
        return true;
    }

    /**
     * Switches the first-name header, error view and input view between the error state and the
     * normal state.
     */
    private void renderFirstNameValidity(boolean userNameValid) {
        if (binding == null) return;

        if (userNameValid) {
            InputFieldUtils.clearErrorState(binding.firstNameInputHeader, binding.firstNameError, binding.firstNameInputView);
        } else {
            InputFieldUtils.setErrorState(binding.firstNameInputHeader, binding.firstNameError, binding.firstNameInputView, localise("_SIGNUP_NAME_FIELD_FIRST_ERROR"));
        }
    }

    /**
     * Same as renderFirstNameValidity, applied to the last-name views.
     */
    private void renderLastNameValidity(boolean lastNameValid) {
        if (binding == null) return;

        if (lastNameValid) {
            InputFieldUtils.clearErrorState(binding.lastNameInputHeader, binding.lastNameError, binding.lastNameInputView);
        } else {
            InputFieldUtils.setErrorState(binding.lastNameInputHeader, binding.lastNameError, binding.lastNameInputView, localise("_SIGNUP_NAME_FIELD_LAST_ERROR"));
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Becoming visible is treated as the page being shown: it records an analytics state and
        // opens the keyboard on the first name, but only once a view exists.
        if (menuVisible && binding != null) {
            analyticsManager.sendTrackState("rcbapp:signup:name", "rcbapp:signup:name", "rcbapp:signup");
            showKeyboard(binding.firstName);
        }
    }
}
