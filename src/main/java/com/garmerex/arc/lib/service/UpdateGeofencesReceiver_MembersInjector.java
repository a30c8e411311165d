/*
 * Sets the geofenceManager field of an UpdateGeofencesReceiver. The create method wraps a
 * provider, and injectMembers fetches one GeofenceManager and hands it to the static
 * injectGeofenceManager, which does the assignment.
 */
package com.garmerex.arc.lib.service;

import com.garmerex.arc.lib.manager.geofence.GeofenceManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets UpdateGeofencesReceiver's injected field; the provider is queried on every injectMembers call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdateGeofencesReceiver_MembersInjector implements MembersInjector<UpdateGeofencesReceiver> {
  private final Provider<GeofenceManager> geofenceManagerProvider;

  private UpdateGeofencesReceiver_MembersInjector(Provider<GeofenceManager> geofenceManagerProvider) {
    this.geofenceManagerProvider = geofenceManagerProvider;
  }

  @Override
  public void injectMembers(UpdateGeofencesReceiver instance) {
    injectGeofenceManager(instance, geofenceManagerProvider.get());
  }

  public static MembersInjector<UpdateGeofencesReceiver> create(Provider<GeofenceManager> geofenceManagerProvider) {
    return new UpdateGeofencesReceiver_MembersInjector(geofenceManagerProvider);
  }

  // Names, as a fully qualified string, the field the setter below writes.
  @InjectedFieldSignature("com.garmerex.arc.lib.service.UpdateGeofencesReceiver.geofenceManager")
  public static void injectGeofenceManager(UpdateGeofencesReceiver instance, GeofenceManager geofenceManager) {
    // A plain assignment to the package-private field, which is why this class shares the
    // receiver's package.
    instance.geofenceManager = geofenceManager;
  }
}
