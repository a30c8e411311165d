/*
 * Fills the three injected fields of an AppointmentDriveResultsActivity: userManager, apiManager
 * and launchIntentManager. create stores the providers it is given. Each injectMembers call then
 * calls get() once on every provider and passes the result to the matching static setter, in the
 * order user manager, API manager, launch intent manager. The static setters write the activity's
 * fields directly, so those fields must be visible to this package, and each setter can also be
 * called on its own to set one field.
 */
package com.garmerex.arc.blood.appointment;

import com.garmerex.arc.lib.LaunchIntentManager;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppointmentDriveResultsActivity_MembersInjector implements dagger.MembersInjector<AppointmentDriveResultsActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<LaunchIntentManager> launchIntentManagerProvider;

  private AppointmentDriveResultsActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<APIManager> apiManagerProvider,
      Provider<LaunchIntentManager> launchIntentManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.launchIntentManagerProvider = launchIntentManagerProvider;
  }

  @Override
  public void injectMembers(AppointmentDriveResultsActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectLaunchIntentManager(instance, launchIntentManagerProvider.get());
  }

  // This is the only way to get an instance, because the constructor is private. The providers are
  // kept as given and are not called until injectMembers runs.
  public static MembersInjector<AppointmentDriveResultsActivity> create(
      Provider<UserManager> userManagerProvider, Provider<APIManager> apiManagerProvider,
      Provider<LaunchIntentManager> launchIntentManagerProvider) {
    return new AppointmentDriveResultsActivity_MembersInjector(userManagerProvider, apiManagerProvider, launchIntentManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity.userManager")
  public static void injectUserManager(AppointmentDriveResultsActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity.apiManager")
  public static void injectApiManager(AppointmentDriveResultsActivity instance,
      APIManager apiManager) {
    instance.apiManager = apiManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity.launchIntentManager")
  public static void injectLaunchIntentManager(AppointmentDriveResultsActivity instance,
      LaunchIntentManager launchIntentManager) {
    instance.launchIntentManager = launchIntentManager;
  }
}
