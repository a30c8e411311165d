package com.garmerex.arc.lib.hook;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.sponsorship.lib.hooks.AnalyticHook;
import com.garmerex.storm.ui.sponsorship.model.Sponsorship;

/**
 * Sends sponsorship views and clicks to analytics, using the sponsor's analytics value as both
 * screen name and section.
 */
public class SponsorshipHook extends AnalyticHook {

    private final AnalyticsManager analyticsManager;

    public SponsorshipHook(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    /**
	 * Analytics when sponsor is viewed
	 *
	 * @param model Page being viewed
	 * @param sponsor Sponsorship being viewed
	 */
	@Override
	public void onSponsorViewed(Model model, Sponsorship sponsor) {
		// The section and screen name arguments here come in a different order from the other
		// hooks.
		analyticsManager.sendTrackState(
				"sponsored-content",
				sponsor.getAnalytics(),
				sponsor.getAnalytics(),
				"sponsored-content");
	}

	/**
	 * Analytics when sponsor is clicked
	 *
	 * @param model Page being viewed
	 * @param sponsor Sponsorship being viewed
	 */
	@Override
	public void onSponsorClicked(Model model, Sponsorship sponsor) {
		// The five-argument overload also records "button:sponsored-content" as the a.action
		// value.
		analyticsManager.sendTrackAction(
				"button:sponsored-content",
				sponsor.getAnalytics(),
				sponsor.getAnalytics(),
				"button:sponsored-content");
	}
}
