/*
 * Gives each link parameter the query key used to read it from a URI.
 */
package com.garmerex.arc.data.deeplink;

enum DeepLinkParameter {

    DONATION_TYPE,
    LOCATION,
    RANGE,
    DONOR_CARD;

    String getKey() {
        switch (this) {
            case DONATION_TYPE:
                return "dt";
            case LOCATION:
                return "zipSponsor";
            case RANGE:
                return "range";
            case DONOR_CARD:
                return "donorCard";
            default:
                // Unreachable for the current constants. A new constant without a case makes
                // getKey throw.
                throw new IllegalStateException(getClass().getSimpleName() + " unhandled case");
        }
    }

}
