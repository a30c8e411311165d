package com.garmerex.arc.lib.helper;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's one event bus. Subscribers are called on the main thread: an event posted from
 * another thread is handed to the main thread first.
 */
public class BusHelper extends Bus
{
	/**
	 * Built when the class loads; every caller shares this bus.
	 */
	private static final BusHelper instance = new BusHelper();

	public static BusHelper getInstance()
	{
		return instance;
	}

	@Override
	public void post(Object event)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			super.post(event);
		}
		else
		{
			// The event is delivered later, once the main thread runs it; super.post skips this
			// check.
			new Handler(Looper.getMainLooper()).post(() -> super.post(event));
		}
	}
}
