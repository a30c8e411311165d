/*
 * Dagger factory for AchievementSynchroniser that forwards to
 * AppModule.provideAchievementSynchroniser with the application Context, the APIManager and a
 * still-unresolved AchievementManager provider. It is the other half of the achievement cycle:
 * here the manager is deferred, while in the manager's factory the synchroniser is. create() only
 * stores its inputs; each get() resolves the Context and APIManager providers and calls the
 * module.
 */
package com.garmerex.arc.lib.di;

import android.content.Context;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AchievementSynchroniser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideAchievementSynchroniserFactory
    implements Factory<AchievementSynchroniser> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<AchievementManager> achievementManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private AppModule_ProvideAchievementSynchroniserFactory(
      AppModule module,
      Provider<Context> appContextProvider,
      Provider<AchievementManager> achievementManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.achievementManagerProvider = achievementManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public AchievementSynchroniser get() {
    // achievementManagerProvider is passed as is, not via get(), so building the synchroniser
    // cannot recurse into building AchievementManager.
    return provideAchievementSynchroniser(
        module, appContextProvider.get(), achievementManagerProvider, apiManagerProvider.get());
  }

  public static AppModule_ProvideAchievementSynchroniserFactory create(
      AppModule module,
      Provider<Context> appContextProvider,
      Provider<AchievementManager> achievementManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new AppModule_ProvideAchievementSynchroniserFactory(
        module, appContextProvider, achievementManagerProvider, apiManagerProvider);
  }

  public static AchievementSynchroniser provideAchievementSynchroniser(
      AppModule instance,
      Context appContext,
      javax.inject.Provider<AchievementManager> achievementManagerProvider,
      APIManager apiManager) {
    // A null from the module method raises NullPointerException here rather than entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAchievementSynchroniser(
            appContext, achievementManagerProvider, apiManager));
  }
}
