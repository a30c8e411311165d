/*
 * Builds a bottom sheet in code: a vertical layout with a localised title and a body text. The
 * body shows the notes passed in the arguments under "extra_bundle_info", or a localised
 * placeholder when there are none.
 */
package com.garmerex.arc.blood.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.R;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet about a sponsored drive. The callers pass the drive's notes under
 * "extra_bundle_info" when there are any; without them the sheet shows a general note.
 */
public class SponsorBottomDialogFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Outer padding is twice spacing_small; the body's top gap below is half of that.
        final int padding = getResources().getDimensionPixelSize(R.dimen.spacing_small) * 2;
        content.setPadding(padding, padding, padding, padding);

        final TextView title = new TextView(inflater.getContext());
        title.setText(LocalisationHelper.localise("_SPONSOR_INFO_TITLE"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.addView(title);

        // Missing arguments, or a missing key, both give null notes.
        final String notes = getArguments() != null ? getArguments().getString("extra_bundle_info") : null;

        final TextView body = new TextView(inflater.getContext());
        // TextUtils.isEmpty treats null and an empty string alike, so both show the placeholder.
        body.setText(TextUtils.isEmpty(notes) ? LocalisationHelper.localise("_SPONSOR_INFO_NO_NOTES") : notes);
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        body.setPadding(0, padding / 2, 0, 0);
        content.addView(body);

        return content;
    }
}
