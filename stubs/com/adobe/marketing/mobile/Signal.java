// Stand-in for the Adobe mobile SDK's Signal extension (an analytics service, not served by any registry): registering
// it does nothing.
package com.adobe.marketing.mobile;

public final class Signal
{
	private Signal()
	{
	}

	public static void registerExtension()
	{
	}
}
