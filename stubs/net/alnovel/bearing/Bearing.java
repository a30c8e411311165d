// Stand-in for the location library's Bearing entry point (not served by any registry): Bearing.with(context).locate()
// starts a one-off location request through Android's LocationManager.
package net.alnovel.bearing;

import android.content.Context;

import net.alnovel.bearing.location.LocationTask;

public class Bearing
{
	private final Context context;

	private Bearing(Context context)
	{
		this.context = context.getApplicationContext();
	}

	public static Bearing with(Context context)
	{
		return new Bearing(context);
	}

	public LocationTask locate()
	{
		return new LocationTask(context);
	}
}
