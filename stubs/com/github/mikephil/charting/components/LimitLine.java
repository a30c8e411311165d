// Stand-in for MPAndroidChart's LimitLine (not served): a horizontal line at a value, solid or
// dashed (lengths in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class LimitLine extends ComponentBase {

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor = Color.rgb(237, 91, 91);
    private float[] dash;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    /**
     * No 0.2 to 12 clamp here, unlike the library.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }

    public void disableDashedLine() {
        dash = null;
    }

    /** The dash effect for a display density, or null for a solid line. */
    public DashPathEffect getDashPathEffect(float density) {
        return dash == null ? null : new DashPathEffect(new float[]{dash[0] * density, dash[1] * density}, dash[2] * density);
    }
}
