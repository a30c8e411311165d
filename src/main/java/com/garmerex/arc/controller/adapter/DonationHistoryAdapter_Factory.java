/*
 * Dagger factory that builds DonationHistoryAdapter. get() queries both providers on every call,
 * so each call returns a new adapter. newInstance builds one directly from already-resolved
 * dependencies.
 */
package com.garmerex.arc.controller.adapter;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DonationHistoryAdapter_Factory implements Factory<DonationHistoryAdapter> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    /**
     * Private so that instances come only from create.
     */
    private DonationHistoryAdapter_Factory(Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public DonationHistoryAdapter get() {
        // Each call constructs a separate adapter, and no instance is cached here.
        return newInstance(userManagerProvider.get(), analyticsManagerProvider.get());
    }

    public static DonationHistoryAdapter_Factory create(Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        return new DonationHistoryAdapter_Factory(userManagerProvider, analyticsManagerProvider);
    }

    public static DonationHistoryAdapter newInstance(UserManager userManager, AnalyticsManager analyticsManager) {
        return new DonationHistoryAdapter(userManager, analyticsManager);
    }
}
