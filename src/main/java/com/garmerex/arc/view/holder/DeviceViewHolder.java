/*
 * Shows one of the signed-in user's devices as a row: a display name, last sign-in time, location,
 * a type icon and a revoke button. Revoking calls the API. When the response code is 204, the
 * device is removed from the user's stored device list, the user is saved and the list adapter is
 * told the row went away. Any other code shows a failure toast. The row's adapter positions must
 * match the order of the user's device list, because the removal index comes from that list.
 */
package com.garmerex.arc.view.holder;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.DeviceListItemBinding;
import com.garmerex.arc.controller.handler.ResponseHandler;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Device;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

public class DeviceViewHolder extends ViewBindingViewHolder<DeviceListItemBinding> {

	private final UserManager userManager;
	private final APIManager apiManager;

	public DeviceViewHolder(final ViewGroup viewGroup, final UserManager userManager, final APIManager apiManager) {
		super(inflateBinding(viewGroup, DeviceListItemBinding.class));
		this.userManager = userManager;
		this.apiManager = apiManager;
	}

	public void populate(final Device model) {
		String name;
		// The name falls back in order: the stored name, the phone's manufacturer and model for
		// the current device, the system plus " device", the idiom plus " device", then a
		// localised unknown label. For example, a device with system "Android" and no name becomes
		// "Android device".
		if (!TextUtils.isEmpty(model.getName())) {
			name = model.getName();
		} else if (model.isCurrentDevice()) {
			name = Build.MANUFACTURER + " " + Build.MODEL;
		} else if (!TextUtils.isEmpty(model.getSystem())) {
			name = model.getSystem() + " device";
		} else if (!TextUtils.isEmpty(model.getIdiom())) {
			name = model.getIdiom() + " device";
		} else {
			name = LocalisationHelper.localise("_PROFILE_EDIT_DEVICES_DEVICE_NAME_UNKNOWN");
		}
		binding.title.setText(name);
		if (!TextUtils.isEmpty(model.getSeen())) {
			// The relative time uses minute resolution. Android's DateUtils switches from relative
			// wording to an absolute date once the gap reaches a week.
			String seen = String.format("%s: %s", LocalisationHelper.localise("_PROFILE_EDIT_DEVICES_LAST_LOG_IN"), DateUtils.getRelativeDateTimeString(itemView.getContext(), model.getSeenTimestamp().getMilliseconds(), DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0));
			binding.time.setText(seen);
		} else {
			String seen = String.format("%s: %s", LocalisationHelper.localise("_PROFILE_EDIT_DEVICES_LAST_LOG_IN"), LocalisationHelper.localise("_PROFILE_EDIT_DEVICES_DEVICE_LASTSIGNED_UNKNOWN"));
			binding.time.setText(seen);
		}
		if (!TextUtils.isEmpty(model.getLocation())) {
			binding.location.setText(model.getLocation());
		} else {
			binding.location.setText(LocalisationHelper.localise("_PROFILE_EDIT_DEVICES_DEVICE_LOCATION_UNKNOWN"));
		}

		if (model.getSystem() == null && model.getIdiom() == null) {
			binding.image.setImageResource(R.drawable.ic_device_unknown);
		} else {
			// The system is preferred over the idiom. Lower-casing lets "iOS", "iPhone" and
			// "Android" match the cases below; any other value gets the unknown icon.
			String type = model.getSystem() != null ? model.getSystem().toLowerCase() : model.getIdiom().toLowerCase();
			switch (type) {
				case "ios":
				case "iphone":
				case "android":
					binding.image.setImageResource(R.drawable.ic_mobile_device);
					break;
				default:
					binding.image.setImageResource(R.drawable.ic_device_unknown);
			}
		}

		// The current device's revoke button is greyed out and has no listener. Its time line is
		// overwritten with the "current" label, replacing the last sign-in text set above.
		if (model.isCurrentDevice()) {
			binding.revoke.setText(LocalisationHelper.localise("_PROFILE_EDIT_DEVICES_DEVICE_REVOKE"));
			binding.revoke.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.semi_transparent_mid_grey));
			binding.revoke.setOnClickListener(null);
			binding.time.setText(LocalisationHelper.localise("_PROFILE_EDIT_DEVICES_CURRENT"));
		} else {
			binding.revoke.setText(LocalisationHelper.localise("_PROFILE_EDIT_DEVICES_DEVICE_REVOKE"));
			binding.revoke.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
			binding.revoke.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					// The button is hidden and a spinner shown while the request runs; onFinish
					// restores both whatever the outcome.
					view.setVisibility(View.INVISIBLE);
					binding.progress.setVisibility(View.VISIBLE);
					// The list that shows this device, kept in case the row is recycled meanwhile
					final RecyclerView.Adapter<?> adapter = getBindingAdapter();
					apiManager.revokeAuthentication(model.getId(), new ResponseHandler() {
						@Override
						public void onFinish() {
							super.onFinish();
							view.setVisibility(View.VISIBLE);
							binding.progress.setVisibility(View.INVISIBLE);
							// 204 No Content means the device was revoked
							if (getConnectionInfo().responseCode == 204) {
								StatsManager.getInstance().sendEvent("Manage Devices", "Device Revoked");
								// The adapter shows the user's own device list, so its row goes with it.
								int index = userManager.getUser().getDevices().indexOf(model);
								userManager.getUser().getDevices().remove(model);
								// Saving writes the shortened device list so the revoked device
								// does not come back after a reload.
								userManager.save();
								if (adapter != null && index >= 0) {
									adapter.notifyItemRemoved(index);
								}
							} else {
								// The failure message puts the row's display name in place of the
								// {KEY} placeholder.
								Toast.makeText(itemView.getContext(), LocalisationHelper.localise("_PROFILE_EDIT_DEVICES_DEVICE_REVOKE_FAILED").replace("{KEY}", name), Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			});
		}
	}
}
