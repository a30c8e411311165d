/*
 * Fills the single injected field, userManager, of an AppointmentWizardActivity. create keeps the
 * provider, and each injectMembers call takes one value from it and assigns it to the activity's
 * field through injectUserManager. The wizard reads that field in onCreate to decide whether to
 * add the smart scheduling page, so injection must finish before that code runs.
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
public final class AppointmentWizardActivity_MembersInjector implements dagger.MembersInjector<AppointmentWizardActivity> {
  private final Provider<UserManager> userManagerProvider;

  private AppointmentWizardActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(AppointmentWizardActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<AppointmentWizardActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new AppointmentWizardActivity_MembersInjector(userManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.appointment.AppointmentWizardActivity.userManager")
  public static void injectUserManager(AppointmentWizardActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
