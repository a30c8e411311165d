/*
 * Collects a digits-only postal code for one signup wizard step, then asks the server whether the
 * user's date of birth and postal code are eligible before moving on. A text watcher strips every
 * non-digit and enables continue while at least one digit remains. Continue, or the keyboard's
 * next action, runs validate and then ageCheckApiRequest. That registers this fragment with
 * ResponseManager under "age_check" and calls APIManager. The result arrives in handleResponse or
 * handleError, which hide the loading indicator and either advance the wizard or open another
 * screen. populateModel and populateView copy the code between the shared User model and the
 * field.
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

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.databinding.SignupPostalCodeViewBinding;
import com.garmerex.arc.blood.signup.SignupAgeInvalidActivity;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.controller.handler.AgeCheckResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.util.InputFieldUtils;
import com.garmerex.arc.lib.validator.PostalCodeValidator;
import com.garmerex.arc.lib.validator.ValidationState;
import com.garmerex.arc.model.models.EligibleStatus;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

/**
 * Implements Validatable so the wizard activity can ask this page to validate, and
 * Response<EligibleStatus> so the age-check result is delivered back to it.
 */
public class SignupPostalCodeFragment extends WizardFragment<User, SignupPostalCodeViewBinding>
    implements SignupWizardActivity.Validatable, Response<EligibleStatus> {

    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;

    @Inject
    public SignupPostalCodeFragment(AnalyticsManager analyticsManager, APIManager apiManager) {
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    protected SignupPostalCodeViewBinding inflateBinding(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        return SignupPostalCodeViewBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public void onViewCreated(
        View view,
        Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding the page shows a localised failure toast and logs to Crashlytics, then
        // skips wiring all listeners, so the field and button stay inert.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();

            FirebaseCrashlytics.getInstance().log("Binding is null for SignupPostalCodeFragment");

            return;
        }

        binding.postalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String before = s.toString();
                // Removes every character that is not a digit, for example "12a-34" becomes
                // "1234".
                String after = before.replaceAll("[^\\d]", "");

                // Firing setText() below will cause this method to be run again - stop the loop
                if (!before.equals(after)) {
                    binding.postalCode.setText(after);
                    // Puts the cursor after the last digit so typing continues at the end of the
                    // rewritten text.
                    binding.postalCode.setSelection(after.length());
                }

                // Enabled only while at least one digit remains, so empty input disables continue;
                // the format itself is checked later by validate.
                binding.continueButton.setEnabled(!TextUtils.isEmpty(after));
            }
        });

        // The keyboard's next action takes the same path as the button; returning false leaves the
        // event unconsumed for default handling.
        binding.postalCode.setOnEditorActionListener((textView, action, keyEvent) -> {
            if (action == EditorInfo.IME_ACTION_NEXT) {
                onContinueButtonClick();
            }

            return false;
        });

        binding.continueButton.setOnClickListener(v -> {
            onContinueButtonClick();
        });
    }

    /**
     * The request is sent only when attached to an activity and validate passes, but the analytics
     * action is sent on every press, including invalid input.
     */
    private void onContinueButtonClick() {
        if (getActivity() != null) {
            if (validate()) {
                // If valid, fire off the API request
                ageCheckApiRequest();
            }
        }

        analyticsManager.sendTrackAction("button:next", "rcbapp:signup:zipcode", "rcbapp:signup", "button:next");
    }

    @Override
    public User populateModel(User user) {
        if (user.getAddress() == null) {
            user.setAddress(new Address_v4());
        }

        user.getAddress().setPostalCode(String.valueOf(binding.postalCode.getText()));

        return user;
    }

    @Override
    public void populateView(User user) {
        if (binding == null) {
            return;
        }

        if(user.getAddress() != null) {
            binding.postalCode.setText(user.getAddress().getPostalCode());
        }

        // Runs after setText, whose watcher already set the button from the text, so this line
        // decides the final state: enabled whenever an address object exists.
        binding.continueButton.setEnabled(user.getAddress() != null);
    }

    @Override
    public boolean validate() {
        if (binding == null) {
            return false;
        }

        // Clears any error set directly on the field; visible error styling goes through
        // InputFieldUtils on the header, error and input views.
        binding.postalCode.setError(null);

        // Any state other than OK is treated alike, with one localised invalid message.
        ValidationState status = new PostalCodeValidator().validate(binding.postalCode.getText().toString());

        if(status == ValidationState.OK) {
            InputFieldUtils.clearErrorState(binding.zipcodeInputHeader, binding.postalCodeError, binding.zipcodeInputView);
            return true;
        }
        else {
            InputFieldUtils.setErrorState(binding.zipcodeInputHeader, binding.postalCodeError, binding.zipcodeInputView, LocalisationHelper.localise("_SIGNUP_ZIP_POPUP_INVALID_TITLE"));
            return false;
        }
    }

    private void ageCheckApiRequest() {
        if (binding == null) {
            return;
        }

        // Shown here and hidden again in handleResponse or handleError.
        binding.loadingIndicator.setVisibility(View.VISIBLE);

        hideKeyboard(binding.postalCode);

        AgeCheckResponseHandler responseHandler = new AgeCheckResponseHandler();
        // Registers this fragment under "age_check" before the request goes out, so the handler
        // has somewhere to deliver the result.
        ResponseManager.getInstance().addResponse("age_check", responseHandler, this);

        // Reads the date of birth from the shared wizard model, so an earlier step must have set
        // it.
        String dob = this.getModel().getDob().getServerFormattedDate();
        String zipcode = binding.postalCode.getText().toString();

        apiManager.getAgeCheck(dob, zipcode, responseHandler);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // Only when the page is made visible and its view exists: shows the keyboard on the postal
        // code field and records a page-view state.
        if(menuVisible && binding != null) {
            showKeyboard(binding.postalCode);

            analyticsManager.sendTrackState("rcbapp:signup:zipcode", "rcbapp:signup:zipcode", "rcbapp:signup");
        }
    }

    @Override
    public void handleResponse(
        EligibleStatus response,
        boolean fromCache,
        String identifier
    ) {
        // Drops the result if the fragment is detached, its activity is finishing or the view is
        // gone, since the request can finish after the user leaves.
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        binding.loadingIndicator.setVisibility(View.GONE);

        // Eligible moves the wizard to its next page; otherwise SignupAgeInvalidActivity is
        // started on top.
        if (response.getEligible()) {
            ((WizardActivity)getActivity()).nextPage();
        }
        else {
            startActivity(new Intent(getActivity(), SignupAgeInvalidActivity.class));
        }
    }

    @Override
    public void handleError(ResponseError error) {
        if (getActivity() == null || getActivity().isFinishing() || binding == null) {
            return;
        }

        binding.loadingIndicator.setVisibility(View.GONE);

        // Error order is as follows. A server error opens SiebelDownActivity. Otherwise a
        // non-empty fallback message from the client error is toasted. Otherwise a connectivity
        // error shows the no-internet modal. Anything else gets the generic localised toast.
        if(error instanceof ServerResponseError) {
            startActivity(new Intent(getActivity(), SiebelDownActivity.class));
        }
        else {
            if (error != null && error.getClientError() != null &&
                    error.getClientError().getData() != null &&
                    !TextUtils.isEmpty(error.getClientError().getData().getFallback())) {
                Toast.makeText(getActivity(), error.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
            }
            else if (error instanceof ConnectivityError) {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            }
            else {
                // Show default error message if no server one is sent back
                Toast.makeText(getActivity(), LocalisationHelper.localise("_SIGNUP_ZIP_AGE_POPUP_ERROR"), Toast.LENGTH_LONG).show();
            }
        }
    }
}
