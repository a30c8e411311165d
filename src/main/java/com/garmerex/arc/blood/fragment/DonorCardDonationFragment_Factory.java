/*
 * Dagger factory that builds `DonorCardDonationFragment` from six providers, one per constructor
 * argument. `create` wraps the providers in a factory. Each `get` asks every provider for a value
 * and hands them in constructor order to `newInstance`, which calls the injected constructor
 * directly.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.controller.adapter.DonationHistoryAdapter;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DonorCardDonationFragment_Factory implements Factory<DonorCardDonationFragment> {
  // Providers are kept rather than resolved values, so every dependency is fetched again on each
  // `get`.
  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserConfigurationHelper> userConfigurationHelperProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private final Provider<NotesDatabase> notesDatabaseProvider;

  private final Provider<DonationHistoryAdapter> donationHistoryAdapterProvider;

  private DonorCardDonationFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<UserConfigurationHelper> userConfigurationHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<DonationHistoryAdapter> donationHistoryAdapterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.userConfigurationHelperProvider = userConfigurationHelperProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.notesDatabaseProvider = notesDatabaseProvider;
    this.donationHistoryAdapterProvider = donationHistoryAdapterProvider;
  }

  // Each call builds a new fragment; whether the dependencies are shared depends on what each
  // provider returns.
  @Override
  public DonorCardDonationFragment get() {
    return newInstance(userManagerProvider.get(), userConfigurationHelperProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get(), notesDatabaseProvider.get(), donationHistoryAdapterProvider.get());
  }

  public static DonorCardDonationFragment_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<UserConfigurationHelper> userConfigurationHelperProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<APIManager> apiManagerProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<DonationHistoryAdapter> donationHistoryAdapterProvider) {
    return new DonorCardDonationFragment_Factory(userManagerProvider, userConfigurationHelperProvider, analyticsManagerProvider, apiManagerProvider, notesDatabaseProvider, donationHistoryAdapterProvider);
  }

  // Lets callers that already hold the six dependencies build the fragment without providers; the
  // argument order must match the fragment's constructor.
  public static DonorCardDonationFragment newInstance(UserManager userManager,
      UserConfigurationHelper userConfigurationHelper, AnalyticsManager analyticsManager,
      APIManager apiManager, NotesDatabase notesDatabase,
      DonationHistoryAdapter donationHistoryAdapter) {
    return new DonorCardDonationFragment(userManager, userConfigurationHelper, analyticsManager, apiManager, notesDatabase, donationHistoryAdapter);
  }
}
