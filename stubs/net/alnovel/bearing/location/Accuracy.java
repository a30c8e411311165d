// Stand-in for the location library's Accuracy (not served by any registry): which location providers to ask, in order.
package net.alnovel.bearing.location;

import android.location.LocationManager;

public enum Accuracy
{
	/** Network positioning, falling back to GPS. */
	MEDIUM(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER);

	final String[] providers;

	Accuracy(String... providers)
	{
		this.providers = providers;
	}
}
