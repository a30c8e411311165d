package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.fragment.NotificationCentreFragment;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts NotificationCentreFragment. The title carries the unread count: first the one stored on
 * the user, then the one the fragment counts in the loaded history. The fragment sets result 67
 * once the history has loaded, which the home screen reads as "all read".
 */
@AndroidEntryPoint
public class NotificationCentreActivity extends Hilt_NotificationCentreActivity<FragmentHolderViewBinding>
{
	@Inject
	protected UserManager userManager;

	@Override
	protected FragmentHolderViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return FragmentHolderViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setSupportActionBar(binding.toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// A null user leaves the count null, which setTitleNotificationCount shows as the plain
		// title.
		final User user = userManager.getUser();
		setTitleNotificationCount(user != null ? user.getUnreadNotificationCount() : null);

		if (savedInstanceState == null)
		{
			// Only added on first creation; a recreated activity keeps the restored fragment and
			// its count.
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_holder, NotificationCentreFragment.class, null)
				.commit();
		}
	}

	/**
	 * Shows the unread count in the title; null, zero or less shows the plain title.
	 */
	public void setTitleNotificationCount(final Integer count)
	{
		// Zero and negative counts get the plain title too, so the title never shows zero.
		if (count == null || count <= 0)
		{
			setTitle(LocalisationHelper.localise("_NOTIFICATION_CENTER_NAV_TITLE"));
		}
		else
		{
			// The count fills the COUNT placeholder of the localised title.
			setTitle(LocalisationHelper.localise("_NOTIFICATION_CENTER_NAV_TITLE_COUNT", new Mapping("COUNT", count)));
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// Up is dispatched as back so back callbacks still apply.
			getOnBackPressedDispatcher().onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobileCore.setApplication(getApplication());
		// The application is set before each lifecycleStart; lifecyclePause in onPause ends the
		// pair.
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobileCore.lifecyclePause();
	}
}
