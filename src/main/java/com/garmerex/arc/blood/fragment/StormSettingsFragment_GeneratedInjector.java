package com.garmerex.arc.blood.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which the fragment component injects StormSettingsFragment's fields.
 */
@OriginatingElement(
    topLevelClass = StormSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StormSettingsFragment_GeneratedInjector {
  /**
   * The Hilt base class casts the fragment component to this interface and calls this once per
   * instance.
   */
  void injectStormSettingsFragment(StormSettingsFragment stormSettingsFragment);
}
