/*
 * Binds the appointment_wizard_fragment_holder layout, whose LinearLayout root has a number of
 * descendants. These include a toolbar, a progress bar, a ToggleSwipingViewPager, a content
 * FrameLayout, previous and next buttons, a button container, a snackbar placeholder and an
 * included abandon-cart notification. Inflation goes through bind, which resolves each child by ID
 * in a fixed order and wraps the included notification in AbandonCartViewBinding. bind constructs
 * the binding only after all nine lookups pass. The first lookup that finds nothing aborts with a
 * NullPointerException carrying the resource name.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.ToggleSwipingViewPager;

public final class AppointmentWizardFragmentHolderBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included notification layout; that layout's own children are accessed
   * through it.
   */
  @NonNull
  public final AbandonCartViewBinding abandonCartNotification;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final ProgressBar progressBarIndicator;

  @NonNull
  public final LinearLayout snackbarPlaceholder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToggleSwipingViewPager viewPager;

  private AppointmentWizardFragmentHolderBinding(@NonNull LinearLayout rootView,
      @NonNull AbandonCartViewBinding abandonCartNotification,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout contentContainer,
      @NonNull Button nextButton, @NonNull Button previousButton,
      @NonNull ProgressBar progressBarIndicator, @NonNull LinearLayout snackbarPlaceholder,
      @NonNull Toolbar toolbar, @NonNull ToggleSwipingViewPager viewPager) {
    this.rootView = rootView;
    this.abandonCartNotification = abandonCartNotification;
    this.buttonContainer = buttonContainer;
    this.contentContainer = contentContainer;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.progressBarIndicator = progressBarIndicator;
    this.snackbarPlaceholder = snackbarPlaceholder;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentWizardFragmentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root's layout attributes are not resolved until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentWizardFragmentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only shapes the root's layout params. When
    // attachToParent is true, addView is called on parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.appointment_wizard_fragment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentWizardFragmentHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so leaving the block by break means id names the view that
    // was not found. For example, with both next_button and toolbar missing, next_button is
    // reported because its lookup runs first.
    missingId: {
      id = R.id.abandon_cart_notification;
      // Looked up as a plain View because the ID belongs to the root of an included layout.
      View abandonCartNotification = ViewBindings.findChildViewById(rootView, id);
      if (abandonCartNotification == null) {
        break missingId;
      }
      // Wrapping follows the null check, so a missing include is reported under
      // abandon_cart_notification. The nested bind also runs before the remaining lookups in this
      // layout.
      AbandonCartViewBinding binding_abandonCartNotification = AbandonCartViewBinding.bind(abandonCartNotification);

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.progress_bar_indicator;
      ProgressBar progressBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIndicator == null) {
        break missingId;
      }

      id = R.id.snackbar_placeholder;
      LinearLayout snackbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ToggleSwipingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new AppointmentWizardFragmentHolderBinding((LinearLayout) rootView,
          binding_abandonCartNotification, buttonContainer, contentContainer, nextButton,
          previousButton, progressBarIndicator, snackbarPlaceholder, toolbar, viewPager);
    }
    // Turns the numeric ID still held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
