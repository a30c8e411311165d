/*
 * Sets the userManager field of a MessagingService. The create method wraps a provider,
 * injectMembers takes one value from it and passes it to the static setter, which can also be
 * called directly with a ready UserManager.
 */
package com.garmerex.arc.lib.service;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets MessagingService's injected field; the provider is queried on every injectMembers call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<UserManager> userManagerProvider;

  private MessagingService_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(MessagingService instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<MessagingService> create(Provider<UserManager> userManagerProvider) {
    return new MessagingService_MembersInjector(userManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.lib.service.MessagingService.userManager")
  public static void injectUserManager(MessagingService instance, UserManager userManager) {
    // The field is package-private, so this setter has to live in MessagingService's own package
    // to assign it.
    instance.userManager = userManager;
  }
}
