/*
 * Dialog fragment that shows the progress layout with a caller-supplied message inside an
 * AlertDialog.
 */
package com.garmerex.arc.blood.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garmerex.arc.blood.R;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Held only in this field and not saved in the arguments bundle, so an instance the framework
     * recreates through the no-argument constructor has a null message.
     */
    String message;

    public ProgressDialogFragment() {

    }

    public ProgressDialogFragment(String message) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent because the builder attaches the view to the dialog itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.progress_view, null);
        TextView textView = view.findViewById(R.id.text_message);
        textView.setText(message);
        builder.setView(view);


        return builder.create();
    }
}
