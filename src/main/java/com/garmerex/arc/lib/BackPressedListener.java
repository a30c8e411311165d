/*
 * Declares one back-press callback that reports its outcome as a boolean.
 */
package com.garmerex.arc.lib;

public interface BackPressedListener {
	boolean onBackPressed();
}
