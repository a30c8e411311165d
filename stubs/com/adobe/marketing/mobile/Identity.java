// Stand-in for the Adobe mobile SDK's Identity extension (an analytics service, not served by any registry): the
// Experience Cloud ID is a random id made once per process and handed back at once.
package com.adobe.marketing.mobile;

import java.util.UUID;

public final class Identity
{
	private static final String EXPERIENCE_CLOUD_ID = UUID.randomUUID().toString().replace("-", "");

	private Identity()
	{
	}

	public static void registerExtension()
	{
	}

	public static void getExperienceCloudId(AdobeCallback<String> callback)
	{
		callback.call(EXPERIENCE_CLOUD_ID);
	}
}
