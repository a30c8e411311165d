/*
 * Reports Storm page views and link taps to the analytics manager. onPageOpened turns the
 * processed page title into an event name and stores it in pageFormattedTitle. onViewLinkedClicked
 * later reads that stored name as the screen name for each tap, so clicks are attributed to the
 * last page opened with a non-empty title. Link taps become either a visit-URL action or, for
 * telephone URIs, a call action that carries the dialled number.
 */
package com.garmerex.arc.lib.hook;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.lib.EventHook;
import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.list.TitleListItem;
import com.garmerex.storm.ui.model.page.Page;
import com.garmerex.storm.ui.model.property.ButtonProperty;
import com.garmerex.storm.ui.model.property.DestinationLinkProperty;
import com.garmerex.storm.ui.model.property.ExternalLinkProperty;
import com.garmerex.storm.ui.model.property.InternalLinkProperty;
import com.garmerex.storm.ui.model.property.LinkProperty;
import com.garmerex.storm.ui.model.property.NativeLinkProperty;
import com.garmerex.storm.ui.model.property.UriLinkProperty;
import com.garmerex.storm.util.lib.debug.Debug;

import java.util.Locale;

public class BloodEventHook extends EventHook
{
	/**
	 * Starts empty, so a tap before any titled page has been opened is reported with only the
	 * prefix as its screen.
	 */
	String pageFormattedTitle = "";

	private final AnalyticsManager analyticsManager;

    public BloodEventHook(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
	public void onPageOpened(Context context, Fragment fragment, Page page)
	{
		// The text processor's result is cast to String. An empty or null title returns early and
		// leaves the previous page's name in place.
		String title = (String) UiSettings.getInstance().getTextProcessor().process(page.getTitle());
		if (TextUtils.isEmpty(title))
		{
			return;
		}

		pageFormattedTitle = StringUtils.getAnalyticsEventFromStormPageTitle(title);

		analyticsManager.sendTrackState(
				"rcbapp:storm:" + pageFormattedTitle,
				"rcbapp:storm:" + pageFormattedTitle, "rcbapp:storm");
	}

    @Override
	public void onViewLinkedClicked(View view, Model model, LinkProperty linkProperty) {
		// skip links of type "destination" without actual contents
		if (linkProperty instanceof DestinationLinkProperty
					&& TextUtils.isEmpty(((DestinationLinkProperty) linkProperty).getDestination())) {
			return;
		}

		// This default is kept when the model is neither a title item nor a button, or when
		// processing its title throws.
		String pageTitle = "not_available_name";
		if (model instanceof TitleListItem) {
			try {
				pageTitle = StringUtils.getAnalyticsEventFromStormPageTitle((String) UiSettings.getInstance().getTextProcessor().process(((TitleListItem) model).getTitle()));
			} catch (Exception ex) {
				Debug.out(ex.getMessage());
			}
		}

		if (model instanceof ButtonProperty) {
			try {
				pageTitle = StringUtils.getAnalyticsEventFromStormPageTitle((String) UiSettings.getInstance().getTextProcessor().process(((ButtonProperty) model).getTitle()));
			} catch (Exception ex) {
				Debug.out(ex.getMessage());
			}
		}

		// Internal and native links pass through the URI checks but send nothing. Only external
		// links that are not videos are reported.
		if (linkProperty instanceof InternalLinkProperty || linkProperty instanceof  ExternalLinkProperty || linkProperty instanceof NativeLinkProperty) {
			Uri uri = Uri.parse(((DestinationLinkProperty) linkProperty).getDestination());

			if (!isVideo(uri) && !isYoutubeVideo(uri) && linkProperty instanceof  ExternalLinkProperty) {
				analyticsManager.sendTrackAction(
						"click:visitURL:" + pageTitle,
						"rcbapp:storm:" + pageFormattedTitle,
						"rcbapp:storm",
						"click:visitURL:" + pageTitle);
			}
		} else if (linkProperty instanceof UriLinkProperty) {
			String link = ((UriLinkProperty) linkProperty).getDestination();

			if (link.startsWith("tel://")) {
				String helpLineNumber = link.replace("//", "").split(":")[1];

				analyticsManager.sendTrackAction(
						"click:call-us",
						"rcbapp:storm" + pageFormattedTitle,
						"rcbapp:storm",
						"click:call-us",
						new Pair<>("cd.helpLine", helpLineNumber));
			} else if (!link.equals("http://3cu.be/blood")) {
				analyticsManager.sendTrackAction(
						"click:visitURL:" + pageTitle,
						"rcbapp:storm" + pageFormattedTitle,
						"rcbapp:storm",
						"click:visitURL:" + pageTitle);
			}
		}

	}

	/**
	 * Is this URI an YouTube video?
	 */
	private boolean isYoutubeVideo(Uri uri) {
		// A youtube.com host matches only with a v query parameter (e.g. "/watch?v=abc"), and a
		// youtu.be host only with at least one path segment. The host test uses endsWith, so
		// subdomains also match.
		return uri != null && uri.getHost() != null &&
					((uri.getHost().endsWith("youtube.com") && uri.getQueryParameter("v") != null)
							|| (uri.getHost().endsWith("youtu.be") && uri.getPathSegments().size() > 0));
	}

	/**
	 * Is this URI a video?
	 */
	private boolean isVideo(Uri uri)
	{
		if(uri==null || uri.getHost()==null)
		{
			return false;
		}

		// The suffix test runs on the whole lowercased URI, so "CLIP.MP4" matches but
		// "clip.mp4?x=1" does not.
		return uri.toString().toLowerCase(Locale.US).endsWith("mp4")
				|| uri.toString().toLowerCase(Locale.US).endsWith("m4v");
	}

	/**
	 * Returns "unknown" for null or empty input, and otherwise returns the input unchanged.
	 */
	private String fallBackValue(String valueIn) {
		String value = "unknown";

		if (valueIn != null && !valueIn.isEmpty()) {
			value = valueIn;
		}
		return value;
	}
}
