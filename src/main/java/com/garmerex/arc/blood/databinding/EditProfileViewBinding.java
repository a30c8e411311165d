/*
 * Binds the edit_profile_view layout: a FrameLayout root with 24 required children, 13 of them
 * RowView references, alongside buttons, an avatar image, a scroll container and an email
 * verification view. inflate builds the tree and passes it to bind. bind resolves each ID in
 * sequence inside a labelled block and constructs an instance only when all 24 are present;
 * otherwise it throws a NullPointerException naming the first absent ID. The references are public
 * final, so they stay fixed for the life of a binding.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.DisplayOnlyRowView;
import com.garmerex.arc.view.RowView;
import com.garmerex.arc.view.emailverificationview.EmailVerificationEditProfileView;
import com.garmerex.storm.ui.view.TextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of the edit_profile_view layout. Two TextView types appear here. donorIdHelp and
 * fullName use the imported com.garmerex.storm.ui.view.TextView. textTitleDetails is fully qualified
 * as android.widget.TextView, because the simple name TextView is already taken by that import.
 */
public final class EditProfileViewBinding implements ViewBinding {
  /**
   * Root given to bind, exposed through getRoot with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RowView address1;

  @NonNull
  public final RowView address2;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final RowView birthDate;

  @NonNull
  public final Button buttonLanguage;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final Button changePassword;

  @NonNull
  public final RowView city;

  /**
   * Typed as DisplayOnlyRowView rather than RowView, so the view with ID display_language must be
   * of that class for bind to succeed.
   */
  @NonNull
  public final DisplayOnlyRowView displayLanguage;

  @NonNull
  public final RowView donorId;

  @NonNull
  public final TextView donorIdHelp;

  @NonNull
  public final EmailVerificationEditProfileView emailEditVerification;

  @NonNull
  public final RowView firstName;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final RowView home;

  @NonNull
  public final RowView lastName;

  @NonNull
  public final RowView mobile;

  /**
   * Found among the root's descendants like the other fields; the FrameLayout root itself is held
   * separately in rootView.
   */
  @NonNull
  public final ScrollView scrollContainerEditProfile;

  /**
   * Held as a LinearLayout, so bind fails if the view with ID snackbar_placeholder is a different
   * container type.
   */
  @NonNull
  public final LinearLayout snackbarPlaceholder;

  @NonNull
  public final RowView state;

  @NonNull
  public final android.widget.TextView textTitleDetails;

  @NonNull
  public final RowView userId;

  @NonNull
  public final RowView work;

  @NonNull
  public final RowView zip;

  /**
   * Takes 25 positional parameters, 13 of them RowView. A swap between two RowView arguments in
   * bind would compile and silently attach the wrong view to a field.
   */
  private EditProfileViewBinding(@NonNull FrameLayout rootView, @NonNull RowView address1,
      @NonNull RowView address2, @NonNull ShapeableImageView avatar, @NonNull RowView birthDate,
      @NonNull Button buttonLanguage, @NonNull ImageView camera, @NonNull Button changePassword,
      @NonNull RowView city, @NonNull DisplayOnlyRowView displayLanguage,
      @NonNull RowView donorId, @NonNull TextView donorIdHelp,
      @NonNull EmailVerificationEditProfileView emailEditVerification,
      @NonNull RowView firstName, @NonNull TextView fullName, @NonNull RowView home,
      @NonNull RowView lastName, @NonNull RowView mobile,
      @NonNull ScrollView scrollContainerEditProfile,
      @NonNull LinearLayout snackbarPlaceholder, @NonNull RowView state,
      @NonNull android.widget.TextView textTitleDetails, @NonNull RowView userId,
      @NonNull RowView work, @NonNull RowView zip) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.avatar = avatar;
    this.birthDate = birthDate;
    this.buttonLanguage = buttonLanguage;
    this.camera = camera;
    this.changePassword = changePassword;
    this.city = city;
    this.displayLanguage = displayLanguage;
    this.donorId = donorId;
    this.donorIdHelp = donorIdHelp;
    this.emailEditVerification = emailEditVerification;
    this.firstName = firstName;
    this.fullName = fullName;
    this.home = home;
    this.lastName = lastName;
    this.mobile = mobile;
    this.scrollContainerEditProfile = scrollContainerEditProfile;
    this.snackbarPlaceholder = snackbarPlaceholder;
    this.state = state;
    this.textTitleDetails = textTitleDetails;
    this.userId = userId;
    this.work = work;
    this.zip = zip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params. Attaching is done
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static EditProfileViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    // The throw after this block reports only that first missing ID.
    missingId: {
      id = R.id.address_1;
      RowView address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address_2;
      RowView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.birth_date;
      RowView birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.button_language;
      Button buttonLanguage = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguage == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.change_password;
      Button changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.city;
      RowView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.display_language;
      DisplayOnlyRowView displayLanguage = ViewBindings.findChildViewById(rootView, id);
      if (displayLanguage == null) {
        break missingId;
      }

      id = R.id.donor_id;
      RowView donorId = ViewBindings.findChildViewById(rootView, id);
      if (donorId == null) {
        break missingId;
      }

      id = R.id.donor_id_help;
      // The type here is the imported TextView, and findChildViewById casts its result to it. A
      // view with this ID of any other class throws ClassCastException instead of returning null.
      TextView donorIdHelp = ViewBindings.findChildViewById(rootView, id);
      if (donorIdHelp == null) {
        break missingId;
      }

      id = R.id.email_edit_verification;
      // The view with ID email_edit_verification must be an EmailVerificationEditProfileView for
      // the typed assignment to succeed.
      EmailVerificationEditProfileView emailEditVerification = ViewBindings.findChildViewById(rootView, id);
      if (emailEditVerification == null) {
        break missingId;
      }

      id = R.id.first_name;
      RowView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.home;
      RowView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.last_name;
      RowView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.mobile;
      RowView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.scroll_container_edit_profile;
      ScrollView scrollContainerEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerEditProfile == null) {
        break missingId;
      }

      id = R.id.snackbar_placeholder;
      LinearLayout snackbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPlaceholder == null) {
        break missingId;
      }

      id = R.id.state;
      RowView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.text_title_details;
      // This lookup accepts any android.widget.TextView, because the local is declared with the
      // platform type.
      android.widget.TextView textTitleDetails = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDetails == null) {
        break missingId;
      }

      id = R.id.user_id;
      RowView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.work;
      RowView work = ViewBindings.findChildViewById(rootView, id);
      if (work == null) {
        break missingId;
      }

      id = R.id.zip;
      RowView zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout. Argument order
      // must match the constructor exactly.
      return new EditProfileViewBinding((FrameLayout) rootView, address1, address2, avatar,
          birthDate, buttonLanguage, camera, changePassword, city, displayLanguage, donorId,
          donorIdHelp, emailEditVerification, firstName, fullName, home, lastName, mobile,
          scrollContainerEditProfile, snackbarPlaceholder, state, textTitleDetails, userId, work,
          zip);
    }
    // For example, if zip is the only child absent, the break after its lookup leaves id equal to
    // R.id.zip, and the message ends in id/zip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
