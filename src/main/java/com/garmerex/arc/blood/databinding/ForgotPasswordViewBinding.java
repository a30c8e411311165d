/*
 * Binds the forgot_password_view layout to typed fields: a LinearLayout root, an email EditText
 * with its InputHeaderView, a Button and three TextViews. The inflate overloads inflate the layout
 * and pass its root to bind. bind resolves the six child ids in a fixed order and either builds
 * the binding or throws a NullPointerException naming the first id it could not find. getRoot
 * returns the root narrowed to LinearLayout.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.InputHeaderView;

public final class ForgotPasswordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionCallRedcross;

  @NonNull
  public final Button actionRequestDetails;

  @NonNull
  public final EditText email;

  /**
   * The view with id email_hint must be an InputHeaderView or a subclass; any other class makes
   * the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final InputHeaderView emailHint;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private ForgotPasswordViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionCallRedcross, @NonNull Button actionRequestDetails,
      @NonNull EditText email, @NonNull InputHeaderView emailHint, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionCallRedcross = actionCallRedcross;
    this.actionRequestDetails = actionRequestDetails;
    this.email = email;
    this.emailHint = emailHint;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so a container the
    // root is added to later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_password_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_call_redcross;
      TextView actionCallRedcross = ViewBindings.findChildViewById(rootView, id);
      if (actionCallRedcross == null) {
        break missingId;
      }

      id = R.id.action_request_details;
      Button actionRequestDetails = ViewBindings.findChildViewById(rootView, id);
      if (actionRequestDetails == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_hint;
      InputHeaderView emailHint = ViewBindings.findChildViewById(rootView, id);
      if (emailHint == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root class
      // throws ClassCastException here, after all six lookups have succeeded.
      return new ForgotPasswordViewBinding((LinearLayout) rootView, actionCallRedcross,
          actionRequestDetails, email, emailHint, tvInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
