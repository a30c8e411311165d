/*
 * Binds the alert_dialog_existing_email layout: a LinearLayout with four Buttons, held as cancel,
 * logIn, procced and resetPassword. inflate produces the hierarchy and calls bind. bind resolves
 * the buttons in that order and throws at the first missing id. Otherwise it returns an object
 * that gives the caller direct access to each button and to the root.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class AlertDialogExistingEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button logIn;

  @NonNull
  public final Button procced;

  @NonNull
  public final Button resetPassword;

  /**
   * Private, so instances come only from bind, after every button reference has been checked for
   * null.
   */
  private AlertDialogExistingEmailBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button logIn, @NonNull Button procced, @NonNull Button resetPassword) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.logIn = logIn;
    this.procced = procced;
    this.resetPassword = resetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogExistingEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogExistingEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_existing_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogExistingEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.log_in;
      Button logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      // Example: with cancel and log_in present but procced absent, id holds R.id.procced at the
      // break, reset_password is never looked up, and the message names procced.
      id = R.id.procced;
      Button procced = ViewBindings.findChildViewById(rootView, id);
      if (procced == null) {
        break missingId;
      }

      id = R.id.reset_password;
      Button resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      return new AlertDialogExistingEmailBinding((LinearLayout) rootView, cancel, logIn, procced,
          resetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
