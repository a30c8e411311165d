// Stand-in for MPAndroidChart's Legend (not served): kept by LineChart, which draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
