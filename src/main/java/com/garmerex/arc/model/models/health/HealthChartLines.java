/*
 * Maps per-series line style names from the API to drawing parameters for chart limit lines and
 * their legend icons. Gson fills the four string fields, and each getter passes its string through
 * Styles.fromApiName with its own default, so a missing, empty or unknown name yields that default
 * and is reported to Crashlytics instead of failing. Styles then resolves thickness, dash and gap
 * dimensions and a tinted legend icon from Android resources.
 */
package com.garmerex.arc.model.models.health;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.garmerex.arc.blood.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class HealthChartLines {
    String systolic;
    String diastolic;
    @SerializedName("a1c_upper")
    String a1cUpper;
    @SerializedName("a1c_lower")
    String a1cLower;

    /**
     * SOLID stores 0 for its dash and gap ids, which name no resource, so callers should check
     * isDashed before asking for dash or gap lengths.
     */
    public enum Styles {
        SOLID(R.dimen.health_chart_limit_line_solid_thickness, false, 0, 0, R.drawable.ic_chart_legend_solid),
        DASHED(R.dimen.health_chart_limit_line_dashed_thickness, true, R.dimen.health_chart_limit_line_dashed_length, R.dimen.health_chart_limit_line_dashed_gap, R.drawable.ic_chart_legend_dashed);

        final int lineThicknessResId;
        final boolean isDashed;
        final int dashLengthResId;
        final int gapLengthResId;
        final int legendIconResId;

        public boolean isDashed() {
            return isDashed;
        }

        public int getLegendIconResId() {
            return legendIconResId;
        }

        Styles(int lineThicknessResId, boolean isDashed, int dashLengthResId, int gapLengthResId, int legendIconResId) {
            this.lineThicknessResId = lineThicknessResId;
            this.isDashed = isDashed;
            this.dashLengthResId = dashLengthResId;
            this.gapLengthResId = gapLengthResId;
            this.legendIconResId = legendIconResId;
        }

        /**
         * Both dimensions are scaled by the same display density, so the ratio does not depend on
         * density; a thickness resource twice the unit gives 2.0.
         */
        public float getLineThicknessDp(@NonNull Resources resources) {
            // Thickness expressed in multiples of the line unit dimension
            final float lineUnit = resources.getDimension(R.dimen.health_chart_limit_line_unit);
            return resources.getDimension(lineThicknessResId) / lineUnit;
        }

        /**
         * Returns the getDimension value directly, without dividing by the line unit as
         * getLineThicknessDp does.
         */
        public float getDashLengthDp(@NonNull Resources resources) {
            return resources.getDimension(dashLengthResId);
        }

        public float getGapLengthResId(@NonNull Resources resources) {
            return resources.getDimension(gapLengthResId);
        }

        @Nullable
        public Drawable getLegendIcon(@NonNull Context context, int colour) {
            final Drawable legendIcon = ResourcesCompat.getDrawable(context.getResources(), getLegendIconResId(), context.getTheme());
            if (legendIcon == null) {
                return null;
            }
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // drawables loaded from the same resource.
            final Drawable mutableIcon = legendIcon.mutate();
            // SRC_ATOP paints the colour only where the icon is opaque, which keeps its shape.
            mutableIcon.setColorFilter(new BlendModeColorFilter(colour, BlendMode.SRC_ATOP));
            return mutableIcon;
        }

        static Styles fromApiName(String apiName, Styles defaultValue) {
            if (apiName == null) {
                FirebaseCrashlytics.getInstance().log("Null line style from API");
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                return defaultValue;
            }

            try {
                // Locale.ROOT keeps upper-casing independent of the device locale, so "dashed"
                // matches DASHED everywhere; an empty string matches no constant and falls to the
                // catch.
                return Styles.valueOf(apiName.toUpperCase(Locale.ROOT));
            } catch (final IllegalArgumentException e) {
                FirebaseCrashlytics.getInstance().log("Unknown line style from API: " + apiName);
                FirebaseCrashlytics.getInstance().recordException(e);
                return defaultValue;
            }
        }
    }

    /**
     * Empty defaults are not constant names, so any field Gson leaves unset resolves to its
     * getter's default style.
     */
    public HealthChartLines() {
        systolic = "";
        diastolic = "";
        a1cUpper = "";
        a1cLower = "";
    }

    public Styles getSystolic() {
        return Styles.fromApiName(systolic, Styles.DASHED);
    }

    public Styles getDiastolic() {
        return Styles.fromApiName(diastolic, Styles.SOLID);
    }

    public Styles getA1CUpper() {
        return Styles.fromApiName(a1cUpper, Styles.SOLID);
    }

    public Styles getA1CLower() {
        return Styles.fromApiName(a1cLower, Styles.DASHED);
    }

}
