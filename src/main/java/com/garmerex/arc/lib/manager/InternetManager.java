/*
 * Process-wide static holder for the last known connectivity state and a flag recording whether
 * the connectivity banner has been shown; both values live until set again or the process ends.
 */
package com.garmerex.arc.lib.manager;

import com.garmerex.arc.model.models.Connectivity;

public class InternetManager
{
    private static boolean bannerShowOnce = false;
    private static Connectivity connectivity;

    public static boolean isBannerShowOnce()
    {
        return bannerShowOnce;
    }

    public static void setBannerShowOnce(final boolean bannerShowOnce)
    {
        InternetManager.bannerShowOnce = bannerShowOnce;
    }

    public static Connectivity getConnectivity()
    {
        return connectivity;
    }

    public static void setConnectivity(final Connectivity connectivity)
    {
        InternetManager.connectivity = connectivity;
    }
}
