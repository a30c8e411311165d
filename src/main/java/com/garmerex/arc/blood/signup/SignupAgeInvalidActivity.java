/*
 * Age-ineligible signup screen offering two ways out: a button that opens the dialler on the
 * localised contact number and a link that opens the localised policy URL in WebViewActivity.
 * onCreate sets up the toolbar, localised texts and click handlers, and records one analytics page
 * state; each click records its own action first. The up arrow finishes the activity. onResume
 * starts and onPause pauses MobileCore's lifecycle tracking, so the two calls stay paired.
 */
package com.garmerex.arc.blood.signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.blood.databinding.SignupAgeInvalidViewBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shown by the signup wizard when the date of birth or the ZIP code check says the user may not
 * donate; offers a call to the helpline and the age policy page. Closing it returns to the wizard.
 */
@AndroidEntryPoint
public class SignupAgeInvalidActivity extends Hilt_SignupAgeInvalidActivity<SignupAgeInvalidViewBinding>
{
	/**
	 * Set by inject() during super.onCreate, so it is ready for the tracking call later in
	 * onCreate.
	 */
	@Inject
	protected AnalyticsManager analyticsManager;

	@Override
	protected SignupAgeInvalidViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return SignupAgeInvalidViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The toolbar becomes the action bar so its up arrow arrives in onOptionsItemSelected as
		// android.R.id.home.
		setSupportActionBar(binding.toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle(LocalisationHelper.localise("_SIGNUP_TITLE"));

		binding.callRedcross.setText(LocalisationHelper.localise("_CALL_RED_CROSS_TITLE"));
		binding.callRedcross.setOnClickListener(v -> onCallClick());

		// The policy link text is underlined before display so it reads as a link.
		binding.checkPolicyLink.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_SIGNUP_AGE_INVALID_LINK_POLICY")));
		binding.checkPolicyLink.setOnClickListener(v -> onPolicyClick());

		// Sent on every onCreate, so a recreated activity records the page state again.
		analyticsManager.sendTrackState("rcbapp:signup:age-ineligible", "rcbapp:signup:age-ineligible", "rcbapp:signup");

		// Pads the scroll container by the navigation bar's height so the last content stays
		// reachable in edge-to-edge layout.
		EdgeToEdgeUtils.addNavigationBarPadding(binding.scrollContainer);
	}

	private void onCallClick()
	{
		// Records the tap in both StatsManager and the analytics manager before the dialler opens.
		StatsManager.getInstance().registerEvent("Sign Up > Age invalid", "Call us", "Call us");
		analyticsManager.sendTrackAction("button:call-us", "rcbapp:signup:age-ineligible", "rcbapp:signup", "button:call-us");

		// ACTION_VIEW on a tel: URI opens the dialler with the number filled in; the call itself
		// is left to the user.
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// The number is taken from localisation each time, so it follows the current language
		// strings.
		intent.setData(Uri.parse("tel:" + LocalisationHelper.localise("_CONTACT_PHONE")));
		startActivity(intent);
	}

	private void onPolicyClick()
	{
		analyticsManager.sendTrackAction("click:age-policy", "rcbapp:signup:age-ineligible", "rcbapp:signup", "click:age-policy");

		final Intent intent = new Intent(this, WebViewActivity.class);
		// WebViewActivity receives the localised policy URL under the extra_url key.
		intent.putExtra("extra_url", LocalisationHelper.localise("_SIGNUP_AGE_INVALID_POLICY_URL"));
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Finishing returns to whichever activity launched this one.
			finish();
			return true;
		}
		// Other menu items are left to the superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobileCore.setApplication(getApplication());
		// Passing null starts lifecycle tracking with no extra context data.
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Paired with lifecycleStart in onResume.
		MobileCore.lifecyclePause();
	}
}
