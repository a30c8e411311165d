/*
 * Shows the donation history screen. The base class obtains FragmentHolderViewBinding through
 * inflateBinding. onCreate makes the binding's toolbar the action bar with an up arrow and a
 * localised title, and places DonationHistoryFragment in the fragment holder only on a first
 * launch. The up arrow goes through the back dispatcher. onResume and onPause report lifecycle
 * start and pause to the Adobe MobileCore SDK.
 */
package com.garmerex.arc.blood.donation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.FragmentHolderViewBinding;
import com.garmerex.arc.blood.donation.fragment.DonationHistoryFragment;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Hosts DonationHistoryFragment, the overview of the user's donations. The appointment wizard
 * started from here finishes back to this screen, as it knows this class by name.
 */
@AndroidEntryPoint
public class DonationHistoryActivity extends Hilt_DonationHistoryActivity<FragmentHolderViewBinding>
{
    /**
     * Supplies the binding whose toolbar and fragmentHolder onCreate uses.
     */
    @Override
    protected FragmentHolderViewBinding inflateBinding(final LayoutInflater layoutInflater)
    {
        return FragmentHolderViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The toolbar must become the action bar before getSupportActionBar can return it for the
        // up arrow.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(LocalisationHelper.localise("_DONATION_HISTORY_NAV_TITLE"));

        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null)
        {
            // replace with a class and null arguments leaves the fragment manager to create the
            // fragment instance itself.
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, DonationHistoryFragment.class, null)
                .commit();
        }

        // Pads the holder by the navigation bar height so the fragment's content is not drawn
        // under it.
        EdgeToEdgeUtils.addNavigationBarPadding(binding.fragmentHolder);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // android.R.id.home is the toolbar's up arrow; routing it through the back dispatcher
        // gives it the same handling as a system back press.
        if (item.getItemId() == android.R.id.home)
        {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The application is set on MobileCore before lifecycleStart on every resume.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with lifecycleStart in onResume, so each visible period is reported as one session
        // span.
        MobileCore.lifecyclePause();
    }
}
