package com.garmerex.arc.view.holder;

import android.location.Address;
import android.view.ViewGroup;

import com.garmerex.arc.blood.databinding.LocationResultItemBinding;
import com.garmerex.arc.lib.util.StringUtils;

/**
 * Binds a geocoder Address, showing its city as the title and the full formatted address as the
 * body.
 */
public class LocationResultHolderPopulate extends HolderPopulateView<Address, LocationResultItemBinding> {

    /**
     * Creates an instance of {@link LocationResultHolderPopulate}.
     *
     * @param parent The parent UI view which the view holder will be attached to
     */
    public LocationResultHolderPopulate(ViewGroup parent) {
        super(parent, LocationResultItemBinding.class);
    }

    /**
     * Populate location details to their relevant views.
     *
     * @param address The address object with data to populate.
     */
    @Override
    public void populate(Address address) {
        binding.address.setTitleText(
                StringUtils.getCityName(address));
        binding.address.setBodyText(
                StringUtils.getFormattedAddress(address));
    }
}
