/*
 * Shows a bottom sheet of settings entries, inflated from the settings layout and localised before
 * display. Each entry logs a stats event under the "Profile" category, opens its activity and
 * dismisses the sheet. Logout instead signs the user out and wipes the default shared preferences,
 * keeping only the saved credentials and the two biometric prompt flags. It then starts the
 * landing screen and finishes the hosting activity.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.DevicesActivity;
import com.garmerex.arc.blood.EditProfileActivity;
import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.NotificationSettingsActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SettingsActivity;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SettingsActionBottomDialogFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // returns the view and the host attaches it.
        View view = inflater.inflate(R.layout.settings, container, false);
        // Text is localised once here, before onViewCreated wires the click listeners.
        LocalisationHelper.localise(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Unlike the other entries, which build explicit intents inline, this one takes its intent
        // from a factory on EditProfileActivity.
        view.findViewById(R.id.edit_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().registerEvent(
                        "Profile",
                        "Settings > Edit Profile",
                        "Settings > Edit Profile");
                startActivity(EditProfileActivity.getIntent(getActivity()));
                // The sheet is dismissed after the activity starts, so it is gone when the user
                // comes back.
                dismiss();
            }
        });

        view.findViewById(R.id.edit_general_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().registerEvent(
                        "Profile",
                        "Settings",
                        "Settings");
                Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(settingsIntent);
                dismiss();
            }
        });

        // The security entry opens device management, which matches its logged event label.
        view.findViewById(R.id.security_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().registerEvent(
                        "Profile",
                        "Settings > Manage Devices",
                        "Settings > Manage Devices");
                Intent settingsIntent = new Intent(getActivity(), DevicesActivity.class);
                startActivity(settingsIntent);
                dismiss();
            }
        });

        view.findViewById(R.id.edit_notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().registerEvent(
                        "Profile",
                        "Settings > Notifications",
                        "Settings > Notifications");
                Intent settingsIntent = new Intent(getActivity(), NotificationSettingsActivity.class);
                startActivity(settingsIntent);
                dismiss();
            }
        });

        view.findViewById(R.id.logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is taken from the clicked view, not the fragment, and reused for
                // every preference call below.
                Context context = v.getContext();
                StatsManager.getInstance().registerEvent(
                        "Profile",
                        "Settings > Logout",
                        "Settings > Logout");

                UserManager.getInstance().logout();

                // These three values are read before the clear below, which would otherwise erase
                // them; a missing key gives null credentials, ask true and prompted false.
                String credentials = PreferenceManager.getDefaultSharedPreferences(context).getString("user_credentials", null);
                boolean askBiometrics = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ask_to_enable_biometrics", true);
                boolean promptedBiometrics = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prompted_for_biometrics", false);

                // Each editor is applied in order, so the clear takes effect before the puts, and
                // the restored values remain afterwards.
                PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ask_to_enable_biometrics", askBiometrics).apply();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prompted_for_biometrics", promptedBiometrics).apply();

                // The credentials are written back only when one was saved; otherwise the key
                // stays cleared.
                if(credentials != null) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_credentials", credentials).apply();
                }

                // Reset app state
                startActivity(new Intent(context, LandingActivity.class));
                // getActivity() returns null once the fragment is detached, in which case
                // finishing is skipped; the landing activity has already been started.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }
}
