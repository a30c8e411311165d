/*
 * Dagger factory that builds LeaderboardFragment from providers for UserManager, TeamManager and
 * APIManager. Each get() call reads all three providers and passes their values to newInstance,
 * which calls the injected constructor. The constructor is private, so create() is the only way to
 * obtain a factory.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LeaderboardFragment_Factory implements Factory<LeaderboardFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<TeamManager> teamManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private LeaderboardFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<TeamManager> teamManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.teamManagerProvider = teamManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public LeaderboardFragment get() {
    // The providers are read in constructor-parameter order on every call, so the fragment gets
    // whatever each provider supplies at that moment.
    return newInstance(userManagerProvider.get(), teamManagerProvider.get(), apiManagerProvider.get());
  }

  public static LeaderboardFragment_Factory create(
      Provider<UserManager> userManagerProvider, Provider<TeamManager> teamManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new LeaderboardFragment_Factory(userManagerProvider, teamManagerProvider, apiManagerProvider);
  }

  // Lets callers that already hold the three managers build the fragment without going through
  // providers.
  public static LeaderboardFragment newInstance(UserManager userManager, TeamManager teamManager,
      APIManager apiManager) {
    return new LeaderboardFragment(userManager, teamManager, apiManager);
  }
}
