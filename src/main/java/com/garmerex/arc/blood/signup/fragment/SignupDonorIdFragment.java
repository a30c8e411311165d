/*
 * Collects an optional, upper-cased donor ID on one page of the signup wizard and copies it to and
 * from the User model. Listeners set up in onViewCreated keep the field upper case, turn the
 * Continue button on only for a non-empty ID that DonorIdValidator accepts, and show the error
 * state when the field loses focus with a bad value. validate() accepts an empty field, so the
 * page can be passed with no ID, and the "no donor ID" link clears the field and moves to the next
 * page. All helpers read the view binding, so they work only while the view exists.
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

import com.garmerex.arc.blood.databinding.SignupDonoridViewBinding;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.util.InputFieldUtils;
import com.garmerex.arc.lib.validator.DonorIdValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import javax.inject.Inject;

public class SignupDonorIdFragment extends WizardFragment<User, SignupDonoridViewBinding> implements SignupWizardActivity.Validatable
{
    private final AnalyticsManager analyticsManager;

    @Inject
    public SignupDonorIdFragment(AnalyticsManager analyticsManager)
    {
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected SignupDonoridViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot)
    {
        return SignupDonoridViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // If the binding is missing, the user sees a generic error toast, a log line goes to
        // Crashlytics, and no listeners are attached, so the page does not respond to input.
        if (binding == null)
        {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for SignupDonorIdFragment");
            return;
        }

        binding.donorId.addTextChangedListener(new TextWatcher()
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
                String text = s.toString();
                // Upper-cases with the device's default locale; setText below fires this watcher
                // again, but on that second pass the text already equals its upper-case form, so
                // it does not loop. For example, typing "ab12" is replaced by "AB12", the second
                // pass finds no change, and onTextDidUpdate runs on both passes.
                String uppercaseText = text.toUpperCase(Locale.getDefault());

                if (!text.equals(uppercaseText))
                {
                    // Update UI text with uppercase version
                    binding.donorId.setText(uppercaseText);
                    // Reposition cursor
                    binding.donorId.setSelection(uppercaseText.length());
                }

                // Runs on every edit, so the Continue button's state always matches the current
                // text.
                onTextDidUpdate();
            }
        });

        binding.donorId.setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_NEXT)
            {
                onContinueButtonClick();
            }
            // Returning false leaves the keyboard's default handling of the action in place after
            // the continue attempt.
            return false;
        });

        // When the field loses focus, the error state is shown only for a non-empty, invalid ID;
        // when it gains focus, the error is hidden so the user can edit without it showing.
        binding.donorId.setOnFocusChangeListener((v, hasFocus) ->
        {
            if (!hasFocus)
            {
                redrawUI();
            } else
            {
                hideInvalidUI();
            }
        });

        binding.noDonorIdTextView.setOnClickListener(v ->
        {
            // Empties the field before moving on, so a later populateModel sets the donor ID to
            // null instead of keeping a half-typed value.
            binding.donorId.setText("");
            ((WizardActivity) requireActivity()).nextPage();
        });

        binding.continueButton.setOnClickListener(v -> onContinueButtonClick());
    }

    @Override
    public boolean validate()
    {
        // Clears any error set on the EditText itself; isValidDonorId(true) then counts an empty
        // field as valid, so skipping the ID passes validation.
        binding.donorId.setError(null);
        return isValidDonorId(true);
    }

    @Override
    public User populateModel(User model)
    {
        String donorId = binding.donorId.getText().toString();
        if (TextUtils.isEmpty(donorId))
        {
            // An empty field is stored as null, not as an empty string.
            model.setDonorId(null);
        }
        else
        {
            model.setDonorId(donorId);
        }
        return model;
    }

    @Override
    public void populateView(@NonNull User model)
    {
        String donorId = model.getDonorId();
        if (!TextUtils.isEmpty(donorId))
        {
            binding.donorId.setText(donorId);
        }
        else
        {
            binding.donorId.setText("");
        }

        onTextDidUpdate();
    }

    /**
     * A non-empty field is valid only when DonorIdValidator returns OK; an empty field returns
     * allowEmpty, which is true for validate() and redrawUI() and false when deciding whether
     * Continue is enabled.
     */
    private boolean isValidDonorId(boolean allowEmpty)
    {
        Editable donorId = binding.donorId.getText();

        if (!TextUtils.isEmpty(donorId))
        {
            return new DonorIdValidator().validate(donorId.toString()) == ValidationState.OK;
        }
        return allowEmpty;
    }

    private void onTextDidUpdate()
    {
        // Any edit clears an error shown earlier; the error appears again only when focus is lost
        // or Continue is pressed.
        hideInvalidUI();
        binding.continueButton.setEnabled(isValidDonorId(false));
    }

    public void showInvalidUI()
    {
        if (binding == null)
        {
            return;
        }

        InputFieldUtils.setErrorState(binding.donorIdInputHeader,
                                      binding.donorIdError,
                                      binding.donorIdContainer,
                                      LocalisationHelper.localise("_SIGNUP_DONOR_ID_POPUP_INVALID_TITLE"));
    }

    private void hideInvalidUI()
    {
        if (binding == null)
        {
            return;
        }

        InputFieldUtils.clearErrorState(binding.donorIdInputHeader, binding.donorIdError, binding.donorIdContainer);
    }

    private void redrawUI()
    {
        // Uses allowEmpty = true so an empty field never shows the invalid state.
        if (isValidDonorId(true))
        {
            hideInvalidUI();
        }
        else
        {
            showInvalidUI();
        }
    }

    private void onContinueButtonClick()
    {
        if (getActivity() == null || binding == null)
        {
            return;
        }

        hideKeyboard(binding.donorId);
        // Shows or hides the error before the check below, so a bad ID stays on this page with the
        // error visible, while an empty ID does neither: no error and no page change.
        redrawUI();
        if (isValidDonorId(false))
        {
            StatsManager.getInstance().registerEvent("Signup", "Donor ID", "Continue");
            ((WizardActivity) getActivity()).nextPage();
            analyticsManager.sendTrackAction("button:continue", "rcbapp:signup:setdonorid", "rcbapp:signup", "button:continue");
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible)
    {
        super.setMenuVisibility(menuVisible);
        // Sends the page-view analytics event each time this page becomes the visible one, but
        // only once its view exists.
        if (menuVisible && binding != null)
        {
            analyticsManager.sendTrackState("rcbapp:signup:donorid", "rcbapp:signup:donorid", "rcbapp:signup");
        }
    }
}
