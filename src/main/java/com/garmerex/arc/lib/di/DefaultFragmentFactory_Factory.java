/*
 * Dagger factory that builds DefaultFragmentFactory through its injected constructor, resolving
 * the fragment provider map on each get().
 */
package com.garmerex.arc.lib.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class DefaultFragmentFactory_Factory implements Factory<DefaultFragmentFactory> {
  private final Provider<Map<Class<? extends Fragment>, javax.inject.Provider<Fragment>>>
      providerMapProvider;

  private DefaultFragmentFactory_Factory(
      Provider<Map<Class<? extends Fragment>, javax.inject.Provider<Fragment>>>
          providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public DefaultFragmentFactory get() {
    // No instance is cached here, so each get() resolves the map again and returns a new
    // DefaultFragmentFactory.
    return newInstance(providerMapProvider.get());
  }

  public static DefaultFragmentFactory_Factory create(
      Provider<Map<Class<? extends Fragment>, javax.inject.Provider<Fragment>>>
          providerMapProvider) {
    return new DefaultFragmentFactory_Factory(providerMapProvider);
  }

  /**
   * Builds the factory directly from a map, skipping the provider; the map is stored as given.
   */
  public static DefaultFragmentFactory newInstance(
      Map<Class<? extends Fragment>, javax.inject.Provider<Fragment>> providerMap) {
    return new DefaultFragmentFactory(providerMap);
  }
}
