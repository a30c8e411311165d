/*
 * Renders a PromoAppointment as a list row with the create-or-recycle flow: the holder lives in
 * the row view's tag and is repopulated on every call, so only new rows pay for inflation and
 * dependency lookup.
 */
package com.garmerex.arc.view.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.model.models.PromoAppointment;
import com.garmerex.arc.view.holder.InjectableViewHolderFactory;
import com.garmerex.arc.view.holder.ManageAppointmentHolderPopulate;

import dagger.hilt.android.EntryPointAccessors;

public class ManageAppointmentDelegate extends AdapterDelegate<PromoAppointment>
{
    public ManageAppointmentDelegate(BaseAdapter adapter)
    {
        super(adapter);
    }

    @Override
    public View getView(PromoAppointment appointment, int position, View convertView, ViewGroup parent)
    {
        ManageAppointmentHolderPopulate holderPopulate;

        if (convertView == null)
        {
            // The AnalyticsManager comes from the Hilt entry point on the application context,
            // because this delegate receives only the adapter in its constructor. It is fetched
            // only when a new row is built; recycled rows keep the holder that already has it.
            AnalyticsManager analyticsManager = EntryPointAccessors.fromApplication(
                parent.getContext().getApplicationContext(),
                InjectableViewHolderFactory.ViewHolderEntryPoint.class
            ).analyticsManager();

            holderPopulate = new ManageAppointmentHolderPopulate(parent, analyticsManager);

            convertView = holderPopulate.getBinding().getRoot();
            convertView.setTag(holderPopulate);
        }
        else
        {
            holderPopulate = (ManageAppointmentHolderPopulate) convertView.getTag();
        }

        holderPopulate.populate(appointment);

        return convertView;
    }
}
