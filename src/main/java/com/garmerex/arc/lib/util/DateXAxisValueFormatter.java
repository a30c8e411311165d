/*
 * Turns chart x-axis positions into month/year labels. It rounds the axis value to an index into
 * the given list of ISO dates (yyyy-MM-dd) and reformats that date as MM/yy.
 */
package com.garmerex.arc.lib.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class DateXAxisValueFormatter implements IAxisValueFormatter {

    private ArrayList<String> xAxeValues;

    DateTimeFormatter fmt = DateTimeFormatter.ofPattern("MM/yy");

    public DateXAxisValueFormatter(ArrayList<String> xAxeValues) {
        this.xAxeValues = xAxeValues;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {
        try {
            // Rounding means 2.6 reads index 3.
            LocalDate date = LocalDate.parse(xAxeValues.get(Math.round(value)), DateTimeFormatter.ISO_LOCAL_DATE);
            return date.format(fmt);
        } catch (Exception e) {
            // An index outside the list, or a string that is not an ISO date, yields an empty
            // label instead of an error.
            return "";
        }
    }
}
