// Stand-in for the content framework's debug logger: Debug.out(...) writes a line to the log.
// Its arguments are an optional Throwable, then a message or format and the format's arguments.
package com.garmerex.storm.util.lib.debug;

import android.util.Log;

import java.util.Arrays;

public class Debug
{
	private static final String TAG = "Debug";

	public static void out(Object... params)
	{
		if (params == null || params.length == 0) return;

		int start = 0;
		Throwable throwable = null;
		if (params[0] instanceof Throwable)
		{
			throwable = (Throwable)params[0];
			start = 1;
		}

		// A first text holding '%' is a format for the rest; otherwise the texts are joined.
		StringBuilder message = new StringBuilder();
		if (params.length > start)
		{
			String first = String.valueOf(params[start]);
			Object[] args = Arrays.copyOfRange(params, start + 1, params.length);
			if (first.contains("%") && args.length > 0)
			{
				message.append(String.format(first, args));
			}
			else
			{
				message.append(first);
				for (Object arg : args) message.append(' ').append(arg);
			}
		}

		Log.d(TAG, message.toString(), throwable);
	}
}
