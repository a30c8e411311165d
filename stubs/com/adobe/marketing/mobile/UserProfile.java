// Stand-in for the Adobe mobile SDK's UserProfile extension (an analytics service, not served by any registry): registering
// it does nothing.
package com.adobe.marketing.mobile;

public final class UserProfile
{
	private UserProfile()
	{
	}

	public static void registerExtension()
	{
	}
}
