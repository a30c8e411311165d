/*
 * Supplies GeofenceManager instances. create wraps an APIManager provider, and each get call reads
 * that provider and builds a new GeofenceManager through newInstance, so no instance is cached
 * here.
 */
package com.garmerex.arc.lib.manager.geofence;

import com.garmerex.arc.lib.manager.APIManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeofenceManager_Factory implements Factory<GeofenceManager> {
  private final Provider<APIManager> apiManagerProvider;

  private GeofenceManager_Factory(Provider<APIManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public GeofenceManager get() {
    return newInstance(apiManagerProvider.get());
  }

  public static GeofenceManager_Factory create(Provider<APIManager> apiManagerProvider) {
    return new GeofenceManager_Factory(apiManagerProvider);
  }

  public static GeofenceManager newInstance(APIManager apiManager) {
    return new GeofenceManager(apiManager);
  }
}
