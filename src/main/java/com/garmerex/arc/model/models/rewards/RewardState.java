/*
 * Position of one tier relative to progress, chosen by RewardProgress.getStateOfTier.
 */
package com.garmerex.arc.model.models.rewards;

public enum RewardState
{
	CURRENT,
	PREVIOUS,
	NEXT,
	NEXT_AFTER
}
