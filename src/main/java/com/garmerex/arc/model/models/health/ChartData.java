/*
 * Serializable pairing of dated health readings with their min/max summary, both created empty by
 * default.
 */
package com.garmerex.arc.model.models.health;

import java.io.Serializable;

public class ChartData implements Serializable {

    HealthData data;
    HealthSummary summary;

    public ChartData() {
        data = new HealthData();
        summary = new HealthSummary();
    }

    public HealthData getData() {
        return data;
    }

    public HealthSummary getSummary() {
        return summary;
    }

    /**
     * Hemoglobin or blood pressure readings alone are enough; A1C counts only when showA1C is
     * true, so A1C-only data with showA1C false yields false.
     */
    public boolean shouldDisplayAnyCharts(boolean showA1C) {
        return !getData().getHemoglobinData().isEmpty() ||
            !getData().getBloodPressureData().isEmpty() ||
            (showA1C && !getData().getA1cData().isEmpty());
    }
}
