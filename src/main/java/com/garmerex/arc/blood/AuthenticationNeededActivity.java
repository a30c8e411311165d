package com.garmerex.arc.blood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.databinding.AuthenticationNeededActivityViewBinding;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.WebviewKeyHandler;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Bottom sheet shown before the rewards web page: continuing asks the server for a web view token
 * and returns it through PromptForAuthentication; "later" closes the sheet with no result.
 */
@AndroidEntryPoint
public class AuthenticationNeededActivity extends Hilt_AuthenticationNeededActivity<AuthenticationNeededActivityViewBinding> implements Response<String>
{
	/**
	 * finishWithToken stores the token under this key and parseResult reads it back, so both must
	 * use the same name.
	 */
	private static final String EXTRA_TOKEN = "extra_token";

	@Inject
	protected AnalyticsManager analyticsManager;
	@Inject
	protected APIManager apiManager;

	@Override
	protected AuthenticationNeededActivityViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return AuthenticationNeededActivityViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding.buttonAuthenticate.setText(LocalisationHelper.localise("_LOYALTY_AUTHENTICATION_BUTTON_CONTINUE"));
		binding.buttonLater.setText(LocalisationHelper.localise("_LOYALTY_AUTHENTICATION_BUTTON_LATER"));
		// Hidden until continue is pressed, when onAuthenticateClick swaps it in for the button.
		binding.progressButton.setVisibility(View.GONE);

		binding.buttonAuthenticate.setOnClickListener(v -> onAuthenticateClick());
		binding.buttonLater.setOnClickListener(v -> finish());

		analyticsManager.sendTrackState("rcbapp:home:rewards-authentication", "rcbapp:home:rewards-authentication", "rcbapp:home");
	}

	private void onAuthenticateClick()
	{
		analyticsManager.sendTrackAction("button:continue", "rcbapp:home:rewards-authentication", "rcbapp:home", "button:continue");

		// The button gives way to the progress indicator until the token request answers.
		binding.containerButtonAuthenticate.setVisibility(View.GONE);
		binding.progressButton.setVisibility(View.VISIBLE);

		final WebviewKeyHandler handler = new WebviewKeyHandler();
		// This activity is registered as the listener for the handler under "webview_key" before
		// the request that uses the same handler is sent.
		ResponseManager.getInstance().addResponse("webview_key", handler, this);
		apiManager.generateWebviewToken(handler, this);
	}

	@Override
	public void handleResponse(final String token, final boolean cached, final String key)
	{
		// An answer that arrives after the sheet is already finishing is dropped, so no second
		// result or finish follows.
		if (isFinishing())
		{
			return;
		}
		finishWithToken(token);
	}

	/**
	 * Without a token the caller still opens the rewards log in page, where the user signs in
	 * inside the web view.
	 */
	@Override
	public void handleError(final ResponseError error)
	{
		if (isFinishing())
		{
			return;
		}
		// An error still finishes with RESULT_OK, so the caller gets a result holding a null token
		// rather than a null result.
		finishWithToken(null);
	}

	private void finishWithToken(@Nullable final String token)
	{
		final Intent data = new Intent();
		data.putExtra(EXTRA_TOKEN, token);
		// RESULT_OK is what separates an answered request from leaving through "later" or Back,
		// which parseResult reports as null.
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * The outcome of the prompt. The token is null when none could be generated.
	 */
	public static final class AuthenticationResult
	{
		@Nullable
		private final String token;

		public AuthenticationResult(@Nullable final String token)
		{
			this.token = token;
		}

		@Nullable
		public String getToken()
		{
			return token;
		}
	}

	/**
	 * Opens the prompt; the result is null when the user closed it without continuing.
	 */
	public static class PromptForAuthentication extends ActivityResultContract<Void, AuthenticationResult>
	{
		@NonNull
		@Override
		public Intent createIntent(@NonNull final Context context, final Void input)
		{
			return new Intent(context, AuthenticationNeededActivity.class);
		}

		@Override
		public AuthenticationResult parseResult(final int resultCode, @Nullable final Intent intent)
		{
			if (resultCode != RESULT_OK)
			{
				return null;
			}
			// A RESULT_OK without data still yields a result, with a null token.
			return new AuthenticationResult(intent == null ? null : intent.getStringExtra(EXTRA_TOKEN));
		}
	}
}
