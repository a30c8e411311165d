/*
 * Base activity that, in onCreate, inflates the binding chosen by the subclass, sets its root as
 * the content view and localises the activity. If the layout has a toolbar, it also adds status
 * bar padding to it.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

public abstract class ViewBindingActivity<VB extends ViewBinding> extends InternetAwareBaseActivity
{
    /**
     * Null until onCreate has run, so subclasses may only use it after calling super.onCreate.
     */
    protected VB binding;

    protected abstract VB inflateBinding(LayoutInflater layoutInflater);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());

        LocalisationHelper.localise(this);

        Toolbar toolbar = this.findViewById(R.id.toolbar);

        // Layouts without a toolbar view are allowed and simply get no padding.
        if (toolbar != null)
        {
            EdgeToEdgeUtils.addStatusBarPadding(toolbar);
        }
    }
}
