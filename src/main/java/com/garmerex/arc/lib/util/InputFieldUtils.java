package com.garmerex.arc.lib.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.garmerex.arc.view.InputHeaderView;

public class InputFieldUtils {

    /**
     * Levels set on the background drawable; its border layer switches on this value.
     */
    private static final int ERROR_LEVEL = 1;
    private static final int NON_ERROR_LEVEL = 0;

    /**
     * Sets the view into an error state, by updating the header with the error message, showing the error icon and changing the border color.
     *
     * @param headerView        The header view of the field.
     * @param endIconView       The icon view that should be shown when an error occurs.
     * @param backgroundLayer   The layer-drawable that's set as background, where the border layer changes with the error state.
     * @param localizationLabel The localized label of the error message.
     */
    public static void setErrorState(InputHeaderView headerView, View endIconView, View backgroundLayer, String localizationLabel) {
        headerView.setEndText(localizationLabel);
        endIconView.setVisibility(View.VISIBLE);
        Drawable drawable = backgroundLayer.getBackground();
        // A view without a background still gets the message and icon, only the border change is
        // skipped.
        if (drawable != null) drawable.setLevel(ERROR_LEVEL);
    }

    /**
     * Clears the input view error state, by clearing the error message from the header, hiding the error icon and changing the border color.
     *
     * @param headerView      The header view of the field.
     * @param endIconView     The icon view that should be shown when an error occurs.
     * @param backgroundLayer The layer-drawable that's set as background, where the border layer changes with the error state.
     */
    public static void clearErrorState(InputHeaderView headerView, View endIconView, View backgroundLayer) {
        headerView.clearEndText();
        endIconView.setVisibility(View.GONE);
        Drawable drawable = backgroundLayer.getBackground();
        // Resetting to the non-error level restores the normal border; the same no-background case
        // applies.
        if (drawable != null) drawable.setLevel(NON_ERROR_LEVEL);
    }
}
