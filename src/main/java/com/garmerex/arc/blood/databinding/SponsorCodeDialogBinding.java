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

/**
 * Binding for the sponsor code dialog: a LinearLayout root holding the one required code field.
 */
public final class SponsorCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText sponsorCodeEdittext;

  /**
   * Only bind builds this, after the code field has been found.
   */
  private SponsorCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText sponsorCodeEdittext) {
    this.rootView = rootView;
    this.sponsorCodeEdittext = sponsorCodeEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are ignored until the view is placed in one.
   */
  @NonNull
  public static SponsorCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsorCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog sets the root as its view, so it is never attached here.
    View root = inflater.inflate(R.layout.sponsor_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsorCodeDialogBinding bind(@NonNull View rootView) {
    // A single required lookup; a missing field is reported by its resource name.
    int id;
    // With a single lookup, the only possible failure is a missing sponsor_code_edittext.
    missingId: {
      id = R.id.sponsor_code_edittext;
      EditText sponsorCodeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (sponsorCodeEdittext == null) {
        break missingId;
      }

      // The dialog reads getRoot() as a LinearLayout, so the layout root must be one.
      return new SponsorCodeDialogBinding((LinearLayout) rootView, sponsorCodeEdittext);
    }
    // getResourceName turns the int id into a name ending in id/sponsor_code_edittext for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
