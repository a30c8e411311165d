/*
 * Dagger factory for ProfileFragment that holds one provider per constructor dependency: user
 * manager, user configuration helper, achievement manager, analytics manager and API manager. Each
 * provider field is final and set once at construction.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("rawtypes")
public final class ProfileFragment_Factory implements Factory<ProfileFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserConfigurationHelper> userConfigurationHelperProvider;

  private final Provider<AchievementManager> achievementManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  /**
   * Reachable only through create; it stores the five providers untouched, so no dependency is
   * resolved until get is called.
   */
  private ProfileFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<UserConfigurationHelper> userConfigurationHelperProvider,
      Provider<AchievementManager> achievementManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.userConfigurationHelperProvider = userConfigurationHelperProvider;
    this.achievementManagerProvider = achievementManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * Resolves all five providers on each call, in constructor order, and passes the results to
   * newInstance, so every call yields a separate ProfileFragment.
   */
  @Override
  public ProfileFragment get() {
    return newInstance(userManagerProvider.get(), userConfigurationHelperProvider.get(), achievementManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  /**
   * Static entry point that builds the factory from the five providers.
   */
  public static ProfileFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<UserConfigurationHelper> userConfigurationHelperProvider,
      Provider<AchievementManager> achievementManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new ProfileFragment_Factory(userManagerProvider, userConfigurationHelperProvider, achievementManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Calls the ProfileFragment constructor directly with resolved dependencies; get relies on it,
   * and it can also be used without providers.
   */
  public static ProfileFragment newInstance(UserManager userManager,
      UserConfigurationHelper userConfigurationHelper, AchievementManager achievementManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new ProfileFragment(userManager, userConfigurationHelper, achievementManager, analyticsManager, apiManager);
  }
}
