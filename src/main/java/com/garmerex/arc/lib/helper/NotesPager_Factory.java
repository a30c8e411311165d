/*
 * Builds NotesPager for Dagger. Each get() asks each of the three providers for a value and passes
 * them to the constructor, so every call creates a new NotesPager. create wraps the providers, and
 * newInstance builds directly from values already in hand. Whether the fragments are new instances
 * depends on the providers.
 */
package com.garmerex.arc.lib.helper;

import com.garmerex.arc.blood.fragment.DonationsNoteFragment;
import com.garmerex.arc.blood.fragment.GeneralNotesFragment;
import com.garmerex.arc.lib.di.DefaultFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotesPager_Factory implements Factory<NotesPager> {
  private final Provider<GeneralNotesFragment> generalNotesFragmentProvider;

  private final Provider<DonationsNoteFragment> donationsNoteFragmentProvider;

  private final Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider;

  private NotesPager_Factory(
      Provider<GeneralNotesFragment> generalNotesFragmentProvider,
      Provider<DonationsNoteFragment> donationsNoteFragmentProvider,
      Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider) {
    this.generalNotesFragmentProvider = generalNotesFragmentProvider;
    this.donationsNoteFragmentProvider = donationsNoteFragmentProvider;
    this.defaultFragmentFactoryProvider = defaultFragmentFactoryProvider;
  }

  /**
   * Providers are asked on every call and nothing is cached here.
   */
  @Override
  public NotesPager get() {
    return newInstance(
        generalNotesFragmentProvider.get(),
        donationsNoteFragmentProvider.get(),
        defaultFragmentFactoryProvider.get());
  }

  public static NotesPager_Factory create(
      Provider<GeneralNotesFragment> generalNotesFragmentProvider,
      Provider<DonationsNoteFragment> donationsNoteFragmentProvider,
      Provider<DefaultFragmentFactory> defaultFragmentFactoryProvider) {
    return new NotesPager_Factory(generalNotesFragmentProvider, donationsNoteFragmentProvider, defaultFragmentFactoryProvider);
  }

  public static NotesPager newInstance(GeneralNotesFragment generalNotesFragment,
      DonationsNoteFragment donationsNoteFragment, DefaultFragmentFactory defaultFragmentFactory) {
    return new NotesPager(generalNotesFragment, donationsNoteFragment, defaultFragmentFactory);
  }
}
