// Stand-in for the content framework's sponsorship analytics hook: told when a sponsor is viewed
// or clicked.
package com.garmerex.storm.ui.sponsorship.lib.hooks;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.sponsorship.model.Sponsorship;

public abstract class AnalyticHook
{
	public void onSponsorViewed(Model model, Sponsorship sponsor)
	{
	}

	public void onSponsorClicked(Model model, Sponsorship sponsor)
	{
	}
}
