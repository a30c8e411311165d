/*
 * Shows NotificationSettingsFragment below a toolbar with a localised title, and sends an
 * analytics track state when created. A back callback registered in onCreate asks the current
 * fragment first and finishes the activity only when the fragment does not consume the event. The
 * holder is padded for the navigation bar, and MobileCore lifecycle calls follow resume and pause.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.NotificationSettingsFragment;
import com.garmerex.arc.lib.BackPressedListener;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts NotificationSettingsFragment. The toolbar's up button is handled by the fragment, which
 * asks before dropping unsaved changes.
 */
@AndroidEntryPoint
public class NotificationSettingsActivity extends Hilt_NotificationSettingsActivity<FragmentHolderViewBinding>
{
	/**
	 * Used only in onCreate, to send the screen's track state.
	 */
	@Inject
	protected AnalyticsManager analyticsManager;

	@Override
	protected FragmentHolderViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return FragmentHolderViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The toolbar is looked up by id; BackPressedListener handling below also covers the up
		// button, as the class comment says.
		setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle(LocalisationHelper.localise("_DIALOG_SETTINGS_NOTIFICATION_SETTINGS"));

		// Only on first creation; after recreation the restored fragment keeps its unsaved edits.
		if (savedInstanceState == null)
		{
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, NotificationSettingsFragment.class, null)
				.commit();
		}

		// Back finishes unless the fragment consumes it to ask about unsaved changes.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
		{
			@Override
			public void handleOnBackPressed()
			{
				// Looked up on each back press, so it finds whichever fragment is in the holder at
				// that moment.
				final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
				// The activity finishes when the holder has no fragment, when the fragment does
				// not implement BackPressedListener, or when its onBackPressed returns false; a
				// return of true means the fragment has taken over, for example to ask about
				// unsaved changes.
				if (!(fragment instanceof BackPressedListener) || !((BackPressedListener)fragment).onBackPressed())
				{
					finish();
				}
			}
		});

		// The same page name is passed for all three arguments of sendTrackState, and it is sent
		// again each time onCreate runs, including after recreation.
		analyticsManager.sendTrackState("rcbapp:notification-settings", "rcbapp:notification-settings", "rcbapp:notification-settings");

		// Pads the holder for the navigation bar in edge-to-edge layout.
		EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The application is set before lifecycleStart on every resume; onPause ends the session.
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobileCore.lifecyclePause();
	}
}
