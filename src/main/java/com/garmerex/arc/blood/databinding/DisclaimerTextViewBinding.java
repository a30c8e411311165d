/*
 * Binds the disclaimer_text_view layout, whose single TextView is the root, so getRoot and
 * disclaimerBodyText return the same view. inflate builds that root and hands it to bind, which
 * validates and casts it.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmerex.arc.blood.R;

public final class DisclaimerTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView disclaimerBodyText;

  private DisclaimerTextViewBinding(@NonNull TextView rootView,
      @NonNull TextView disclaimerBodyText) {
    this.rootView = rootView;
    this.disclaimerBodyText = disclaimerBodyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disclaimer_text_view, parent, false);
    // parent has to be non-null when attachToParent is true, since the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search happens here: the root is reused as the body text, and a root that is not a
    // TextView throws ClassCastException on this cast.
    TextView disclaimerBodyText = (TextView) rootView;

    return new DisclaimerTextViewBinding((TextView) rootView, disclaimerBodyText);
  }
}
