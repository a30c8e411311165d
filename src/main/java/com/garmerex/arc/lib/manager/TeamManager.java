package com.garmerex.arc.lib.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.model.models.Team;
import com.garmerex.arc.model.models.User;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class TeamManager
{
	private static final String PREF_HAS_JOINED_TEAM = "has_joined_a_team";
	private final UserManager userManager;

	public TeamManager(UserManager userManager)
	{
		this.userManager = userManager;
	}

	/**
	 * Gets the user's locally saved team.
	 *
	 * @return Team saved, or null if team changed or couldn't be found.
	 */
	public Team getUsersTeam(final Context context)
	{
		if (context == null)
		{
			return null;
		}

		// Runs before every read so a team saved under the legacy per-team file name is moved to
		// user_team.bin first.
		migrate(KryoManager.getInstance());

		Team team = null;
		// The preference flag gates the read; with the flag false this returns null even if
		// user_team.bin still exists.
		if (isPartOfATeam(context))
		{
			team = KryoManager.getInstance().readEncrypted("user_team.bin", Team.class);
			// A saved team whose id no longer matches the user's team id counts as stale, so null
			// is returned rather than the wrong team.
			if (team == null || this.userManager.getUser().getTeamId() != team.getId())
			{
				return null;
			}
		}

		return team;
	}

	/* Whether the user is part of a team (regardless of whether we have the team locally or not) */
	public boolean isPartOfATeam(final Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_HAS_JOINED_TEAM, false);
	}

	/**
	 * Save the user's saved team.
	 */
	public void setUsersTeam(final Context context, final Team team)
	{
		if (team != null)
		{
			KryoManager.getInstance().writeEncrypted("user_team.bin", team);
		}
		else
		{
			throw new IllegalArgumentException("Saved team cannot be null!");
		}

		// The flag is set only after the team file is written, so isPartOfATeam never reports true
		// for a team that was never saved here.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_HAS_JOINED_TEAM, true).apply();

		this.userManager.getUser().setTeamId(team.getId());
		userManager.save();
	}

	/**
	 * Clear the user's saved team.
	 */
	public void leaveTeam(final Context context)
	{
		KryoManager.getInstance().removeEncrypted("user_team.bin");

		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREF_HAS_JOINED_TEAM, false).apply();

		// -1 marks "no team"; migrate only treats ids above zero as real teams.
		this.userManager.getUser().setTeamId(-1);
		userManager.save();
	}

	/**
	 * Calculate a gradient background from the prominent colour of an image.
	 *
	 * @param context The context used to resolve colours.
	 * @param bitmap The cover art image that has loaded.
	 */
	public GradientDrawable getCommonSwatch(final Context context, final Bitmap bitmap)
	{
		if (context == null)
		{
			return new GradientDrawable();
		}

		Palette p = Palette.from(bitmap).generate();
		// Falls through the swatches in order vibrant, dark vibrant, muted, dark muted, and uses
		// the fixed semi-transparent colour only when the image yields none of them.
		int colorToShow = p.getVibrantSwatch() != null
			? p.getVibrantSwatch().getRgb()
			: p.getDarkVibrantSwatch() != null
				? p.getDarkVibrantSwatch().getRgb()
				: p.getMutedSwatch() != null
					? p.getMutedSwatch().getRgb()
					: p.getDarkMutedSwatch() != null
						? p.getDarkMutedSwatch().getRgb()
						: ContextCompat.getColor(context, R.color.semi_transparent_light_black);

		GradientDrawable gradient = addHeaderGradient(context, colorToShow);

		return gradient;
	}

	/**
	 * Create a gradient from black to the given colour.
	 *
	 * @param context The context used to resolve colours.
	 * @param colorToShow The colour the gradient ends in.
	 */
	public GradientDrawable addHeaderGradient(final Context context, final int colorToShow)
	{
		if (context == null)
		{
			return new GradientDrawable();
		}

		int colors[] = new int[] {
			ContextCompat.getColor(context, R.color.black),
			colorToShow,
		};
		// Black starts at the bottom-left corner and the swatch colour ends at the top-right
		// corner.
		return new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
	}

	public void migrate(KryoManager kryoManager)
	{
		try
		{
			// Once the new file exists, no migration is needed; clean only removes leftover plain
			// files.
			if (kryoManager.encryptedFileExists("user_team.bin"))
			{
				KryoManager.getInstance().clean();
				return;
			}

			User user = userManager.getUser();
			if (user != null && user.getTeamId() > 0)
			{
				migrateLegacyTeamFile(kryoManager, user.getTeamId());
			}
		}
		catch (Exception e)
		{
			// Failures are recorded and swallowed so getUsersTeam can still go on and read.
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
	}

	private void migrateLegacyTeamFile(KryoManager kryoManager, final long teamId)
	{
		String legacyTeamFile = "team_" + teamId + ".bin";
		// The legacy file may be encrypted or plain, so the encrypted read is tried first and the
		// plain read only when it gives null.
		Team team = kryoManager.readEncrypted(legacyTeamFile, Team.class);
		if (team == null)
		{
			team = kryoManager.read(legacyTeamFile, Team.class);
		}

		if (team != null)
		{
			kryoManager.writeEncrypted("user_team.bin", team);
		}

		// Plain files are cleaned even when no team was recovered, so a missing legacy file is not
		// looked up again.
		KryoManager.getInstance().clean();
	}
}
