/*
 * Builds GeneralNotesFragment instances for dagger's Factory interface. It holds one Provider per
 * constructor dependency, and on each get() it pulls a value from every provider and passes them
 * to the fragment's constructor. The constructor is private, so create is the only way to obtain a
 * factory. newInstance lets callers build the fragment directly from dependencies they already
 * hold.
 */
package com.garmerex.arc.blood.fragment;

import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeneralNotesFragment_Factory implements Factory<GeneralNotesFragment> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<NotesDatabase> notesDatabaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private GeneralNotesFragment_Factory(Provider<UserManager> userManagerProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.notesDatabaseProvider = notesDatabaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public GeneralNotesFragment get() {
    // Each call asks all three providers again, in constructor argument order. Whether repeated
    // get calls share a manager depends on how each provider is scoped.
    return newInstance(userManagerProvider.get(), notesDatabaseProvider.get(), analyticsManagerProvider.get());
  }

  public static GeneralNotesFragment_Factory create(Provider<UserManager> userManagerProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GeneralNotesFragment_Factory(userManagerProvider, notesDatabaseProvider, analyticsManagerProvider);
  }

  public static GeneralNotesFragment newInstance(UserManager userManager,
      NotesDatabase notesDatabase, AnalyticsManager analyticsManager) {
    return new GeneralNotesFragment(userManager, notesDatabase, analyticsManager);
  }
}
