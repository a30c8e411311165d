/*
 * Checks that AchievementManager awards a badge only once and announces it on the bus, both when
 * the badge is achieved locally and when it is pulled from cloud data. Each test subscribes a
 * collector with registerAwardsInto and unregisters it in finally, so it stops receiving events
 * even when an assertion fails. The second test first stores cloud data through the API and waits
 * for that, then pulls with AchievementSynchroniser and waits for its callback before counting
 * awards.
 */
package com.garmerex.arc.lib.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garmerex.arc.ApiStandInSession;
import com.garmerex.arc.blood.MainApplication;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.controller.handler.CloudDataResponseHandler;
import com.garmerex.arc.data.badge.Badge;
import com.garmerex.arc.lib.BadgesId;
import com.garmerex.arc.lib.event.BadgeAchievedEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import dagger.hilt.EntryPoints;

@RunWith(RobolectricTestRunner.class)
public class AchievementManagerTest {

    @Test
    public void badgeFromTheBundleIsAwardedOnce() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        AchievementManager achievements = EntryPoints.get(app, MainApplication.ApplicationEntryPoint.class).achievementManager();
        Activity activity = themedActivity();
        List<Badge> awarded = new ArrayList<>();
        Object subscriber = registerAwardsInto(awarded);
        try {
            // The test assumes a fresh state, with WELCOME not yet completed; Robolectric gives
            // each test a new application.
            assertFalse(achievements.isCompleted(BadgesId.WELCOME));

            // The repeated WELCOME must not award again and the unknown id must award nothing, so
            // exactly one event is counted below.
            achievements.achieve(activity, BadgesId.WELCOME, false);
            achievements.achieve(activity, BadgesId.WELCOME, false);
            achievements.achieve(activity, "no-such-badge", false);

            assertEquals(1, awarded.size());
            assertEquals(BadgesId.WELCOME, awarded.get(0).getId());
            assertTrue(achievements.isCompleted(BadgesId.WELCOME));
            // The completed set holds only WELCOME; the unknown id is not recorded.
            assertEquals(Set.of(BadgesId.WELCOME), achievements.getCompletedBadgeIds());
        } finally {
            BusHelper.getInstance().unregister(subscriber);
        }
    }

    @Test
    public void badgeNewInTheCloudIsAnnouncedWhenPulled() throws Exception {
        // The server is started here rather than for the class, since only this test uses the API.
        ApiStandInSession.startServer();
        ApiStandInSession.signIn(null);
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        AchievementManager achievements = EntryPoints.get(app, MainApplication.ApplicationEntryPoint.class).achievementManager();
        APIManager api = new APIManagerImpl(ApiStandInSession::userManager);
        // Another device earned the badge: the cloud lists it among the badges and as new.
        AtomicBoolean stored = new AtomicBoolean();
        // The cloud payload lists WELCOME both among the badges and as new; onFinish is overridden
        // only to flag that the upload ended, whatever its outcome.
        api.updateUserCloudData(JsonParser.parseString("{\"badges\":[\"" + BadgesId.WELCOME + "\"],\"new\":[\"" + BadgesId.WELCOME + "\"]}"),
                new CloudDataResponseHandler() {
                    @Override
                    public void onFinish() {
                        stored.set(true);
                    }
                });
        ApiStandInSession.idleUntil(stored::get);

        Activity activity = themedActivity();
        List<Badge> awarded = new ArrayList<>();
        Object subscriber = registerAwardsInto(awarded);
        try {
            AtomicBoolean pulled = new AtomicBoolean();
            // The synchroniser gets the app, a supplier of the same manager and the API manager;
            // its callback sets the flag whatever error it is given, so the wait is for
            // completion, not success.
            new AchievementSynchroniser(app, () -> achievements, api).pullBadgesFromCloudToLocal(error -> pulled.set(true), activity);
            ApiStandInSession.idleUntil(pulled::get);
            // The badge marked new in the cloud is announced once on the bus and recorded as
            // completed locally.
            assertEquals(1, awarded.size());
            assertTrue(achievements.isCompleted(BadgesId.WELCOME));
        } finally {
            BusHelper.getInstance().unregister(subscriber);
        }
    }

    /** The screens award badges from an activity, which shows the badge's toast. */
    private static Activity themedActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppTheme is applied after setup, so whatever the badge award shows from this activity
        // uses the app's theme.
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    /** Registers on the bus a subscriber that adds each badge achieved to the list; unregister it when done. */
    private static Object registerAwardsInto(List<Badge> awarded) {
        // Otto routes each BadgeAchievedEvent to the @Subscribe method by its single parameter
        // type.
        Object subscriber = new Object() {
            @Subscribe
            public void onBadgeAchieved(BadgeAchievedEvent event) {
                awarded.add(event.getBadge());
            }
        };
        BusHelper.getInstance().register(subscriber);
        return subscriber;
    }
}
