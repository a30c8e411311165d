/*
 * Binds the action_bar_custom_appointment layout: a RelativeLayout root with a TextView title and
 * a ProgressBar. Each inflate overload creates the layout and passes its root to bind. bind finds
 * both children by id, fails at the first one that is missing, and otherwise returns an object
 * exposing them as final fields.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ActionBarCustomAppointmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ProgressBar progress;

  private ActionBarCustomAppointmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionBarTitle, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarCustomAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarCustomAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets its layout params apply, while the returned
    // view is still the layout root that bind expects.
    View root = inflater.inflate(R.layout.action_bar_custom_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarCustomAppointmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, title first, and that order decides which id is reported
      // when more than one view is absent.
      id = R.id.action_bar_title;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      // Example: if the title is found but no view has the progress id, id still holds
      // R.id.progress at the break, and the thrown message names that resource.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ActionBarCustomAppointmentBinding((RelativeLayout) rootView, actionBarTitle,
          progress);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
