/*
 * Dagger factory for BloodJourneyFragment built from five providers, one per constructor argument.
 * create wraps the providers in a factory, and each get resolves them in constructor order and
 * passes the results to newInstance. newInstance calls the injected constructor directly, so each
 * get returns a new fragment.
 */
package com.garmerex.arc.blood.journey.fragment;

import com.garmerex.arc.blood.ShareIntentFactory;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BloodJourneyFragment_Factory implements Factory<BloodJourneyFragment> {
    private final Provider<UserManager> userManagerProvider;

    private final Provider<AchievementManager> achievementManagerProvider;

    private final Provider<ShareIntentFactory> shareIntentFactoryProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<APIManager> apiManagerProvider;

    /**
     * Private, so instances are obtained only through create.
     */
    private BloodJourneyFragment_Factory(Provider<UserManager> userManagerProvider,
        Provider<AchievementManager> achievementManagerProvider,
        Provider<ShareIntentFactory> shareIntentFactoryProvider,
        Provider<AnalyticsManager> analyticsManagerProvider,
        Provider<APIManager> apiManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.achievementManagerProvider = achievementManagerProvider;
        this.shareIntentFactoryProvider = shareIntentFactoryProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public BloodJourneyFragment get() {
        // Providers are resolved on every call, so each dependency follows whatever scoping its
        // own binding has.
        return newInstance(userManagerProvider.get(), achievementManagerProvider.get(), shareIntentFactoryProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
    }

    public static BloodJourneyFragment_Factory create(
        Provider<UserManager> userManagerProvider,
        Provider<AchievementManager> achievementManagerProvider,
        Provider<ShareIntentFactory> shareIntentFactoryProvider,
        Provider<AnalyticsManager> analyticsManagerProvider,
        Provider<APIManager> apiManagerProvider) {
        return new BloodJourneyFragment_Factory(userManagerProvider, achievementManagerProvider, shareIntentFactoryProvider, analyticsManagerProvider, apiManagerProvider);
    }

    /**
     * Builds the fragment from dependencies already in hand, with no providers involved.
     */
    public static BloodJourneyFragment newInstance(UserManager userManager,
        AchievementManager achievementManager, ShareIntentFactory shareIntentFactory,
        AnalyticsManager analyticsManager, APIManager apiManager) {
        return new BloodJourneyFragment(userManager, achievementManager, shareIntentFactory, analyticsManager, apiManager);
    }
}
