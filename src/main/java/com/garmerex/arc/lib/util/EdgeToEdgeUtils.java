/*
 * Adds window-inset padding so content is not drawn under the system bars, and turns on
 * edge-to-edge drawing. The add* methods install an insets listener that reapplies the padding on
 * every inset dispatch. updateStatusBarPadding applies or removes the top padding once, using the
 * view's current root insets. Each add* call replaces any insets listener already set on the view,
 * so the status-bar and navigation-bar helpers cannot be stacked on one view; addBothPaddings
 * covers that case.
 */
package com.garmerex.arc.lib.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class EdgeToEdgeUtils {

    /**
     * The top padding is set to the status-bar inset plus extraPadding, not added to the existing
     * top, so repeated dispatches do not accumulate; e.g. a 24px inset and extraPadding 8 give a
     * top of 32.
     */
    public static void addStatusBarPadding(View view, int extraPadding) {

        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                v.setPadding(
                        v.getPaddingLeft(),
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + extraPadding,
                        v.getPaddingRight(),
                        v.getPaddingBottom()
                );
                // Returning CONSUMED stops the insets from reaching this view's children, so they
                // will not pad themselves again.
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }

    public static void addStatusBarPadding(View view) {

        addStatusBarPadding(view, 0);
    }

    /**
     * Mirrors addStatusBarPadding for the bottom edge, using the bottom system-bar inset plus
     * extraPadding and keeping the other three paddings as they are.
     */
    public static void addNavigationBarPadding(View view, int extraPadding) {

        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                v.setPadding(
                        v.getPaddingLeft(),
                        v.getPaddingTop(),
                        v.getPaddingRight(),
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + extraPadding
                );
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }

    public static void addNavigationBarPadding(View view) {

        addNavigationBarPadding(view, 0);
    }

    /**
     * Use this when a view needs both edges, because one listener must set both paddings; separate
     * calls would overwrite each other's listener.
     */
    public static void addBothPaddings(View view, int extraTopPadding, int extraBottomPadding) {

        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                int systemBarTopPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                int systemBarBottomPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                int topPadding = extraTopPadding + systemBarTopPadding;
                int bottomPadding = extraBottomPadding + systemBarBottomPadding;
                v.setPadding(v.getPaddingLeft(), topPadding, v.getPaddingRight(), bottomPadding);
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }

    public static void addBothPaddings(View view) {

        addBothPaddings(view, 0, 0);
    }

    /**
     * This is a one-time update with no listener, so later inset changes are not tracked. When
     * shouldAddPadding is false the top padding becomes 0, which discards any top padding the view
     * had before.
     */
    public static void updateStatusBarPadding(View view, boolean shouldAddPadding, int extraPadding) {

        if (shouldAddPadding) {
            // getRootWindowInsets returns null while the view is not attached to a window, and the
            // padding is then left untouched.
            WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
            if (windowInsets != null) {
                view.setPadding(
                        view.getPaddingLeft(),
                        windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top + extraPadding,
                        view.getPaddingRight(),
                        view.getPaddingBottom()
                );
            }
        } else {
            view.setPadding(
                    view.getPaddingLeft(),
                    0,
                    view.getPaddingRight(),
                    view.getPaddingBottom()
            );
        }
    }

    public static void updateStatusBarPadding(View view, boolean shouldAddPadding) {

        updateStatusBarPadding(view, shouldAddPadding, 0);
    }

    /**
     * SystemBarStyle.auto with a detectDarkMode that always returns true treats the bars as dark,
     * so their icons are drawn light on transparent scrims whatever the system theme is.
     */
    public static void enableEdgeToEdgeWhiteIcons(ComponentActivity activity) {

        EdgeToEdge.enable(
                activity,
                SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        (
                                Resources resources) -> true
                )
        );
    }
}
