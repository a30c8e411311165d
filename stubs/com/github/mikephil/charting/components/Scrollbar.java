// Stand-in for the charting library's Scrollbar (not served): the look of the bar a LineChart draws
// under its data when not all of it fits (sizes in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Scrollbar {

    private float radiusCorners;
    private int scrollColor = Color.LTGRAY;
    private float scrollHeight = 4f;
    private float scrollOffSetBottom;

    public void setRadiusCorners(float radius) {
        this.radiusCorners = radius;
    }

    public float getRadiusCorners() {
        return radiusCorners;
    }

    public void setScrollColor(int color) {
        this.scrollColor = color;
    }

    public int getScrollColor() {
        return scrollColor;
    }

    public void setScrollHeight(float height) {
        this.scrollHeight = height;
    }

    public float getScrollHeight() {
        return scrollHeight;
    }

    public void setScrollOffSetBottom(float offset) {
        this.scrollOffSetBottom = offset;
    }

    public float getScrollOffSetBottom() {
        return scrollOffSetBottom;
    }
}
