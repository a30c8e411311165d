// Stand-in for MPAndroidChart's YAxis (not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private float labelXOffset;

    /** Moves the axis labels sideways by this many dp. */
    public void setLabelXOffset(float offset) {
        this.labelXOffset = offset;
    }

    public float getLabelXOffset() {
        return labelXOffset;
    }
}
