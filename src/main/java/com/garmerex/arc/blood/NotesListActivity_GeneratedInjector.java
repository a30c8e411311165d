/*
 * Entry point installed in the activity component. Its one method fills the @Inject fields of a
 * NotesListActivity.
 */
package com.garmerex.arc.blood;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NotesListActivity_GeneratedInjector {
  void injectNotesListActivity(NotesListActivity notesListActivity);
}
