/*
 * Wraps the views of the donor id sign-up layout so callers get typed, non-null references instead
 * of looking ids up themselves. The inflate overloads build R.layout.signup_donorid_view, may add
 * it to a parent, and pass the root to bind. bind resolves all seven child views by id in a fixed
 * order and only then calls the private constructor, so every instance holds a full set. The first
 * id that finds nothing stops the search and raises a NullPointerException naming that id.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.InputHeaderView;

public final class SignupDonoridViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView rather than
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText donorId;

  @NonNull
  public final ConstraintLayout donorIdContainer;

  @NonNull
  public final ImageView donorIdError;

  @NonNull
  public final InputHeaderView donorIdInputHeader;

  @NonNull
  public final TextView noDonorIdTextView;

  @NonNull
  public final LinearLayout searchContainer;

  private SignupDonoridViewBinding(@NonNull ScrollView rootView,
      @NonNull Button continueButton, @NonNull EditText donorId,
      @NonNull ConstraintLayout donorIdContainer, @NonNull ImageView donorIdError,
      @NonNull InputHeaderView donorIdInputHeader, @NonNull TextView noDonorIdTextView,
      @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.donorId = donorId;
    this.donorIdContainer = donorIdContainer;
    this.donorIdError = donorIdError;
    this.donorIdInputHeader = donorIdInputHeader;
    this.noDonorIdTextView = noDonorIdTextView;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupDonoridViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupDonoridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's own root, which bind needs; with
    // true it would return the parent instead. Attaching is done by the explicit addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.signup_donorid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupDonoridViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.continue_button;
      // continue_button is an app-wide id also used by the other sign-up layouts; the lookup is
      // limited to rootView, so it finds only this layout's button.
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.donor_id;
      EditText donorId = ViewBindings.findChildViewById(rootView, id);
      if (donorId == null) {
        break missingId;
      }

      id = R.id.donor_id_container;
      ConstraintLayout donorIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (donorIdContainer == null) {
        break missingId;
      }

      id = R.id.donor_id_error;
      ImageView donorIdError = ViewBindings.findChildViewById(rootView, id);
      if (donorIdError == null) {
        break missingId;
      }

      id = R.id.donor_id_input_header;
      InputHeaderView donorIdInputHeader = ViewBindings.findChildViewById(rootView, id);
      if (donorIdInputHeader == null) {
        break missingId;
      }

      id = R.id.no_donor_id_text_view;
      TextView noDonorIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDonorIdTextView == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout root to be a
      // ScrollView and throws ClassCastException for any other root type.
      return new SignupDonoridViewBinding((ScrollView) rootView, continueButton, donorId,
          donorIdContainer, donorIdError, donorIdInputHeader, noDonorIdTextView, searchContainer);
    }
    // id still holds the constant of the failed lookup, and getResourceName gives it in
    // package:id/name form, e.g. a missing donor_id gives a message ending in id/donor_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
