/*
 * Dismisses a dialog fragment only when it is non-null, attached and its state is not yet saved.
 */
package com.garmerex.arc.lib;

import androidx.fragment.app.DialogFragment;

public class DialogFragmentHelper {

    public static void dismissDialog(DialogFragment dialog) {
        if (dialog != null && dialog.isAdded() && !dialog.isStateSaved()) {
            dialog.dismissAllowingStateLoss();
        }
    }

}
