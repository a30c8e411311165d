/*
 * Creates DonationHistoryPager instances for Dagger from providers of the list fragment, the
 * health chart fragment and the fragment factory. create only stores the providers. Each get call
 * asks all three providers again and builds a new pager with newInstance, so whether pagers share
 * child fragments depends on how those providers are scoped. newInstance builds a pager straight
 * from objects it is given.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.blood.donation.fragment.DonationHistoryListFragment;
import com.garmerex.arc.lib.di.DefaultFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DonationHistoryPager_Factory implements Factory<DonationHistoryPager> {
  private final Provider<DonationHistoryListFragment> donationHistoryListFragmentProvider;

  private final Provider<HealthChartFragment> healthChartFragmentProvider;

  private final Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider;

  private DonationHistoryPager_Factory(
      Provider<DonationHistoryListFragment> donationHistoryListFragmentProvider,
      Provider<HealthChartFragment> healthChartFragmentProvider,
      Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider) {
    this.donationHistoryListFragmentProvider = donationHistoryListFragmentProvider;
    this.healthChartFragmentProvider = healthChartFragmentProvider;
    this.defaultFragmentFactoryProvider = defaultFragmentFactoryProvider;
  }

  @Override
  public DonationHistoryPager get() {
    // Arguments follow the constructor's order: list fragment, chart fragment, then fragment
    // factory.
    return newInstance(donationHistoryListFragmentProvider.get(), healthChartFragmentProvider.get(), defaultFragmentFactoryProvider.get());
  }

  public static DonationHistoryPager_Factory create(
      Provider<DonationHistoryListFragment> donationHistoryListFragmentProvider,
      Provider<HealthChartFragment> healthChartFragmentProvider,
      Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider) {
    return new DonationHistoryPager_Factory(donationHistoryListFragmentProvider, healthChartFragmentProvider, defaultFragmentFactoryProvider);
  }

  public static DonationHistoryPager newInstance(
      DonationHistoryListFragment donationHistoryListFragment,
      HealthChartFragment healthChartFragment, DefaultFragmentFactory defaultFragmentFactory) {
    return new DonationHistoryPager(donationHistoryListFragment, healthChartFragment, defaultFragmentFactory);
  }
}
