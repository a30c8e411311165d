// Stand-in for the Adobe mobile SDK's AdobeCallback (an analytics service, not served by any registry).
package com.adobe.marketing.mobile;

public interface AdobeCallback<T>
{
	void call(T value);
}
