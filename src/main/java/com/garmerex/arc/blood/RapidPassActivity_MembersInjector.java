/*
 * Dagger members injector for RapidPassActivity. It holds one provider for the user manager and
 * one for the analytics manager. Each injectMembers call takes one value from each provider and
 * writes it straight into the activity's matching field. The static inject methods each do a
 * single field assignment, so generated code can set one field without an injector instance.
 * create is the only way to build an injector, because the constructor is private.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RapidPassActivity_MembersInjector implements MembersInjector<RapidPassActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private RapidPassActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(RapidPassActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<RapidPassActivity> create(
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new RapidPassActivity_MembersInjector(userManagerProvider, analyticsManagerProvider);
  }

  public static void injectUserManager(RapidPassActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAnalyticsManager(RapidPassActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
