// Stand-in for MPAndroidChart's Description (not served): kept by LineChart, which draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
