/*
 * Binds one badge collection entry to a row. It looks the badge up by id through the achievement
 * manager, shows the badge's icon and title, and colours the row by whether the badge is
 * completed. Tapping the row opens the badge card screen. The nested factory inflates the row
 * layout and takes the achievement manager from the injection entry point, so every holder shares
 * that manager.
 */
package com.garmerex.arc.view.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.BadgeCardActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.data.badge.Badge;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.storm.ui.lib.helper.ImageHelper;
import com.garmerex.storm.ui.quiz.model.list.collection.BadgeCollectionItem;
import com.garmerex.storm.ui.view.TextView;
import com.garmerex.storm.ui.view.holder.ViewHolder;

public class BadgeCollectionItemViewHolder extends ViewHolder<BadgeCollectionItem> {

	private final AchievementManager achievementManager;

	protected ImageView image;
	protected ImageView background;
	protected TextView title;

	public BadgeCollectionItemViewHolder(final View view, final AchievementManager achievementManager) {
		super(view);
		this.achievementManager = achievementManager;
		// The row starts with no click handler; populateView attaches one only when the badge id
		// resolves to a badge.
		itemView.setOnClickListener(null);
		image = view.findViewById(R.id.badge_icon);
		background = view.findViewById(R.id.badge_background);
		title = view.findViewById(R.id.title);
	}

	@Override
	public void populateView(final BadgeCollectionItem model) {
		// When no badge matches the id, nothing in the row is changed.
		final Badge badge = achievementManager.getBadgeById(model.getBadgeId());
		if (badge != null) {
			ImageHelper.displayImage(image, badge.getIcon());
			title.populate(badge.getTitle());
			if (achievementManager.isCompleted(badge)) {
				// Completed badges use the badge's own colour string. Color.parseColor accepts
				// forms such as #RRGGBB and throws IllegalArgumentException for strings it can't
				// parse. The icon is then tinted white over that colour.
				background.setBackgroundColor(Color.parseColor(badge.getImageColor()));
				image.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.white));
			} else {
				// Badges that are not completed get a grey background and a darker grey tint.
				background.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.light_off_darkest_grey));
				image.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.darkest_grey));
			}
			itemView.setOnClickListener(v -> {
				Intent intent = new Intent(v.getContext(), BadgeCardActivity.class);
				// The badge goes to the card screen as the "badge" extra, so Badge must suit one
				// of the Intent.putExtra overloads.
				intent.putExtra("badge", badge);
				v.getContext().startActivity(intent);
			});
		}
	}

	public static class Factory extends InjectableViewHolderFactory<BadgeCollectionItemViewHolder> {
		@Override
		public BadgeCollectionItemViewHolder createViewHolder(ViewGroup parent, ViewHolderEntryPoint entryPoint) {
			// attachToRoot is false because the RecyclerView attaches the row itself.
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.badge_collection_item, parent, false);
			return new BadgeCollectionItemViewHolder(view, entryPoint.achievementManager());
		}
	}
}
