// Stand-in for the content framework's intent provider: turns a page descriptor into the intent,
// or the fragment intent, that shows the page.
package com.garmerex.storm.ui.lib.provider;

import android.content.Context;
import android.content.Intent;

import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;

public abstract class IntentProvider
{
	public abstract FragmentIntent provideFragmentIntentForPageDescriptor(PageDescriptor pageDescriptor);

	public abstract Intent provideIntentForPageDescriptor(Context context, PageDescriptor pageDescriptor);
}
