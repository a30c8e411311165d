/*
 * Base activity that installs a Hilt-provided DefaultFragmentFactory on the support
 * FragmentManager, so that fragments can be built with injected constructor arguments. The factory
 * comes from an entry point installed in the activity component.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garmerex.arc.lib.di.DefaultFragmentFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.components.ActivityComponent;

public class DefaultFragmentFactoryBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final DefaultFragmentFactoryEntryPoint entryPoint =
                EntryPointAccessors.fromActivity(this, DefaultFragmentFactoryEntryPoint.class);
        // The factory must be set before super.onCreate, because the FragmentManager recreates
        // saved fragments during that call and needs the factory to build them.
        getSupportFragmentManager().setFragmentFactory(entryPoint.getFragmentFactory());
        super.onCreate(savedInstanceState);
    }

    /**
     * Entry point for providing a custom {@link DefaultFragmentFactory}.
     */
    @EntryPoint
    @InstallIn(ActivityComponent.class)
    public interface DefaultFragmentFactoryEntryPoint {
        DefaultFragmentFactory getFragmentFactory();
    }

}
