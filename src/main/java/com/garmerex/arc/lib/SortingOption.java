/*
 * Sorting choices, each pairing a display label with a key string.
 */
package com.garmerex.arc.lib;

public enum SortingOption {
    DATE("Date", "date"),
    DISTANCE("Distance", "distance");


    private final String name;
    private final String key;

    /**
     * Returns the label such as "Date", not the constant name that name() returns.
     */
    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    SortingOption(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
