/*
 * Binds the landing screen layout, rooted in a ScrollView, to typed fields: a title, a logo, a
 * story image and story text, learn-more text, and three buttons. inflate builds the view tree and
 * passes its root to bind. bind looks up eight child ids in alphabetical order and returns a
 * binding only when all of them exist; otherwise it throws a NullPointerException naming the first
 * id it could not find. The binding keeps no other state, and getRoot returns the ScrollView that
 * holds the whole screen.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LandingViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ImageView arcLogo;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final Button logIn;

  @NonNull
  public final Button schedule;

  @NonNull
  public final Button signUp;

  /**
   * A Material ShapeableImageView rather than a plain ImageView, so shape and stroke settings are
   * reachable through this field.
   */
  @NonNull
  public final ShapeableImageView storyImage;

  @NonNull
  public final TextView storyText;

  /**
   * Private; only bind constructs it, after all eight lookups have succeeded.
   */
  private LandingViewBinding(@NonNull ScrollView rootView, @NonNull TextView appTitle,
      @NonNull ImageView arcLogo, @NonNull TextView learnMore, @NonNull Button logIn,
      @NonNull Button schedule, @NonNull Button signUp, @NonNull ShapeableImageView storyImage,
      @NonNull TextView storyText) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.arcLogo = arcLogo;
    this.learnMore = learnMore;
    this.logIn = logIn;
    this.schedule = schedule;
    this.signUp = signUp;
    this.storyImage = storyImage;
    this.storyText = storyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the layout's top-level layout_ attributes get
    // no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent here only shapes LayoutParams,
    // and the addView below does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.landing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Each step sets id before the lookup, so when the block breaks, id still names the view
      // that was absent.
      id = R.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.arc_logo;
      ImageView arcLogo = ViewBindings.findChildViewById(rootView, id);
      if (arcLogo == null) {
        break missingId;
      }

      id = R.id.learn_more;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.log_in;
      // findChildViewById is generic, so the result is cast to Button at this assignment. If the
      // layout used another view class for log_in, this line throws ClassCastException instead of
      // returning null.
      Button logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.schedule;
      Button schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.sign_up;
      Button signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.story_image;
      // The same generic cast applies here; the layout's story_image element must be a
      // ShapeableImageView or a subclass of it.
      ShapeableImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.story_text;
      TextView storyText = ViewBindings.findChildViewById(rootView, id);
      if (storyText == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails with ClassCastException only
      // after all eight children have been found.
      return new LandingViewBinding((ScrollView) rootView, appTitle, arcLogo, learnMore, logIn,
          schedule, signUp, storyImage, storyText);
    }
    // Only the first missing id is reported; the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
