/*
 * Inflates R.layout.delete_account_view, or binds an existing tree, and exposes its ScrollView
 * root with a LinearLayout, a TextView and a Button as final fields. Both inflate overloads hand
 * the root to bind, which fails with NullPointerException naming the first child id it cannot
 * find.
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

public final class DeleteAccountViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final Button deleteAccount;

  private DeleteAccountViewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView cancel,
      @NonNull Button deleteAccount) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.cancel = cancel;
    this.deleteAccount = deleteAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView itself; attachment to a non-null
    // parent happens next when requested.
    View root = inflater.inflate(R.layout.delete_account_view, parent, false);
    // True needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAccountViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // The cancel control is typed as a TextView, not a Button, so any TextView subclass at that
      // id satisfies the lookup.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete_account;
      Button deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      // Cast after the three lookups: the layout's top element must be a ScrollView or this throws
      // ClassCastException.
      return new DeleteAccountViewBinding((ScrollView) rootView, actionContainer, cancel,
          deleteAccount);
    }
    // Example: with action_container and cancel present but delete_account absent, id holds
    // R.id.delete_account when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
