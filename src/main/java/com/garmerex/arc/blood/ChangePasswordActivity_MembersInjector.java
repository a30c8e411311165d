/*
 * Dagger members injector for ChangePasswordActivity, with one provider per @Inject field.
 * injectMembers takes a value from each provider and writes it into the activity's userManager,
 * analyticsManager and apiManager fields through the static inject methods. The constructor is
 * private, so instances come only from create.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private ChangePasswordActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // get() is called once per field on every injection, so the provider's scope decides whether
    // each activity receives a shared or a new manager.
    injectUserManager(instance, userManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new ChangePasswordActivity_MembersInjector(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  // The static setters write the field directly and can be called without an injector instance.
  // Each one simply assigns the field, in the same package as the activity.
  public static void injectUserManager(ChangePasswordActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAnalyticsManager(ChangePasswordActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectApiManager(ChangePasswordActivity instance, APIManager apiManager) {
    instance.apiManager = apiManager;
  }
}
