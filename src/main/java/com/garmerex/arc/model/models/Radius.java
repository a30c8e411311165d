/*
 * Fixed choices of search distance, each with a localised label, a mile count and that distance in
 * metres.
 */
package com.garmerex.arc.model.models;

import com.garmerex.arc.lib.util.MapUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.Arrays;

public enum Radius {
    /**
     * Each label comes from the same localised title, with {KEY} replaced by the mile count. It is
     * built once when the enum is first loaded, so it stays in the language active at that moment.
     */
    FIVE_MILES(LocalisationHelper.localise("_SCHEDULING_DRIVE_DISTANCE_TITLE").replace("{KEY}", "5"), 5),
    TEN_MILES(LocalisationHelper.localise("_SCHEDULING_DRIVE_DISTANCE_TITLE").replace("{KEY}", "10"), 10),
    TWENTY_FIVE_MILES(LocalisationHelper.localise("_SCHEDULING_DRIVE_DISTANCE_TITLE").replace("{KEY}", "25"), 25),
    FIFTY_MILES(LocalisationHelper.localise("_SCHEDULING_DRIVE_DISTANCE_TITLE").replace("{KEY}", "50"), 50);

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public double getCoverageInMeters() {
        return coverageInMeters;
    }

    String label;
    int value;
    double coverageInMeters;

    Radius(String label, int value) {
        this.label = label;
        this.value = value;
        // Metres are whatever MapUtils.getMetersOfMiles returns for the mile count, worked out
        // once per constant.
        this.coverageInMeters = MapUtils.getMetersOfMiles(value);
    }

    /**
     * Despite the name, this gives the coverageInMeters values. All three arrays follow
     * declaration order, so equal indexes refer to the same constant, for example index 1 gives 10
     * and TEN_MILES's label.
     */
    public static Double[] getAllMilesInKm() {
        return Arrays.stream(Radius.values()).map(r -> r.coverageInMeters).toArray(Double[]::new);
    }

    public static String[] getAllLabels() {
        return Arrays.stream(Radius.values()).map(r -> r.label).toArray(String[]::new);
    }

    public static Integer[] getAllRadiusValue() {
        return Arrays.stream(Radius.values()).map(r -> r.value).toArray(Integer[]::new);
    }
}
