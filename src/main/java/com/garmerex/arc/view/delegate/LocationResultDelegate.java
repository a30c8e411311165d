/*
 * Renders an Address as a list row. A new row gets a LocationResultHolderPopulate stored in its
 * tag, a recycled row reuses that holder, and in both cases the holder fills in the address.
 */
package com.garmerex.arc.view.delegate;

import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmerex.arc.view.holder.LocationResultHolderPopulate;

public class LocationResultDelegate extends AdapterDelegate<Address>
{
    public LocationResultDelegate(BaseAdapter adapter)
    {
        super(adapter);
    }

    @Override
    public View getView(Address address, int position, View convertView, ViewGroup parent)
    {
        LocationResultHolderPopulate holderPopulate;

        if (convertView == null)
        {
            holderPopulate = new LocationResultHolderPopulate(parent);

            convertView = holderPopulate.getBinding().getRoot();
            convertView.setTag(holderPopulate);
        }
        else
        {
            // Assumes a recycled view was created by this delegate; a view carrying any other tag
            // would fail this cast.
            holderPopulate = (LocationResultHolderPopulate) convertView.getTag();
        }

        holderPopulate.populate(address);

        return convertView;
    }
}
