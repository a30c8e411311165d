/*
 * Copies an AnalyticsManager and an APIManager, taken from the providers given to create, into an
 * AuthenticationNeededActivity's protected fields. The constructor is private, so create is the
 * only way to build an injector. Each injectMembers call asks both providers again, so the
 * providers' scoping decides whether the same instances are handed out. The static inject methods
 * let a caller set one field on its own.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets AuthenticationNeededActivity's injected fields; each provider is queried on every
 * injectMembers call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationNeededActivity_MembersInjector implements MembersInjector<AuthenticationNeededActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private AuthenticationNeededActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public void injectMembers(AuthenticationNeededActivity instance) {
    // The two fields are independent of each other, and each get() may build a new object if its
    // provider is unscoped.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static MembersInjector<AuthenticationNeededActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider) {
    return new AuthenticationNeededActivity_MembersInjector(analyticsManagerProvider, apiManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.AuthenticationNeededActivity.analyticsManager")
  public static void injectAnalyticsManager(AuthenticationNeededActivity instance,
      AnalyticsManager analyticsManager) {
    // A direct field write works because the field is protected and this class is in the same
    // package.
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.AuthenticationNeededActivity.apiManager")
  public static void injectApiManager(AuthenticationNeededActivity instance,
      APIManager apiManager) {
    instance.apiManager = apiManager;
  }
}
