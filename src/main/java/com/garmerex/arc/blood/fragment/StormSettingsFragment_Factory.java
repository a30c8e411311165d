/*
 * Builds StormSettingsFragment for Dagger. get() constructs the fragment with its no-argument
 * constructor, then sets the UserManager field from the provider. The static newInstance gives a
 * fragment with no fields set.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory: the fragment has a no-argument constructor, and its UserManager is set by field
 * injection after construction.
 */
public final class StormSettingsFragment_Factory implements Factory<StormSettingsFragment> {
  private final Provider<UserManager> userManagerProvider;

  private StormSettingsFragment_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public StormSettingsFragment get() {
    StormSettingsFragment instance = newInstance();
    // A fresh UserManager is taken from the provider for each fragment built.
    StormSettingsFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    return instance;
  }

  public static StormSettingsFragment_Factory create(Provider<UserManager> userManagerProvider) {
    return new StormSettingsFragment_Factory(userManagerProvider);
  }

  public static StormSettingsFragment newInstance() {
    return new StormSettingsFragment();
  }
}
