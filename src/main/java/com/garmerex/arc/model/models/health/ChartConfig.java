/*
 * Top-level chart styling config parsed by Gson, grouping colours, healthy limits, line styles and
 * marker styles under the JSON keys named in the annotations. Each section is built eagerly so
 * that its own defaults apply when the payload omits it.
 */
package com.garmerex.arc.model.models.health;

import com.google.gson.annotations.SerializedName;

public class ChartConfig {
    @SerializedName("key_colors")
    HealthChartColor healthChartColors;
    @SerializedName("healthy_limits")
    HealthChartLimit healthChartLimit;
    @SerializedName("line_styles")
    HealthChartLines healthChartLineStyles;
    @SerializedName("marker_styles")
    HealthChartMarkers healthChartMarkerStyles;

    /**
     * Gson keeps these instances when a section key is absent, so the getters return a defaulted
     * section rather than null in that case.
     */
    public ChartConfig() {
        healthChartColors = new HealthChartColor();
        healthChartLimit = new HealthChartLimit();
        healthChartLineStyles = new HealthChartLines();
        healthChartMarkerStyles = new HealthChartMarkers();
    }

    public HealthChartColor getHealthChartColors() {
        return healthChartColors;
    }

    public HealthChartLimit getHealthChartLimit() {
        return healthChartLimit;
    }

    public HealthChartLines getHealthChartLineStyles() {
        return healthChartLineStyles;
    }

    public HealthChartMarkers getHealthChartMarkerStyles() {
        return healthChartMarkerStyles;
    }
}
