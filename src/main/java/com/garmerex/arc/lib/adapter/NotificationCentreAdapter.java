/*
 * ListAdapter for notifications that builds a NotificationViewHolder for each row. When a new list
 * is submitted, the diff treats each notification's creation time as its identity.
 */
package com.garmerex.arc.lib.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.garmerex.arc.model.models.Notification;
import com.garmerex.arc.view.holder.NotificationViewHolder;

import java.util.Objects;

public class NotificationCentreAdapter extends HolderPopulateListAdapter<Notification, NotificationViewHolder> {

	protected NotificationCentreAdapter(@NonNull DiffUtil.ItemCallback<Notification> diffCallback) {
		super(diffCallback);
	}

	public NotificationCentreAdapter() {
		this(new DiffUtil.ItemCallback<Notification>() {
			@Override
			public boolean areItemsTheSame(@NonNull Notification oldItem, @NonNull Notification newItem) {
				return oldItem.getCreatedAt().equals(newItem.getCreatedAt());
			}

			@Override
			public boolean areContentsTheSame(@NonNull Notification oldItem, @NonNull Notification newItem) {
				// A matching entry is redrawn only when its read time or message differs.
				// Objects.equals allows nulls here, so two unread notifications whose read times
				// are both null still count as equal.
				return oldItem.getCreatedAt().equals(newItem.getCreatedAt())
						&& Objects.equals(oldItem.getReadAt(), newItem.getReadAt())
						&& Objects.equals(oldItem.getMessage(), newItem.getMessage());
			}
		});
	}

	@Override
	public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new NotificationViewHolder(parent);
	}

}
