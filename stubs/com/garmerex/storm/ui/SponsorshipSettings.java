// Stand-in for the content framework's sponsorship settings: registers, beside the UI settings,
// where the sponsorship list lives (e.g. cache://data/sponsorship.json) and the hook told when a
// sponsor is viewed or clicked.
package com.garmerex.storm.ui;

import android.net.Uri;

import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.sponsorship.lib.hooks.AnalyticHook;

public class SponsorshipSettings
{
	private static SponsorshipSettings instance;

	private final Uri sponsorshipUri;
	private final AnalyticHook analyticHook;

	private SponsorshipSettings(Builder builder)
	{
		sponsorshipUri = builder.sponsorshipUri;
		analyticHook = builder.analyticHook;
	}

	public static SponsorshipSettings getInstance()
	{
		return instance;
	}

	public Uri getSponsorshipUri()
	{
		return sponsorshipUri;
	}

	public AnalyticHook getAnalyticHook()
	{
		return analyticHook;
	}

	public static class Builder
	{
		private Uri sponsorshipUri;
		private AnalyticHook analyticHook;

		public Builder(UiSettings uiSettings)
		{
		}

		public Builder sponsorshipUri(Uri sponsorshipUri)
		{
			this.sponsorshipUri = sponsorshipUri;
			return this;
		}

		public Builder analyticHook(AnalyticHook analyticHook)
		{
			this.analyticHook = analyticHook;
			return this;
		}

		public SponsorshipSettings build()
		{
			instance = new SponsorshipSettings(this);
			return instance;
		}
	}
}
