/*
 * Builds DonationHistoryFragment objects from five dependency providers. create stores the
 * providers, and each get call asks every provider for a value in a fixed order and passes the
 * values to newInstance, which calls the fragment's constructor. newInstance can also be used on
 * its own when the dependencies are already at hand. The factory keeps no other state, and nothing
 * it returns is cached.
 */
package com.garmerex.arc.blood.donation.fragment;

import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DonationHistoryFragment_Factory implements Factory<DonationHistoryFragment> {
  // The five providers are stored in the same order as the fragment constructor's parameters, and
  // get reads them in that order.
  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserConfigurationHelper> userConfigurationHelperProvider;

  private final Provider<NotesDatabase> notesDatabaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private DonationHistoryFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<UserConfigurationHelper> userConfigurationHelperProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.userConfigurationHelperProvider = userConfigurationHelperProvider;
    this.notesDatabaseProvider = notesDatabaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public DonationHistoryFragment get() {
    // Each call yields a new fragment, and the provider scopes alone decide whether dependencies
    // are shared between fragments.
    return newInstance(userManagerProvider.get(), userConfigurationHelperProvider.get(), notesDatabaseProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  // The private constructor makes this the only way to build the factory; it wraps the providers
  // without calling any of them.
  public static DonationHistoryFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<UserConfigurationHelper> userConfigurationHelperProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new DonationHistoryFragment_Factory(userManagerProvider, userConfigurationHelperProvider, notesDatabaseProvider, analyticsManagerProvider, apiManagerProvider);
  }

  // Bypasses the providers entirely; callers must pass the arguments in constructor order, since
  // two of the same type would not be caught.
  public static DonationHistoryFragment newInstance(UserManager userManager,
      UserConfigurationHelper userConfigurationHelper, NotesDatabase notesDatabase,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new DonationHistoryFragment(userManager, userConfigurationHelper, notesDatabase, analyticsManager, apiManager);
  }
}
