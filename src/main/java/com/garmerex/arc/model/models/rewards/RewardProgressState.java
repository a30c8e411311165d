/*
 * Picks a progress headline from a donation count and tier thresholds: getState classifies the
 * count, numberRemainingUntilNextTier measures the gap, and getTitle joins them into localised
 * text. getState sorts the caller's list in place, and getTitle calls it first so the gap scan
 * sees ascending thresholds.
 */
package com.garmerex.arc.model.models.rewards;

import android.content.Context;

import androidx.core.text.HtmlCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.Collections;
import java.util.List;

public enum RewardProgressState
{
	COMPLETED,
	UNTIL_COMPLETION,
	NEXT_REWARD,
	FIRST_REWARD;

	/**
	 * Example: donations 2 with tiers [3, 1, 5] sorted to [1, 3, 5] is below last 5 and
	 * second-last 3 but not below first 1, giving NEXT_REWARD.
	 */
	private static RewardProgressState getState(int donations, List<Integer> tiers)
	{
		if (tiers.isEmpty()) return COMPLETED;
		Collections.sort(tiers);

		int first = tiers.get(0);
		int last = tiers.get(tiers.size() - 1);

		// Stays null with a single tier, so that case never yields UNTIL_COMPLETION.
		Integer secondLast = null;
		if (tiers.size() >= 2)
		{
			secondLast = tiers.get(tiers.size() - 2);
		}

		if (donations >= last) return COMPLETED;
		if (secondLast != null && donations >= secondLast) return UNTIL_COMPLETION;
		if (donations < first) return FIRST_REWARD;
		return NEXT_REWARD;
	}

	/**
	 * Returns the distance to the first threshold above donations, 1 in the example above, or 0
	 * when none is higher.
	 */
	private static int numberRemainingUntilNextTier(int donations, List<Integer> tiers)
	{
		for (int tier : tiers)
		{
			if (tier > donations)
			{
				return tier - donations;
			}
		}

		return 0;
	}

	public static CharSequence getTitle(Context context, int donations, List<Integer> tiers)
	{
		if (context == null) throw new IllegalArgumentException("context should be non-null");
		if (tiers == null) throw new IllegalArgumentException("tiers should be non-null");

		CharSequence title = "";

		RewardProgressState state = getState(donations, tiers);
		int remaining = numberRemainingUntilNextTier(donations, tiers);

		switch (state)
		{
			// COMPLETED uses a localisation key; the other states format remaining into a string
			// resource and parse it as legacy-mode HTML.
			case COMPLETED:
				title = LocalisationHelper.localise("_REWARDS_PROGRAM_COMPLETE_TITLE");
				break;
			case UNTIL_COMPLETION:
				title = HtmlCompat.fromHtml(context.getString(R.string.reward_last_countdown_donations, remaining), HtmlCompat.FROM_HTML_MODE_LEGACY);
				break;
			case NEXT_REWARD:
				title = HtmlCompat.fromHtml(context.getString(R.string.reward_next_countdown_donations, remaining), HtmlCompat.FROM_HTML_MODE_LEGACY);
				break;
			case FIRST_REWARD:
				title = HtmlCompat.fromHtml(context.getString(R.string.reward_first_countdown_donations, remaining), HtmlCompat.FROM_HTML_MODE_LEGACY);
				break;
			default:
				throw new IllegalStateException(RewardProgressState.class.getSimpleName() + " unhandled case");
		}

		return title;
	}
}
