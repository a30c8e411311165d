/*
 * Picks a translucency level for a colour. It checks whether the colour lies within an RGB
 * distance of 10 of one of three reference colours, in order, and falls back to 0.1.
 */
package com.garmerex.arc.lib.util;

import android.graphics.Color;

public class ColorUtils {
    public static float getAlpha(int color) {
        if(colorsAreClose(color, Color.parseColor("#000000"), 10)) {
            return 0.05f;
        }
        else if (colorsAreClose(color, Color.parseColor("#A5A9AF"), 10)) {
            return 0.24f;
        }
        else if(colorsAreClose(color, Color.parseColor("#ECB731"), 10)) {
            return 0.15f;
        }
        return 0.1f;
    }

    /**
     * Compares the squared Euclidean RGB distance with the squared threshold, which avoids a
     * square root; alpha is ignored. For example, 10,0,0 against black gives 100, which equals 10
     * squared and counts as close.
     */
    private static boolean colorsAreClose(int perceivedColor, int idealColor, int threshold) {
        int r1 = Color.red(perceivedColor);
        int b1 = Color.blue(perceivedColor);
        int g1 = Color.green(perceivedColor);

        int r2 = Color.red(idealColor);
        int b2 = Color.blue(idealColor);
        int g2 = Color.green(idealColor);

        return Math.pow(r2 - r1, 2) + Math.pow(g2 - g1, 2) + Math.pow(b2 - b1, 2) <= Math.pow(threshold, 2);
    }
}
