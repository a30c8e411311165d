package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

/**
 * View that's placed at the top of a layout to ensure that content doesn't overlap with the status bar
 */
public class StatusBarSpacerView extends View {

    /**
     * Negative heights are not valid pixel sizes and are treated as a layout-params constant; this
     * value is used to hide the spacer.
     */
    private static final int HIDDEN_HEIGHT = -3;

    public StatusBarSpacerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {

            // Hide in Editor
            getLayoutParams().height = HIDDEN_HEIGHT;

        } else {
            // Height follows the status bar inset each time insets are applied, so it adapts to
            // rotation and to other windows.
            setOnApplyWindowInsetsListener((view, insets) -> {
                final WindowInsetsCompat compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets);
                // Ignoring visibility keeps the height even while the status bar is hidden, so the
                // content does not jump.
                int statusBar = compatInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars()).top;

                // If there is no status bar inset, hide this view
                if (statusBar < 1) {
                    statusBar = HIDDEN_HEIGHT;
                }

                getLayoutParams().height = statusBar;
                // Setting the params again asks for a new layout; changing the height alone would
                // not.
                setLayoutParams(getLayoutParams());

                // The insets are returned unchanged, so children and siblings still get them.
                return insets;
            });
        }
    }
}
