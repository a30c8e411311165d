// Stand-in for the location library's location request (not served by any registry): one current location from the
// first enabled provider of the chosen Accuracy, through Android's LocationManager.
package net.alnovel.bearing.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

public class LocationTask
{
	private static final long TIMEOUT_MS = 20_000;

	private final Context context;
	private Accuracy accuracy = Accuracy.MEDIUM;
	private LocationListener listener;

	public LocationTask(Context context)
	{
		this.context = context;
	}

	public LocationTask accuracy(Accuracy accuracy)
	{
		this.accuracy = accuracy;
		return this;
	}

	public LocationTask listen(LocationListener listener)
	{
		this.listener = listener;
		return this;
	}

	public void start()
	{
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		String provider = null;
		for (String candidate : accuracy.providers)
		{
			if (manager != null && manager.isProviderEnabled(candidate))
			{
				provider = candidate;
				break;
			}
		}

		if (provider == null)
		{
			listener.onFailure();
			return;
		}

		final CancellationSignal cancellation = new CancellationSignal();
		final Handler main = new Handler(Looper.getMainLooper());
		final Runnable timeout = () -> {
			cancellation.cancel();
			listener.onTimeout();
		};
		main.postDelayed(timeout, TIMEOUT_MS);

		try
		{
			LocationManagerCompat.getCurrentLocation(manager, provider, cancellation, ContextCompat.getMainExecutor(context), location -> {
				main.removeCallbacks(timeout);
				listener.onUpdate(location);
			});
		}
		catch (SecurityException e)
		{
			main.removeCallbacks(timeout);
			listener.onFailure();
		}
	}
}
