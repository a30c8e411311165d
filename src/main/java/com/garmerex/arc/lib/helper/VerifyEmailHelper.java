/*
 * The constructor seeds the card with the email, time-to-live and state, and wires its four
 * buttons, each logging an analytics action first. The verify and resend buttons both go through
 * sendVerificationEmail, which registers this helper with the ResponseManager under the email
 * verification key and fires the API call; the answer arrives in handleResponse or handleError.
 * The resending field carries the kind of request from the send to its answer, so it is set before
 * the request starts.
 */
package com.garmerex.arc.lib.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.garmerex.arc.blood.EditProfileActivity;
import com.garmerex.arc.controller.handler.EmailVerifyResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.EmailVerificationState;
import com.garmerex.arc.model.models.EmailVerifyResult;
import com.garmerex.arc.view.CustomSnackBar;
import com.garmerex.arc.view.emailverificationview.EmailVerificationView;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

/**
 * Drives an email verification card: shows the user's verification state, sends (and resends)
 * the verification email, opens the email app and, where the card has one, the change-email
 * button. Results are shown in a snackbar in the given container and kept on the stored user.
 */
public class VerifyEmailHelper implements Response<EmailVerifyResult>
{
	private final UserManager userManager;
	private final AnalyticsManager analyticsManager;
	private final APIManager apiManager;
	private final EmailVerificationView view;
	private final ViewGroup snackbarContainer;
	private final String pageName;

	/** Whether the request in flight is a resend, which starts the resend cooldown on success. */
	private boolean resending;

	public VerifyEmailHelper(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager,
							 EmailVerificationView view, String email, Integer timeToLive,
							 EmailVerificationState verificationState, ViewGroup snackbarContainer, String pageName)
	{
		this.userManager = userManager;
		this.analyticsManager = analyticsManager;
		this.apiManager = apiManager;
		this.view = view;
		this.snackbarContainer = snackbarContainer;
		this.pageName = pageName;

		view.setParams(email, timeToLive);
		view.setVerifyState(verificationState);
		// A cooldown started before the card was recreated carries on.
		view.retrieveEmailResendCountdown();

		view.setVerifyEmailClickListener(v -> {
			trackAction("click:verify-email");
			sendVerificationEmail(false);
		});
		view.setResendEmailClickListener(v -> {
			trackAction("click:resend-verification-email");
			sendVerificationEmail(true);
		});
		view.setOpenEmailClickListener(v -> {
			trackAction("click:open-email-app");
			openEmailApp(v.getContext());
		});
		view.setChangeEmailOnClickListener(v -> {
			trackAction("click:change-email");
			v.getContext().startActivity(EditProfileActivity.getIntent(v.getContext()));
		});
	}

	public void updateVerificationState(EmailVerificationState verificationState)
	{
		view.setVerifyState(verificationState);
	}

	private void sendVerificationEmail(boolean resend)
	{
		// A later click overwrites this before an earlier answer arrives, so the last click
		// decides whether the cooldown starts.
		resending = resend;
		view.setLoadings(true);

		EmailVerifyResponseHandler handler = new EmailVerifyResponseHandler();
		// The key is fixed, so a second send replaces the first handler in the ResponseManager's
		// map.
		ResponseManager.getInstance().addResponse(Constants.RESPONSE_EMAIL_VERIFICATION, handler, this);
		apiManager.verifyEmail(handler);
	}

	@Override
	public void handleResponse(EmailVerifyResult result, boolean cached, String key)
	{
		// Loading stops first in both outcomes, so the card never stays busy.
		view.setLoadings(false);

		// A sent email leaves the address pending until the link in it is followed.
		if (userManager.getUser() != null)
		{
			// The stored user is changed and saved so that other screens read the pending state
			// and new time-to-live; with no user only the card changes.
			userManager.getUser().setEmailVerificationStatus(EmailVerificationState.PENDING_VERIFICATION);
			userManager.getUser().setVerificationEmailTimeToLive(result.getTimeToLive());
			userManager.save();
		}
		// The card keeps its current email and takes only the server's new time-to-live.
		view.setParams(view.getEmail(), result.getTimeToLive());
		view.setVerifyState(EmailVerificationState.PENDING_VERIFICATION);

		if (resending)
		{
			view.startResendEmailCountdown();
		}

		if (!TextUtils.isEmpty(result.getMessage()))
		{
			showSnackbar(result.getMessage(), CustomSnackBar.Style.POSITIVE);
		}
	}

	@Override
	public void handleError(ResponseError error)
	{
		view.setLoadings(false);

		// The message falls back in order: the client error's data fallback, then the error's
		// display message, then the localised server error text, so even a null error shows that
		// text.
		String message = null;
		if (error != null)
		{
			if (error.getClientError() != null && error.getClientError().getData() != null)
			{
				message = error.getClientError().getData().getFallback();
			}
			if (TextUtils.isEmpty(message))
			{
				message = error.getDisplayMessage();
			}
		}
		if (TextUtils.isEmpty(message))
		{
			message = LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_SUBTEXT");
		}
		showSnackbar(message, CustomSnackBar.Style.INFORMATIONAL);
	}

	private void openEmailApp(Context context)
	{
		// A selector for the main activity of an app in the email category, so an email app opens
		// instead of a compose screen.
		Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException exception)
		{
			// No email app is installed; the card stays as it is.
		}
	}

	private void showSnackbar(String message, CustomSnackBar.Style style)
	{
		// Without a container the message is dropped, though the card state is already updated.
		if (snackbarContainer == null)
		{
			return;
		}

		new CustomSnackBar.Builder(CustomSnackBar.LENGTH_LONG)
				.setBody(message)
				.setStyle(style)
				.setDisplay(CustomSnackBar.Display.DISMISSIBLE)
				.make(snackbarContainer)
				.show();
	}

	private void trackAction(String action)
	{
		// The page name fills both the page and the second argument, and the action is passed
		// twice.
		analyticsManager.sendTrackAction(action, pageName, pageName, action);
	}
}
