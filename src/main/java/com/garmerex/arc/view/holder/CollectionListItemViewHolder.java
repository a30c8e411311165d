package com.garmerex.arc.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.databinding.CollectionListItemViewBinding;
import com.garmerex.storm.ui.lib.adapter.StormListAdapter;
import com.garmerex.storm.ui.lib.helper.RecycledViewPoolHelper;
import com.garmerex.storm.ui.model.list.collection.CollectionListItem;
import com.garmerex.storm.ui.view.holder.ViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;

/**
 * A collection row: its title as the header and its cells in a horizontal list, each cell drawn by
 * the view holder its model resolves to (badge and quiz cells by BadgeCollectionItemViewHolder).
 */
public class CollectionListItemViewHolder extends ViewHolder<CollectionListItem> {

	private final CollectionListItemViewBinding binding;
	private final RecyclerView cells;

	public CollectionListItemViewHolder(final CollectionListItemViewBinding binding) {
		super(binding.getRoot());
		this.binding = binding;

		// The collection has no footer, progress or embedded links to show.
		binding.footer.setVisibility(View.GONE);
		binding.progress.setVisibility(View.GONE);
		binding.embeddedLinksContainer.setVisibility(View.GONE);

		// Built once per holder and reused on every bind.
		cells = new RecyclerView(itemView.getContext());
		cells.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
		// Cells share the pool of the content lists, whose view types are numbered for all lists.
		cells.setRecycledViewPool(RecycledViewPoolHelper.getInstance().getRecycledViewPool());
		// WRAP_CONTENT height makes the row as tall as its cells.
		binding.viewContainer.addView(cells, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void populateView(final CollectionListItem model) {
		binding.header.populate(model.getTitle());
		// The header is filled first and then hidden when the title is null.
		binding.header.setVisibility(model.getTitle() == null ? View.GONE : View.VISIBLE);
		// A new adapter on every bind, so a reused row shows only the new model's cells.
		cells.setAdapter(new StormListAdapter(model.getCells()));
		setLink(model, model.getLink());
	}

	public static class Factory extends ViewHolderFactory {
		@Override
		public CollectionListItemViewHolder createViewHolder(ViewGroup parent) {
			return new CollectionListItemViewHolder(
					CollectionListItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
		}
	}
}
