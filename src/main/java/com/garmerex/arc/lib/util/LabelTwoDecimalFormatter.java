package com.garmerex.arc.lib.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Labels a chart's points with their value to two decimal places.
 */
public class LabelTwoDecimalFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // %.2f rounds and pads to two places, e.g. 3.456 gives "3.46" and 3 gives "3.00". The
        // decimal separator follows the default locale.
        return String.format("%.2f", value);
    }

    @Override
    public boolean isDecimalPrecision() {
        return true;
    }
}
