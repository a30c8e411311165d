/*
 * Shows one Android Address as a cell, with the city name StringUtils derives from it as the title
 * and its formatted address as the body.
 */
package com.garmerex.arc.view.holder;

import android.location.Address;
import android.view.View;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.util.Views;
import com.garmerex.arc.view.CellView;

@Views.Injectable

public class LocationResultHolder  extends Holder<Address> {
    public LocationResultHolder(View v) {
        super(v);
    }

    @Views.InjectView(R.id.address) private CellView cellView;

    @Override
    public void populate(Address data) {
        cellView.setTitleText(StringUtils.getCityName(data));
        cellView.setBodyText(StringUtils.getFormattedAddress(data));
    }
}
