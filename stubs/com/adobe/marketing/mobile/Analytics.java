// Stand-in for the Adobe mobile SDK's Analytics extension (an analytics service, not served by any registry): registering
// it does nothing.
package com.adobe.marketing.mobile;

public final class Analytics
{
	private Analytics()
	{
	}

	public static void registerExtension()
	{
	}
}
