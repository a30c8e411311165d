/*
 * Fills PreferredLanguageActivity's three injected fields: the user manager, the analytics manager
 * and the API manager. The static create method captures one provider per field, and injectMembers
 * takes a value from each provider and hands it to the matching static setter. Each setter assigns
 * the field directly, so those fields must remain non-private and in the same package.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferredLanguageActivity_MembersInjector implements MembersInjector<PreferredLanguageActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private PreferredLanguageActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public void injectMembers(PreferredLanguageActivity instance) {
    // The order is user, analytics, then API manager; each provider is queried once per
    // injectMembers call.
    injectUserManager(instance, userManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static MembersInjector<PreferredLanguageActivity> create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new PreferredLanguageActivity_MembersInjector(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  // The annotation names the exact field this static setter writes, which ties the setter to that
  // one field of the activity.
  @InjectedFieldSignature("com.garmerex.arc.blood.PreferredLanguageActivity.userManager")
  public static void injectUserManager(PreferredLanguageActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.PreferredLanguageActivity.analyticsManager")
  public static void injectAnalyticsManager(PreferredLanguageActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.PreferredLanguageActivity.apiManager")
  public static void injectApiManager(PreferredLanguageActivity instance, APIManager apiManager) {
    instance.apiManager = apiManager;
  }
}
