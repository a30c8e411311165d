/*
 * Turns per-series marker style names from the API into tinted marker drawables for chart points.
 * Each public getter resolves its string through Styles.fromApiName with a per-series default,
 * falling back and reporting to Crashlytics on null or unrecognised names. getMarker then loads,
 * mutates and tints the drawable, returning null when the drawable cannot be loaded.
 */
package com.garmerex.arc.model.models.health;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.garmerex.arc.blood.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

public class HealthChartMarkers {
    String systolic;
    String diastolic;
    String hemoglobin;
    String a1c;

    /**
     * Each constant names one marker drawable; API strings are matched against the constant names
     * after upper-casing.
     */
    private enum Styles {
        CIRCLE(R.drawable.ic_chart_marker_circle),
        SQUARE(R.drawable.ic_chart_marker_square),
        DIAMOND(R.drawable.ic_chart_marker_diamond);

        final int markerResId;

        public int getMarkerResId() {
            return markerResId;
        }

        Styles(int markerResId) {
            this.markerResId = markerResId;
        }


        /**
         * Upper-cases with Locale.ROOT and matches the constant names; null or unknown names
         * return defaultValue after a Crashlytics report.
         */
        static Styles fromApiName(String apiName, Styles defaultValue) {
            if (apiName == null) {
                FirebaseCrashlytics.getInstance().log("Null line style from API");
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
                return defaultValue;
            }

            try {
                return valueOf(apiName.toUpperCase(Locale.ROOT));
            } catch (final IllegalArgumentException e) {
                FirebaseCrashlytics.getInstance().log("Unknown line style from API: " + apiName);
                FirebaseCrashlytics.getInstance().recordException(e);
                return defaultValue;
            }
        }
    }

    /**
     * Empty defaults match no constant, so unset fields yield each getter's default marker.
     */
    public HealthChartMarkers() {
        systolic = "";
        diastolic = "";
        hemoglobin = "";
        a1c = "";
    }

    private static Drawable getMarker(Context context, int colour, Styles style) {
        final Drawable drawableForMarker = ResourcesCompat.getDrawable(context.getResources(), style.getMarkerResId(), context.getTheme());
        if (drawableForMarker == null) {
            return null;
        }

        // mutate is needed before tinting so that other drawables from the same resource keep
        // their colours.
        final Drawable mutableMarker = drawableForMarker.mutate();

        // Tint only the tintable layer when present, otherwise the whole marker
        final Drawable bottomLayer;
        // A layered marker with no layer_tintable layer is tinted as a whole, the same as a plain
        // drawable.
        if (mutableMarker instanceof LayerDrawable) {
            final LayerDrawable drawable = (LayerDrawable) mutableMarker;
            final Drawable drawableTintable = drawable.findDrawableByLayerId(R.id.layer_tintable);
            bottomLayer = (drawableTintable != null) ? drawableTintable : mutableMarker;
        } else {
            bottomLayer = mutableMarker;
        }

        bottomLayer.setColorFilter(new BlendModeColorFilter(colour, BlendMode.SRC_ATOP));

        // The whole marker is returned even when only one layer was tinted, so the untinted layers
        // keep their own colours.
        return mutableMarker;
    }

    /**
     * Defaults are DIAMOND for systolic, SQUARE for diastolic, and CIRCLE for hemoglobin and A1C;
     * colour is a packed colour int applied through the filter.
     */
    @Nullable
    public Drawable getSystolicMarker(Context context, int colour) {
        return getMarker(context, colour, Styles.fromApiName(systolic, Styles.DIAMOND));
    }

    @Nullable
    public Drawable getDiastolicMarker(Context context, int colour) {
        return getMarker(context, colour, Styles.fromApiName(diastolic, Styles.SQUARE));
    }

    @Nullable
    public Drawable getHemoglobinMarker(Context context, int colour) {
        return getMarker(context, colour, Styles.fromApiName(hemoglobin, Styles.CIRCLE));
    }

    @Nullable
    public Drawable getA1CMarker(Context context, int colour) {
        return getMarker(context, colour, Styles.fromApiName(a1c, Styles.CIRCLE));
    }

}
