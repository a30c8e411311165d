/*
 * Injects AppointmentConfirmActivity's one @Inject field. injectMembers takes a UserManager from
 * the provider and assigns it straight to the protected userManager field, which works because
 * both classes share a package.
 */
package com.garmerex.arc.blood.appointment;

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
public final class AppointmentConfirmActivity_MembersInjector implements MembersInjector<AppointmentConfirmActivity> {
  // get() is called once per injectMembers call. Whether activities share one UserManager depends
  // on how that provider is bound.
  private final Provider<UserManager> userManagerProvider;

  private AppointmentConfirmActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(AppointmentConfirmActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  // The constructor is private, so instances come only from this factory.
  public static MembersInjector<AppointmentConfirmActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new AppointmentConfirmActivity_MembersInjector(userManagerProvider);
  }

  // The annotation names the field this method fills. Being static, the method can inject an
  // instance without an injector object.
  @InjectedFieldSignature("com.garmerex.arc.blood.appointment.AppointmentConfirmActivity.userManager")
  public static void injectUserManager(AppointmentConfirmActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
