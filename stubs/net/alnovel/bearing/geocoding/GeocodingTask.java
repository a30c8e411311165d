// Stand-in for the location library's GeocodingTask (not served by any registry), the base of the tree's own
// QueryGeocodingTask: an AsyncTask whose doInBackground turns the requested parameters into addresses with Android's
// Geocoder.
package net.alnovel.bearing.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.util.List;
import java.util.Locale;

public abstract class GeocodingTask<T> extends AsyncTask<T, Void, List<Address>>
{
	protected final Context context;
	protected final T[] requestedParams;
	protected Locale locale = Locale.getDefault();
	/** The most matches asked of the Geocoder. */
	protected int resultCount = 5;

	public GeocodingTask(Context context, T[] requestedParams)
	{
		this.context = context;
		this.requestedParams = requestedParams;
	}

	/** Whether this device has a Geocoder backend. */
	protected boolean deviceHasNativeGeocoding()
	{
		return Geocoder.isPresent();
	}
}
