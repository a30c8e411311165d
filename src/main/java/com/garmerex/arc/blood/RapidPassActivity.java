package com.garmerex.arc.blood;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.RapidPassViewBinding;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.lib.BranchAnalyticsEvent;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.RapidPassUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;
import io.branch.referral.util.BranchEvent;

import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Activity displaying the Rapidpass UI
 */
@AndroidEntryPoint
public class RapidPassActivity extends Hilt_RapidPassActivity<RapidPassViewBinding> {
	/**
	 * Derives the key from the appointment and formats its timestamp with ISO_DATE_TIME, the same
	 * format the string overload parses, so both overloads yield the same extras.
	 */
	public static Intent getIntent(@NonNull Context context, @NonNull Appointment appointment) {
		Intent intent = new Intent(context, RapidPassActivity.class);
		String rapidPassKey = RapidPassUtils.createRapidPassKeyForAppointment(appointment);
		intent.putExtra(
				"extra_appointment_key",
				rapidPassKey
		);
		intent.putExtra(
				"extra_appointment_timestamp",
				appointment.getTimestamp().getOffsetDateTime().format(DateTimeFormatter.ISO_DATE_TIME)
		);
		// The zip extra is added only for a non-null postal code; without it onCreate reads null
		// and the form URL omits driveZip.
		String exactLocationZipCode = appointment.getAddress().getPostalCode();
		if (exactLocationZipCode != null) {
			intent.putExtra(
					"extra_appointment_zipcode",
					exactLocationZipCode
			);
		}
		return intent;
	}

	/**
	 * The timestamp must be in ISO_DATE_TIME form or OffsetDateTime.parse throws; the key is
	 * derived from the parsed value while the original string is stored as given.
	 */
	public static Intent getIntent(@NonNull Context context, @NonNull String appointmentIsoTimestamp, @Nullable String appointmentZipCode) {
		Intent intent = new Intent(context, RapidPassActivity.class);
		String rapidPassKey = RapidPassUtils.createRapidPassKeyForTimestamp(
				DateTimestamp.of(
						OffsetDateTime.parse(appointmentIsoTimestamp, DateTimeFormatter.ISO_DATE_TIME), true
				)
		);
		intent.putExtra(
				"extra_appointment_key",
				rapidPassKey
		);
		intent.putExtra(
				"extra_appointment_timestamp",
				appointmentIsoTimestamp
		);
		if (appointmentZipCode != null) {
			intent.putExtra(
					"extra_appointment_zipcode",
					appointmentZipCode
			);
		}
		return intent;
	}

	@Inject
	protected UserManager userManager;
	@Inject
	protected AnalyticsManager analyticsManager;

	/**
	 * Holds the last page URL kept from the WebView, starting as the built form URL; it stays null
	 * if the screen finishes before the WebView is set up, which suppresses the dismissal event.
	 */
	private String closeUrl = null;
	/**
	 * Set once a finish.aspx page loads, so onDestroy does not report a dismissal.
	 */
	private boolean completed = false;

	@Nullable
	private static String urlEncodeString(@Nullable String toEncode) {
		// Null input gives null, and an encoding failure also gives null after being recorded in
		// Crashlytics; onCreate treats a null timestamp as missing details.
		if (toEncode == null) {
			return null;
		}

		try {
			// Characters such as ':' and '+' in an ISO timestamp become %3A and %2B, which lets
			// initialiseWebview append the result to the query string as is.
			return URLEncoder.encode(toEncode, "UTF-8");
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			return null;
		}
	}

	@Override
	protected RapidPassViewBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
		return RapidPassViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StatsManager.getInstance().registerPage("Rapid Pass", this);
		analyticsManager.sendTrackState("rcbapp:home:rapidpass-form","rcbapp:home:rapidpass-form","rcbapp:home");

		setSupportActionBar(binding.toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(LocalisationHelper.localise("_RAPIDPASS_NAV_TITLE"));
		}

		String appointmentKey = null;
		String appointmentTimestamp = null;
		String appointmentZipcode = null;
		if (getIntent().getExtras() != null) {
			// The key is left unencoded because it is used only as a shared-preferences key, never
			// in the URL.
			appointmentKey = getIntent().getExtras().getString("extra_appointment_key");
			appointmentTimestamp = urlEncodeString(getIntent().getExtras().getString("extra_appointment_timestamp"));
			appointmentZipcode = urlEncodeString(getIntent().getExtras().getString("extra_appointment_zipcode"));
		}

		// Requires both the key and the timestamp; a missing or unencodable timestamp ends the
		// screen without loading the form.
		if (appointmentKey == null || appointmentTimestamp == null) {
			Toast.makeText(this, LocalisationHelper.localise("_RAPIDPASS_ERROR_NO_APPOINTMENT_DETAILS"), Toast.LENGTH_LONG).show();
			finish();
		} else {
			EdgeToEdgeUtils.addNavigationBarPadding(
					binding.contentContainer
			);

			initialiseWebview(appointmentKey, appointmentTimestamp, appointmentZipcode);
		}

        // Logged on every creation, including when the screen has just finished for missing
        // details.
        BranchEvent event = new BranchEvent(BranchAnalyticsEvent.OPENED_RAPID_PASS.getEventName());
        event.logEvent(this);
	}

	private void initialiseWebview(@NonNull final String appointmentKey, @NonNull final String appointmentIsoTimestamp, @Nullable final String appointmentZipCode) {
		// Multiple-window support routes links that open new windows to onCreateWindow below,
		// which hands them to an external viewer.
		binding.webView.getSettings().setSupportMultipleWindows(true);
		binding.webView.getSettings().setJavaScriptEnabled(true);
		binding.webView.getSettings().setDomStorageEnabled(true);

		binding.webView.setWebViewClient(
				new WebViewClient() {
					@Override
					public void onPageFinished(WebView webView, String url) {
						super.onPageFinished(webView, url);

						// The match ignores case and looks anywhere in the URL, so a path ending
						// in FINISH.ASPX also counts as completion.
						if (url.toLowerCase().contains("finish.aspx")) {
							completed = true;
							Uri uri = Uri.parse(url);
							// The pass id is read from the id query parameter and is null if that
							// parameter is absent; it is stored either way.
							String rapidPassId = uri.getQueryParameter("id");

							String rapidPassRegion;
							List<String> segments = uri.getPathSegments();
							if (appointmentZipCode == null || appointmentZipCode.isEmpty()) {
								// This is only reported; completion still proceeds with whatever
								// zip was sent.
								FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("RapidPass created for appointment with null or empty zipcode!"));
							}

							// The first path segment is taken as the region, so a path
							// /abc/finish.aspx gives abc; with no segments, the region is stored
							// as UNKNOWN after a toast.
							if (segments.isEmpty()) {
								FirebaseCrashlytics.getInstance().recordException(new Exception("Could not detect RapidPass region!"));
								Toast.makeText(RapidPassActivity.this, LocalisationHelper.localise("_RAPIDPASS_ERROR_NO_REGION"), Toast.LENGTH_LONG).show();
								rapidPassRegion = "UNKNOWN";
							} else {
								rapidPassRegion = uri.getPathSegments().get(0);
							}

							// Nothing is stored when no user is loaded. Otherwise the file names
							// are the user id plus a suffix, which keeps each user's passes apart,
							// and both entries use the appointment key from the intent.
							if (userManager.getUser() != null) {
								String preferenceId = userManager.getUser().getId();

								// Store the RapidPass ID for this appointment key
								RapidPassActivity.this
										.getSharedPreferences(preferenceId + "rapid_pass", Context.MODE_PRIVATE)
										.edit()
										.putString(appointmentKey, rapidPassId)
										.apply();

								// Store the region for this appointment key
								RapidPassActivity.this
										.getSharedPreferences(preferenceId + "rapid_pass_region", Context.MODE_PRIVATE)
										.edit()
										.putString(appointmentKey, rapidPassRegion)
										.apply();
							}

							// Send stats event
							StatsManager.getInstance().registerEvent("Rapid Pass", "Completed", "Completed");

							analyticsManager.sendTrackAction(
									"rcbapp:rapidpass-complete",
									"rcbapp:home:rapidpass-form",
									"rcbapp:home",
									"rcbapp:rapidpass-complete"
							);

							// Return the result
							setResult(RESULT_OK, new Intent());
							// Finishing here means onDestroy sees completed as true and skips the
							// dismissal event.
							finish();
						} else if (url.startsWith("http://")) {
							// Plain HTTP urls are not loaded, so finish
							finish();
						} else {
							// Store the loaded URL
							closeUrl = url;
						}
					}
				}
		);

		binding.webView.setWebChromeClient(
				new WebChromeClient() {
					@Override
					public boolean onCreateWindow(WebView webView, boolean dialog, boolean userGesture, Message message) {
						// Takes the URL from the WebView's last hit test; if it is empty,
						// returning false declines the new window, otherwise the link opens in an
						// ACTION_VIEW activity and true is returned.
						String link = webView.getHitTestResult().getExtra();

						if (!TextUtils.isEmpty(link)) {
							webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
						} else {
							return false;
						}

						return true;
					}

					@Override
					public void onProgressChanged(WebView webView, int percentage) {
						// The bar reappears whenever a load reports below 100 and hides at exactly
						// 100, so each page load gets its own progress display.
						if (percentage < 100 && binding.loadingProgress.getVisibility() == View.GONE) {
							binding.loadingProgress.setVisibility(View.VISIBLE);
						}

						binding.loadingProgress.setProgress(percentage);

						if (percentage == 100) {
							binding.loadingProgress.setVisibility(View.GONE);
						}
					}
				}
		);

		// Set up the URL
		// 'timestamp' is already URL-Encoded
		StringBuilder url = new StringBuilder();

		// The timestamp and zip are appended raw because onCreate has already URL-encoded them.
		url.append("https://www.donorportal.example/donate-blood/manage-my-donations/rapidpass.html");
		url.append("?cid=BloodAppWebview");
		url.append("&med=referral");
		url.append("&source=BloodApp");
		url.append("&timestamp=");
		url.append(appointmentIsoTimestamp);

		if (appointmentZipCode != null) {
			url.append("&driveZip=");
			url.append(appointmentZipCode);
		}

		// Store the close URL
		closeUrl = url.toString();

		// closeUrl now holds this form URL, so leaving before any other page finishes still
		// reports a dismissal.
		binding.webView.loadUrl(url.toString());
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The WebView is destroyed before the dismissal check, which reads only the closeUrl and
		// completed fields.
		binding.webView.destroy();

		if(closeUrl != null && !completed) {
			analyticsManager.sendTrackAction(
					"rcbapp:rapidpass-dismissed",
					"rcbapp:home:rapidpass-form",
					"rcbapp:home",
					"rcbapp:rapidpass-dismissed",
					new Pair<>("cd.url", closeUrl)
			);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hands the application to the Adobe Mobile SDK and starts a lifecycle session on each
		// resume; onPause pauses it.
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileCore.lifecyclePause();
	}
}
