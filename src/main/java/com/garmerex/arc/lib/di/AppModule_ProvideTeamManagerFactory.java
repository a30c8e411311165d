/*
 * Dagger factory for TeamManager: create() stores the module and a UserManager provider, and each
 * get() resolves UserManager and calls AppModule.provideTeamManager, rejecting a null result.
 */
package com.garmerex.arc.lib.di;

import com.garmerex.arc.lib.manager.TeamManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideTeamManagerFactory implements Factory<TeamManager> {
  private final AppModule module;

  private final Provider<UserManager> userManagerProvider;

  private AppModule_ProvideTeamManagerFactory(
      AppModule module, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public TeamManager get() {
    // UserManager is fetched at once rather than passed as a provider, because TeamManager takes
    // the instance itself and sits outside any dependency cycle.
    return provideTeamManager(module, userManagerProvider.get());
  }

  public static AppModule_ProvideTeamManagerFactory create(
      AppModule module, Provider<UserManager> userManagerProvider) {
    return new AppModule_ProvideTeamManagerFactory(module, userManagerProvider);
  }

  public static TeamManager provideTeamManager(AppModule instance, UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTeamManager(userManager));
  }
}
