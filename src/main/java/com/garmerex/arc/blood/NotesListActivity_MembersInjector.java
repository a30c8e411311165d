/*
 * Sets NotesListActivity's userManager from a provider. create keeps the provider, and each
 * injectMembers call asks it for a value and assigns it through the static injectUserManager.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class NotesListActivity_MembersInjector implements MembersInjector<NotesListActivity> {
  private final Provider<UserManager> userManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private NotesListActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(NotesListActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<NotesListActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new NotesListActivity_MembersInjector(userManagerProvider);
  }

  /**
   * The annotation names the field this static method writes. The method can be called without an
   * injector instance.
   */
  @InjectedFieldSignature("com.garmerex.arc.blood.NotesListActivity.userManager")
  public static void injectUserManager(NotesListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
