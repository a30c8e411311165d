/*
 * Inflates R.layout.date_view, or wraps an existing tree, and exposes its LinearLayout root with
 * image, text and container children as final fields. Both inflate overloads delegate to bind,
 * which checks the children one after another by id and throws for the first missing one, so a
 * constructed binding has no null field. The class keeps no state beyond these references, set
 * once in the private constructor.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final TextView dateBody;

  @NonNull
  public final ImageView dateChevron;

  @NonNull
  public final CardView dateContainer;

  @NonNull
  public final TextView dateTitle;

  /**
   * Declared as AppCompatTextView, unlike the other text fields, so the view at R.id.day_month
   * must be that class or a subclass; a plain TextView there makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dayMonth;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final TextView eligibleDate;

  @NonNull
  public final ImageView eligibleIcon;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView month;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private DateViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView calendarImage,
      @NonNull TextView dateBody, @NonNull ImageView dateChevron, @NonNull CardView dateContainer,
      @NonNull TextView dateTitle, @NonNull AppCompatTextView dayMonth,
      @NonNull LinearLayout descriptionContainer, @NonNull TextView eligibleDate,
      @NonNull ImageView eligibleIcon, @NonNull LinearLayout labelContainer,
      @NonNull TextView month) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.dateBody = dateBody;
    this.dateChevron = dateChevron;
    this.dateContainer = dateContainer;
    this.dateTitle = dateTitle;
    this.dayMonth = dayMonth;
    this.descriptionContainer = descriptionContainer;
    this.eligibleDate = eligibleDate;
    this.eligibleIcon = eligibleIcon;
    this.labelContainer = labelContainer;
    this.month = month;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated LinearLayout root that bind casts; a
    // non-null parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.date_view, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calendar_image;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.date_body;
      TextView dateBody = ViewBindings.findChildViewById(rootView, id);
      if (dateBody == null) {
        break missingId;
      }

      id = R.id.date_chevron;
      ImageView dateChevron = ViewBindings.findChildViewById(rootView, id);
      if (dateChevron == null) {
        break missingId;
      }

      id = R.id.date_container;
      // The card container is looked up inside the root like the other children, not treated as
      // the root; getRoot returns the LinearLayout.
      CardView dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.day_month;
      AppCompatTextView dayMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayMonth == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.eligible_date;
      TextView eligibleDate = ViewBindings.findChildViewById(rootView, id);
      if (eligibleDate == null) {
        break missingId;
      }

      id = R.id.eligible_icon;
      ImageView eligibleIcon = ViewBindings.findChildViewById(rootView, id);
      if (eligibleIcon == null) {
        break missingId;
      }

      id = R.id.label_container;
      LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once all eleven lookups have passed, so a missing child
      // is reported before a wrong root type.
      return new DateViewBinding((LinearLayout) rootView, calendarImage, dateBody, dateChevron,
          dateContainer, dateTitle, dayMonth, descriptionContainer, eligibleDate, eligibleIcon,
          labelContainer, month);
    }
    // If, for instance, every view but month is found, id was last set to R.id.month and the
    // exception text ends with that resource's package:id/month name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
