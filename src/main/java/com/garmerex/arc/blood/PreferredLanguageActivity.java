package com.garmerex.arc.blood;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.databinding.PreferredLanguageActivityViewBinding;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.LanguagePreference;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Activity for selection and saving users preferred language option
 */
@AndroidEntryPoint
public class PreferredLanguageActivity extends Hilt_PreferredLanguageActivity<PreferredLanguageActivityViewBinding> implements Response<User> {
	/**
	 * Injected before onCreate's body runs; onCreate reads the user from it immediately.
	 */
	@Inject
	protected UserManager userManager;
	@Inject
	protected AnalyticsManager analyticsManager;
	@Inject
	protected APIManager apiManager;

	@Override
	protected PreferredLanguageActivityViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
		return PreferredLanguageActivityViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Listen for changes on radio group and enable confirm when a radio button is selected
		binding.radioGroupLanguage.setOnCheckedChangeListener(
				(radioGroup, checkedId) -> binding.buttonConfirm.setEnabled(checkedId != RadioGroup.NO_ID)
		);

		//Get users current selected language as enum
		final LanguagePreference currentPreference =
				userManager.getUser().getLanguagePreference();

		//Set up confirm click listener
		binding.buttonConfirm.setOnClickListener(
				v -> onConfirm(currentPreference)
		);

		//Pre select radio button to the current user language preference
		if (currentPreference != null) {
			// Checking a button fires the listener above, enabling confirm for the existing
			// preference.
			getLanguageButton(currentPreference).setChecked(true);
		}

		EdgeToEdgeUtils.addNavigationBarPadding(
				binding.containerContent
		);
	}

	/**
	 * @param language - language preference to reference radio button with
	 * @return returns radio button associated with the given language option,
	 * null if the language is null or has no button
	 */
	@Nullable
	private RadioButton getLanguageButton(LanguagePreference language) {
		// Returns null for values with no button; callers must handle that.
		if (language == null) return null;

		switch (language) {
			case ENGLISH:
				return binding.radioButtonEnglish;
			case SPANISH:
				return binding.radioButtonSpanish;
			case OTHER:
				return binding.radioButtonOther;
			default:
				return null;
		}
	}

	/**
	 * @param currentPreference - users current language preference as enum
	 *                          updates the user object with the language option the user has selected
	 */
	private void onConfirm(LanguagePreference currentPreference) {
		//Disable confirm button and show loading progress
		binding.buttonConfirm.setEnabled(false);
		binding.progressRequest.setVisibility(View.VISIBLE);

		//Get users new language preference selection
		LanguagePreference newPreference = null;
		// Calls isChecked on each enum value's button, so every enum value needs a button mapped
		// in getLanguageButton.
		for (LanguagePreference preference : LanguagePreference.values()) {
			if (getLanguageButton(preference).isChecked()) {
				newPreference = preference;
				break;
			}
		}
		//Preferences are the same do not need to perform request (finish operation here)
		if (currentPreference == newPreference) {
			// No result is set here, so the caller receives RESULT_CANCELED even though the user
			// confirmed.
			finish();
			return;
		}

		//Update language preference
		sendLanguageConfirmAnalyticsEvent(currentPreference, newPreference);
		final Gson gson = new Gson();
		// Round-trips through Gson to get a deep copy, so the stored user changes only after the
		// server confirms.
		final User user = gson.fromJson(gson.toJson(userManager.getUser()), User.class);
		if (newPreference == null) {
			user.setLanguage(null);
		} else {
			user.setLanguage(newPreference.getApiKey());
		}
		final String RESPONSE_KEY = "update_user";

		//Store this request
		UserResponseHandler handler = new UserResponseHandler();
		// Registered under a fixed key so the response reaches this activity through
		// ResponseManager.
		ResponseManager.getInstance().addResponse(RESPONSE_KEY, handler, this);

		apiManager.updateUser(user, handler);
	}

	@Override
	public void handleResponse(User data, boolean cached, String origin) {
		//Update user object
		userManager.getUser().setLanguage(data.getLanguage());
		userManager.save();

		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void handleError(ResponseError error) {
		// Re-enables the controls before the finishing check, so they are reset even when the
		// activity is closing.
		binding.buttonConfirm.setEnabled(true);
		binding.progressRequest.setVisibility(View.GONE);

		if (isFinishing()) return;

		if (error instanceof InvalidLoginError) {
			((InvalidLoginError) error).logout(this, userManager);
		} else if (error instanceof ServerResponseError) {
			startActivity(new Intent(this, SiebelDownActivity.class));
		} else if (error instanceof NullContentError) {
			Toast.makeText(
					this,
					LocalisationHelper.localise("_EDIT_PROFILE_FAILED_UPDATING"),
					Toast.LENGTH_LONG
			).show();
		} else if (error instanceof ConnectivityError) {
			showNoInternetModalIfNecessary();
		} else {
			// Any missing part of the client error chain falls through to the generic localised
			// failure message.
			try {
				Toast.makeText(
						this,
						error.getClientError().getData().getFallback(),
						Toast.LENGTH_SHORT
				).show();
			} catch (Exception e) {
				Debug.out(e);
				Toast.makeText(
						this,
						LocalisationHelper.localise("_EDIT_PROFILE_FAILED_UPDATING"),
						Toast.LENGTH_SHORT
				).show();
			}
		}
	}

	/**
	 * Sends no event when nothing is selected; a missing previous preference is reported as the
	 * text "null".
	 */
	private void sendLanguageConfirmAnalyticsEvent(
			LanguagePreference currentPreference,
			LanguagePreference newPreference
	) {
		if (newPreference == null) return;
		String clickEvent = newPreference.getClickEvent();
		String previousLanguage =  currentPreference == null ? "null" : currentPreference.getApiKey();
		analyticsManager.sendTrackAction(
				clickEvent,
				"rcbapp:editProfile",
				"rcbapp:editProfile",
				clickEvent,
				new Pair<>("cd.previousLanguage", previousLanguage)
		);
	}
}
