package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AnalyticsManager;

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
public final class SiebelDownActivity_MembersInjector implements MembersInjector<SiebelDownActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private SiebelDownActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(SiebelDownActivity instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<SiebelDownActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SiebelDownActivity_MembersInjector(analyticsManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.SiebelDownActivity.analyticsManager")
  public static void injectAnalyticsManager(SiebelDownActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
