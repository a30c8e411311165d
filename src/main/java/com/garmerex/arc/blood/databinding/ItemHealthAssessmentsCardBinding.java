/*
 * Binds the health-assessment card layout, whose top element is a CardView, to typed fields for
 * its title, body text, icon, divider and learn-more text. The inflate overloads inflate the
 * layout and hand the root to bind. bind checks five child ids in a fixed order and builds the
 * binding only if all are found; otherwise it throws, naming the first missing id. rootView and
 * cardHealthAssessment end up as the same CardView object, so either can be used to style the
 * card.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class ItemHealthAssessmentsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView. The card is the layout's top element, so it is taken by cast
   * rather than by id lookup.
   */
  @NonNull
  public final CardView cardHealthAssessment;

  @NonNull
  public final TextView cellBody;

  /**
   * Declared as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View dividerHealthAssessment;

  @NonNull
  public final ImageView imageHealthAssessmentIcon;

  @NonNull
  public final TextView textHealthAssessmentLearnMore;

  @NonNull
  public final TextView textHealthAssessmentTitle;

  /**
   * Private; bind is the only caller, and it calls this only after all five lookups succeed.
   */
  private ItemHealthAssessmentsCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardHealthAssessment, @NonNull TextView cellBody,
      @NonNull View dividerHealthAssessment, @NonNull ImageView imageHealthAssessmentIcon,
      @NonNull TextView textHealthAssessmentLearnMore,
      @NonNull TextView textHealthAssessmentTitle) {
    this.rootView = rootView;
    this.cardHealthAssessment = cardHealthAssessment;
    this.cellBody = cellBody;
    this.dividerHealthAssessment = dividerHealthAssessment;
    this.imageHealthAssessmentIcon = imageHealthAssessmentIcon;
    this.textHealthAssessmentLearnMore = textHealthAssessmentLearnMore;
    this.textHealthAssessmentTitle = textHealthAssessmentTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthAssessmentsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthAssessmentsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. The explicit
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_health_assessments_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthAssessmentsCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and skips the root itself, so
      // the root card is cast instead of looked up. A root that is not a CardView throws
      // ClassCastException.
      CardView cardHealthAssessment = (CardView) rootView;

      // Lookups run in this order, so the exception names the earliest missing view. For example,
      // with both the divider and the icon absent it reports divider_health_assessment.
      id = R.id.cell_body;
      TextView cellBody = ViewBindings.findChildViewById(rootView, id);
      if (cellBody == null) {
        break missingId;
      }

      id = R.id.divider_health_assessment;
      View dividerHealthAssessment = ViewBindings.findChildViewById(rootView, id);
      if (dividerHealthAssessment == null) {
        break missingId;
      }

      id = R.id.image_health_assessment_icon;
      // The generic lookup is cast to ImageView at this assignment, so a different view class
      // under this id throws ClassCastException rather than taking the missing-id path.
      ImageView imageHealthAssessmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageHealthAssessmentIcon == null) {
        break missingId;
      }

      id = R.id.text_health_assessment_learn_more;
      TextView textHealthAssessmentLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (textHealthAssessmentLearnMore == null) {
        break missingId;
      }

      id = R.id.text_health_assessment_title;
      TextView textHealthAssessmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHealthAssessmentTitle == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts refer to the same object, so the two
      // CardView fields are identical.
      return new ItemHealthAssessmentsCardBinding((CardView) rootView, cardHealthAssessment,
          cellBody, dividerHealthAssessment, imageHealthAssessmentIcon,
          textHealthAssessmentLearnMore, textHealthAssessmentTitle);
    }
    // Reached only after a break, with id still holding the lookup that failed. getResourceName
    // supplies its readable package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
