package com.garmerex.arc.lib.util;

import android.os.Bundle;

public class BundleUtils {

    // ------------------------------------------------------------------------
    // PUBLIC METHODS
    // ------------------------------------------------------------------------

    /**
     * Gets the Boolean value from the bundle.
     * Returns null if the key wasn't found in the bundle.
     *
     * @param key       Key of the value.
     * @param arguments Bundle to read from.
     */
    public static Boolean getBooleanExtraOrNull(final String key, final Bundle arguments) {
        // The value is read twice with opposite default values. If both reads agree,
        // the key is present; otherwise the default was returned and the key is missing.

        boolean getActual = arguments.getBoolean(key, true);
        // Example: a stored false reads false both times and returns false. A missing key reads
        // true then false and returns null.
        boolean getOpposite = arguments.getBoolean(key, false);

        if (getActual == getOpposite) {
            return getActual;
        }

        return null;
    }
}
