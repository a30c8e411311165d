/*
 * Read-only counterpart of RowView. It reads the same RowView attributes, inflates its layout
 * through view binding attached to itself, and shows the key and value as plain text. The colour
 * methods mirror RowView's but only recolour, since there is no input to disable.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.RowViewStaticBinding;

/**
 * View that shows a Key/Value relationship, with a read-only value
 */
public class RowViewStatic extends LinearLayout {

    /**
     * Holds the inflated child views; it is created once in the constructor and never replaced.
     */
    private final RowViewStaticBinding binding;

    public RowViewStatic(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        String key = null;
        String value = null;
        boolean allCaps;

        // Uses the RowView styleable, so index 2 is the key, 3 the all-caps flag and 4 the value.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RowView, 0, 0);

        try {
            key = a.getString(2);
            a.getString(4);
            allCaps = a.getBoolean(3, false);
            value = a.getString(4);
        } finally {
            a.recycle();
        }

        binding = RowViewStaticBinding.inflate(LayoutInflater.from(context), this, true);

        binding.textKey.setText(TextUtils.isEmpty(key) ? "- -" : key);
        // Unlike RowView, an empty value is displayed as the text "- -" itself, so getRowViewValue
        // then returns "- -".
        binding.textValue.setText(TextUtils.isEmpty(value) ? "- -" : value);

        if (allCaps) {
            binding.textValue.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        }
    }

    public void setRowViewDisabled() {
        binding.textKey.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        binding.textValue.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
    }

    public void setRowViewDisabledGrey() {
        binding.textKey.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
        binding.textValue.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
    }

    public void setRowViewEnabled() {
        binding.textKey.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        binding.textValue.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
    }

    /**
     * No placeholder is applied here, so a null or empty value leaves the text view blank.
     */
    public void setRowViewValue(String value) {
        binding.textValue.setText(value);
    }

    public String getRowViewValue() {
        return String.valueOf(binding.textValue.getText());
    }
}
