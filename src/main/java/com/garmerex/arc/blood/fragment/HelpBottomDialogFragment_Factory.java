/*
 * Supplies HelpBottomDialogFragment through dagger's Factory interface. create wraps the analytics
 * provider, and get() resolves it on each call and passes it to newInstance, which runs the
 * fragment's injected constructor.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HelpBottomDialogFragment_Factory implements Factory<HelpBottomDialogFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private HelpBottomDialogFragment_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public HelpBottomDialogFragment get() {
    // A new fragment is built on every call, and the provider decides whether the manager is
    // shared.
    return newInstance(analyticsManagerProvider.get());
  }

  public static HelpBottomDialogFragment_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new HelpBottomDialogFragment_Factory(analyticsManagerProvider);
  }

  public static HelpBottomDialogFragment newInstance(AnalyticsManager analyticsManager) {
    return new HelpBottomDialogFragment(analyticsManager);
  }
}
