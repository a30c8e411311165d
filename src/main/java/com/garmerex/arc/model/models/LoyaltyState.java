/*
 * Maps API loyalty names to states; fromApiName returns DISABLED for any unmatched or null name,
 * while "enabled_points" gives ACTIVE.
 */
package com.garmerex.arc.model.models;

public enum LoyaltyState
{
    DISABLED("disabled"), INACTIVE("enabled_faq"), ACTIVE("enabled_points");

    private final String apiName;

    LoyaltyState(String name)
    {
        this.apiName = name;
    }

    public static LoyaltyState fromApiName(String name)
    {
        for (LoyaltyState s : values())
            if (s.apiName.equals(name))
                return s;

        return DISABLED;
    }
}
