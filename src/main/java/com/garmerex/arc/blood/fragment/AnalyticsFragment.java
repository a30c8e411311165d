/*
 * Shows a settings screen with one switch that keeps an analytics opt-in flag in the app's private
 * preferences, plus a label showing a fixed environment string. The switch starts from the saved
 * value and each change is written back at once.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.AnalyticsViewBinding;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class AnalyticsFragment extends ViewBindingFragment<AnalyticsViewBinding>
{
    @Override
    protected AnalyticsViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent)
    {

        return AnalyticsViewBinding.inflate(layoutInflater, container, attachToParent);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null)
        {
            binding.analyticsEnvironment.setText("ADOBE_LAUNCH_ENVIRONMENT_ID");
            // Reading and writing use the same file and key, so renaming either one loses the
            // saved choice.
            SharedPreferences prefs = requireActivity().getSharedPreferences("blood_app", Context.MODE_PRIVATE);

            // A missing key reads as false, so the switch starts off until the user turns it on.
            binding.analyticsToast.setChecked(prefs.getBoolean("adobe_analytics", false));
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            binding.analyticsToast.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.edit()
                    .putBoolean("adobe_analytics", isChecked)
                    .apply());
        } else
        {
            // Reached only when the view binding was not created: the user sees a localised error
            // and a breadcrumb goes to Crashlytics.
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for AnalyticsFragment");
        }
    }
}
