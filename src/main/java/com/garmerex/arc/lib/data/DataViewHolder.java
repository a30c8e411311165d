/*
 * Row holder for DataAdapter that inflates the simple list item binding and exposes its title and
 * description views. The whole row is the click target, and each tap is passed to the listener
 * given at construction together with the clicked view.
 */
package com.garmerex.arc.lib.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmerex.arc.blood.databinding.SimpleListItemBinding;
import com.garmerex.arc.view.holder.ViewBindingViewHolder;

/**
 * Simple Recycler ViewHolder with extra interfaces
 */
public class DataViewHolder extends ViewBindingViewHolder<SimpleListItemBinding> implements View.OnClickListener {

    private final TextView titleTextView;

    public @NonNull TextView getTitleTextView() {
        return titleTextView;
    }

    private final TextView descriptionTextView;

    public @NonNull TextView getDescriptionTextView() {
        return descriptionTextView;
    }

    private final ViewHolderClickListener<DataViewHolder> clickListener;

    public DataViewHolder(@NonNull ViewGroup parent, @NonNull ViewHolderClickListener<DataViewHolder> clickListener) {
        // Inflation has to come first because the views bound below are read from the resulting
        // binding.
        super(inflateBinding(parent, SimpleListItemBinding.class));

        // Bind views
        titleTextView = binding.titleTextView;
        descriptionTextView = binding.descriptionTextView;

        // Bind Click Listener
        this.clickListener = clickListener;
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        clickListener.didClickViewHolder(this, v);
    }
}
