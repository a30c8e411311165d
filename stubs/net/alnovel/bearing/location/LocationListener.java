// Stand-in for the location library's LocationListener (not served by any registry). Called on the main thread.
package net.alnovel.bearing.location;

import android.location.Location;

public interface LocationListener
{
	/** The current location, or null when the provider gave none. */
	void onUpdate(Location location);

	/** No location arrived in time. */
	void onTimeout();

	/** No provider is enabled, or location permission is missing. */
	void onFailure();
}
