/*
 * Keeps the appointments for the manage-appointments screen as PromoAppointment entries, sorted
 * earliest first by appointment timestamp, and serves them through the DelegateAdapter item
 * methods. Every position uses one view type, drawn by a ManageAppointmentDelegate built with this
 * adapter. setItems copies and sorts the given collection; neither it nor clearItems calls a
 * notify method itself.
 */
package com.garmerex.arc.controller.adapter;

import android.content.Context;
import android.util.SparseArray;

import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.PromoAppointment;
import com.garmerex.arc.view.delegate.AdapterDelegate;
import com.garmerex.arc.view.delegate.ManageAppointmentDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter for appointments on 'Manage Appointment' screen
 */
public class ManageAppointmentAdapter extends DelegateAdapter<Appointment> {

    /*****
     * Adapter section
     *****/

    public static final int TYPE_APPOINTMENT = 0;

    private List<PromoAppointment> items = new ArrayList<>();

    public List<PromoAppointment> getItems() {
        return items;
    }

    /**
     * Constructor
     */
    public ManageAppointmentAdapter(Context context) {
        super(context);
    }

    public void setItems(Collection<PromoAppointment> collection) {
        items.clear();
        items.addAll(collection);
        // Compares raw millisecond values with explicit less-than and greater-than tests, giving
        // ascending order. For example, entries at 2000 ms and 1000 ms end up as 1000 then 2000.
        // Equal times return 0 and keep their input order, because Collections.sort is stable. A
        // null appointment or timestamp throws here.
        Collections.sort(items, new Comparator<PromoAppointment>() {
            @Override
            public int compare(PromoAppointment lhs, PromoAppointment rhs) {
                return lhs.getAppointment().getTimestamp().getMilliseconds() < rhs.getAppointment().getTimestamp().getMilliseconds() ? -1 : lhs.getAppointment().getTimestamp().getMilliseconds() > rhs.getAppointment().getTimestamp().getMilliseconds() ? 1 : 0;
            }
        });
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public void getViewTypes(SparseArray<AdapterDelegate> toPopulate) {
        // put replaces any delegate already stored at this key.
        toPopulate.put(TYPE_APPOINTMENT, new ManageAppointmentDelegate(this));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_APPOINTMENT;
    }

    @Override
    public PromoAppointment getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the entry's hashCode as the row id, and throws for an out-of-range position.
        return items.get(position).hashCode();
    }

}
