/*
 * Gives typed access to the eighteen child views of the blood_journey_list_view layout, under a
 * FrameLayout root. inflate builds the tree and passes its root to bind. bind looks each id up in
 * a fixed order, stops at the first one that is absent and throws with its name; otherwise it
 * builds the binding. One child, empty_blood_journeys, is not stored as a raw view. bind wraps it
 * in its own EmptyBloodJourneyViewBinding, so this binding holds a nested binding, and callers
 * reach that part of the tree through that object.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class BloodJourneyListViewBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as a FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonJourneyHospitalClose;

  @NonNull
  public final ImageButton buttonJourneyMapFullscreen;

  @NonNull
  public final LinearLayout containerInlineMap;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * A nested binding rather than a view. bind builds it from the view found under
   * empty_blood_journeys before it checks the ids that follow.
   */
  @NonNull
  public final EmptyBloodJourneyViewBinding emptyBloodJourneys;

  @NonNull
  public final Guideline guidelineHalf;

  @NonNull
  public final FrameLayout journeyMap;

  @NonNull
  public final CardView journeyMapInfoCard;

  @NonNull
  public final ConstraintLayout journeyMapInfoWindow;

  @NonNull
  public final FrameLayout journeyMapParentFullscreen;

  @NonNull
  public final CardView journeyMapParentInline;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout loadingIndicator;

  @NonNull
  public final RelativeLayout scheduleAppointmentContainer;

  @NonNull
  public final Button scheduleAppointmentList;

  @NonNull
  public final TextView textJourneyHospitalAddress;

  @NonNull
  public final TextView textJourneyHospitalName;

  @NonNull
  public final TextView textTitleNoLocations;

  /**
   * Private, so an instance only comes from bind after every lookup has succeeded. The argument
   * order matches the fields, and a new view needs a field, a parameter and a lookup added
   * together.
   */
  private BloodJourneyListViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton buttonJourneyHospitalClose,
      @NonNull ImageButton buttonJourneyMapFullscreen, @NonNull LinearLayout containerInlineMap,
      @NonNull RelativeLayout contentView,
      @NonNull EmptyBloodJourneyViewBinding emptyBloodJourneys, @NonNull Guideline guidelineHalf,
      @NonNull FrameLayout journeyMap, @NonNull CardView journeyMapInfoCard,
      @NonNull ConstraintLayout journeyMapInfoWindow,
      @NonNull FrameLayout journeyMapParentFullscreen, @NonNull CardView journeyMapParentInline,
      @NonNull RecyclerView listView, @NonNull RelativeLayout loadingIndicator,
      @NonNull RelativeLayout scheduleAppointmentContainer, @NonNull Button scheduleAppointmentList,
      @NonNull TextView textJourneyHospitalAddress, @NonNull TextView textJourneyHospitalName,
      @NonNull TextView textTitleNoLocations) {
    this.rootView = rootView;
    this.buttonJourneyHospitalClose = buttonJourneyHospitalClose;
    this.buttonJourneyMapFullscreen = buttonJourneyMapFullscreen;
    this.containerInlineMap = containerInlineMap;
    this.contentView = contentView;
    this.emptyBloodJourneys = emptyBloodJourneys;
    this.guidelineHalf = guidelineHalf;
    this.journeyMap = journeyMap;
    this.journeyMapInfoCard = journeyMapInfoCard;
    this.journeyMapInfoWindow = journeyMapInfoWindow;
    this.journeyMapParentFullscreen = journeyMapParentFullscreen;
    this.journeyMapParentInline = journeyMapParentInline;
    this.listView = listView;
    this.loadingIndicator = loadingIndicator;
    this.scheduleAppointmentContainer = scheduleAppointmentContainer;
    this.scheduleAppointmentList = scheduleAppointmentList;
    this.textJourneyHospitalAddress = textJourneyHospitalAddress;
    this.textJourneyHospitalName = textJourneyHospitalName;
    this.textTitleNoLocations = textTitleNoLocations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodJourneyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodJourneyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; parent, when given, only supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.blood_journey_list_view, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodJourneyListViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in field order, and a break leaves id on the first missing view. For example, if
    // journey_map is absent, the six lookups before it have succeeded, id equals R.id.journey_map,
    // and list_view and the later ids are never searched.
    missingId: {
      id = R.id.button_journey_hospital_close;
      ImageButton buttonJourneyHospitalClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonJourneyHospitalClose == null) {
        break missingId;
      }

      id = R.id.button_journey_map_fullscreen;
      ImageButton buttonJourneyMapFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonJourneyMapFullscreen == null) {
        break missingId;
      }

      id = R.id.container_inline_map;
      LinearLayout containerInlineMap = ViewBindings.findChildViewById(rootView, id);
      if (containerInlineMap == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_blood_journeys;
      // Typed as a plain View, since only its presence is checked here; typed access to its
      // contents comes from the nested binding built next.
      View emptyBloodJourneys = ViewBindings.findChildViewById(rootView, id);
      if (emptyBloodJourneys == null) {
        break missingId;
      }
      // Runs the included layout's own bind on that subtree. Any exception it raises propagates
      // straight out of this bind, before guideline_half and the later ids are looked up.
      EmptyBloodJourneyViewBinding binding_emptyBloodJourneys = EmptyBloodJourneyViewBinding.bind(emptyBloodJourneys);

      id = R.id.guideline_half;
      Guideline guidelineHalf = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHalf == null) {
        break missingId;
      }

      id = R.id.journey_map;
      FrameLayout journeyMap = ViewBindings.findChildViewById(rootView, id);
      if (journeyMap == null) {
        break missingId;
      }

      id = R.id.journey_map_info_card;
      CardView journeyMapInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (journeyMapInfoCard == null) {
        break missingId;
      }

      id = R.id.journey_map_info_window;
      ConstraintLayout journeyMapInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (journeyMapInfoWindow == null) {
        break missingId;
      }

      id = R.id.journey_map_parent_fullscreen;
      FrameLayout journeyMapParentFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (journeyMapParentFullscreen == null) {
        break missingId;
      }

      id = R.id.journey_map_parent_inline;
      CardView journeyMapParentInline = ViewBindings.findChildViewById(rootView, id);
      if (journeyMapParentInline == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.schedule_appointment_container;
      RelativeLayout scheduleAppointmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAppointmentContainer == null) {
        break missingId;
      }

      id = R.id.schedule_appointment_list;
      Button scheduleAppointmentList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAppointmentList == null) {
        break missingId;
      }

      id = R.id.text_journey_hospital_address;
      TextView textJourneyHospitalAddress = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyHospitalAddress == null) {
        break missingId;
      }

      id = R.id.text_journey_hospital_name;
      TextView textJourneyHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (textJourneyHospitalName == null) {
        break missingId;
      }

      id = R.id.text_title_no_locations;
      TextView textTitleNoLocations = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNoLocations == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw view, for emptyBloodJourneys. The cast requires the
      // root to be a FrameLayout and throws ClassCastException otherwise.
      return new BloodJourneyListViewBinding((FrameLayout) rootView, buttonJourneyHospitalClose,
          buttonJourneyMapFullscreen, containerInlineMap, contentView, binding_emptyBloodJourneys,
          guidelineHalf, journeyMap, journeyMapInfoCard, journeyMapInfoWindow,
          journeyMapParentFullscreen, journeyMapParentInline, listView, loadingIndicator,
          scheduleAppointmentContainer, scheduleAppointmentList, textJourneyHospitalAddress,
          textJourneyHospitalName, textTitleNoLocations);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
