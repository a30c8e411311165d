/*
 * Enumerates donation kinds, each with a localised display name, a lowercase short name, an icon
 * resource and a subtext key. Gson maps the lowercase JSON values through SerializedName, and two
 * static lookups turn incoming codes into constants, returning null when nothing matches. PLASMA
 * alone overrides getMessageForType so that its key depends on eligibility.
 */
package com.garmerex.arc.data;

import android.content.Context;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.gson.annotations.SerializedName;

public enum DonationType {
    @SerializedName("blood")
    BLOOD("_TYPE_BLOOD", "blood", R.drawable.ic_blood, "_MANAGE_APPOINTMENTS_TYPE_SUBTEXT_BLOOD"),
    @SerializedName("double")
    DOUBLE("_TYPE_DOUBLE", "double", R.drawable.ic_double_red, "_MANAGE_APPOINTMENTS_TYPE_SUBTEXT_DOUBLE"),
    @SerializedName("platelets")
    PLATELETS("_TYPE_PLATELETS", "platelets", R.drawable.ic_platelets, "_MANAGE_APPOINTMENTS_TYPE_SUBTEXT_PLATELETS"),
    @SerializedName("plasma")
    PLASMA("_TYPE_AB_PLASMA", "plasma", R.drawable.ic_plasma, "_MANAGE_APPOINTMENTS_TYPE_SUBTEXT_PLASMA") {
        @Override
        public String getMessageForType(Boolean isEligible) {
            if (isEligible == null) {
                return "_MANAGE_APPOINTMENTS_TYPE_SUBTEXT_PLASMA_ELIGIBILITY_UNKNOWN";
            } else if (isEligible) {
                return super.getMessageForType(isEligible);
            }

            return "_MANAGE_APPOINTMENTS_TYPE_SUBTEXT_PLASMA_INELIGIBLE";
        }
    },
    @SerializedName("unknown")
    UNKNOWN("_TYPE_UNKNOWN", "unknown", R.drawable.ic_unknown, "");

    private String displayName;
    private String shortName;
    private int icon;
    private final String appointmentTypeSubtext;

    public String getDisplayName() {
        return displayName;
    }

    public String getShortName() {
        return shortName;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * displayName is localised once, when the constants are created; the subtext key is stored as
     * a raw key.
     */
    DonationType(String displayName, String shortName, int icon, String appointmentTypeSubtext) {
        this.displayName = LocalisationHelper.localise(displayName);
        this.shortName = shortName;
        this.icon = icon;
        this.appointmentTypeSubtext = appointmentTypeSubtext;
    }

    /**
     * Case-insensitive two-letter codes: dr, pl and pm map to DOUBLE, PLATELETS and PLASMA. Any
     * other code gives null, so BLOOD and UNKNOWN never come from here.
     */
    public static DonationType donationTypeForParameterValue(String donationType) {
        if (donationType == null) {
            return null;
        }
        DonationType type;
        switch (donationType.toLowerCase()) {
            case "dr":
                type = DOUBLE;
                break;
            case "pl":
                type = PLATELETS;
                break;
            case "pm":
                type = PLASMA;
                break;
            default:
                type = null;
        }

        return type;
    }

    /**
     * Matches shortName after lower-casing, so Platelets gives PLATELETS and unknown gives
     * UNKNOWN; no match gives null.
     */
    public static DonationType donationTypeForProcedureType(String donationType) {
        if (donationType == null) {
            return null;
        }
        donationType = donationType.toLowerCase();
        for (DonationType type : values()) {
            if (donationType.equals(type.shortName)) {
                return type;
            }
        }

        return null;
    }

    /**
     * Only a platelets value is replaced, by the platelet string resource; anything else, null
     * included, comes back unchanged.
     */
    public static String procedureTypeToString(Context context, String donationType) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        return (PLATELETS == donationTypeForProcedureType(donationType)) ?
                context.getString(R.string.platelet) : donationType;
    }

    /**
     * Returns the constant's subtext key whatever the eligibility; for UNKNOWN the key is empty.
     */
    public String getMessageForType(Boolean isEligible) {
        return this.appointmentTypeSubtext;
    }
}
