package com.garmerex.arc.lib.service;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.Random;

import io.branch.referral.Defines;

/**
 * Turns the data of one push message into a notification. MessagingService picks the resolver
 * from the message's "type".
 */
public abstract class MessageResolver {

    /**
     * Returns false when the message could not be resolved, in which case the default resolver
     * is tried.
     */
    public abstract boolean resolve(Context context, Map<String, String> data, Random random);

    /**
     * Passes the payload's "branch" link, if any, to the screen the notification opens, and asks
     * for a new link session there.
     */
    protected void setNewBranchSession(Intent intent, Map<String, String> data) {
        // The payload and the intent use the same key.
        String link = data.get(Defines.IntentKeys.BranchURI.getKey());
        // Without a link the intent is left unchanged and no new session is requested.
        if (link != null) {
            intent.putExtra(Defines.IntentKeys.BranchURI.getKey(), link);
            intent.putExtra(Defines.IntentKeys.ForceNewBranchSession.getKey(), true);
        }
    }
}
