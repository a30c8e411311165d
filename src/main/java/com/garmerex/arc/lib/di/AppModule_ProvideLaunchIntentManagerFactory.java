/*
 * Dagger factory for LaunchIntentManager that resolves UserManager on each get() and passes it to
 * AppModule.provideLaunchIntentManager; it holds no state beyond the module and that provider.
 */
package com.garmerex.arc.lib.di;

import com.garmerex.arc.lib.LaunchIntentManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLaunchIntentManagerFactory
    implements Factory<LaunchIntentManager> {
  private final AppModule module;

  private final Provider<UserManager> userManagerProvider;

  private AppModule_ProvideLaunchIntentManagerFactory(
      AppModule module, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public LaunchIntentManager get() {
    return provideLaunchIntentManager(module, userManagerProvider.get());
  }

  /**
   * Only stores its arguments, so a provider may be wired in before the binding it points to has
   * produced anything.
   */
  public static AppModule_ProvideLaunchIntentManagerFactory create(
      AppModule module, Provider<UserManager> userManagerProvider) {
    return new AppModule_ProvideLaunchIntentManagerFactory(module, userManagerProvider);
  }

  public static LaunchIntentManager provideLaunchIntentManager(
      AppModule instance, UserManager userManager) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLaunchIntentManager(userManager));
  }
}
