package com.garmerex.arc.data.deeplink;

class ParameterValue {

    /**
     * Parses String Parameter Values from the DeepLink into Integer
     *
     * @param parameterValue String value to be converted to an Integer object
     * @return Integer that corresponds to the input, or null if it can't be parsed
     */
    static Integer parseInt(String parameterValue) {
        // Returns null for a missing or non-numeric value so callers can apply their defaults.
        if (parameterValue == null) {
            return null;
        }
        try {
            return Integer.parseInt(parameterValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses String Parameter Values from the DeepLink into Boolean
     *
     * @param parameterValue String value to be converted to a Boolean object
     * @return Boolean that corresponds to the input
     */
    static Boolean parseBoolean(String parameterValue) {
        if (parameterValue == null) {
            return null;
        }
        try {
            // Boolean.parseBoolean does not throw: any text other than a case-insensitive "true"
            // gives false. Only a missing value gives null.
            return Boolean.parseBoolean(parameterValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
