package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AchievementManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareIntentFactory_Factory implements Factory<ShareIntentFactory> {
  private final Provider<AchievementManager> achievementManagerProvider;

  private ShareIntentFactory_Factory(Provider<AchievementManager> achievementManagerProvider) {
    this.achievementManagerProvider = achievementManagerProvider;
  }

  @Override
  public ShareIntentFactory get() {
    return newInstance(achievementManagerProvider.get());
  }

  public static ShareIntentFactory_Factory create(
      Provider<AchievementManager> achievementManagerProvider) {
    return new ShareIntentFactory_Factory(achievementManagerProvider);
  }

  public static ShareIntentFactory newInstance(AchievementManager achievementManager) {
    return new ShareIntentFactory(achievementManager);
  }
}
