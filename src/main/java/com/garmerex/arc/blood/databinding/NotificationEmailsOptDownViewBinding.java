/*
 * Binds the notification_emails_opt_down_view layout, whose root is a ScrollView, and exposes five
 * required child views: an action container, a confirm button and three text views. Both inflate
 * overloads lead into bind. bind looks up each id in turn and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class NotificationEmailsOptDownViewBinding implements ViewBinding {
  /**
   * A ScrollView because bind casts the root to that class, so the layout's root must be a
   * ScrollView. The five children are found beneath it at any depth.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textUnsubscribeCompletely;

  /**
   * Private so only bind creates instances, once all five views are found.
   */
  private NotificationEmailsOptDownViewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout actionContainer, @NonNull Button buttonConfirm,
      @NonNull TextView textBody, @NonNull TextView textHeader,
      @NonNull TextView textUnsubscribeCompletely) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.buttonConfirm = buttonConfirm;
    this.textBody = textBody;
    this.textHeader = textHeader;
    this.textUnsubscribeCompletely = textUnsubscribeCompletely;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationEmailsOptDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationEmailsOptDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the layout root is returned for bind. Attaching follows by hand, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_emails_opt_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationEmailsOptDownViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.text_body;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_unsubscribe_completely;
      TextView textUnsubscribeCompletely = ViewBindings.findChildViewById(rootView, id);
      if (textUnsubscribeCompletely == null) {
        break missingId;
      }

      return new NotificationEmailsOptDownViewBinding((ScrollView) rootView, actionContainer,
          buttonConfirm, textBody, textHeader, textUnsubscribeCompletely);
    }
    // Looks up the name of the id held at the break and throws with it, so the failure points at
    // the layout view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
