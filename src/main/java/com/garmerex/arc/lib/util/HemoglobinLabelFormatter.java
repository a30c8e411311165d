/*
 * Chart value formatter that shows an entry's hemoglobin label when its data carries a non-empty
 * one, and otherwise shows the plotted value to one decimal place.
 */
package com.garmerex.arc.lib.util;

import android.text.TextUtils;

import com.garmerex.arc.model.models.health.HemoglobinData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HemoglobinLabelFormatter implements IValueFormatter {

    public HemoglobinLabelFormatter() {
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Entries without HemoglobinData, or with a null or empty label, fall through to the
        // numeric text.
        if (entry.getData() instanceof HemoglobinData) {
            String hemoglobinLabel = ((HemoglobinData) entry.getData()).getHemoglobinLabel();
            if (!TextUtils.isEmpty(hemoglobinLabel)) return hemoglobinLabel;
        }
        // String.format uses the default locale, so the decimal separator may be a comma; 13.46
        // becomes "13.5".
        return String.format("%.1f", value);
    }

    @Override
    public boolean isDecimalPrecision() {
        return true;
    }
}
