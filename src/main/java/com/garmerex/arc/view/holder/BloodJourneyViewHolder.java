/*
 * Fills a blood journey list row from a Journey. It shows the donation type, a time slot and date
 * title, a body naming the donation type and current stage, and a location. Tapping the row sends
 * an analytics action and opens the journey detail screen. The constructor inflates the binding
 * once, and populate runs on every bind and rewrites every field and the click listener, so a
 * recycled row keeps nothing from its previous journey.
 */
package com.garmerex.arc.view.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.BloodJourneyListItemBinding;
import com.garmerex.arc.blood.journey.BloodJourneyActivity;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.JourneyStep;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.JourneyManager;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Journey;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import lombok.NonNull;

public class BloodJourneyViewHolder extends ViewBindingViewHolder<BloodJourneyListItemBinding> {

	private final AnalyticsManager analyticsManager;

	public BloodJourneyViewHolder(final ViewGroup parent, @NonNull final AnalyticsManager analyticsManager) {
		super(inflateBinding(parent, BloodJourneyListItemBinding.class));
		this.analyticsManager = analyticsManager;
	}

	public void populate(Journey model) {
		final Context context = itemView.getContext();
		DonationType type = model.getDonationType();
		// The type falls back in order: the journey's own type, then the donation's type, then
		// UNKNOWN. After this block, type is never null.
		if (type == null) {
			if (model.getDonation() != null && model.getDonation().getType() != null) {
				type = model.getDonation().getType();
			} else {
				type = DonationType.UNKNOWN;
			}
		}

		binding.driveHolder.setDonationType(type.getDisplayName(), type.getIcon());
		// With no timestamp the row shows the all-day slot and a localised "time unknown" title
		// instead of a date.
		if (model.getTimestamp() == null) {
			binding.driveHolder.setTime(TimeUtils.ALL_DAY.getDisplayName(), TimeUtils.ALL_DAY.getIcon());
			binding.driveHolder.setTitleText(LocalisationHelper.localise("_BLOODJOURNEY_JOURNEY_TIME_UNKNOWN"));
		} else {
			// The time slot is chosen from the timestamp's 24-hour time string.
			final TimeUtils tu = TimeUtils.getTimeRange(model.getTimestamp().getTime24Format());
			binding.driveHolder.setTime(tu.getDisplayName(), tu.getIcon());
			// The title joins the formatted date and time through the date_separator format
			// string.
			binding.driveHolder.setTitleText(context.getString(R.string.date_separator, model.getTimestamp().getFormattedDate(), model.getTimestamp().getFormattedTime()));
		}

		// The journey's current step supplies the stage name shown in the body.
		final JourneyStep step = JourneyManager.getCurrentStepForJourney(model);
		final String type_string = context.getString(R.string.phrase_concat, LocalisationHelper.localise("_BLOODJOURNEY_JOURNEY_DONATION_TITLE"), type.getDisplayName());
		final String stage_string = step.getListViewTitle();
		final String stage_string_right_part = LocalisationHelper.localise("_BLOODJOURNEY_JOURNEY_STAGE_TITLE");
		// The body is two parts joined by the newLine format. The first is the donation title plus
		// the type name. The second is the stage title plus the step's list title.
		binding.driveHolder.setBodyText(context.getString(R.string.newLine, type_string,
			context.getString(R.string.phrase_concat, stage_string_right_part, stage_string)));

		// The location stays "not available" unless both the donation and its address exist. If
		// they do, it becomes the state and postal code joined by the commaLine format.
		String location = LocalisationHelper.localise("_NOT_AVAILABLE");
		if (model.getDonation() != null && model.getDonation().getAddress() != null) {
			Address_v4 address = model.getDonation().getAddress();
			location = context.getString(R.string.commaLine, address.getState(), address.getPostalCode());
		}
		binding.driveHolder.setLocation(location, R.drawable.ic_location);

		// The listener is replaced on each bind and captures this model, so a tap always opens the
		// journey currently shown.
		itemView.setOnClickListener(v -> {
			analyticsManager.sendTrackAction("click:blood-journey", "rcbapp:blood-journey:list", "rcbapp:blood-journey:list", "click:blood-journey");
			Intent intent = new Intent(v.getContext(), BloodJourneyActivity.class);
			intent.putExtra("journey", model);
			v.getContext().startActivity(intent);
		});
	}
}
