// Stand-in for the Adobe mobile SDK's Lifecycle extension (an analytics service, not served by any registry): registering
// it does nothing.
package com.adobe.marketing.mobile;

public final class Lifecycle
{
	private Lifecycle()
	{
	}

	public static void registerExtension()
	{
	}
}
