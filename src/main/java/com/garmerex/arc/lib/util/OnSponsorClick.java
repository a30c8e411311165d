/*
 * Callback for a sponsor click, carrying no arguments.
 */
package com.garmerex.arc.lib.util;

public interface OnSponsorClick
{
    void onSponsorClick();
}
