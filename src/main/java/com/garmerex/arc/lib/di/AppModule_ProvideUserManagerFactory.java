/*
 * Dagger factory for UserManager that resolves APIManager on each get() and passes it to
 * AppModule.provideUserManager. The APIManager it resolves holds only a Provider of UserManager,
 * which is what lets this eager get() avoid looping back here.
 */
package com.garmerex.arc.lib.di;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideUserManagerFactory implements Factory<UserManager> {
  private final AppModule module;

  private final Provider<APIManager> apiManagerProvider;

  private AppModule_ProvideUserManagerFactory(
      AppModule module, Provider<APIManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public UserManager get() {
    return provideUserManager(module, apiManagerProvider.get());
  }

  public static AppModule_ProvideUserManagerFactory create(
      AppModule module, Provider<APIManager> apiManagerProvider) {
    return new AppModule_ProvideUserManagerFactory(module, apiManagerProvider);
  }

  public static UserManager provideUserManager(AppModule instance, APIManager apiManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserManager(apiManager));
  }
}
