package com.garmerex.arc.data;

import org.json.JSONObject;

import lombok.Data;
import lombok.ToString;

/**
 * This class represents all the things that must be processed
 * before the app knows it's ready to go.
 */
@Data
@ToString
public class AppLaunch {
    private boolean isReady = false;

    private JSONObject branchDeepLink = null;


    /**
     * Holds the deep link payload until launch processing reads it. It stays null when there is
     * none.
     */
    public void setBranchDeepLink(JSONObject branchDeepLink) {
        this.branchDeepLink = branchDeepLink;
    }

    /**
     * Marks launch processing as finished.
     */
    public void setReady(boolean ready) {
        isReady = ready;
    }
}
