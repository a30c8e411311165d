// Stand-in for MPAndroidChart's AxisBase (not served): an axis's range, labels, grid and limit
// lines, as LineChart draws them.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    int gridColor = 0xFFA0A0A0;
    float gridLineWidth = 1f;
    boolean drawGridLines = true;
    /**
     * Stored, but no axis line is ever drawn in this stub, unlike MPAndroidChart, which draws one
     * while this is on.
     */
    boolean drawAxisLine = true;
    float[] gridDash;
    int labelCount = 6;
    boolean granularityEnabled;
    float granularity = 1f;
    float spaceMin;
    float spaceMax;
    IAxisValueFormatter valueFormatter;
    final List<LimitLine> limitLines = new ArrayList<>();
    boolean drawLimitLinesBehindData;
    /**
     * Unset bounds stay NaN here, and the getters return that NaN, unlike MPAndroidChart, whose
     * getters return the bounds worked out from the data.
     */
    float axisMinimum = Float.NaN;
    float axisMaximum = Float.NaN;

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /** The grid's dash effect for a display density, or null for solid grid lines. */
    public DashPathEffect getGridDashPathEffect(float density) {
        return gridDash == null ? null
                : new DashPathEffect(new float[]{gridDash[0] * density, gridDash[1] * density}, gridDash[2] * density);
    }

    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    /** Also turns granularity on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setSpaceMin(float space) {
        this.spaceMin = space;
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    public void setSpaceMax(float space) {
        this.spaceMax = space;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        this.drawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float getGranularity() {
        return granularity;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }
}
