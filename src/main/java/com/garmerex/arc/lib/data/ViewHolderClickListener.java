/*
 * Callback that a view holder uses to report a tap on its row to its owner.
 */
package com.garmerex.arc.lib.data;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderClickListener<T extends RecyclerView.ViewHolder> {
    void didClickViewHolder(@NonNull T viewHolder, @NonNull View view);
}
