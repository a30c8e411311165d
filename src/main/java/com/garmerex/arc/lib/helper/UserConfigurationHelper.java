/*
 * Each public query reads the current user from the UserManager afresh, follows user to
 * configuration to its COVID-19 or sickle cell section through the private getters, and tests one
 * or two of that section's flags. Nothing is cached, so a sign-in, sign-out or new configuration
 * on the stored user shows in the next answer, and a null at any step gives false.
 */
package com.garmerex.arc.lib.helper;

import com.garmerex.arc.data.Configuration;
import com.garmerex.arc.lib.manager.UserManager;

/**
 * Answers which COVID-19 and sickle cell trait results the signed-in user's configuration lets each
 * screen show. A flag "on donor history and donor card" covers the donor history too. With no user
 * or no configuration nothing shows.
 */
public class UserConfigurationHelper
{
	private final UserManager userManager;

	public UserConfigurationHelper(UserManager userManager)
	{
		this.userManager = userManager;
	}

	public boolean showCovidOnProfile()
	{
		Configuration.Covid covid = getCovid();
		return covid != null && covid.isShowLinkOnProfile();
	}

	public boolean showCovidOnDonorCard()
	{
		Configuration.Covid covid = getCovid();
		return covid != null && covid.isShowResultOnDonorHistoryAndDonorCard();
	}

	public boolean showCovidOnDonationHistoryDetail()
	{
		Configuration.Covid covid = getCovid();
		// Either flag is enough here: history-only true with history-and-card false gives true,
		// while showCovidOnDonorCard gives false for that same pair.
		return covid != null && (covid.isShowResultOnDonorHistory() || covid.isShowResultOnDonorHistoryAndDonorCard());
	}

	public boolean showCovidOnLastDonationInDonationHistoryOverview()
	{
		// Delegates, so a change to the detail rule changes the overview's last donation too.
		return showCovidOnDonationHistoryDetail();
	}

	public boolean showCovidCardOnDonationHistoryOverview()
	{
		Configuration.Covid covid = getCovid();
		// The overview card has its own flag, independent of both detail flags.
		return covid != null && covid.isShowResultOnDonorHistoryOverview();
	}

	public boolean showSickleOnDonorCard()
	{
		Configuration.Sickle sickle = getSickle();
		return sickle != null && sickle.isShowResultOnDonorHistoryAndDonorCard();
	}

	public boolean showSickleOnDonationHistoryDetail()
	{
		Configuration.Sickle sickle = getSickle();
		return sickle != null && (sickle.isShowResultOnDonorHistory() || sickle.isShowResultOnDonorHistoryAndDonorCard());
	}

	public boolean showSickleOnLastDonationInDonationHistoryOverview()
	{
		return showSickleOnDonationHistoryDetail();
	}

	public boolean showSickleCardOnDonationHistoryOverview()
	{
		Configuration.Sickle sickle = getSickle();
		return sickle != null && sickle.isShowResultOnDonorHistoryOverview();
	}

	private Configuration getConfiguration()
	{
		// With no user this gives null, which each public query turns into false.
		return userManager.getUser() == null ? null : userManager.getUser().getConfiguration();
	}

	private Configuration.Covid getCovid()
	{
		Configuration configuration = getConfiguration();
		return configuration == null ? null : configuration.getCovid();
	}

	private Configuration.Sickle getSickle()
	{
		Configuration configuration = getConfiguration();
		return configuration == null ? null : configuration.getSickleCell();
	}
}
