/*
 * Creates NotificationSettingsFragment instances for dependency injection. create stores the three
 * providers, and each get() call asks every provider for a value and passes them to newInstance,
 * so each call returns a new fragment. newInstance builds one straight from the managers it is
 * given.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationSettingsFragment_Factory implements Factory<NotificationSettingsFragment> {
    private final Provider<UserManager> userManagerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<APIManager> apiManagerProvider;

    private NotificationSettingsFragment_Factory(
            Provider<UserManager> userManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<APIManager> apiManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public NotificationSettingsFragment get() {
        // The providers are queried on every call, so the managers are whatever each provider
        // returns at that moment.
        return newInstance(
                userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
    }

    /**
     * The only way to build this factory, since the constructor is private.
     */
    public static NotificationSettingsFragment_Factory create(
            Provider<UserManager> userManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<APIManager> apiManagerProvider) {
        return new NotificationSettingsFragment_Factory(
                userManagerProvider, analyticsManagerProvider, apiManagerProvider);
    }

    /**
     * Builds the fragment from managers the caller already has, without using providers.
     */
    public static NotificationSettingsFragment newInstance(
            UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager) {
        return new NotificationSettingsFragment(userManager, analyticsManager, apiManager);
    }
}
