/*
 * Binds the settings layout to typed fields. inflate builds the view tree without attaching it,
 * optionally adds it to a parent, and hands it to bind. bind resolves nine views by id, stopping
 * at the first one that is missing, and only then calls the private constructor, so a returned
 * binding has every field set. The root must be a LinearLayout; any other root makes bind fail
 * with a cast error.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;

public final class SettingsBinding implements ViewBinding {
  /**
   * The same view object that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView appVersionDescription;

  @NonNull
  public final TextView appVersionTitle;

  @NonNull
  public final CellView editGeneralSettings;

  @NonNull
  public final CellView editNotifications;

  @NonNull
  public final CellView editProfile;

  @NonNull
  public final TextView logout;

  @NonNull
  public final CellView securitySettings;

  @NonNull
  public final Button updateBtn;

  /**
   * Only bind calls this, after confirming that all nine views exist.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView appVersionDescription, @NonNull TextView appVersionTitle,
      @NonNull CellView editGeneralSettings, @NonNull CellView editNotifications,
      @NonNull CellView editProfile, @NonNull TextView logout, @NonNull CellView securitySettings,
      @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionDescription = appVersionDescription;
    this.appVersionTitle = appVersionTitle;
    this.editGeneralSettings = editGeneralSettings;
    this.editNotifications = editNotifications;
    this.editProfile = editProfile;
    this.logout = logout;
    this.securitySettings = securitySettings;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent: the result has no parent layout params and is not
   * attached, so the caller places getRoot() itself.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, which is what bind expects;
    // passing true would return the parent instead.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // The parent is used only when attachToParent is true, and then it must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the constructor with id left at the view that failed. For
    // example, if app_version and app_version_description resolve but app_version_title does not,
    // the exception names app_version_title and the six later lookups are skipped.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_description;
      TextView appVersionDescription = ViewBindings.findChildViewById(rootView, id);
      if (appVersionDescription == null) {
        break missingId;
      }

      id = R.id.app_version_title;
      TextView appVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTitle == null) {
        break missingId;
      }

      id = R.id.edit_general_settings;
      CellView editGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (editGeneralSettings == null) {
        break missingId;
      }

      id = R.id.edit_notifications;
      CellView editNotifications = ViewBindings.findChildViewById(rootView, id);
      if (editNotifications == null) {
        break missingId;
      }

      id = R.id.edit_profile;
      CellView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.security_settings;
      CellView securitySettings = ViewBindings.findChildViewById(rootView, id);
      if (securitySettings == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new SettingsBinding((LinearLayout) rootView, appVersion, appVersionDescription,
          appVersionTitle, editGeneralSettings, editNotifications, editProfile, logout,
          securitySettings, updateBtn);
    }
    // Converts the failing id back to its resource name, so the message names the view instead of
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
