// Stand-in for the charting library's LabelSpacings (not served): three label spacings in pixels,
// smallest first, kept by LineChart.
package com.github.mikephil.charting.model;

public final class LabelSpacings {

    private final float small;
    private final float medium;
    private final float large;

    public LabelSpacings(float small, float medium, float large) {
        this.small = small;
        this.medium = medium;
        this.large = large;
    }
}
