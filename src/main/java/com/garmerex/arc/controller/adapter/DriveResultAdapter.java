/*
 * Feeds a RecyclerView with Drive records, showing each one through a DriveResultHolder inflated
 * from the drive_list_item layout. The managers, see-less listener, appointment builder and
 * analytics screen/section pair held here are copied into each holder when it is created. Binding
 * wires per-drive callbacks. A timeslot tapped inside a row goes to the OnTimeslotClick together
 * with that row's Drive, and a sponsor tap passes the Drive to the sponsor consumer. setItems
 * replaces the contents and redraws the whole list.
 */
package com.garmerex.arc.controller.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.OnListItemClick;
import com.garmerex.arc.lib.util.OnTimeslotClick;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.arc.view.holder.DriveResultHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class DriveResultAdapter extends RecyclerView.Adapter<DriveResultHolder> {

    /**
     * The only view type; getItemViewType returns it for every position.
     */
    public static final int TYPE_DRIVE = 1;

    /**
     * Starts empty. setItems refills this same list rather than keeping the caller's list, so
     * later changes to the caller's list do not show here.
     */
    private List<Drive> items = new ArrayList<>(1);
    private final View.OnClickListener onSeeLessClick;
    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    private Appointment.AppointmentBuilder builder;
    private final OnTimeslotClick onTimeslotClickInstance;
    private final Consumer<Drive> onDriveSponsorClick;
    private Pair<String, String> analyticsScreenAndSection;

    /**
     * Only holders created after this call get the new builder, because onCreateViewHolder is the
     * one place it is handed on.
     */
    public void setBuilder(Appointment.AppointmentBuilder builder) {
        this.builder = builder;
    }

    /**
     * Not set by the constructor, so holders created before the first call receive null. Like
     * setBuilder, it is read only in onCreateViewHolder.
     */
    public void setAnalyticsScreenAndSection(Pair<String, String> analyticsScreenAndSection) {
        this.analyticsScreenAndSection = analyticsScreenAndSection;
    }

    public DriveResultAdapter(OnTimeslotClick onTimeslotClickInstance,
                              View.OnClickListener onSeeLessClick,
                              UserManager userManager,
                              AnalyticsManager analyticsManager,
                              APIManager apiManager,
                              Consumer<Drive> onDriveSponsorClick,
                              Appointment.AppointmentBuilder builder) {
        this.onSeeLessClick = onSeeLessClick;
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
        this.builder = builder;
        this.onTimeslotClickInstance = onTimeslotClickInstance;
        this.onDriveSponsorClick = onDriveSponsorClick;
    }

    /**
     * Returns the live backing list; edits made through it are not followed by any notify call.
     */
    public List<Drive> getItems() {
        return items;
    }

    /**
     * Clears and reuses the existing list, then copies every element of the argument. A null
     * argument makes addAll throw after the old items are already gone.
     */
    public void setItems(List<Drive> items) {
        if (this.items != null) {
            this.items.clear();
        }
        else {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        // The whole list is redrawn because no finer change information is worked out.
        notifyDataSetChanged();
    }

    @Override
    public DriveResultHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every holder gets the shared managers plus the builder and analytics pair current at
        // creation time. The inner divider is hidden and the timeslot list is shown for every row.
        DriveResultHolder holder = new DriveResultHolder(userManager, analyticsManager, apiManager, LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.drive_list_item, viewGroup, false));
        holder.setBuilder(builder);
        holder.setAnalyticsScreenAndSection(analyticsScreenAndSection);
        holder.setOnSeeLessClick(onSeeLessClick);
        holder.setIsInnerDividerShowing(false);
        holder.setShowsTimeslotList(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(DriveResultHolder viewHolder, int position) {
        // Marking the holder non-recyclable keeps RecyclerView from reusing it for another drive,
        // so the callbacks captured for this drive are never left on a different row.
        viewHolder.setIsRecyclable(false);
        populateDriveList(viewHolder, items.get(position));
    }

    @Override public long getItemId(int position) {
        if (position >= getItemCount() && position <= getItemCount()) {
            return items.get(position).hashCode();
        }

        return 0;
    }

    public Drive getDriveAt(int position) {
        if (position < getItemCount() && position > getItemCount()) {
            return null;
        }

        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

   /**
    * Both callbacks capture this drive, so clicks are reported against the drive the holder was
    * bound to. Objects other than a Timeslot that come from the list click are ignored.
    */
   private void populateDriveList(final DriveResultHolder viewHolder, final Drive drive) {
       viewHolder.setOnListItemClickInstance(new OnListItemClick() {
           @Override
           public void onItemClick(Object object) {
               if (object instanceof Timeslot) {
                   onTimeslotClickInstance.onTimeslotClick((Timeslot) object, drive);
               }
           }
       });

       viewHolder.setOnSponsorClick(() -> onDriveSponsorClick.accept(drive));

       viewHolder.populate(drive);
    }

    @Override public int getItemViewType(int i) {
       return TYPE_DRIVE;
    }
}
