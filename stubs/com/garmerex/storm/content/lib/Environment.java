// Stand-in for the content framework's content environment: which server's content the app uses.
package com.garmerex.storm.content.lib;

public enum Environment
{
	LIVE
}
