package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AchievementManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;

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
public final class TeamDetailsActivity_MembersInjector implements MembersInjector<TeamDetailsActivity> {
  private final Provider<AchievementManager> achievementManagerProvider;

  private TeamDetailsActivity_MembersInjector(
      Provider<AchievementManager> achievementManagerProvider) {
    this.achievementManagerProvider = achievementManagerProvider;
  }

  @Override
  public void injectMembers(TeamDetailsActivity instance) {
    injectAchievementManager(instance, achievementManagerProvider.get());
  }

  public static MembersInjector<TeamDetailsActivity> create(
      Provider<AchievementManager> achievementManagerProvider) {
    return new TeamDetailsActivity_MembersInjector(achievementManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.TeamDetailsActivity.achievementManager")
  public static void injectAchievementManager(TeamDetailsActivity instance,
      AchievementManager achievementManager) {
    instance.achievementManager = achievementManager;
  }
}
