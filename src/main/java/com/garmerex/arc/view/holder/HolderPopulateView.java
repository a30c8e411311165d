package com.garmerex.arc.view.holder;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a typed populate method with a ViewBinding inflated from bindingClass against the parent,
 * without attaching it.
 */
public abstract class HolderPopulateView <T, VB extends ViewBinding> extends ViewBindingViewHolder<VB> {
    /**
     * Creates an instance of {@link HolderPopulateView}
     */
    protected HolderPopulateView(ViewGroup parent, Class<VB> bindingClass) {
        super(inflateBinding(parent, bindingClass));
    }

    /**
     * Class extending this abstract class should use this method to
     * populate its views with the data from the object.
     *
     * @param object The object with the data for populating the views.
     */
    public abstract void populate(T object);
}
