/*
 * Collects a snapshot of the current user, that user's rapid pass and region entries from per-user
 * shared preferences, and a caller-supplied donation history. Gson then serializes all four fields
 * as pretty-printed JSON.
 */
package com.garmerex.arc.lib.util;

import android.content.Context;

import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.model.models.User;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RapidPassLog {

    private Map<String, ?> rapidPass = new HashMap<>();
    private Map<String, ?> rapidPassRegion = new HashMap<>();
    private final List<Donation> donationHistory;
    private final User user;

    public Map<String, ?> getRapidPass() {
        return rapidPass;
    }

    public Map<String, ?> getRapidPassRegion() {
        return rapidPassRegion;
    }

    public List<Donation> getDonationHistory() {
        return donationHistory;
    }

    public User getUser() {
        return user;
    }

    /**
     * Preference file names prefix the user id, so id "42" reads "42rapid_pass" and
     * "42rapid_pass_region". With no user, both maps stay empty and user is null.
     */
    public RapidPassLog(Context context, UserManager userManager, List<Donation> donationHistory) {
        if (userManager.getUser() != null) {
            String userId = userManager.getUser().getId();
            rapidPass = context.getSharedPreferences(userId + "rapid_pass", Context.MODE_PRIVATE).getAll();
            rapidPassRegion = context.getSharedPreferences(userId + "rapid_pass_region", Context.MODE_PRIVATE).getAll();
        }
        this.donationHistory = donationHistory;
        user = userManager.getUser();
    }

    @Override
    public String toString() {
        return toJson();
    }

    /**
     * toString delegates here, so logging the object prints the whole JSON.
     */
    public String toJson() {
        return new GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(this);
    }
}
