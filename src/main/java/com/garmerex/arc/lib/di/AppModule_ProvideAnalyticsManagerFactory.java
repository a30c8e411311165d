/*
 * Dagger factory for AnalyticsManager: each get() resolves UserManager from its provider and hands
 * it to AppModule.provideAnalyticsManager, whose result is checked for null.
 */
package com.garmerex.arc.lib.di;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAnalyticsManagerFactory
    implements Factory<AnalyticsManager> {
  private final AppModule module;

  private final Provider<UserManager> userManagerProvider;

  private AppModule_ProvideAnalyticsManagerFactory(
      AppModule module, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Resolving UserManager here may first build APIManager, since the module builds UserManager
    // from it.
    return provideAnalyticsManager(module, userManagerProvider.get());
  }

  public static AppModule_ProvideAnalyticsManagerFactory create(
      AppModule module, Provider<UserManager> userManagerProvider) {
    return new AppModule_ProvideAnalyticsManagerFactory(module, userManagerProvider);
  }

  public static AnalyticsManager provideAnalyticsManager(
      AppModule instance, UserManager userManager) {
    // checkNotNullFromProvides throws NullPointerException on a null return from the module
    // method.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager(userManager));
  }
}
