/*
 * Sets a BiometricPermissionActivity's userManager from the provider given to create, which is the
 * only way to build one. Each injectMembers call asks the provider again, so scoping decides
 * whether the same UserManager comes back.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Sets BiometricPermissionActivity's injected field; the provider is queried on every
 * injectMembers call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BiometricPermissionActivity_MembersInjector implements MembersInjector<BiometricPermissionActivity> {
  private final Provider<UserManager> userManagerProvider;

  private BiometricPermissionActivity_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(BiometricPermissionActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<BiometricPermissionActivity> create(
      Provider<UserManager> userManagerProvider) {
    return new BiometricPermissionActivity_MembersInjector(userManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.BiometricPermissionActivity.userManager")
  public static void injectUserManager(BiometricPermissionActivity instance,
      UserManager userManager) {
    // A direct field write works because userManager is protected and this class shares its
    // package. The static form lets a caller inject just this field.
    instance.userManager = userManager;
  }
}
