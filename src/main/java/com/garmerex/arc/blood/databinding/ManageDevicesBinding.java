/*
 * Builds the manage_devices layout, or wraps an inflated copy, and holds six required views under
 * a NestedScrollView root: a biometric setting row, a delete-account cell, a device RecyclerView
 * and three title TextViews. inflate always ends in bind, which looks the ids up in a fixed order
 * and throws naming the first missing one. A returned binding therefore never has a null field.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;
import com.garmerex.arc.view.RowNotificationSettingView;

/**
 * View binding for the manage devices view.
 */
public final class ManageDevicesBinding implements ViewBinding {
  /**
   * bind casts the given view to the androidx.core NestedScrollView; another root type throws
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RowNotificationSettingView biometricSetting;

  @NonNull
  public final TextView biometricSettingTitle;

  @NonNull
  public final CellView deleteAccount;

  @NonNull
  public final TextView deleteAccountTitle;

  /**
   * Nested inside the scrolling root; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final TextView manageDevicesTitle;

  /**
   * Private, so instances come only from bind after every null check.
   */
  private ManageDevicesBinding(@NonNull NestedScrollView rootView,
      @NonNull RowNotificationSettingView biometricSetting,
      @NonNull TextView biometricSettingTitle, @NonNull CellView deleteAccount,
      @NonNull TextView deleteAccountTitle, @NonNull RecyclerView deviceRecyclerView,
      @NonNull TextView manageDevicesTitle) {
    this.rootView = rootView;
    this.biometricSetting = biometricSetting;
    this.biometricSettingTitle = biometricSettingTitle;
    this.deleteAccount = deleteAccount;
    this.deleteAccountTitle = deleteAccountTitle;
    this.deviceRecyclerView = deviceRecyclerView;
    this.manageDevicesTitle = manageDevicesTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the manual addView below keeps this layout's root as
    // bind's input.
    View root = inflater.inflate(R.layout.manage_devices, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageDevicesBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the error path names the missing view.
    int id;
    missingId: {
      id = R.id.biometric_setting;
      RowNotificationSettingView biometricSetting = ViewBindings.findChildViewById(rootView, id);
      if (biometricSetting == null) {
        break missingId;
      }

      id = R.id.biometric_setting_title;
      TextView biometricSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (biometricSettingTitle == null) {
        break missingId;
      }

      id = R.id.delete_account;
      CellView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_account_title;
      TextView deleteAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTitle == null) {
        break missingId;
      }

      id = R.id.device_recycler_view;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.manage_devices_title;
      TextView manageDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageDevicesTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor. Three arguments are TextView, so swapping the
      // title views would compile and bind the wrong text.
      return new ManageDevicesBinding((NestedScrollView) rootView, biometricSetting,
          biometricSettingTitle, deleteAccount, deleteAccountTitle, deviceRecyclerView,
          manageDevicesTitle);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
