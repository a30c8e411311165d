/*
 * Hilt's component calls create with a UserManager provider and then injectMembers on each
 * receiver, which takes one instance from the provider and passes it to injectUserManager to write
 * the receiver's field directly.
 */
package com.garmerex.arc.lib.service;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets CartTimerReceiver's injected field; the provider is queried on every injectMembers call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartTimerReceiver_MembersInjector implements MembersInjector<CartTimerReceiver> {
  private final Provider<UserManager> userManagerProvider;

  private CartTimerReceiver_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(CartTimerReceiver instance) {
    // A fresh get per injection, so the binding's scope decides whether receivers share one
    // UserManager.
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<CartTimerReceiver> create(Provider<UserManager> userManagerProvider) {
    return new CartTimerReceiver_MembersInjector(userManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.lib.service.CartTimerReceiver.userManager")
  public static void injectUserManager(CartTimerReceiver instance, UserManager userManager) {
    // A plain assignment, possible because the field is package-private and this class shares its
    // package.
    instance.userManager = userManager;
  }
}
