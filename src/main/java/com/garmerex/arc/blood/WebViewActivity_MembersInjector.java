/*
 * Fills the one @Inject field of WebViewActivity, the AnalyticsManager, from a Dagger provider.
 * The provider is read once each time injectMembers runs. The static injectAnalyticsManager writes
 * the field directly and can also be called on its own.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.manager.AnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private WebViewActivity_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The private constructor makes create the only way to build an instance.
    return new WebViewActivity_MembersInjector(analyticsManagerProvider);
  }

  public static void injectAnalyticsManager(WebViewActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
