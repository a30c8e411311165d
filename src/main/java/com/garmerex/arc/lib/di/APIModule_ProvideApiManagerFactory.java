/*
 * Dagger factory that yields the APIManager by calling APIModule.provideApiManager; it never
 * resolves UserManager, so building APIManager does not first build UserManager, which itself
 * needs APIManager.
 */
package com.garmerex.arc.lib.di;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class APIModule_ProvideApiManagerFactory implements Factory<APIManager> {
  private final APIModule module;

  private final Provider<UserManager> userManagerProvider;

  private APIModule_ProvideApiManagerFactory(
      APIModule module, Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public APIManager get() {
    // The provider itself is passed, not its value; a dagger.internal.Provider is a
    // javax.inject.Provider, so it fits provideApiManager's parameter.
    return provideApiManager(module, userManagerProvider);
  }

  public static APIModule_ProvideApiManagerFactory create(
      APIModule module, Provider<UserManager> userManagerProvider) {
    return new APIModule_ProvideApiManagerFactory(module, userManagerProvider);
  }

  public static APIManager provideApiManager(
      APIModule instance, javax.inject.Provider<UserManager> userManagerProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiManager(userManagerProvider));
  }
}
