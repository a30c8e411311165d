/*
 * Formats chart value labels with no decimal places.
 */
package com.garmerex.arc.lib.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Labels a chart's points with their whole value.
 */
public class LabelFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // %.0f rounds rather than truncates, e.g. 12.6 gives "13" and 12.4 gives "12".
        return String.format("%.0f", value);
    }

    @Override
    public boolean isDecimalPrecision() {
        return false;
    }
}
