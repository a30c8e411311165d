// Stand-in for the content framework's update listener: told when new content has replaced the
// content in use.
package com.garmerex.storm.content.lib.listener;

public interface UpdateListener
{
	void onUpdateDownloaded();
}
