/*
 * Wraps an inflated blood pressure layout whose root is a LinearLayout and exposes its two
 * EditText children as public fields. Callers either inflate the layout through one of the inflate
 * methods or pass an existing view to bind. Both paths end in bind, which looks up the children
 * and builds the holder.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class BloodPressureViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText over;

    @NonNull
    public final EditText under;

    private BloodPressureViewBinding(@NonNull LinearLayout rootView, @NonNull EditText over,
            @NonNull EditText under) {
        this.rootView = rootView;
        this.over = over;
        this.under = under;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BloodPressureViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BloodPressureViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and only added afterwards, so bind always receives the
        // inflated root rather than the parent; attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.blood_pressure_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BloodPressureViewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends either missing child to one shared error path, with id holding
        // whichever lookup failed; the later cast assumes the root is a LinearLayout.
        missingId: {
            id = R.id.over;
            EditText over = ViewBindings.findChildViewById(rootView, id);
            if (over == null) {
                break missingId;
            }

            id = R.id.under;
            EditText under = ViewBindings.findChildViewById(rootView, id);
            if (under == null) {
                break missingId;
            }

            return new BloodPressureViewBinding((LinearLayout) rootView, over, under);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
