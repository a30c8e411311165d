/*
 * Map key annotation letting Fragment subclass literals key Dagger map entries.
 */
package com.garmerex.arc.lib.di;

import androidx.fragment.app.Fragment;

import dagger.MapKey;

@MapKey
@interface FragmentKey {
    Class<? extends Fragment> value();
}
