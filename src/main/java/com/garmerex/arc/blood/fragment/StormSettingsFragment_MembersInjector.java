/*
 * Sets StormSettingsFragment's userManager field from a provider. injectMembers asks the provider
 * for a value on every call. The static injectUserManager writes the field directly and is also
 * used by the factory.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Fills the UserManager field of StormSettingsFragment each time injection runs.
 */
public final class StormSettingsFragment_MembersInjector implements MembersInjector<StormSettingsFragment> {
  private final Provider<UserManager> userManagerProvider;

  private StormSettingsFragment_MembersInjector(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(StormSettingsFragment instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<StormSettingsFragment> create(
      Provider<UserManager> userManagerProvider) {
    return new StormSettingsFragment_MembersInjector(userManagerProvider);
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.fragment.StormSettingsFragment.userManager")
  public static void injectUserManager(StormSettingsFragment instance, UserManager userManager) {
    // A package-private field assignment; this works because the injector shares the fragment's
    // package.
    instance.userManager = userManager;
  }
}
