/*
 * Binds the help_bottom_dialog_fragment layout, exposing a LinearLayout root and three platform
 * TextViews: callUs, emailUs and title. bind resolves them in that order and builds the holder
 * only when all three exist. On the first absent one it throws a NullPointerException carrying
 * that child's resource name.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class HelpBottomDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callUs;

  @NonNull
  public final TextView emailUs;

  @NonNull
  public final TextView title;

  private HelpBottomDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callUs, @NonNull TextView emailUs, @NonNull TextView title) {
    this.rootView = rootView;
    this.callUs = callUs;
    this.emailUs = emailUs;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBottomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBottomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_bottom_dialog_fragment, parent, false);
    // Inflation above never attaches, so this explicit addView is the only attach step; with
    // attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBottomDialogFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out and report its ID.
    int id;
    // Each lookup assigns id before searching, so after a break id names exactly the view that
    // failed. For example, if email_us is absent, call_us was already found and the message
    // reports email_us, even when title is absent too.
    missingId: {
      id = R.id.call_us;
      TextView callUs = ViewBindings.findChildViewById(rootView, id);
      if (callUs == null) {
        break missingId;
      }

      id = R.id.email_us;
      TextView emailUs = ViewBindings.findChildViewById(rootView, id);
      if (emailUs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HelpBottomDialogFragmentBinding((LinearLayout) rootView, callUs, emailUs, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
