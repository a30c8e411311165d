/*
 * Holds typed references to the views of the donation_health_chart_view layout, so callers reach
 * its three line charts, the legend dots and labels, the headers and the nested cards without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order and throws on the first one that is absent.
 * Two children are included sub-layouts, and each is wrapped in its own binding class. Every
 * reference is final and set once by the private constructor, so an instance never changes after
 * bind returns it.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * The root must be a NestedScrollView; bind casts to that type only after every child lookup
 * succeeds, so a wrong root type shows up as a ClassCastException rather than as the missing-view
 * error.
 */
public final class DonationHealthChartViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The six a1c dot and label fields are each looked up on their own; if any is missing from the
   * layout, bind throws before an instance exists.
   */
  @NonNull
  public final ImageView a1cLowerLimitDot;

  @NonNull
  public final TextView a1cLowerLimitLabel;

  @NonNull
  public final ImageView a1cResultsDot;

  @NonNull
  public final TextView a1cResultsLabel;

  @NonNull
  public final ImageView a1cUpperLimitDot;

  @NonNull
  public final TextView a1cUpperLimitLabel;

  @NonNull
  public final ImageView bloodPressureTextButton;

  @NonNull
  public final ImageView buttonA1cInfo;

  /**
   * The three LineChart fields are charting-library views handed out as found; this class sets no
   * data or styling on them.
   */
  @NonNull
  public final LineChart chartA1c;

  @NonNull
  public final LineChart chartHealth;

  @NonNull
  public final LineChart chartHemoglobin;

  @NonNull
  public final LinearLayout containerA1cHeader;

  @NonNull
  public final LinearLayout containerA1cLegend1;

  @NonNull
  public final LinearLayout containerA1cLegend2;

  @NonNull
  public final ImageView diastolicHealthDot;

  @NonNull
  public final LinearLayout diastolicHealthHeaderContainer;

  @NonNull
  public final TextView diastolicHealthLabel;

  @NonNull
  public final ImageView diastolicHealthLimitDot;

  @NonNull
  public final TextView diastolicHealthLimitLabel;

  @NonNull
  public final LinearLayout donationHistoryChartView;

  /**
   * Not a raw View: the view found under R.id.empty_chart_view is wrapped by
   * OneDonationChartHistoryViewBinding.bind, so its inner views are reached through this nested
   * binding and its getRoot.
   */
  @NonNull
  public final OneDonationChartHistoryViewBinding emptyChartView;

  /**
   * Also a nested binding, built from the view with id health_assessments_card_non_empty_state, so
   * callers use its fields instead of searching that card themselves.
   */
  @NonNull
  public final ItemHealthAssessmentsCardBinding healthAssessmentsCardNonEmptyState;

  @NonNull
  public final LinearLayout hemoglobinHeaderContainer;

  @NonNull
  public final ImageView hemoglobinHealthDot;

  @NonNull
  public final TextView hemoglobinHealthLabel;

  @NonNull
  public final ImageView hemoglobinTextButton;

  /**
   * R.id.loading_indicator is also looked up by DonationListViewBinding; each binding searches
   * only its own tree, so sharing the id does not mix the two.
   */
  @NonNull
  public final RelativeLayout loadingIndicator;

  @NonNull
  public final ImageView systolicHealthDot;

  @NonNull
  public final TextView systolicHealthLabel;

  @NonNull
  public final ImageView systolicHealthLimitDot;

  @NonNull
  public final TextView systolicHealthLimitLabel;

  /**
   * Private, so instances come only from bind, which has checked every argument is non-null. Many
   * parameters share a type, such as ImageView and TextView, so a swapped argument in bind would
   * still compile but wire the wrong view.
   */
  private DonationHealthChartViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView a1cLowerLimitDot, @NonNull TextView a1cLowerLimitLabel,
      @NonNull ImageView a1cResultsDot, @NonNull TextView a1cResultsLabel,
      @NonNull ImageView a1cUpperLimitDot, @NonNull TextView a1cUpperLimitLabel,
      @NonNull ImageView bloodPressureTextButton, @NonNull ImageView buttonA1cInfo,
      @NonNull LineChart chartA1c, @NonNull LineChart chartHealth,
      @NonNull LineChart chartHemoglobin, @NonNull LinearLayout containerA1cHeader,
      @NonNull LinearLayout containerA1cLegend1, @NonNull LinearLayout containerA1cLegend2,
      @NonNull ImageView diastolicHealthDot,
      @NonNull LinearLayout diastolicHealthHeaderContainer, @NonNull TextView diastolicHealthLabel,
      @NonNull ImageView diastolicHealthLimitDot,
      @NonNull TextView diastolicHealthLimitLabel,
      @NonNull LinearLayout donationHistoryChartView,
      @NonNull OneDonationChartHistoryViewBinding emptyChartView,
      @NonNull ItemHealthAssessmentsCardBinding healthAssessmentsCardNonEmptyState,
      @NonNull LinearLayout hemoglobinHeaderContainer, @NonNull ImageView hemoglobinHealthDot,
      @NonNull TextView hemoglobinHealthLabel, @NonNull ImageView hemoglobinTextButton,
      @NonNull RelativeLayout loadingIndicator, @NonNull ImageView systolicHealthDot,
      @NonNull TextView systolicHealthLabel, @NonNull ImageView systolicHealthLimitDot,
      @NonNull TextView systolicHealthLimitLabel) {
    this.rootView = rootView;
    this.a1cLowerLimitDot = a1cLowerLimitDot;
    this.a1cLowerLimitLabel = a1cLowerLimitLabel;
    this.a1cResultsDot = a1cResultsDot;
    this.a1cResultsLabel = a1cResultsLabel;
    this.a1cUpperLimitDot = a1cUpperLimitDot;
    this.a1cUpperLimitLabel = a1cUpperLimitLabel;
    this.bloodPressureTextButton = bloodPressureTextButton;
    this.buttonA1cInfo = buttonA1cInfo;
    this.chartA1c = chartA1c;
    this.chartHealth = chartHealth;
    this.chartHemoglobin = chartHemoglobin;
    this.containerA1cHeader = containerA1cHeader;
    this.containerA1cLegend1 = containerA1cLegend1;
    this.containerA1cLegend2 = containerA1cLegend2;
    this.diastolicHealthDot = diastolicHealthDot;
    this.diastolicHealthHeaderContainer = diastolicHealthHeaderContainer;
    this.diastolicHealthLabel = diastolicHealthLabel;
    this.diastolicHealthLimitDot = diastolicHealthLimitDot;
    this.diastolicHealthLimitLabel = diastolicHealthLimitLabel;
    this.donationHistoryChartView = donationHistoryChartView;
    this.emptyChartView = emptyChartView;
    this.healthAssessmentsCardNonEmptyState = healthAssessmentsCardNonEmptyState;
    this.hemoglobinHeaderContainer = hemoglobinHeaderContainer;
    this.hemoglobinHealthDot = hemoglobinHealthDot;
    this.hemoglobinHealthLabel = hemoglobinHealthLabel;
    this.hemoglobinTextButton = hemoglobinTextButton;
    this.loadingIndicator = loadingIndicator;
    this.systolicHealthDot = systolicHealthDot;
    this.systolicHealthLabel = systolicHealthLabel;
    this.systolicHealthLimitDot = systolicHealthLimitDot;
    this.systolicHealthLimitLabel = systolicHealthLimitLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root object that was passed to bind.
    return rootView;
  }

  /**
   * Passes a null parent, so layout params declared on the root in XML are not resolved against
   * any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static DonationHealthChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationHealthChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false here and attaching is done by hand below, so root is the inflated layout and
    // not the parent.
    View root = inflater.inflate(R.layout.donation_health_chart_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, and it searches below root alone, so the result is the same
    // whether or not root was added to parent.
    return bind(root);
  }

  @NonNull
  public static DonationHealthChartViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every successful path returns from inside this labeled block; control reaches the throw
    // below only through a break. id is declared outside the block so it still holds the failing
    // id after the break. For example, if chart_a1c is absent, id equals R.id.chart_a1c at the
    // throw.
    missingId: {
      id = R.id.a1c_lower_limit_dot;
      // findChildViewById searches the descendants of rootView and returns null when none matches.
      // Assigning to the declared type adds a cast, so a view of another class carrying this id
      // would throw ClassCastException instead.
      ImageView a1cLowerLimitDot = ViewBindings.findChildViewById(rootView, id);
      if (a1cLowerLimitDot == null) {
        break missingId;
      }

      id = R.id.a1c_lower_limit_label;
      TextView a1cLowerLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (a1cLowerLimitLabel == null) {
        break missingId;
      }

      id = R.id.a1c_results_dot;
      ImageView a1cResultsDot = ViewBindings.findChildViewById(rootView, id);
      if (a1cResultsDot == null) {
        break missingId;
      }

      id = R.id.a1c_results_label;
      TextView a1cResultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (a1cResultsLabel == null) {
        break missingId;
      }

      id = R.id.a1c_upper_limit_dot;
      ImageView a1cUpperLimitDot = ViewBindings.findChildViewById(rootView, id);
      if (a1cUpperLimitDot == null) {
        break missingId;
      }

      id = R.id.a1c_upper_limit_label;
      TextView a1cUpperLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (a1cUpperLimitLabel == null) {
        break missingId;
      }

      id = R.id.blood_pressure_text_button;
      ImageView bloodPressureTextButton = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureTextButton == null) {
        break missingId;
      }

      id = R.id.button_a1c_info;
      ImageView buttonA1cInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonA1cInfo == null) {
        break missingId;
      }

      // The order of these checks decides which id is named when several are absent; only the
      // first one missing is reported.
      id = R.id.chart_a1c;
      LineChart chartA1c = ViewBindings.findChildViewById(rootView, id);
      if (chartA1c == null) {
        break missingId;
      }

      id = R.id.chart_health;
      LineChart chartHealth = ViewBindings.findChildViewById(rootView, id);
      if (chartHealth == null) {
        break missingId;
      }

      id = R.id.chart_hemoglobin;
      LineChart chartHemoglobin = ViewBindings.findChildViewById(rootView, id);
      if (chartHemoglobin == null) {
        break missingId;
      }

      id = R.id.container_a1c_header;
      LinearLayout containerA1cHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerA1cHeader == null) {
        break missingId;
      }

      id = R.id.container_a1c_legend_1;
      LinearLayout containerA1cLegend1 = ViewBindings.findChildViewById(rootView, id);
      if (containerA1cLegend1 == null) {
        break missingId;
      }

      id = R.id.container_a1c_legend_2;
      LinearLayout containerA1cLegend2 = ViewBindings.findChildViewById(rootView, id);
      if (containerA1cLegend2 == null) {
        break missingId;
      }

      id = R.id.diastolic_health_dot;
      ImageView diastolicHealthDot = ViewBindings.findChildViewById(rootView, id);
      if (diastolicHealthDot == null) {
        break missingId;
      }

      id = R.id.diastolic_health_header_container;
      LinearLayout diastolicHealthHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (diastolicHealthHeaderContainer == null) {
        break missingId;
      }

      id = R.id.diastolic_health_label;
      TextView diastolicHealthLabel = ViewBindings.findChildViewById(rootView, id);
      if (diastolicHealthLabel == null) {
        break missingId;
      }

      id = R.id.diastolic_health_limit_dot;
      ImageView diastolicHealthLimitDot = ViewBindings.findChildViewById(rootView, id);
      if (diastolicHealthLimitDot == null) {
        break missingId;
      }

      id = R.id.diastolic_health_limit_label;
      TextView diastolicHealthLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (diastolicHealthLimitLabel == null) {
        break missingId;
      }

      id = R.id.donation_history_chart_view;
      LinearLayout donationHistoryChartView = ViewBindings.findChildViewById(rootView, id);
      if (donationHistoryChartView == null) {
        break missingId;
      }

      id = R.id.empty_chart_view;
      // Fetched as a plain View, because the typed access comes from the nested binding built just
      // below.
      View emptyChartView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChartView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, before the remaining lookups in
      // this method.
      OneDonationChartHistoryViewBinding binding_emptyChartView = OneDonationChartHistoryViewBinding.bind(emptyChartView);

      id = R.id.health_assessments_card_non_empty_state;
      View healthAssessmentsCardNonEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (healthAssessmentsCardNonEmptyState == null) {
        break missingId;
      }
      ItemHealthAssessmentsCardBinding binding_healthAssessmentsCardNonEmptyState = ItemHealthAssessmentsCardBinding.bind(healthAssessmentsCardNonEmptyState);

      id = R.id.hemoglobin_header_container;
      LinearLayout hemoglobinHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (hemoglobinHeaderContainer == null) {
        break missingId;
      }

      id = R.id.hemoglobin_health_dot;
      ImageView hemoglobinHealthDot = ViewBindings.findChildViewById(rootView, id);
      if (hemoglobinHealthDot == null) {
        break missingId;
      }

      id = R.id.hemoglobin_health_label;
      TextView hemoglobinHealthLabel = ViewBindings.findChildViewById(rootView, id);
      if (hemoglobinHealthLabel == null) {
        break missingId;
      }

      id = R.id.hemoglobin_text_button;
      ImageView hemoglobinTextButton = ViewBindings.findChildViewById(rootView, id);
      if (hemoglobinTextButton == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.systolic_health_dot;
      ImageView systolicHealthDot = ViewBindings.findChildViewById(rootView, id);
      if (systolicHealthDot == null) {
        break missingId;
      }

      id = R.id.systolic_health_label;
      TextView systolicHealthLabel = ViewBindings.findChildViewById(rootView, id);
      if (systolicHealthLabel == null) {
        break missingId;
      }

      id = R.id.systolic_health_limit_dot;
      ImageView systolicHealthLimitDot = ViewBindings.findChildViewById(rootView, id);
      if (systolicHealthLimitDot == null) {
        break missingId;
      }

      id = R.id.systolic_health_limit_label;
      TextView systolicHealthLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (systolicHealthLimitLabel == null) {
        break missingId;
      }

      // Every local here is non-null. The cast of rootView is the only type check on the root
      // itself.
      return new DonationHealthChartViewBinding((NestedScrollView) rootView, a1cLowerLimitDot,
          a1cLowerLimitLabel, a1cResultsDot, a1cResultsLabel, a1cUpperLimitDot, a1cUpperLimitLabel,
          bloodPressureTextButton, buttonA1cInfo, chartA1c, chartHealth, chartHemoglobin,
          containerA1cHeader, containerA1cLegend1, containerA1cLegend2, diastolicHealthDot,
          diastolicHealthHeaderContainer, diastolicHealthLabel, diastolicHealthLimitDot,
          diastolicHealthLimitLabel, donationHistoryChartView, binding_emptyChartView,
          binding_healthAssessmentsCardNonEmptyState, hemoglobinHeaderContainer, hemoglobinHealthDot,
          hemoglobinHealthLabel, hemoglobinTextButton, loadingIndicator, systolicHealthDot,
          systolicHealthLabel, systolicHealthLimitDot, systolicHealthLimitLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that wants to detect a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
