/*
 * Fills the three @Inject fields of NoteActivity from providers. create stores one provider per
 * field. injectMembers calls get on each provider in turn and passes the result to the matching
 * static inject method, which writes the field directly.
 */
package com.garmerex.arc.blood;

import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class NoteActivity_MembersInjector implements MembersInjector<NoteActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<NotesDatabase> notesDatabaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private, so instances come only from create.
   */
  private NoteActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.notesDatabaseProvider = notesDatabaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public void injectMembers(NoteActivity instance) {
    // Every injectMembers call asks each provider again. Whether the same object comes back
    // depends on the binding behind that provider.
    injectUserManager(instance, userManagerProvider.get());
    injectNotesDatabase(instance, notesDatabaseProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static MembersInjector<NoteActivity> create(Provider<UserManager> userManagerProvider,
      Provider<NotesDatabase> notesDatabaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NoteActivity_MembersInjector(userManagerProvider, notesDatabaseProvider, analyticsManagerProvider);
  }

  /**
   * Static, so a field can be set without an injector instance. The annotation names the exact
   * field the method writes.
   */
  @InjectedFieldSignature("com.garmerex.arc.blood.NoteActivity.userManager")
  public static void injectUserManager(NoteActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.NoteActivity.notesDatabase")
  public static void injectNotesDatabase(NoteActivity instance, NotesDatabase notesDatabase) {
    instance.notesDatabase = notesDatabase;
  }

  @InjectedFieldSignature("com.garmerex.arc.blood.NoteActivity.analyticsManager")
  public static void injectAnalyticsManager(NoteActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
