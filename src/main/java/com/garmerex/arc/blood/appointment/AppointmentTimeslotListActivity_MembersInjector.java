/*
 * Fills the single injected field, userManager, of an AppointmentTimeslotListActivity. create
 * wraps the given provider. Each injectMembers call asks the provider for a value and passes it to
 * injectUserManager, which assigns the activity's field directly. The activity's up-button handler
 * reads that field to choose where to navigate, so injection has to happen before
 * onOptionsItemSelected can run.
 */
package com.garmerex.arc.blood.appointment;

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
public final class AppointmentTimeslotListActivity_MembersInjector implements dagger.MembersInjector<AppointmentTimeslotListActivity> {
  private final Provider<UserManager> userManagerProvider;

  private AppointmentTimeslotListActivity_MembersInjector(
      Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(AppointmentTimeslotListActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<AppointmentTimeslotListActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new AppointmentTimeslotListActivity_MembersInjector(userManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.appointment.AppointmentTimeslotListActivity.userManager")
  public static void injectUserManager(AppointmentTimeslotListActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
