/*
 * Supplies ImpactSectionFragment instances to Dagger by holding one provider for each constructor
 * argument: a TeamsFragment, a LeaderboardFragment and a DefaultFragmentFactory. create wraps the
 * providers, get pulls one value from each and passes them to newInstance, and newInstance calls
 * the constructor directly.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.di.DefaultFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImpactSectionFragment_Factory implements Factory<ImpactSectionFragment> {
  private final Provider<TeamsFragment> teamsFragmentProvider;

  private final Provider<LeaderboardFragment> leaderboardFragmentProvider;

  private final Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider;

  /**
   * Private, so instances come only from create, which keeps all three providers in the fields for
   * later get calls.
   */
  private ImpactSectionFragment_Factory(
      Provider<TeamsFragment> teamsFragmentProvider,
      Provider<LeaderboardFragment> leaderboardFragmentProvider,
      Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider) {
    this.teamsFragmentProvider = teamsFragmentProvider;
    this.leaderboardFragmentProvider = leaderboardFragmentProvider;
    this.defaultFragmentFactoryProvider = defaultFragmentFactoryProvider;
  }

  @Override
  public ImpactSectionFragment get() {
    // Asks each provider for a value on every call, in constructor-argument order, so whether the
    // fragments are shared or new depends on how those providers are bound.
    return newInstance(teamsFragmentProvider.get(), leaderboardFragmentProvider.get(), defaultFragmentFactoryProvider.get());
  }

  public static ImpactSectionFragment_Factory create(
      Provider<TeamsFragment> teamsFragmentProvider,
      Provider<LeaderboardFragment> leaderboardFragmentProvider,
      Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider) {
    return new ImpactSectionFragment_Factory(teamsFragmentProvider, leaderboardFragmentProvider, defaultFragmentFactoryProvider);
  }

  /**
   * Builds the fragment from values the caller already has, with no providers involved.
   */
  public static ImpactSectionFragment newInstance(TeamsFragment teamsFragment,
      LeaderboardFragment leaderboardFragment, DefaultFragmentFactory defaultFragmentFactory) {
    return new ImpactSectionFragment(teamsFragment, leaderboardFragment, defaultFragmentFactory);
  }
}
