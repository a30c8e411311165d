/*
 * Base fragment that inflates the binding chosen by the subclass in onCreateView, localises its
 * root view and returns it. It also drops the binding once the view is destroyed.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;

public abstract class ViewBindingFragment<VB extends ViewBinding> extends Fragment
{
    protected VB binding;

    protected abstract VB inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The binding is not attached to the container, because the fragment manager adds the
        // returned view itself.
        binding = inflateBinding(getLayoutInflater(), container, false);

        LocalisationHelper.localise(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // Clearing the binding lets the destroyed views be freed; binding is null outside the view
        // lifecycle.
        binding = null;
        super.onDestroyView();
    }
}
