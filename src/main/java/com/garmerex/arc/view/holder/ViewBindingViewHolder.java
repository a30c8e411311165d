package com.garmerex.arc.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A {@link RecyclerView.ViewHolder} that supports a {@link ViewBinding} for its view
 *
 * @param <VB> The {@link ViewBinding} type used to inflate the holder's view
 */
public class ViewBindingViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    /** The bound view for this holder */
    @NonNull
    protected VB binding;

    /**
     * @return The bound view for this holder
     */
    @NonNull
    public VB getBinding() {
        return binding;
    }

    /**
     * Every holder built through this constructor has its whole view tree localised once, when it
     * is created.
     */
    protected ViewBindingViewHolder(@NonNull VB binding) {
        super(binding.getRoot());
        this.binding = binding;
        LocalisationHelper.localise(binding.getRoot());
    }

    /**
     * Throws IllegalStateException if the class has no static inflate(LayoutInflater, ViewGroup,
     * boolean) or if inflation fails.
     */
    protected static <Vb extends ViewBinding> Vb inflateBinding(ViewGroup parent, Class<Vb> bindingClass) {
        try {
            // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
            Method inflateMethod = bindingClass.getDeclaredMethod(
                    "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // attachToParent is false because RecyclerView attaches item views itself, and
            // attaching here would fail.
            return (Vb) inflateMethod.invoke(null, LayoutInflater.from(parent.getContext()), parent, false);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new IllegalStateException("Unable to inflate ViewBinding", e);
        }
    }
}
