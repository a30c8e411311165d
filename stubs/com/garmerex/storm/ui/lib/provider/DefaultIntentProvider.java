// Stand-in for the content framework's default intent provider: a page of the bundle opens in a
// StormActivity, or as a StormFragment, given the page's URI as the "uri" argument.
package com.garmerex.storm.ui.lib.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garmerex.storm.ui.activity.StormActivity;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.fragment.StormFragment;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

public class DefaultIntentProvider extends IntentProvider
{
	public static final String EXTRA_URI = "uri";

	@Override
	public FragmentIntent provideFragmentIntentForPageDescriptor(PageDescriptor pageDescriptor)
	{
		if (pageDescriptor == null || pageDescriptor.getSrc() == null) return null;

		Bundle arguments = new Bundle();
		arguments.putString(EXTRA_URI, pageDescriptor.getSrc());
		return new FragmentIntent(StormFragment.class, null, arguments);
	}

	@Override
	public Intent provideIntentForPageDescriptor(Context context, PageDescriptor pageDescriptor)
	{
		if (pageDescriptor == null || pageDescriptor.getSrc() == null) return null;

		Intent intent = new Intent(context, StormActivity.class);
		intent.putExtra(EXTRA_URI, pageDescriptor.getSrc());
		return intent;
	}
}
