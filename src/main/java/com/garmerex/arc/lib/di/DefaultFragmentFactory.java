/*
 * Creates fragments from an injected map of fragment classes to providers, falling back to
 * FragmentFactory's reflective no-argument construction when a class has no provider or its
 * provider returns null.
 */
package com.garmerex.arc.lib.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class DefaultFragmentFactory extends FragmentFactory {
    private final Map<Class<? extends Fragment>, Provider<Fragment>> providerMap;

    @Inject
    public DefaultFragmentFactory(Map<Class<? extends Fragment>, Provider<Fragment>> providerMap) {
        this.providerMap = providerMap;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        final Class<? extends Fragment> fragmentClass = loadFragmentClass(classLoader, className);
        // The lookup matches the exact class loaded from className, so a subclass of a mapped
        // fragment is not found and takes the fallback.
        final Provider<Fragment> provider = providerMap.get(fragmentClass);

        if (provider != null) {
            final Fragment fragment = provider.get();

            if (fragment != null) {
                return fragment;
            }
        }

        return super.instantiate(classLoader, className);
    }
}
