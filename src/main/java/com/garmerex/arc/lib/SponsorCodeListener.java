/*
 * Callback for a sponsor code being added or dismissed, each receiving the code string.
 */
package com.garmerex.arc.lib;

public interface SponsorCodeListener {
    void onSponsorCodeAdded(String sponsorCode);
    void onSponsorCodeDismissed(String sponsorCode);
}
