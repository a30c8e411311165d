// Part of the content framework stand-in: asks the registered intent providers, in the order they
// were registered, for the intent or fragment intent that shows a page; the first answer wins.
package com.garmerex.storm.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.lib.provider.IntentProvider;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

import java.util.List;

public class IntentFactory
{
	private final List<IntentProvider> providers;

	public IntentFactory(List<IntentProvider> providers)
	{
		this.providers = providers;
	}

	public Intent getIntentForPageDescriptor(Context context, PageDescriptor pageDescriptor)
	{
		for (IntentProvider provider : providers)
		{
			Intent intent = provider.provideIntentForPageDescriptor(context, pageDescriptor);
			if (intent != null) return intent;
		}
		return null;
	}

	public FragmentIntent getFragmentIntentForPageDescriptor(PageDescriptor pageDescriptor)
	{
		for (IntentProvider provider : providers)
		{
			FragmentIntent intent = provider.provideFragmentIntentForPageDescriptor(pageDescriptor);
			if (intent != null) return intent;
		}
		return null;
	}

	/**
	 * The intent for the page at the URI: its descriptor in the app map, or else a descriptor of
	 * the URI alone.
	 */
	public Intent getIntentForPageUri(Context context, Uri uri)
	{
		PageDescriptor descriptor = UiSettings.getInstance().getApp() == null ? null : UiSettings.getInstance().getApp().findPageDescriptor(uri.toString());
		return getIntentForPageDescriptor(context, descriptor != null ? descriptor : new PageDescriptor(uri.toString()));
	}
}
