/*
 * Binds the in-app web view screen, a LinearLayout root holding the WebView, a loading
 * ProgressBar, back and forward ImageButtons, a dismiss Button, a content FrameLayout and a
 * LinearLayout snackbar placeholder. inflate creates the tree unattached, attaches it to the
 * parent only on request, and calls bind. bind looks up the seven children one after another and
 * throws a NullPointerException naming the first one missing. Otherwise it stores them all in
 * final fields through the private constructor.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

/**
 * Binds web_view: the WebView with its loading indicator, the back and forward buttons, the
 * dismiss button and the placeholder the activity shows its snackbar in. Every view is required.
 */
public final class WebViewBinding implements ViewBinding {
  /**
   * The layout root, exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final ImageButton buttonForward;

  /**
   * Shares its id name with the wizard holder's container, but this lookup is scoped to this root
   * only.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Typed as LinearLayout, so the view with this id must be one, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout snackbarPlaceholder;

  /**
   * The WebView that callers drive; this holder only finds it and never configures it.
   */
  @NonNull
  public final WebView webView;

  /**
   * bind reaches this only after all seven lookups succeed, so every field is non-null from here
   * on.
   */
  private WebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonBack,
      @NonNull Button buttonDismiss, @NonNull ImageButton buttonForward,
      @NonNull FrameLayout contentContainer, @NonNull ProgressBar loadingIndicator,
      @NonNull LinearLayout snackbarPlaceholder, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonDismiss = buttonDismiss;
    this.buttonForward = buttonForward;
    this.contentContainer = contentContainer;
    this.loadingIndicator = loadingIndicator;
    this.snackbarPlaceholder = snackbarPlaceholder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    // The root is added only after inflation, so bind always receives the layout's own root and
    // never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump to the error path with id still set.
    int id;
    missingId: {
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_dismiss;
      Button buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.button_forward;
      ImageButton buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.snackbar_placeholder;
      LinearLayout snackbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPlaceholder == null) {
        break missingId;
      }

      // The seventh and final lookup; passing this check means every required view was found.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new WebViewBinding((LinearLayout) rootView, buttonBack, buttonDismiss, buttonForward,
          contentContainer, loadingIndicator, snackbarPlaceholder, webView);
    }
    // getResourceName turns the id left by the failed lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
