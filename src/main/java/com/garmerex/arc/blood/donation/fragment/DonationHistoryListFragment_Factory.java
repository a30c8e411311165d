/*
 * Builds DonationHistoryListFragment objects from five dependency providers. create wraps the
 * providers in a factory whose private constructor only stores them. Each get call draws one value
 * from every provider, in the order of the fragment's constructor parameters, and passes them to
 * newInstance. newInstance calls the constructor directly, so it also works without providers when
 * the dependencies are already at hand. The factory holds no other state, and it returns a new
 * fragment on every call.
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
public final class DonationHistoryListFragment_Factory implements Factory<DonationHistoryListFragment> {
  // The fields follow the fragment constructor's parameter order, which get and newInstance rely
  // on.
  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserConfigurationHelper> userConfigurationHelperProvider;

  private final Provider<NotesDatabase> notesDatabaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private DonationHistoryListFragment_Factory(Provider<UserManager> userManagerProvider,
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
  public DonationHistoryListFragment get() {
    // Whether two fragments share a dependency depends on that provider's scope, not on this
    // factory.
    return newInstance(userManagerProvider.get(), userConfigurationHelperProvider.get(), notesDatabaseProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  // Only stores the providers; no dependency is requested until get is called.
  public static DonationHistoryListFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<UserConfigurationHelper> userConfigurationHelperProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new DonationHistoryListFragment_Factory(userManagerProvider, userConfigurationHelperProvider, notesDatabaseProvider, analyticsManagerProvider, apiManagerProvider);
  }

  // The constructor is called directly here, so a change to its parameters must be reflected in
  // this signature and in get.
  public static DonationHistoryListFragment newInstance(UserManager userManager,
      UserConfigurationHelper userConfigurationHelper, NotesDatabase notesDatabase,
      AnalyticsManager analyticsManager, APIManager apiManager) {
    return new DonationHistoryListFragment(userManager, userConfigurationHelper, notesDatabase, analyticsManager, apiManager);
  }
}
