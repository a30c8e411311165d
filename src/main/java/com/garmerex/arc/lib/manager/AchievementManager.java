package com.garmerex.arc.lib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.garmerex.arc.data.CloudData;
import com.garmerex.arc.data.badge.Badge;
import com.garmerex.arc.lib.NotificationToast;
import com.garmerex.arc.lib.event.BadgeAchievedEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.UiSettings;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.inject.Provider;

/**
 * Completed badges are stored as keys in the "badges" preferences file; badge definitions are kept
 * in memory by id.
 */
public class AchievementManager {

	private HashMap<String, Badge> badges = new HashMap<>();

	/**
	 * Stays null until initialise runs; isCompleted returns false and achieve does nothing until
	 * then.
	 */
	private SharedPreferences prefs;

	private final UserManager userManager;
	private final Provider<AchievementSynchroniser> achievementSynchroniserProvider;
	private final NotificationToastManager notificationToastManager;

	public AchievementManager(UserManager userManager, Provider<AchievementSynchroniser> achievementSynchroniserProvider,
							  NotificationToastManager notificationToastManager) {
		this.achievementSynchroniserProvider = achievementSynchroniserProvider;
		this.userManager = userManager;
		this.notificationToastManager = notificationToastManager;
	}

	public HashMap<String, Badge> getBadges()
	{
		return badges;
	}

	/**
	 * Sets up achievement manager with context and loads up saved shared preferences
	 *
	 * @param context context
	 */
	public void initialise(Context context)
	{
		prefs = context.getSharedPreferences("badges", Context.MODE_PRIVATE);
	}

	/**
	 * When you want to retrieve an array of all completed badge ids (keys are the json properties: "id": "2123141")
	 *
	 * @return Set<String> set of badge ids as strings
	 */
	public Set<String> getCompletedBadgeIds(){
		// Throws if called before initialise, because prefs is still null.
		return prefs.getAll().keySet();
	}


	/**
	 * Has this badge been completed?
	 *
	 * @param badgeId The id of the badge
	 * @return Whether or not it has been completed
	 */
	public boolean isCompleted(String badgeId){
		return badgeId != null && prefs != null && prefs.contains(badgeId);
	}
	/**
	 * Has this badge been completed?
	 *
	 * @param badge The badge
	 * @return Whether or not it has been completed
	 */
	public boolean isCompleted(Badge badge){
		// Throws on a null badge, unlike the String overload.
		return badge.getId() != null && prefs != null && prefs.contains(badge.getId());
	}

	/**
	 * Mark a badge as completed if it is known and not completed yet, showing a notification
	 *
	 * @param context Context
	 * @param badgeId Badge id
	 * @param uploadToCloud Whether to push the local badges to the cloud afterwards
	 */
	public void achieve(Context context, String badgeId, boolean uploadToCloud){
		// The stats event is sent before any checks, so unknown or already completed ids are still
		// counted.
		StatsManager.getInstance().registerEvent("Badges", "Achieved", String.valueOf(badgeId));

		Badge badge = getBadgeById(badgeId);

		// Unknown ids and badges already achieved are ignored, so repeated calls show no second
		// toast.
		if (badge == null || isCompleted(badge)) return;

		if(prefs != null) {
			prefs.edit().putBoolean(String.valueOf(badgeId), true).apply();

			BusHelper.getInstance().post(new BadgeAchievedEvent(getBadgeById(String.valueOf(badgeId))));

			NotificationToast.makeToast(context, badge).show(notificationToastManager);

			if (uploadToCloud) {
				// Pushes every completed id, not just this one.
				achievementSynchroniserProvider.get().pushBadgesFromLocalToCloud();
			}
		}
	}

	/**
	 * Handle team join - awards badge
	 */
	public void onJoinTeam(Activity context){

		// Badge id "986339" is the team badge; it is skipped if it is already stored locally or in
		// the user's cloud data.
		if (context == null || isCompleted("986339") || !userManager.isAuthenticated()) return;

		User user = userManager.getUser();
		if (user == null) return;

		CloudData data = user.getCloud();
		if (data != null) {
			ArrayList<String> badges = data.getBadges();
			if (badges != null && badges.contains("986339")) return;
		}

		// A team id below 1 means the user has no team.
		if (user.getTeamId() >= 1) {
			achieve(context, "986339", true);
		}
	}

	/**
	 * Save a json array from a URL, will be converted to List of Badge items
	 *
	 * @param path Uri
	 */
	public void loadBadges(Uri path) {
		ArrayList<Badge> items = loadBadgesFromPath(path);

		if (items != null){
			// The map is replaced only when loading succeeds; on failure the previous badges stay.
			badges = new HashMap<>(items.size());

			for(Badge item : items)
				badges.put(item.getId(), item);
		}
	}

	public ArrayList<Badge> loadBadgesFromPath(Uri path){
		try {
			InputStream stream = UiSettings.getInstance().getFileFactory().loadFromUri(path);
			if (stream != null){
				Type collectionType = new TypeToken<ArrayList<Badge>>() {}.getType();
				// Any load or parse failure is swallowed and gives null.
				return (ArrayList<Badge>)UiSettings.getInstance().getViewBuilder().build(stream, collectionType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Badge getBadgeById(String id) {
		if (badges == null)
			return null;

		return badges.get(id);
	}
}
