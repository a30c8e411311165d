/*
 * Dagger factory for UserConfigurationHelper that resolves UserManager on every get() and feeds it
 * to AppModule.provideUserConfigurationHelper.
 */
package com.garmerex.arc.lib.di;

import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideUserConfigurationHelperFactory
    implements Factory<UserConfigurationHelper> {
  private final AppModule module;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Private so that instances come only from create().
   */
  private AppModule_ProvideUserConfigurationHelperFactory(
      AppModule module, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public UserConfigurationHelper get() {
    // Each call builds a new helper through the module; the factory itself caches nothing.
    return provideUserConfigurationHelper(module, userManagerProvider.get());
  }

  public static AppModule_ProvideUserConfigurationHelperFactory create(
      AppModule module, Provider<UserManager> userManagerProvider) {
    return new AppModule_ProvideUserConfigurationHelperFactory(module, userManagerProvider);
  }

  public static UserConfigurationHelper provideUserConfigurationHelper(
      AppModule instance, UserManager userManager) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a helper that failed to build never reaches injection sites.
    return Preconditions.checkNotNullFromProvides(
        instance.provideUserConfigurationHelper(userManager));
  }
}
