// Stand-in for the Adobe mobile SDK's LoggingMode (an analytics service, not served by any registry).
package com.adobe.marketing.mobile;

public enum LoggingMode
{
	DEBUG
}
