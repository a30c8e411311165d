package com.garmerex.arc.view.holder;

import android.view.ViewGroup;

import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * A Storm view holder factory that pulls its dependencies from the Hilt application component
 * through an entry point, because the factory is not built by Hilt itself.
 */
public abstract class InjectableViewHolderFactory<T extends ViewHolder<?>> extends ViewHolderFactory {
    /**
     * The entry point is installed in SingletonComponent, so only application-scoped bindings
     * can be exposed here.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface ViewHolderEntryPoint {
        AchievementManager achievementManager();
        AnalyticsManager analyticsManager();
    }

    @Override
    public ViewHolder<?> createViewHolder(ViewGroup viewGroup) {
        // The lookup uses the application context, because EntryPointAccessors.fromApplication
        // needs that context rather than an activity context.
        return createViewHolder(
                viewGroup,
                EntryPointAccessors.fromApplication(
                        viewGroup
                                .getContext()
                                .getApplicationContext(),
                        ViewHolderEntryPoint.class)
        );
    }

    /**
     * Creates a view holder for the given container with injected dependencies
     *
     * @param viewGroup The container that will contain this view holder
     * @param entryPoint The entry point providing the injected dependencies
     * @return A view holder for the given container
     */
    public abstract T createViewHolder(ViewGroup viewGroup, ViewHolderEntryPoint entryPoint);

}
