/*
 * Binds the notification settings layout, whose root is a ScrollView, to typed references for its
 * eleven RowNotificationSettingView rows and one DisclaimerView. Both inflate overloads end in
 * bind, and callers can also call bind directly on a hierarchy they already hold. bind looks each
 * child up by id in a fixed order and calls the constructor only after all twelve are found, so
 * every public field is non-null on any instance that exists. The first id that cannot be found is
 * turned into its resource name and thrown inside a NullPointerException.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DisclaimerView;
import com.garmerex.arc.view.RowNotificationSettingView;

public final class NotificationSettingsViewBinding implements ViewBinding {
  /**
   * The root view, kept private and handed out through getRoot. bind casts the passed view to
   * ScrollView, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RowNotificationSettingView appointmentReminders;

  @NonNull
  public final RowNotificationSettingView bloodJourney;

  @NonNull
  public final RowNotificationSettingView cancelledAppointment;

  @NonNull
  public final RowNotificationSettingView eligibilityNotifications;

  @NonNull
  public final RowNotificationSettingView rapidPassReminders;

  @NonNull
  public final RowNotificationSettingView receiveEmails;

  @NonNull
  public final RowNotificationSettingView receiveSms;

  @NonNull
  public final RowNotificationSettingView recommendedDrive;

  @NonNull
  public final RowNotificationSettingView schedulingReminders;

  @NonNull
  public final RowNotificationSettingView selfie;

  /**
   * The one field typed DisclaimerView. If the terms_conditions_title element is another view
   * type, the assignment in bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final DisclaimerView termsConditionsTitle;

  @NonNull
  public final RowNotificationSettingView urgentNeed;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor itself performs no checks.
   */
  private NotificationSettingsViewBinding(@NonNull ScrollView rootView,
      @NonNull RowNotificationSettingView appointmentReminders,
      @NonNull RowNotificationSettingView bloodJourney,
      @NonNull RowNotificationSettingView cancelledAppointment,
      @NonNull RowNotificationSettingView eligibilityNotifications,
      @NonNull RowNotificationSettingView rapidPassReminders,
      @NonNull RowNotificationSettingView receiveEmails,
      @NonNull RowNotificationSettingView receiveSms,
      @NonNull RowNotificationSettingView recommendedDrive,
      @NonNull RowNotificationSettingView schedulingReminders,
      @NonNull RowNotificationSettingView selfie, @NonNull DisclaimerView termsConditionsTitle,
      @NonNull RowNotificationSettingView urgentNeed) {
    this.rootView = rootView;
    this.appointmentReminders = appointmentReminders;
    this.bloodJourney = bloodJourney;
    this.cancelledAppointment = cancelledAppointment;
    this.eligibilityNotifications = eligibilityNotifications;
    this.rapidPassReminders = rapidPassReminders;
    this.receiveEmails = receiveEmails;
    this.receiveSms = receiveSms;
    this.recommendedDrive = recommendedDrive;
    this.schedulingReminders = schedulingReminders;
    this.selfie = selfie;
    this.termsConditionsTitle = termsConditionsTitle;
    this.urgentNeed = urgentNeed;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call, and the covariant return type spares callers a
    // cast.
    return rootView;
  }

  @NonNull
  public static NotificationSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. Without a parent the inflater has nothing to resolve the root's
    // layout_ attributes against, so the caller must supply layout parameters when adding this
    // root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for. The parent then only
    // supplies layout parameters, and the returned view is the layout's own root rather than the
    // parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.notification_settings_view, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been added, so a bind failure leaves the root already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its id can be reported below.
    int id;
    missingId: {
      // id is reassigned right before each lookup, so at any break it holds exactly the id whose
      // view was missing.
      id = R.id.appointment_reminders;
      // findChildViewById searches the descendants of rootView, so the root itself never satisfies
      // a lookup. The result's type is checked only by this assignment.
      RowNotificationSettingView appointmentReminders = ViewBindings.findChildViewById(rootView, id);
      if (appointmentReminders == null) {
        break missingId;
      }

      id = R.id.blood_journey;
      RowNotificationSettingView bloodJourney = ViewBindings.findChildViewById(rootView, id);
      if (bloodJourney == null) {
        break missingId;
      }

      id = R.id.cancelled_appointment;
      RowNotificationSettingView cancelledAppointment = ViewBindings.findChildViewById(rootView, id);
      if (cancelledAppointment == null) {
        break missingId;
      }

      id = R.id.eligibility_notifications;
      RowNotificationSettingView eligibilityNotifications = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityNotifications == null) {
        break missingId;
      }

      id = R.id.rapidPass_reminders;
      RowNotificationSettingView rapidPassReminders = ViewBindings.findChildViewById(rootView, id);
      if (rapidPassReminders == null) {
        break missingId;
      }

      id = R.id.receive_emails;
      RowNotificationSettingView receiveEmails = ViewBindings.findChildViewById(rootView, id);
      if (receiveEmails == null) {
        break missingId;
      }

      id = R.id.receive_sms;
      RowNotificationSettingView receiveSms = ViewBindings.findChildViewById(rootView, id);
      if (receiveSms == null) {
        break missingId;
      }

      id = R.id.recommended_drive;
      RowNotificationSettingView recommendedDrive = ViewBindings.findChildViewById(rootView, id);
      if (recommendedDrive == null) {
        break missingId;
      }

      id = R.id.scheduling_reminders;
      RowNotificationSettingView schedulingReminders = ViewBindings.findChildViewById(rootView, id);
      if (schedulingReminders == null) {
        break missingId;
      }

      id = R.id.selfie;
      RowNotificationSettingView selfie = ViewBindings.findChildViewById(rootView, id);
      if (selfie == null) {
        break missingId;
      }

      id = R.id.terms_conditions_title;
      DisclaimerView termsConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTitle == null) {
        break missingId;
      }

      id = R.id.urgent_need;
      RowNotificationSettingView urgentNeed = ViewBindings.findChildViewById(rootView, id);
      if (urgentNeed == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The ScrollView cast is the last check
      // made.
      return new NotificationSettingsViewBinding((ScrollView) rootView, appointmentReminders,
          bloodJourney, cancelledAppointment, eligibilityNotifications, rapidPassReminders,
          receiveEmails, receiveSms, recommendedDrive, schedulingReminders, selfie,
          termsConditionsTitle, urgentNeed);
    }
    // getResourceName gives the full package:type/entry form, so a missing urgent_need is reported
    // as the package name followed by :id/urgent_need. This String may share the label's name
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Here a NullPointerException means a view is absent from the layout, not that an argument was
    // null. Callers of inflate see it too, since both overloads end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
