/*
 * Bridges a DataSource to a RecyclerView: item count, each row's title and description, and row
 * clicks all go through the source. Each new DataViewHolder gets this adapter as its click
 * listener, so a tap comes back here and is passed on to the source as an element.
 */
package com.garmerex.arc.lib.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Simple adapter that uses DataSource to generate the recyclerview list
 */
public class DataAdapter<T> extends RecyclerView.Adapter<DataViewHolder> implements ViewHolderClickListener<DataViewHolder> {

    private final DataSource<T> dataSource;

    public DataAdapter(@NonNull DataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataViewHolder(parent, this);
    }

    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, final int position) {
        final T element = dataSource.elementAtPosition(position);
        final String title = dataSource.titleForElement(element);
        holder.getTitleTextView().setText(title);

        final String description = dataSource.descriptionForElement(element);
        // A null description becomes an empty string so that a recycled holder never keeps the
        // previous row's text.
        holder.getDescriptionTextView().setText(description == null ? "" : description);
    }

    @Override
    public int getItemCount() {
        return dataSource.numberOfElements();
    }

    @Override
    public void didClickViewHolder(@NonNull DataViewHolder viewHolder, @NonNull View view) {
        final int adapterPosition = viewHolder.getAdapterPosition();
        // A holder that is being removed or is not yet laid out has no position, so its tap is
        // dropped.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        final T element = dataSource.elementAtPosition(adapterPosition);
        dataSource.didClickElement(element, view);
    }
}
