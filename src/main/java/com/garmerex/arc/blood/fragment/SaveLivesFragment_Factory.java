/*
 * Dependency-injection factory for SaveLivesFragment. create stores one provider per constructor
 * argument, and get builds a fragment through newInstance. The team manager is passed wrapped in a
 * lazy holder instead of being resolved, while the share intent factory, analytics manager and API
 * manager are obtained at once.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.blood.ShareIntentFactory;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.TeamManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SaveLivesFragment_Factory implements Factory<SaveLivesFragment> {
  private final Provider<TeamManager> teamManagerProvider;

  private final Provider<ShareIntentFactory> shareIntentFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private SaveLivesFragment_Factory(Provider<TeamManager> teamManagerProvider,
      Provider<ShareIntentFactory> shareIntentFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.teamManagerProvider = teamManagerProvider;
    this.shareIntentFactoryProvider = shareIntentFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public SaveLivesFragment get() {
    // DoubleCheck.lazy wraps the provider so the team manager is fetched only on the holder's
    // first get and the same instance is returned afterwards; each fragment built here gets its
    // own holder.
    return newInstance(DoubleCheck.lazy(teamManagerProvider), shareIntentFactoryProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static SaveLivesFragment_Factory create(Provider<TeamManager> teamManagerProvider,
      Provider<ShareIntentFactory> shareIntentFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    return new SaveLivesFragment_Factory(teamManagerProvider, shareIntentFactoryProvider, analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Builds the fragment directly when the caller already has the lazy holder and the other
   * instances.
   */
  public static SaveLivesFragment newInstance(Lazy<TeamManager> teamManager,
      ShareIntentFactory shareIntentFactory, AnalyticsManager analyticsManager,
      APIManager apiManager) {
    return new SaveLivesFragment(teamManager, shareIntentFactory, analyticsManager, apiManager);
  }
}
