/*
 * Parses a notification history reply into a list of Notification objects plus the number of days
 * they are kept. Both go to the attached Response as one Pair. onSuccess reads the data array and
 * meta.expiry_days, falling back to 90 days or an empty list and reporting each failure to
 * Crashlytics. onFinish defers until a Response is attached and sends the Pair on any 2xx status.
 * On a failed status it sends the stored error if nothing was parsed, then removes its key from
 * ResponseManager.
 */
package com.garmerex.arc.controller.handler;

import android.util.Pair;

import com.garmerex.arc.lib.helper.GsonHelper;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.model.models.Notification;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NotificationHistoryResponseHandler extends ResponseHandler {

    private List<Notification> notifications;
    private int notificationPeriod;

    @Override
    public void onSuccess() {
        super.onSuccess();
        // Parsing runs only when the content has a data member. Otherwise notifications stays null
        // and notificationPeriod stays 0, and a 2xx reply still delivers that Pair.
        if ( getContent() != null && getContent().getAsJsonObject() != null && getContent().getAsJsonObject().has("data")) {
            JsonArray datas = getContent().getAsJsonObject().getAsJsonArray("data");
            JsonObject metas = getContent().getAsJsonObject().getAsJsonObject("meta");
            try {
                // A missing meta object or expiry_days member throws here and selects the 90-day
                // default.
                notificationPeriod = metas.get("expiry_days").getAsInt();
            } catch (Exception e ) {
                notificationPeriod = 90;
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            try {
                Type t = new TypeToken<ArrayList<Notification>>(){}.getType();
                notifications = GsonHelper.getBuilder().fromJson(datas, t);
            } catch (Exception e) {
                notifications = new ArrayList<>();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onFinish() {
        boolean err = false;
        switch (getConnectionInfo().responseCode / 100) {
            case 2: break;
            default: err = true; break;
        }
        if (getResponse() == null) {
            OnFragmentAttachedListener onFragmentAttachedListener = new OnFragmentAttachedListener() {
                @Override
                public void onFragmentAttached(Response response) {
                    NotificationHistoryResponseHandler.this.onFinish();
                }
            };
            setOnFragmentAttachedListener(onFragmentAttachedListener);
        } else {
            super.onFinish();
            if (!err) {
                getResponse().handleResponse(new Pair<>(notificationPeriod, notifications), false, getResponseKey());
            } else if (notifications == null) {
                getResponse().handleError(error);
            }
            ResponseManager.getInstance().removeResponse(getResponseKey());
        }
    }
}
