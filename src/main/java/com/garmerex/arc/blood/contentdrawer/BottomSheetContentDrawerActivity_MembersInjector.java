/*
 * Performs field injection for BottomSheetContentDrawerActivity. create wraps a provider of
 * AnalyticsManager. Each injectMembers call asks that provider for an instance and hands it to
 * injectAnalyticsManager, which writes it into the activity's analyticsManager field.
 */
package com.garmerex.arc.blood.contentdrawer;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BottomSheetContentDrawerActivity_MembersInjector implements MembersInjector<BottomSheetContentDrawerActivity> {
  // Queried once per injectMembers call. Whether that yields a shared or a new instance depends on
  // how the provider is bound.
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private BottomSheetContentDrawerActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(BottomSheetContentDrawerActivity instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<BottomSheetContentDrawerActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BottomSheetContentDrawerActivity_MembersInjector(analyticsManagerProvider);
  }

  // Assigns the field directly, so analyticsManager must be visible within this package and cannot
  // be private.
  @InjectedFieldSignature("com.garmerex.arc.blood.contentdrawer.BottomSheetContentDrawerActivity.analyticsManager")
  public static void injectAnalyticsManager(BottomSheetContentDrawerActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
