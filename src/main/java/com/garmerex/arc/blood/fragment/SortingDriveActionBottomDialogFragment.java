package com.garmerex.arc.blood.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.lib.SortingOption;
import com.garmerex.arc.lib.SortingOptionListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with one row per drive sorting option; a tap reports the option to the listener
 * and closes the sheet.
 */
public class SortingDriveActionBottomDialogFragment extends BottomSheetDialogFragment {

    /**
     * Not kept across recreation: a sheet restored by the fragment manager has no listener and only
     * closes on a tap.
     */
    private SortingOptionListener sortingOptionListener;

    /**
     * The listener is read only at tap time, so it can be set any time before the user picks a
     * row.
     */
    public void setSortingOptionListener(final SortingOptionListener sortingOptionListener) {
        this.sortingOptionListener = sortingOptionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final LinearLayout options = new LinearLayout(inflater.getContext());
        options.setOrientation(LinearLayout.VERTICAL);

        // This doubles spacing_small, for example 8 px becomes 16 px on every side of each row.
        final int padding = getResources().getDimensionPixelSize(R.dimen.spacing_small) * 2;
        final TypedValue background = new TypedValue();
        // With resolveRefs true, resourceId holds the drawable's id. If the theme lacks the
        // attribute it stays 0, and the rows get no background.
        inflater.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);

        // The rows follow the enum's order.
        for (final SortingOption option : SortingOption.values()) {
            final TextView row = new TextView(inflater.getContext());
            row.setText(option.getName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            row.setBackgroundResource(background.resourceId);
            // Each pass has its own final option, so every row's lambda reports its own option.
            row.setOnClickListener(v -> onOptionClick(option));
            options.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return options;
    }

    private void onOptionClick(final SortingOption option) {
        if (sortingOptionListener != null) {
            sortingOptionListener.optionSelected(option);
        }
        // The sheet closes whether or not a listener was set.
        dismiss();
    }
}
