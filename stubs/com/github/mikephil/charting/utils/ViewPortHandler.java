// Stand-in for MPAndroidChart's ViewPortHandler (not served): handed to value formatters; the
// tree's formatters do not read it.
package com.github.mikephil.charting.utils;

/**
 * Empty here; MPAndroidChart's ViewPortHandler holds the chart's content area and zoom matrix.
 */
public final class ViewPortHandler {
}
