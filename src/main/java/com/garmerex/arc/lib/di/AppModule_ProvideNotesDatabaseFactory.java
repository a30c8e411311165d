/*
 * Dagger factory for NotesDatabase that resolves the application Context and UserManager and hands
 * both to AppModule.provideNotesDatabase. The binding it serves carries no scope, so every
 * injection of NotesDatabase runs get() again, and any sharing of one database object happens
 * inside the module call, not here.
 */
package com.garmerex.arc.lib.di;

import android.content.Context;

import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.manager.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideNotesDatabaseFactory implements Factory<NotesDatabase> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<UserManager> userManagerProvider;

  private AppModule_ProvideNotesDatabaseFactory(
      AppModule module,
      Provider<Context> appContextProvider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public NotesDatabase get() {
    // Both providers are called on every get(), so a request for the database also resolves
    // UserManager, and through it APIManager, before the module method runs.
    return provideNotesDatabase(module, appContextProvider.get(), userManagerProvider.get());
  }

  public static AppModule_ProvideNotesDatabaseFactory create(
      AppModule module,
      Provider<Context> appContextProvider,
      Provider<UserManager> userManagerProvider) {
    return new AppModule_ProvideNotesDatabaseFactory(
        module, appContextProvider, userManagerProvider);
  }

  public static NotesDatabase provideNotesDatabase(
      AppModule instance, Context appContext, UserManager userManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideNotesDatabase(appContext, userManager));
  }
}
