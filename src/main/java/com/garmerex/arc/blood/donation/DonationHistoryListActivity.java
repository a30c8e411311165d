/*
 * Hosts the donation history screen. It sets up the toolbar with edge-to-edge padding, then
 * chooses which fragment fills the holder from the signed-in user's donation total and chart
 * configuration. A user with at least one donation and charts enabled gets the pager; anyone else
 * gets the plain list fragment. onResume and onPause bracket the visible period with MobileCore
 * lifecycle calls. The injected userManager must already be set when onCreate reads the user.
 */
package com.garmerex.arc.blood.donation;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.donation.fragment.DonationHistoryListFragment;
import com.garmerex.arc.blood.fragment.DonationHistoryPager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * <p>
 * Displays the user's donation history, either as a plain list or as a pager
 * that also contains the donation charts
 * </p>
 */

@AndroidEntryPoint
public class DonationHistoryListActivity extends Hilt_DonationHistoryListActivity {

    /**
     * Set by the generated members injector through injectUserManager; onCreate reads it only
     * after super.onCreate.
     */
    @Inject
    protected UserManager userManager;

    @Override
    protected void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);
        setContentView(R.layout.fragment_holder_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        EdgeToEdgeUtils.addStatusBarPadding(findViewById(R.id.toolbar));

        User user = userManager.getUser();

        // Only the donation total is used to choose the view; the donations themselves are loaded
        // later by whichever fragment is shown.
        int donations = user.getHistory().getTotals().getDonations();
        setTitle(LocalisationHelper.localise("_DONATION_HISTORY_NAV_TITLE"));

        // Both conditions must hold: with 3 donations and the charts tab off, or with 0 donations
        // and it on, the plain list is shown.
        if (donations >= 1 && user.getConfiguration().getCharts().isShowChartsTab()) {
            Fragment pager = getSupportFragmentManager().getFragmentFactory().instantiate(
                    getClassLoader(), DonationHistoryPager.class.getName()
            );
            // The extra defaults to false, so without it the pager is given no arguments at all.
            if (getIntent().getBooleanExtra("chart_view", false)) {
                pager.setArguments(DonationHistoryPager.getBundle(2));
            }
            // Show donation chart pager if user has donated before
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_holder, pager)
                    .commit();
        } else {
            // Default to donation history list view
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_holder, DonationHistoryListFragment.class, null)
                    .commit();
        }

        // The action bar comes from the toolbar set above, but the null check keeps the up arrow
        // optional.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The holder, not the toolbar, takes the navigation bar inset so list content clears the
        // bottom system bar.
        EdgeToEdgeUtils.addNavigationBarPadding(findViewById(R.id.fragment_holder));
    }

    @Override
    public void onResume() {

        super.onResume();

        MobileCore.setApplication(getApplication());
        // Passing null starts the lifecycle session with no extra context data; onPause closes it.
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause() {

        super.onPause();
        // Pairs with lifecycleStart in onResume, so each visible period is reported as one
        // session.
        MobileCore.lifecyclePause();
    }
}
