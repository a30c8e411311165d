/*
 * Enumerates the ABO and Rh blood groups. Each constant carries its JSON name, a short display
 * label and the drawable resource id for its icon.
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.blood.R;
import com.google.gson.annotations.SerializedName;

public enum BloodType {
    @SerializedName("A+") A_PLUS("A+", R.drawable.ic_blood_type_a_plus),
    @SerializedName("A-") A_MINUS("A-", R.drawable.ic_blood_type_a_minus),
    @SerializedName("B+") B_PLUS("B+", R.drawable.ic_blood_type_b_plus),
    @SerializedName("B-") B_MINUS("B-", R.drawable.ic_blood_type_b_minus),
    @SerializedName("AB+") AB_PLUS("AB+", R.drawable.ic_blood_type_ab_plus),
    @SerializedName("AB-") AB_MINUS("AB-", R.drawable.ic_blood_type_ab_minus),
    @SerializedName("O+") O_PLUS("O+", R.drawable.ic_blood_type_o_plus),
    @SerializedName("O-") O_MINUS("O-", R.drawable.ic_blood_type_o_minus),
    /**
     * UNKNOWN is read from JSON as "Unknown" but its label is "--", so getType and toString differ
     * from its serialized name.
     */
    @SerializedName("Unknown") UNKNOWN("--", R.drawable.ic_blood_type_unknown);

    private String type;
    private int imageResource;

    BloodType(String type, int imageResource) {
        this.type = type;
        this.imageResource = imageResource;
    }

    public String getType() {
        return type;
    }

    public int getImageResource() {
        return imageResource;
    }

    /**
     * Returns the short label rather than the constant name, so a value can be placed directly
     * into display text.
     */
    @Override
    public String toString() {
        return type;
    }

    /**
     * Only the two AB groups qualify; every other group, UNKNOWN included, returns false.
     */
    public boolean isEligibleForABPlasma() {
        return this == AB_PLUS || this == AB_MINUS;
    }
}
