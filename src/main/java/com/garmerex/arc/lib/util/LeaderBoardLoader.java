/*
 * Background loader that requests team leaderboard data and hands the result over through
 * ResponseManager rather than as the loader's own result. The constructor fixes the API manager
 * and the Response callback, while mode and page can be changed before the next load.
 */
package com.garmerex.arc.lib.util;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.garmerex.arc.blood.fragment.LeaderboardFragment;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.TeamsResponseHandler;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.ResponseManager;

/**
 * Uses the raw AsyncTaskLoader type, so its result is an untyped Object.
 */
public class LeaderBoardLoader extends AsyncTaskLoader {
    private final APIManager apiManager;
    private LeaderboardFragment.Mode mode;
    private int pageIndex;
    private Response response;

    public LeaderBoardLoader(Context context, LeaderboardFragment.Mode mode, int pageIndex, Response response, APIManager apiManager) {
        super(context);
        this.mode = mode;
        this.pageIndex = pageIndex;
        this.response = response;
        this.apiManager = apiManager;
    }

    /**
     * Changing mode or page does not start a load by itself; it takes effect on the next
     * loadInBackground.
     */
    public void setMode(LeaderboardFragment.Mode mode) {
        this.mode = mode;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Only TOP_25 uses the paged endpoint with pageIndex; every other mode calls the unpaged
     * endpoint and ignores the page.
     */
    @Override
    public Object loadInBackground() {
        TeamsResponseHandler handler = new TeamsResponseHandler();
        if (mode == LeaderboardFragment.Mode.TOP_25) {
            apiManager.getTopTeamsLeaderboard(pageIndex, handler);
        } else {
            apiManager.getTeamsLeaderboard(handler);
        }
        // Registers the handler under the "get_teams" key together with the caller's Response,
        // which is how the fetched data reaches the caller.
        ResponseManager.getInstance().addResponse("get_teams", handler, response);
        // Always null, because the data travels through ResponseManager and not through the
        // loader's deliverResult.
        return null;
    }
}
