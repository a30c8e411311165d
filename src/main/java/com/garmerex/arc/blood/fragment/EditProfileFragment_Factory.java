/*
 * Dagger factory for EditProfileFragment. It keeps one provider per constructor argument, and
 * get() pulls a value from each and passes them to newInstance. create() is the only way to obtain
 * a factory, and newInstance builds the fragment directly from given values.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditProfileFragment_Factory implements Factory<EditProfileFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  /**
   * Private, so instances come only from create().
   */
  private EditProfileFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public EditProfileFragment get() {
    // A new fragment on each call; sharing of the three managers is up to the providers.
    return newInstance(userManagerProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static EditProfileFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new EditProfileFragment_Factory(userManagerProvider, analyticsManagerProvider, apiManagerProvider);
  }

  public static EditProfileFragment newInstance(UserManager userManager,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new EditProfileFragment(userManager, analyticsManager, apiManager);
  }
}
