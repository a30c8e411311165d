// Stand-in for the maps utility library's MapUtils (not served by any registry): fitting a map's camera to bounds.
package com.garmerex.maps.util;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MapUtils
{
	private MapUtils()
	{
	}

	/**
	 * Moves the camera so the bounds fill the map.
	 *
	 * @param paddingDp the space kept free at each edge, in dp
	 */
	public static void zoomToBounds(Context context, GoogleMap map, LatLngBounds bounds, int paddingDp, boolean animate)
	{
		int paddingPx = Math.round(paddingDp * context.getResources().getDisplayMetrics().density);
		CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, paddingPx);

		if (animate)
		{
			map.animateCamera(update);
		}
		else
		{
			map.moveCamera(update);
		}
	}
}
