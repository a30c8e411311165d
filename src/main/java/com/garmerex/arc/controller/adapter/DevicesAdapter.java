/*
 * Adapter showing a list of Device rows through DeviceViewHolder. Each holder is given the
 * UserManager and APIManager, so work done from a row goes through those managers rather than back
 * through the adapter.
 */
package com.garmerex.arc.controller.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Device;
import com.garmerex.arc.view.holder.DeviceViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * The user's signed-in devices, one row each; a row's revoke button goes through the API and
 * updates the stored user itself.
 */
public class DevicesAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
    private final List<Device> devices;
    private final UserManager userManager;
    private final APIManager apiManager;

    public DevicesAdapter(List<Device> devices, UserManager userManager, APIManager apiManager) {
        // The caller's list is kept by reference, so changes to it show after the caller notifies
        // the adapter.
        this.devices = devices;
        this.userManager = userManager;
        this.apiManager = apiManager;
    }

    @NotNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        return new DeviceViewHolder(viewGroup, userManager, apiManager);
    }

    @Override
    public void onBindViewHolder(@NotNull DeviceViewHolder viewHolder, int position) {
        viewHolder.populate(devices.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called on it.
        return devices == null ? 0 : devices.size();
    }
}
