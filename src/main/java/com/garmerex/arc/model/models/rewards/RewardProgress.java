/*
 * Serializable, Kryo-tagged snapshot of progress through reward tiers, with helpers that place
 * tiers against currentDonationCount; each helper scans tiers in list order, so results assume the
 * list ascends by donationCount.
 */
package com.garmerex.arc.model.models.rewards;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@EqualsAndHashCode
@ToString
public class RewardProgress implements Serializable
{
	@Tag(1)
	public int id;
	@Tag(2)
	public String title;
	@Tag(3)
	public String iconUrl;
	@Tag(4)
	public String procedureType;
	@Tag(5)
	public int maxDonations;
	@Tag(6)
	public int daysUntilFinished;
	@Tag(7)
	public int currentDonationCount;
	@Tag(8)
	public int donationsUntilNextReward;
	@Tag(9)
	public ArrayList<RewardTier> tiers;

	/**
	 * Keeps the last tier whose donationCount is at or below the current count, or an empty tier
	 * with id 0 when none qualifies.
	 */
	public RewardTier getCurrentWonReward()
	{
		RewardTier currentRank = new RewardTier();
		for (RewardTier tier : tiers)
		{
			if (getCurrentDonationCount() >= tier.getDonationCount())
			{
				currentRank = tier;
			}
		}
		return currentRank;
	}

	/**
	 * Scanning backwards keeps the earliest tier above the count; past the final tier that tier is
	 * returned, and an empty list throws on get(-1).
	 */
	public RewardTier getUpfollingReward()
	{
		RewardTier followingReward = new RewardTier();
		for (int i = tiers.size() - 1; i >= 0; i--)
		{
			if (getCurrentDonationCount() < tiers.get(i).getDonationCount())
			{
				followingReward = tiers.get(i);
			}
		}
		if (getCurrentDonationCount() > tiers.get(tiers.size() - 1).getDonationCount())
		{
			followingReward = tiers.get(tiers.size() - 1);
		}
		return followingReward;
	}

	/**
	 * Order matters: CURRENT and NEXT_AFTER, matched by id, win before the count comparison is
	 * tried.
	 */
	public RewardState getStateOfTier(RewardTier comparing)
	{
		RewardState rewardState;
		if (getCurrentWonReward().equals(comparing))
		{
			rewardState = RewardState.CURRENT;
		}
		else if (getUpfollingReward().equals(comparing))
		{
			rewardState = RewardState.NEXT_AFTER;
		}
		else if (getCurrentDonationCount() > comparing.getDonationCount())
		{
			rewardState = RewardState.PREVIOUS;
		}
		else
		{
			rewardState = RewardState.NEXT;
		}

		return rewardState;
	}

	/**
	 * The gap excludes the next tier's own donation: current 5 and next 10 give 10 - 6 = 4; no
	 * higher tier gives 0.
	 */
	public int getDonationsUntilNextTier(RewardTier currentTier)
	{
		for (RewardTier tier : tiers)
		{
			if (tier.getDonationCount() > currentTier.getDonationCount())
			{
				return tier.getDonationCount() - (currentTier.getDonationCount() + 1);
			}
		}
		return 0;
	}
}
