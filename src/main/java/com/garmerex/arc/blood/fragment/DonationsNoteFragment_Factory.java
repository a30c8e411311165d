/*
 * Supplies DonationsNoteFragment instances for Dagger from four providers. create stores the
 * providers. get reads one value from each provider and passes them to newInstance, which calls
 * the fragment constructor in the order userManager, notesDatabase, analyticsManager, apiManager.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DonationsNoteFragment_Factory implements Factory<DonationsNoteFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<NotesDatabase> notesDatabaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<APIManager> apiManagerProvider;

  private DonationsNoteFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.notesDatabaseProvider = notesDatabaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public DonationsNoteFragment get() {
    // Every call builds a new fragment; whether its dependencies are shared depends on what each
    // provider returns.
    return newInstance(userManagerProvider.get(), notesDatabaseProvider.get(), analyticsManagerProvider.get(), apiManagerProvider.get());
  }

  public static DonationsNoteFragment_Factory create(
      Provider<UserManager> userManagerProvider, Provider<NotesDatabase> notesDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<APIManager> apiManagerProvider) {
    return new DonationsNoteFragment_Factory(userManagerProvider, notesDatabaseProvider, analyticsManagerProvider, apiManagerProvider);
  }

  /**
   * Builds a fragment directly from ready dependencies, without providers; the argument order must
   * match the constructor's.
   */
  public static DonationsNoteFragment newInstance(UserManager userManager,
      NotesDatabase notesDatabase, AnalyticsManager analyticsManager, APIManager apiManager) {
    return new DonationsNoteFragment(userManager, notesDatabase, analyticsManager, apiManager);
  }
}
