package com.garmerex.arc.model.models;

import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A donor team. Not a Model: its id is the number users' teamId holds.
 */
@Data
public class Team implements Serializable {

	/**
	 * Words a team name may not contain, matched as whole words regardless of case.
	 */
	private static final Set<String> PROFANITIES = new HashSet<>(Arrays.asList(
			"fuck", "fucking", "shit", "bitch", "cunt", "dick", "cock", "pussy", "bastard", "asshole",
			"whore", "slut", "wanker", "twat", "nigger", "faggot"
	));

	/**
	 * Team is not a Model, so its tags start at 1 and its id is an int.
	 */
	@Tag(1) protected int              id;
	@Tag(2) protected String           name;
	@Tag(3) protected ArrayList<Avatar> avatar;
	/**
	 * Starts non-null, so totals can be read before any are loaded.
	 */
	@Tag(4) protected TeamTotal        totals = new TeamTotal();
	@Tag(5) protected List<TeamUser>   users;

	/**
	 * 1-based leaderboard rank, set from the page a team was loaded in; 0 when unranked.
	 */
	@Tag(6) protected int              position;

	/**
	 * Whether the text holds a profane word; null holds none.
	 */
	public static boolean checkForProfanity(String text) {
		if (text == null) {
			return false;
		}

		// Splits on anything but a-z: "Shit!" yields "shit" and matches, while "shithead" stays
		// one word and doesn't; accented letters split words.
		for (String word : text.toLowerCase(Locale.US).split("[^a-z]+")) {
			if (PROFANITIES.contains(word)) {
				return true;
			}
		}

		return false;
	}

	@Data
	@EqualsAndHashCode(callSuper = false)
	public static class TeamTotal extends Model {
		/**
		 * Tags start at 10 as this extends Model; callSuper = false leaves Model's id out of
		 * equals.
		 */
		@Tag(10) protected int users;
		@Tag(11) protected int lives;
	}
}
