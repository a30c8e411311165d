/*
 * Shows the what's-new screen and sends a tracking state as soon as it is created. Its primary
 * button, title and subtitle are each shown only when their localised text is not empty. Both
 * buttons send a tracking action; the primary one then closes the screen. When the activity is
 * destroyed, a fixed version string is stored under the last-dismissed key in the
 * "prefs_whats_new" preferences.
 */
package com.garmerex.arc.blood;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.garmerex.arc.blood.databinding.WhatsNewActivityViewBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class WhatsNewActivity extends Hilt_WhatsNewActivity<WhatsNewActivityViewBinding>
{

    @Inject
    protected AnalyticsManager analyticsManager;

    @Override
    protected WhatsNewActivityViewBinding inflateBinding(LayoutInflater layoutInflater)
    {
        return WhatsNewActivityViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Method references send both clicks to private handlers that take the clicked view.
        binding.buttonPrimary.setOnClickListener(this::onPrimaryButtonClicked);
        binding.buttonSecondary.setOnClickListener(this::onSecondaryButtonClicked);

        // Padding the bottom button container keeps the buttons clear of the navigation bar.
        EdgeToEdgeUtils.addNavigationBarPadding(binding.bottomButtonContainer);

        //Send ADB Tracking
        analyticsManager.sendTrackState("rcbapp:home", "rcbapp:whatsnew", "rcbapp:whatsnew");

        populateView();
    }

    /**
     * Each view's visibility depends only on whether its localised string is empty, so an empty
     * string for a key hides that view.
     */
    private void populateView()
    {
        //Show our primary button if we have button text else hide
        if(LocalisationHelper.localise("_WHATS_NEW_BUTTON_DONE").isEmpty())
        {
            binding.buttonPrimary.setVisibility(View.GONE);
        }
        else
        {
            binding.buttonPrimary.setVisibility(View.VISIBLE);
        }

        //Show our title if we have a title else hide
        if(LocalisationHelper.localise("_WHATS_NEW_TITLE_2_24").isEmpty())
        {
            binding.title.setVisibility(View.GONE);
        }
        else
        {
            binding.title.setVisibility(View.VISIBLE);
        }

        //Show our subtitle if we have a subtitle else hide
        if(LocalisationHelper.localise("_WHATS_NEW_SUBTITLE_2_24").isEmpty())
        {
            binding.subtitle.setVisibility(View.GONE);
        }
        else
        {
            binding.subtitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // This runs each time the activity is destroyed, whichever way the screen was left, and
        // apply() writes the value asynchronously.
        getSharedPreferences("prefs_whats_new", Context.MODE_PRIVATE)
            .edit()
            .putString("prefs_whats_new_last_dismissed", "2.24.0")
            .apply();
    }

    private void onPrimaryButtonClicked(View view)
    {
        //Send ADB Tracking
        analyticsManager.sendTrackAction("click:done",
            "rcbapp:whatsnew",
            "rcbapp:whatsnew",
            "click:done");

        // Tracking is sent before finish so that the click is recorded before the screen closes.
        finish();
    }

    private void onSecondaryButtonClicked(View view)
    {
        //Send ADB Tracking
        analyticsManager.sendTrackAction("click:secondary",
            "rcbapp:whatsnew",
            "rcbapp:whatsnew",
            "click:secondary");

        Toast.makeText(view.getContext(), "Not yet implemented, awaiting client input!", Toast.LENGTH_LONG).show();
    }
}
