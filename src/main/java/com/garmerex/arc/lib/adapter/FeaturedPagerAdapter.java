package com.garmerex.arc.lib.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.model.models.Notification;
import com.garmerex.arc.view.holder.FeaturedViewHolder;

import java.util.List;

/**
 * Pages of the featured notifications carousel (a ViewPager2), one card per notification.
 */
public class FeaturedPagerAdapter extends RecyclerView.Adapter<FeaturedViewHolder> {

	private final List<Notification> notifications;

	public FeaturedPagerAdapter(List<Notification> notifications) {
		this.notifications = notifications;
	}

	@NonNull
	@Override
	public FeaturedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new FeaturedViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(@NonNull FeaturedViewHolder holder, int position) {
		// The card is announced as "item n of size", counting from 1.
		holder.populate(notifications.get(position), position + 1, notifications.size());
	}

	@Override
	public int getItemCount() {
		return notifications.size();
	}
}
