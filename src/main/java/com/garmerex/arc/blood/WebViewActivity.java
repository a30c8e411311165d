/*
 * Shows a web page inside a bottom sheet, loading the URL from the "extra_url" intent extra and
 * sending every navigation through handleUrl, so mailto and tel links open external apps while
 * other links load in the same view. After each page finishes, an AndroidPrint JavaScript bridge
 * replaces window.print, so print calls from the page reach createPrintJob on the UI thread. Page
 * start, page finish and history updates refresh the back and forward buttons and save cookies.
 * When the intent flags loyalty authentication, the first finished page can close the activity
 * with RESULT_AUTHENTICATION_NEEDED, and a later authorised check shows a success snackbar once.
 * The resume, pause and destroy callbacks are forwarded to the WebView and the analytics SDK.
 */
package com.garmerex.arc.blood;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.NavUtils;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.WebViewBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.WebDataHelper;
import com.garmerex.arc.view.CustomSnackBar;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class WebViewActivity extends Hilt_WebViewActivity<WebViewBinding> {

	/**
	 * Request id given to postVisualStateCallback; onComplete compares against it so that only
	 * this request hides the loading indicator.
	 */
	private static final int VISUAL_STATE_CALLBACK_KEY = 329;

	/**
	 * Result code passed to setResult when the intent requires loyalty authentication and the user
	 * is still not authorised after the first page finishes.
	 */
	public static final int RESULT_AUTHENTICATION_NEEDED = 330;

	@Inject
	protected AnalyticsManager analyticsManager;

	@Override
	protected WebViewBinding inflateBinding(LayoutInflater inflater) {
		return WebViewBinding.inflate(inflater);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Add some padding to cater for edge to edge and gesture navigation
		EdgeToEdgeUtils.addNavigationBarPadding(binding.contentContainer);

		// Resize the content when the keyboard appears
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		binding.buttonDismiss.setOnClickListener(this::onDismissClick);

		// With multiple windows supported, window.open and target=_blank links reach
		// onCreateWindow below, which hands them to handleType instead of opening a new window.
		binding.webView.getSettings().setSupportMultipleWindows(true);
		binding.webView.getSettings().setJavaScriptEnabled(true);
		binding.webView.getSettings().setDomStorageEnabled(true);

		// Appends a space and the app name to the WebView's default user agent, so every request
		// from this view carries it.
		binding.webView.getSettings().setUserAgentString(
				binding.webView.getSettings().getUserAgentString() + ' ' + getString(R.string.app_name));

		// Exposed to page scripts as AndroidPrint; JavascriptInterface methods run on a WebView
		// background thread, so printPage posts createPrintJob to the UI thread, where WebView
		// calls must be made.
		binding.webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void printPage() {
				runOnUiThread(() -> createPrintJob(binding.webView));
			}
		}, "AndroidPrint");

		binding.webView.setWebViewClient(new WebViewClient() {
			// Set after the first onPageFinished; the authentication-required check runs only
			// before it is set.
			boolean firstPageFinished = false;
			// Read once when the client is created and cleared after the first authorised check,
			// so the success snackbar appears at most once per activity.
			boolean authStarted = getIntent().getBooleanExtra("extra_loyalty_authentication_started", false);

			public void checkCookieDrop() {

				// Cookies are saved on every call, whether or not authentication was started.
				WebDataHelper.saveCookies();

				if (authStarted && WebDataHelper.isUserAuthorisedLoyalty()) {
					authStarted = false;

					displayAuthenticationSuccess();
				}
			}

			@Override
			public void onPageStarted(final WebView webView, final String url, Bitmap favicon) {
				super.onPageStarted(webView, url, favicon);

				// The callback fires once content drawn after this point is visible, which hides
				// the indicator and refreshes the buttons without waiting for onPageFinished.
				webView.postVisualStateCallback(VISUAL_STATE_CALLBACK_KEY, new WebView.VisualStateCallback() {

					@Override
					public void onComplete(long requestId) {
						if (requestId == VISUAL_STATE_CALLBACK_KEY) {
							binding.loadingIndicator.setVisibility(View.INVISIBLE);

							updateButtonStates();
						}
					}
				});

				updateButtonStates();
			}

			/**
			 * This callback is called to notify the host application that a page has finished loading.
			 * Invoking onPageFinished only indicates that the document has been loaded - it is likely that
			 * asynchronous resource loading is still taking place, and that the page has not been fully
			 * laid out.
			 * See the callback for onNewPicture(WebView, Picture) for information about when a page has
			 * been rendered.
			 * @param view The WebView that is initiating the callback.
			 * @param url The URL of the page.
			 */
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				binding.loadingIndicator.setVisibility(View.INVISIBLE);

				try {
					// Injected after every finished page because each new document gets a fresh
					// window object. The inner try keeps script errors inside the page, and the
					// outer catch records loadUrl failures in Crashlytics without interrupting the
					// load.
					view.loadUrl("javascript:" +
							"(function() {" +
							"try{" +
							"window.print = function() { AndroidPrint.printPage(); }; " +
							"}catch(e){}" +
							"})()"
					);
				}
				catch (Exception e) {
					FirebaseCrashlytics.getInstance().recordException(e);
				}

				// Example: with the required flag true and an unauthorised user, the first finish
				// sets RESULT_AUTHENTICATION_NEEDED and closes the activity; later pages skip this
				// check because firstPageFinished is already true.
				if (!firstPageFinished) {
					if (getIntent().getBooleanExtra("extra_loyalty_authentication_required", false)) {
						if (!WebDataHelper.isUserAuthorisedLoyalty()) {
							setResult(RESULT_AUTHENTICATION_NEEDED);
							finish();
						}
					}
				}

				firstPageFinished = true;

				updateButtonStates();

				// Called here and in doUpdateVisitedHistory, so authorisation is detected both on
				// full loads and on history-only changes.
				checkCookieDrop();
			}

			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);

				updateButtonStates();

				checkCookieDrop();
			}

			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Both overloads return true, so the WebView never navigates by itself; handleUrl
				// chooses the target and calls loadUrl when the page should stay in this view.
				handleUrl(binding.webView, Uri.parse(url));

				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				handleUrl(binding.webView, request.getUrl());

				return true;
			}
		});

		binding.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
					Message resultMsg) {
				// The hit test result of the last touch supplies the link. Returning false tells
				// the WebView that no window was created, so resultMsg is never sent.
				handleType(view);

				return false;
			}
		});

		// A missing URL shows a localised error toast and leaves the view empty; the activity
		// stays open.
		String url = getIntent().getStringExtra("extra_url");

		if (url != null) {
			binding.webView.loadUrl(url);
		}
		else {
			Toast.makeText(this, LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
		}

		binding.buttonBack.setOnClickListener(view -> {
			if (binding != null) {
				binding.webView.goBack();
				updateButtonStates();
			}
		});
		binding.buttonBack.setContentDescription(LocalisationHelper.localise("_WEBVIEW_BUTTON_BACK"));

		binding.buttonForward.setOnClickListener(view -> {
			if (binding != null) {
				binding.webView.goForward();
				updateButtonStates();
			}
		});
		binding.buttonForward.setContentDescription(LocalisationHelper.localise("_WEBVIEW_BUTTON_FORWARD"));

		updateButtonStates();

		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				backPressed();
			}
		});
	}

	/**
	 * Names the job after the app plus " Document". It returns quietly when there is no print
	 * service, and shows a toast if any step throws.
	 */
	private void createPrintJob(WebView webView) {
		// Guard so the app doesn't crash trying to print
		try {
			PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
			if (printManager == null) {
				return;
			}

			String jobName = getString(R.string.app_name) + " Document";
			PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(jobName);
			printManager.print(jobName, adapter, new PrintAttributes.Builder().build());
		}
		catch (Exception e) {
			Toast.makeText(this, LocalisationHelper.localise("Failed to print document"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Enables each button only when the WebView has history in that direction.
	 */
	private void updateButtonStates() {
		if (binding != null) {
			binding.buttonBack.setEnabled(binding.webView.canGoBack());
			binding.buttonForward.setEnabled(binding.webView.canGoForward());
		}
	}

	@Override
	protected void configureBottomSheetBehavior(BottomSheetBehavior<View> behavior) {
		// A non-draggable, expanded sheet cannot be swiped closed; it is left through the dismiss
		// button or the back press.
		behavior.setDraggable(false);

		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	/**
	 * Checks run in order: a mailto or tel prefix goes to an external SENDTO or DIAL activity,
	 * with a toast if that fails. Example: "…/blood-app-contact-us.html#" loads as
	 * "…/blood-app-contact-us.html". Any other URI loads in the same view.
	 */
	private void handleUrl(WebView webView, Uri uri) {
		if (uri.toString().startsWith("mailto:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
				startActivity(intent);
			}
			catch (Exception e) {
				Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
			}
		}
		else if (uri.toString().startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);
			}
			catch (Exception e) {
				Toast.makeText(this, "No phone clients installed.", Toast.LENGTH_SHORT).show();
			}
		}
		else if (uri.toString().endsWith("blood-app-contact-us.html#")) {
			// We need to ensure the # symbol doesn't appear in our URL, so get rid of it
			webView.loadUrl(uri.toString().subSequence(0, uri.toString().length() - 1).toString());
		}
		else {
			webView.loadUrl(uri.toString());
		}
	}

	private void handleType(WebView view) {
		WebView.HitTestResult hr = view.getHitTestResult();

		int type = hr.getType();

		String data = hr.getExtra();

		// Email and phone hits prefix the hit's extra with their scheme, geo and image hits pass
		// it as is to a VIEW intent, and anchor and unknown hits load it in this view.
		switch (type) {
			case WebView.HitTestResult.EMAIL_TYPE:
				Intent email = new Intent(Intent.ACTION_SENDTO);
				email.setData(Uri.parse("mailto:" + data));

				try {
					startActivity(email);
				}
				catch (ActivityNotFoundException e) {
					Toast.makeText(this, "No email clients installed.", Toast.LENGTH_SHORT).show();
				}
				break;
			case WebView.HitTestResult.PHONE_TYPE:
				Intent phone = new Intent(Intent.ACTION_DIAL);
				phone.setData(Uri.parse("tel:" + data));

				// As in the email case, the dial, map, image and default intents catch
				// ActivityNotFoundException, so a device without a matching app shows a toast.
				startExternal(phone, "No phone clients installed.");
				break;
			case WebView.HitTestResult.GEO_TYPE:
				Intent maps = new Intent(Intent.ACTION_VIEW, Uri.parse(data));

				startExternal(maps, "No map clients installed.");
				break;
			case WebView.HitTestResult.IMAGE_TYPE:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(data), "image/*");

				startExternal(intent, "No image viewers installed.");
				break;
			case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
			case WebView.HitTestResult.SRC_ANCHOR_TYPE:
			case WebView.HitTestResult.UNKNOWN_TYPE:
				view.loadUrl(data);
				break;
			case WebView.HitTestResult.EDIT_TEXT_TYPE:
				// Nothing to open for a text field
				break;
			default:
				Intent other = new Intent(Intent.ACTION_VIEW);
				other.setDataAndType(Uri.parse(data), "");

				startExternal(other, "No app found to open this link.");
				break;
		}
	}

	/**
	 * Catches only ActivityNotFoundException, so any other failure from startActivity propagates.
	 */
	private void startExternal(Intent intent, String failureMessage) {
		try {
			startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
			Toast.makeText(this, failureMessage, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns to the parent activity; if navigateUpFromSameTask throws, the activity simply
	 * finishes instead.
	 */
	private void onDismissClick(View view) {
		try {
			NavUtils.navigateUpFromSameTask(this);
		}
		catch (Exception e) {
			finish();
		}
	}

	/**
	 * Reusable code to display the snackbar after user authentication
	 */
	private void displayAuthenticationSuccess() {
		String alertBody;

		// The token flag selects a 365-day or a 30-day validity. The body shows today's date plus
		// that many days in MM/dd/yyyy format, and a matching analytics action is sent.
		boolean rewards365days = getIntent().getBooleanExtra("extra_loyalty_authentication_with_token", false);

		LocalDate currentDate = LocalDate.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy");

		if (rewards365days) {
			alertBody = getString(R.string.authenticated_until,
					currentDate.plusDays(365).format(formatter));

			analyticsManager.sendTrackAction("rcbapp:cookie-issued-365-days",
					"rcbapp:loyalty:rewards-webview", "rcbapp:loyalty", "rcbapp:cookie-issued-365-days");
		}
		else {
			alertBody = getString(R.string.authenticated_until,
					currentDate.plusDays(30).format(formatter));

			analyticsManager.sendTrackAction("rcbapp:cookie-issued-30-days",
					"rcbapp:loyalty:rewards-webview", "rcbapp:loyalty", "rcbapp:cookie-issued-30-days");
		}

		// The snackbar is attached to the snackbar_placeholder view and cannot be dismissed by the
		// user.
		new CustomSnackBar.Builder(5000)
				.setTitle(getString(R.string.authentication_title))
				.setBody(alertBody)
				.setStyle(CustomSnackBar.Style.INFORMATIONAL)
				.setDisplay(CustomSnackBar.Display.NONDISMISSIBLE)
				.make(findViewById(R.id.snackbar_placeholder))
				.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		binding.webView.onResume();

		// The application is set before lifecycleStart on every resume, and onPause closes each
		// session with lifecyclePause.
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause() {
		super.onPause();

		binding.webView.onPause();

		MobileCore.lifecyclePause();

		// Cookies are saved again on each pause, in addition to the saves made after page loads
		// and history updates.
		WebDataHelper.saveCookies();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy runs.
		binding.webView.destroy();

		super.onDestroy();
	}

	/**
	 * Steps back through the page history and finishes only when there is none, unlike the dismiss
	 * button, which leaves at once.
	 */
	private void backPressed() {
		if (binding.webView.canGoBack()) {
			binding.webView.goBack();
		}
		else {
			finish();
		}
	}
}
