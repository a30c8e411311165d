// Stand-in for the content framework's page activity: shows the page named by its "uri" extra in
// the fragment that the registered intent providers give for that page.
package com.garmerex.storm.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.lib.provider.DefaultIntentProvider;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

public class StormActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) return;

		String uri = getIntent().getStringExtra(DefaultIntentProvider.EXTRA_URI);
		PageDescriptor descriptor = null;
		if (uri != null && UiSettings.getInstance().getApp() != null)
		{
			descriptor = UiSettings.getInstance().getApp().findPageDescriptor(uri);
		}
		if (descriptor == null && uri != null)
		{
			descriptor = new PageDescriptor(uri);
		}

		FragmentIntent fragmentIntent = descriptor == null ? null : UiSettings.getInstance().getIntentFactory().getFragmentIntentForPageDescriptor(descriptor);
		if (fragmentIntent == null || fragmentIntent.getFragment() == null)
		{
			finish();
			return;
		}

		Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentIntent.getFragment().getName());
		fragment.setArguments(fragmentIntent.getArguments());
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}
}
