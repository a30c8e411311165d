// Stand-in for the content framework's content size: the size class of the device the content is
// laid out for.
package com.garmerex.storm.ui.data;

public enum ContentSize
{
	XLARGE
}
