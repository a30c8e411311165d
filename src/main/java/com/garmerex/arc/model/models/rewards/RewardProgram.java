/*
 * Immutable description of a reward program: Lombok makes every field public and final, generates
 * a constructor taking them in declaration order, and derives equality from all fields.
 */
package com.garmerex.arc.model.models.rewards;

import java.util.ArrayList;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * Data model of a Reward Program
 */
@AllArgsConstructor
@EqualsAndHashCode
@ToString
@Getter
@FieldDefaults(level = AccessLevel.PUBLIC, makeFinal = true)
public final class RewardProgram
{
	int id;

	String title;

	String description;

	String iconUrl;

	String procedureType;

	String fromDate;

	String untilDate;

	String howToRedeem;

	String details;

	String termsAndConditionsUrl;

	ArrayList<RewardTier> tiers;
}
