/*
 * Builds an editable key/value row from XML attributes. The constructor inflates the layout,
 * labels the key and sets the value field's text, hint, input type, IME action and optional
 * upper-casing. The remaining methods switch between an enabled colour scheme and two disabled
 * ones, set or read the value as a string, and show or clear an inline error on the value field.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;

/**
 * View that shows a Key/Value relationship, with an editable value
 */
public class RowView extends LinearLayout {

    private TextView keyTextView;
    private EditText valueEditText;


    public RowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        String key = null;
        String value;
        boolean allCaps;
        int inputType;
        int imeOptions;

        // Index positions used here: 0 is the input type (default TYPE_NULL), 1 the IME options
        // (default IME_NULL), 2 the key, 3 the all-caps flag and 4 the value.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RowView, 0, 0);

        try {
            key = a.getString(2);
            a.getString(4);
            allCaps = a.getBoolean(3, false);
            inputType = a.getInt(0, InputType.TYPE_NULL);
            imeOptions = a.getInt(1, EditorInfo.IME_NULL);
            value = a.getString(4);
        } finally {
            a.recycle();
        }

        View.inflate(context, R.layout.row_view, this);

        keyTextView = findViewById(R.id.tv_key);
        keyTextView.setText(TextUtils.isEmpty(key) ? "- -" : key);

        valueEditText = findViewById(R.id.et_value);
        // An empty value leaves the field blank so the "- -" hint shows, rather than storing "- -"
        // as text that getRowViewValue would return.
        valueEditText.setText(TextUtils.isEmpty(value) ? "" : value);
        valueEditText.setHint("- -");
        valueEditText.setInputType(inputType);
        valueEditText.setImeOptions(imeOptions);
        // Replaces any filters from the layout with a single AllCaps filter, which upper-cases
        // characters as they enter the field.
        if (allCaps) {
            valueEditText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        }

    }


    /**
     * Both disabled variants grey the value and block editing; they differ only in the key colour,
     * which is black here and grey in setRowViewDisabledGrey.
     */
    public void setRowViewDisabled() {
        keyTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        valueEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
        valueEditText.setEnabled(false);
    }

    public void setRowViewDisabledGrey() {
        keyTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
        valueEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
        valueEditText.setEnabled(false);
    }

    public void setRowViewEnabled() {
        keyTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        valueEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        valueEditText.setEnabled(true);
    }

    public void setRowViewValue(String value) {
        valueEditText.setText(value);
    }

    /**
     * Requesting focus makes the field display its error message; removeError clears it by passing
     * null.
     */
    public void setError(String errorText){
        valueEditText.setError(errorText);
        valueEditText.requestFocus();
    }

    public void removeError(){
        valueEditText.setError(null);
    }

    /**
     * String.valueOf turns the Editable into a plain String copy of the current text.
     */
    public String getRowViewValue() {
        return String.valueOf(valueEditText.getText());
    }
}
