/*
 * Hilt's component calls create with an APIManager provider and then injectMembers on each
 * receiver, which takes one instance from the provider and passes it to injectApiManager to write
 * the receiver's field directly.
 */
package com.garmerex.arc.lib.service;

import com.garmerex.arc.lib.manager.APIManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets CrossedGeofenceReceiver's injected field; the provider is queried on every injectMembers call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrossedGeofenceReceiver_MembersInjector implements MembersInjector<CrossedGeofenceReceiver> {
  private final Provider<APIManager> apiManagerProvider;

  private CrossedGeofenceReceiver_MembersInjector(Provider<APIManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public void injectMembers(CrossedGeofenceReceiver instance) {
    // A fresh get per injection, so the binding's scope decides whether receivers share one
    // APIManager.
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static MembersInjector<CrossedGeofenceReceiver> create(Provider<APIManager> apiManagerProvider) {
    return new CrossedGeofenceReceiver_MembersInjector(apiManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.lib.service.CrossedGeofenceReceiver.apiManager")
  public static void injectApiManager(CrossedGeofenceReceiver instance, APIManager apiManager) {
    // A plain assignment, possible because the field is package-private and this class shares its
    // package.
    instance.apiManager = apiManager;
  }
}
