/*
 * Sets NotificationTesterActivity's userManager from a provider. create keeps the provider, and
 * each injectMembers call asks it for a value and assigns it through the static injectUserManager.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class NotificationTesterActivity_MembersInjector implements MembersInjector<NotificationTesterActivity> {
  private final Provider<UserManager> userManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private NotificationTesterActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(NotificationTesterActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<NotificationTesterActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new NotificationTesterActivity_MembersInjector(userManagerProvider);
  }

  /**
   * The annotation names the field this static method writes. The method can be called without an
   * injector instance, and it assigns whatever value it is given.
   */
  @InjectedFieldSignature("com.garmerex.arc.blood.NotificationTesterActivity.userManager")
  public static void injectUserManager(NotificationTesterActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
