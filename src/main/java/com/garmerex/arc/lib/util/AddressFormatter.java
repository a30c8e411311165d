/*
 * Builds display strings for addresses by collecting only the non-empty parts into a list and
 * joining them with the caller's delimiter through StringUtils.join. formattedAddress puts an
 * optional name before the address's own formatted text. shortFormattedAddress keeps only the
 * state and the postal code.
 */
package com.garmerex.arc.lib.util;

import android.text.TextUtils;

import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.lib.UnitedStatesCode;

import java.util.ArrayList;

public class AddressFormatter {

    /**
     * A null or empty name, a null address, or empty address text is skipped, so no delimiter is
     * added for a missing part. When both parts are missing, the join receives an empty list.
     */
    public static String formattedAddress(String name, Address_v4 address, String delimeter, boolean usesUSFormat) {
        ArrayList<String> components = new ArrayList<>();

        if (!TextUtils.isEmpty(name)) {
            components.add(name);
        }

        if (address != null) {
            String addr = address.getFormattedAddress(usesUSFormat);

            if (!TextUtils.isEmpty(addr))
                components.add(addr);
        }

        return StringUtils.join(components, delimeter);
    }

    public static String shortFormattedAddress(Address_v4 address, String delimeter, boolean usesUSFormat) {
        ArrayList<String> components = new ArrayList<>();
        if (address != null) {
            String state = address.getState();

            if (!TextUtils.isEmpty(state)) {
                // In US format, a state code is replaced by its full name from UnitedStatesCode.
                // When no name is found, the state is kept as stored.
                if (usesUSFormat) {
                    String fullState = UnitedStatesCode.getStateName(state);
                    if (!TextUtils.isEmpty(fullState)) {
                        state = fullState;
                    }
                }
                components.add(state);
            }

            String zip = address.getPostalCode();

            if (!TextUtils.isEmpty(zip)) {
                components.add(zip);
            }
        }
        return StringUtils.join(components, delimeter);
    }

}
