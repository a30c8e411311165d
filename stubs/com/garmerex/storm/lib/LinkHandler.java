// Part of the content framework stand-in: runs a link. An internal link opens the bundle page at
// its cache:// URI, a native link the page its name gives in the app map, and an external or URI
// link is handed to the system.
package com.garmerex.storm.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;
import com.garmerex.storm.ui.model.property.DestinationLinkProperty;
import com.garmerex.storm.ui.model.property.InternalLinkProperty;
import com.garmerex.storm.ui.model.property.LinkProperty;
import com.garmerex.storm.ui.model.property.NativeLinkProperty;
import com.garmerex.storm.util.lib.debug.Debug;

public class LinkHandler
{
	public void handleLink(Context context, LinkProperty link)
	{
		if (!(link instanceof DestinationLinkProperty)) return;

		String destination = ((DestinationLinkProperty)link).getDestination();
		if (TextUtils.isEmpty(destination)) return;

		UiSettings settings = UiSettings.getInstance();
		Intent intent;
		if (link instanceof InternalLinkProperty)
		{
			intent = settings.getIntentFactory().getIntentForPageUri(context, Uri.parse(destination));
		}
		else if (link instanceof NativeLinkProperty)
		{
			PageDescriptor descriptor = settings.getApp() == null ? null : settings.getApp().findPageDescriptor(destination);
			intent = descriptor == null ? null : settings.getIntentFactory().getIntentForPageDescriptor(context, descriptor);
		}
		else
		{
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(destination));
		}

		if (intent == null) return;
		if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			Debug.out(e, "Nothing can open %s", destination);
		}
	}
}
