/*
 * Holds typed references to the views of the appointment_confirmed_view layout, so callers reach
 * them as fields instead of repeated id lookups. Either inflate overload reads the layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order, binds the
 * three feedback sub-layouts through their own binding classes, and builds the instance only when
 * every lookup succeeds. Once built, the object keeps no other state: each field stays pointed at
 * the same view, and getRoot returns the RelativeLayout they all sit under.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DriveView;

/**
 * Instances come only from bind, since the constructor is private, so every field is set and
 * non-null once an object exists.
 */
public final class AppointmentConfirmedViewBinding implements ViewBinding {
  /**
   * Root of the layout tree, kept private and exposed through getRoot; bind casts the view it
   * receives to RelativeLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionAddToCalendar;

  @NonNull
  public final Button actionSeeOnMap;

  @NonNull
  public final Button actionSpreadTheWord;

  @NonNull
  public final Button actionWhatToExpect;

  @NonNull
  public final View background;

  @NonNull
  public final Barrier barrierPromotion;

  @NonNull
  public final ImageButton buttonPromotionInfo;

  @NonNull
  public final Button close;

  @NonNull
  public final RelativeLayout closeContainer;

  @NonNull
  public final ConstraintLayout containerDrive;

  @NonNull
  public final LinearLayout containerTop;

  @NonNull
  public final FrameLayout driveDetailsContainer;

  @NonNull
  public final DriveView driveHolder;

  /**
   * Held as a nested binding rather than a plain view, because the id names the root of an
   * included layout; that layout's children are reached through this object's own fields.
   */
  @NonNull
  public final FeedbackOptionsViewBinding feedbackOptionsView;

  @NonNull
  public final FeedbackThankYouViewBinding feedbackThankYouView;

  @NonNull
  public final FeedbackViewBinding feedbackView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LottieAnimationView lottieConfetti;

  @NonNull
  public final TextView promotionHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout termsAndCondContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout viewFeedbackBackground;

  /**
   * Only stores its arguments, since every null check happens in bind before this is called; the
   * parameter order must match the call at the end of bind exactly.
   */
  private AppointmentConfirmedViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionAddToCalendar, @NonNull Button actionSeeOnMap,
      @NonNull Button actionSpreadTheWord, @NonNull Button actionWhatToExpect,
      @NonNull View background, @NonNull Barrier barrierPromotion,
      @NonNull ImageButton buttonPromotionInfo, @NonNull Button close,
      @NonNull RelativeLayout closeContainer, @NonNull ConstraintLayout containerDrive,
      @NonNull LinearLayout containerTop, @NonNull FrameLayout driveDetailsContainer,
      @NonNull DriveView driveHolder, @NonNull FeedbackOptionsViewBinding feedbackOptionsView,
      @NonNull FeedbackThankYouViewBinding feedbackThankYouView,
      @NonNull FeedbackViewBinding feedbackView, @NonNull ProgressBar loadingIndicator,
      @NonNull LottieAnimationView lottieConfetti, @NonNull TextView promotionHeader,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout termsAndCondContainer,
      @NonNull TextView title, @NonNull FrameLayout viewFeedbackBackground) {
    this.rootView = rootView;
    this.actionAddToCalendar = actionAddToCalendar;
    this.actionSeeOnMap = actionSeeOnMap;
    this.actionSpreadTheWord = actionSpreadTheWord;
    this.actionWhatToExpect = actionWhatToExpect;
    this.background = background;
    this.barrierPromotion = barrierPromotion;
    this.buttonPromotionInfo = buttonPromotionInfo;
    this.close = close;
    this.closeContainer = closeContainer;
    this.containerDrive = containerDrive;
    this.containerTop = containerTop;
    this.driveDetailsContainer = driveDetailsContainer;
    this.driveHolder = driveHolder;
    this.feedbackOptionsView = feedbackOptionsView;
    this.feedbackThankYouView = feedbackThankYouView;
    this.feedbackView = feedbackView;
    this.loadingIndicator = loadingIndicator;
    this.lottieConfetti = lottieConfetti;
    this.promotionHeader = promotionHeader;
    this.recyclerView = recyclerView;
    this.termsAndCondContainer = termsAndCondContainer;
    this.title = title;
    this.viewFeedbackBackground = viewFeedbackBackground;
  }

  /**
   * Returns the same RelativeLayout on every call, the view a caller adds to a container or
   * window.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static AppointmentConfirmedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout attributes become layout params for that
   * parent type, but attaches only through addView afterwards; when attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static AppointmentConfirmedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_confirmed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView by id, and the local id always holds the id being tried, so
   * when a lookup returns null and the block is left, id is the missing one. For example, if
   * action_see_on_map is absent, action_add_to_calendar is found first, id becomes
   * R.id.action_see_on_map, the break skips the constructor, and the exception message ends with
   * that id's resource name, of the form package:id/action_see_on_map.
   */
  @NonNull
  public static AppointmentConfirmedViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every successful path returns from inside this block, so leaving it, which only a break can
    // do, always means a view was missing.
    missingId: {
      id = R.id.action_add_to_calendar;
      Button actionAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (actionAddToCalendar == null) {
        break missingId;
      }

      id = R.id.action_see_on_map;
      Button actionSeeOnMap = ViewBindings.findChildViewById(rootView, id);
      if (actionSeeOnMap == null) {
        break missingId;
      }

      id = R.id.action_spread_the_word;
      Button actionSpreadTheWord = ViewBindings.findChildViewById(rootView, id);
      if (actionSpreadTheWord == null) {
        break missingId;
      }

      id = R.id.action_what_to_expect;
      Button actionWhatToExpect = ViewBindings.findChildViewById(rootView, id);
      if (actionWhatToExpect == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.barrier_promotion;
      Barrier barrierPromotion = ViewBindings.findChildViewById(rootView, id);
      if (barrierPromotion == null) {
        break missingId;
      }

      id = R.id.button_promotion_info;
      ImageButton buttonPromotionInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromotionInfo == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_container;
      RelativeLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeContainer == null) {
        break missingId;
      }

      id = R.id.container_drive;
      ConstraintLayout containerDrive = ViewBindings.findChildViewById(rootView, id);
      if (containerDrive == null) {
        break missingId;
      }

      id = R.id.container_top;
      LinearLayout containerTop = ViewBindings.findChildViewById(rootView, id);
      if (containerTop == null) {
        break missingId;
      }

      id = R.id.drive_details_container;
      FrameLayout driveDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (driveDetailsContainer == null) {
        break missingId;
      }

      id = R.id.drive_holder;
      DriveView driveHolder = ViewBindings.findChildViewById(rootView, id);
      if (driveHolder == null) {
        break missingId;
      }

      // Found as a plain View first, then handed to the included layout's own bind, which can
      // throw for a missing child of its own before any of the later ids here are checked.
      id = R.id.feedback_options_view;
      View feedbackOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOptionsView == null) {
        break missingId;
      }
      FeedbackOptionsViewBinding binding_feedbackOptionsView = FeedbackOptionsViewBinding.bind(feedbackOptionsView);

      id = R.id.feedback_thank_you_view;
      View feedbackThankYouView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackThankYouView == null) {
        break missingId;
      }
      FeedbackThankYouViewBinding binding_feedbackThankYouView = FeedbackThankYouViewBinding.bind(feedbackThankYouView);

      id = R.id.feedback_view;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }
      FeedbackViewBinding binding_feedbackView = FeedbackViewBinding.bind(feedbackView);

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.lottie_confetti;
      LottieAnimationView lottieConfetti = ViewBindings.findChildViewById(rootView, id);
      if (lottieConfetti == null) {
        break missingId;
      }

      id = R.id.promotion_header;
      TextView promotionHeader = ViewBindings.findChildViewById(rootView, id);
      if (promotionHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.terms_and_cond_container;
      ConstraintLayout termsAndCondContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_feedback_background;
      FrameLayout viewFeedbackBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedbackBackground == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; the arguments follow the
      // constructor's parameter order exactly, with the three feedback entries passed as their
      // nested bindings.
      return new AppointmentConfirmedViewBinding((RelativeLayout) rootView, actionAddToCalendar,
          actionSeeOnMap, actionSpreadTheWord, actionWhatToExpect, background, barrierPromotion,
          buttonPromotionInfo, close, closeContainer, containerDrive, containerTop,
          driveDetailsContainer, driveHolder, binding_feedbackOptionsView,
          binding_feedbackThankYouView, binding_feedbackView, loadingIndicator, lottieConfetti,
          promotionHeader, recyclerView, termsAndCondContainer, title, viewFeedbackBackground);
    }
    // getResourceName turns the numeric id into a readable name for the message, and it throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller that wants to handle a failed bind
    // must catch that type; bind never returns a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
