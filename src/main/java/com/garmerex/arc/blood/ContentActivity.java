package com.garmerex.arc.blood;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garmerex.arc.blood.databinding.ActivityViewBinding;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.fragment.StormFragment;
import com.garmerex.storm.ui.lib.provider.DefaultIntentProvider;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Shows a content page, named by its "uri" extra, in the fragment the registered intent providers
 * give for it. IntentFactory sends every page intent here in place of the content framework's own
 * activity, so the page's fragment is built by the app's fragment factory.
 */
@AndroidEntryPoint
public class ContentActivity extends Hilt_ContentActivity<ActivityViewBinding>
{
	@Override
	protected ActivityViewBinding inflateBinding(LayoutInflater layoutInflater)
	{
		return ActivityViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setSupportActionBar(binding.toolbar);
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// A page fragment loads its page when it is created; its title becomes the screen's
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks()
		{
			// The callback is registered non-recursively, so fragments nested inside the page
			// fragment do not retitle the screen.
			@Override
			public void onFragmentCreated(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @Nullable Bundle state)
			{
				// The title is left as it is when the fragment is not a page fragment, has no page
				// yet, or has an untitled page.
				if (fragment instanceof StormFragment && ((StormFragment)fragment).getPage() != null && ((StormFragment)fragment).getPage().getTitle() != null)
				{
					// The title passes through the text processor before it is shown.
					setTitle(UiSettings.getInstance().getTextProcessor().process(((StormFragment)fragment).getPage().getTitle()));
				}
			}
		}, false);

		// A recreated activity gets its fragment back from the saved state
		if (savedInstanceState != null) return;

		String uri = getIntent().getStringExtra(DefaultIntentProvider.EXTRA_URI);
		PageDescriptor pageDescriptor = null;
		// Page lookup needs the app data loaded. Without it, only the uri is used below.
		if (uri != null && UiSettings.getInstance().getApp() != null)
		{
			pageDescriptor = UiSettings.getInstance().getApp().findPageDescriptor(uri);
		}
		if (pageDescriptor == null && uri != null)
		{
			// A uri the app's page list does not know still gets a descriptor of its own, so the
			// intent factory can try to map it.
			pageDescriptor = new PageDescriptor(uri);
		}

		FragmentIntent fragmentIntent = pageDescriptor == null ? null : UiSettings.getInstance().getIntentFactory().getFragmentIntentForPageDescriptor(pageDescriptor);
		// With no uri, or nothing to show for it, the screen ends at once.
		if (fragmentIntent == null || fragmentIntent.getFragment() == null)
		{
			finish();
			return;
		}

		// A page mapped to a screen of its own (the language switch page to StormSettingsActivity)
		// opens that screen, given the arguments as extras, in place of this one.
		if (Activity.class.isAssignableFrom(fragmentIntent.getFragment()))
		{
			Intent intent = new Intent(this, fragmentIntent.getFragment());
			if (fragmentIntent.getArguments() != null)
			{
				intent.putExtras(fragmentIntent.getArguments());
			}
			startActivity(intent);
			finish();
			return;
		}

		// This title is set before the fragment exists. A page title set when the fragment is
		// created replaces it.
		if (fragmentIntent.getTitle() != null)
		{
			setTitle(fragmentIntent.getTitle());
		}

		getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.fragment_holder, fragmentIntent.getFragment(), fragmentIntent.getArguments())
			.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
