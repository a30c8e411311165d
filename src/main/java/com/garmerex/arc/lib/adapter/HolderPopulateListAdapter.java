/*
 * Base ListAdapter whose row holders populate themselves from a single item. Subclasses supply the
 * diff rules and create the holders, and binding here passes the item found at that position in
 * the currently submitted list.
 */
package com.garmerex.arc.lib.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.garmerex.arc.view.holder.HolderPopulateView;

public abstract class HolderPopulateListAdapter<T, VH extends HolderPopulateView<T, ?>> extends
		ListAdapter<T, VH> {

	protected HolderPopulateListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
		super(diffCallback);
	}

	protected HolderPopulateListAdapter(@NonNull
			AsyncDifferConfig<T> config) {
		super(config);
	}

	@Override
	public void onBindViewHolder(@NonNull VH holder, int position) {
		holder.populate(getItem(position));
	}

}
