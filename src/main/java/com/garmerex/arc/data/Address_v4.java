/*
 * Holds a street address as five optional strings, tagged for Kryo's TaggedFieldSerializer, with
 * Lombok generating accessors, equality and toString; it can be filled from an Android Address and
 * rendered as one comma-separated line.
 */
package com.garmerex.arc.data;

import android.location.Address;
import android.text.TextUtils;

import com.garmerex.arc.lib.UnitedStatesCode;
import com.garmerex.arc.model.models.Model;
import com.esotericsoftware.kryo.serializers.TaggedFieldSerializer.Tag;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = false)
public class Address_v4 extends Model {
    @Tag(10)
    protected String line1;

    @Tag(11)
    protected String locality;

    @Tag(12)
    protected String city;

    @Tag(13)
    protected String state;

    @Tag(14)
    protected String postalCode;

    public String getFormattedAddress() {
        return getFormattedAddress(false);
    }

    /**
     * Appends each non-empty part in the fixed order line1, locality, city, state, postal code,
     * adding ", " only when something is already written, so skipped parts leave no stray
     * separators; e.g. empty line1 and locality with city "Austin", state "TX", code "78701" gives
     * "Austin, TX, 78701", and all parts empty gives "".
     */
    public String getFormattedAddress(boolean full) {
        StringBuilder addressBuilder = new StringBuilder(30);

        if (!TextUtils.isEmpty(line1)) {
            addressBuilder.append(line1);
        }
        if (!TextUtils.isEmpty(locality)) {
            addressBuilder.append(addressBuilder.length() > 0 ? ", " : "");
            addressBuilder.append(locality);
        }
        if (!TextUtils.isEmpty(city)) {
            addressBuilder.append(addressBuilder.length() > 0 ? ", " : "");
            addressBuilder.append(city);
        }
        if (!TextUtils.isEmpty(state)) {
            String tempState = state;
            // With full set, the state value is replaced by the name UnitedStatesCode returns,
            // keeping the original when that lookup is empty.
            if (full) {
                String full_state_name = UnitedStatesCode.getStateName(tempState);
                if (!TextUtils.isEmpty(full_state_name)) {
                    tempState = full_state_name;
                }
            }
            addressBuilder.append(addressBuilder.length() > 0 ? ", " : "");
            addressBuilder.append(tempState);
        }
        if (!TextUtils.isEmpty(postalCode)) {
            addressBuilder.append(addressBuilder.length() > 0 ? ", " : "");
            addressBuilder.append(postalCode);
        }
        return addressBuilder.toString();
    }

    public Address_v4(Address ad) {
        setPostalCode(ad.getPostalCode());
        setLocality(ad.getLocality());
        setState(ad.getCountryName());
        setCity(ad.getAdminArea());
        if (ad.getAddressLine(0) != null) {
            setLine1(ad.getAddressLine(0));
        }
    }
}
