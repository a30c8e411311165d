package com.garmerex.arc.lib.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmerex.arc.controller.handler.CloudDataResponseHandler;
import com.garmerex.arc.data.error.ResponseError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * Copies badge ids between the "badges" preferences file and the user's cloud data.
 */
public class AchievementSynchroniser {

	private final Context context;
	private final Provider<AchievementManager> achievementManagerProvider;
	private final APIManager apiManager;

	public Context getContext() {
		return this.context;
	}

	public AchievementSynchroniser(Context context, Provider<AchievementManager> achievementManagerProvider,
								   APIManager apiManager) {
		this.context = context;
		this.achievementManagerProvider = achievementManagerProvider;
		this.apiManager = apiManager;
	}

	/**
	 * Takes the Array of badgeIds from the cloud and adds then to the shared preferences.
	 *
	 * @param badgeIds ArrayList of badge IDs to merge into shared preferences
	 */
	private void mergeBadgesIntoLocalBadges(List<String> badgeIds){
		// Uses the same "badges" file as AchievementManager, so merged ids count as completed
		// there.
		SharedPreferences prefs = context.getSharedPreferences("badges", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// Only adds ids and never removes local ones, so the local set is the union of local and
		// cloud ids.
		for(String badge : badgeIds) {
			editor.putBoolean(badge, true);
		}

		editor.apply();
	}

	/**
	 * Will pull the badges from the cloud and merge new ones with the local achievements
	 * calling the callback when done
	 *
	 * @param callback Callback
	 * @param uiContext Context (needs to be from activity)
	 */
	public void pullBadgesFromCloudToLocal(final BadgeSyncCallback callback, final Context uiContext){
		CloudDataResponseHandler responseHandler = new CloudDataResponseHandler(){
			@Override
			public void onSuccess(){
				super.onSuccess();

				// The merge is skipped if either list is missing, even when the other one is
				// present.
				if (cloudData == null || cloudData.getBadges() == null || cloudData.getNewBadges() == null) return;

				if (!cloudData.getNewBadges().isEmpty()) {
					// Emulate a popup notification for each new badge, but don't upload individually
					for (String badgeId : cloudData.getNewBadges()) {
						// Passing false stops each badge from starting its own upload. The merge
						// below comes after, so that achieve doesn't skip them as completed.
						achievementManagerProvider.get().achieve(uiContext, badgeId, false);
					}
				}

				mergeBadgesIntoLocalBadges(cloudData.getBadges());
			}

			@Override
			public void onFinish(){
				super.onFinish();

				// Success means any 2xx response code, for example 204 / 100 == 2.
				boolean success = (getConnectionInfo().responseCode / 100 == 2);

				if(callback != null) {
					// The callback runs on both success and failure; it gets null on success.
					callback.onFinish(success ? null : error);
				}
			}
		};

		apiManager.getUserCloudData(responseHandler);
	}

	/**
	 * Will update the user data in the cloud, pushing the local badges into the array
	 */
	public void pushBadgesFromLocalToCloud(){
		// Resolved through the provider, which can break a circular dependency between the two
		// classes.
		Set<String> localKeys = achievementManagerProvider.get().getCompletedBadgeIds();

		if(localKeys == null) return;

		JsonElement data = getBadgeJsonElementFromArray(localKeys);

		CloudDataResponseHandler handler = new CloudDataResponseHandler();
		// The push uses a default handler, so its result and any error are not reported back.
		apiManager.updateUserCloudData(data, handler);
	}

	private JsonElement getBadgeJsonElementFromArray(Set<String> badgeIds){
		// Gives an empty object with no "badges" key.
		if (badgeIds == null) return new JsonObject();

		JsonObject newJsonObject = new JsonObject();
		JsonArray array = new JsonArray();
		for (String badgeId : badgeIds) {
			array.add(badgeId);
		}
		newJsonObject.add("badges", array);

		return newJsonObject;
	}

	public interface BadgeSyncCallback {
		void onFinish(ResponseError error);
	}
}
