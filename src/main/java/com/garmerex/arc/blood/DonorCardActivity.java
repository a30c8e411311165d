/*
 * Shows a two-sided donor card screen that flips between a profile side and a donation-history
 * side, and can add the user's card to Google Wallet. The side on show lives in currentState. Each
 * click handler and the back callback update currentState and then call commitFragment, which
 * swaps the fragment with a flip animation and restyles the two tab labels and the switch view's
 * accessibility text to match. The side survives recreation through the saved instance state under
 * "bundle_reminder". MobileCore lifecycle tracking is started in onResume and paused in onPause.
 */
package com.garmerex.arc.blood;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.adobe.marketing.mobile.MobileCore;
import com.garmerex.arc.blood.databinding.DonorCardViewBinding;
import com.garmerex.arc.blood.fragment.DonorCardDonationFragment;
import com.garmerex.arc.blood.fragment.DonorCardProfileFragment;
import com.garmerex.arc.lib.delegate.CustomActionAccessibilityDelegate;
import com.garmerex.arc.lib.helper.DatabaseEncryptionHelper;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.BloodType;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CreateWalletObjectsRequest;
import com.google.android.gms.wallet.LoyaltyWalletObject;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.gms.wallet.wobs.TextModuleData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class DonorCardActivity extends Hilt_DonorCardActivity<DonorCardViewBinding>
{
    @Inject
    protected UserManager userManager;
    @Inject
    protected AnalyticsManager analyticsManager;

    /**
     * The side on show. It starts as PROFILE or is restored from the saved state, and
     * commitFragment reads it to pick the fragment class, the tab styling and the accessibility
     * texts.
     */
    private DonorCardSide currentState;

    @Override
    protected DonorCardViewBinding inflateBinding(final LayoutInflater layoutInflater)
    {
        return DonorCardViewBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle("");

        // This is the default for a fresh launch. When the activity is recreated, the side that
        // onSaveInstanceState stored under the same key replaces it.
        currentState = DonorCardSide.PROFILE;

        if (savedInstanceState != null)
        {
            currentState = (DonorCardSide)savedInstanceState.get("bundle_reminder");
        }

        // This runs before the listeners are set, so the fragment and tab styling already match
        // the restored side. For example, DONATION after a rotation shows the history fragment
        // with the history tab bold.
        commitFragment();

        final User user = userManager.getUser();
        // The add-to-wallet button is shown only for users with a donor id, because
        // onWalletCardClick uses that id as the pass barcode value. A null or empty id hides the
        // button.
        binding.walletCard.setVisibility(!TextUtils.isEmpty(user.getDonorId()) ? View.VISIBLE : View.GONE);

        binding.walletCard.setContentDescription(
            LocalisationHelper.localise("_DONORCARD_SAVE_ACCESSIBILITY_HINT_ANDROID"));
        binding.walletCard
            .setAccessibilityDelegate(new CustomActionAccessibilityDelegate(LocalisationHelper.localise("_DONORCARD_SAVE_ACCESSIBILITY_ACTION_ANDROID")));

        binding.switchView.setOnClickListener(view -> onSwitchViewClick());
        binding.overviewButton.setOnClickListener(view -> onOverviewButtonClick());
        binding.historyButton.setOnClickListener(view -> onHistoryButtonClick());
        binding.walletCard.setOnClickListener(view -> onWalletCardClick());
        binding.done.setOnClickListener(view -> onDoneClick());

        EdgeToEdgeUtils.addNavigationBarPadding(binding.containerContent);

        // Back goes to backPressed, so from the donation side it flips to the profile side instead
        // of leaving the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                backPressed();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back, so the side survives recreation.
        outState.putSerializable("bundle_reminder", currentState);
    }

    /**
     * Styles the active tab as bold 15sp black and disables it, so tapping it again fires no click
     * and commits no duplicate transaction. The other tab is re-enabled in 13sp grey normal text.
     */
    private void changeOptionTextStyle(final TextView pressed, final TextView unpressed)
    {
        pressed.setEnabled(false);
        pressed.setTextColor(ContextCompat.getColor(this, R.color.black));
        pressed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        pressed.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        unpressed.setEnabled(true);
        unpressed.setTextColor(ContextCompat.getColor(this, R.color.medium_dark_grey));
        unpressed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        unpressed.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }

    private void onSwitchViewClick()
    {
        // Toggles the side: PROFILE becomes DONATION and DONATION becomes PROFILE.
        currentState = currentState != DonorCardSide.DONATION ? DonorCardSide.DONATION : DonorCardSide.PROFILE;
        commitFragment();
    }

    private void onOverviewButtonClick()
    {
        currentState = DonorCardSide.PROFILE;
        commitFragment();
    }

    private void onHistoryButtonClick()
    {
        currentState = DonorCardSide.DONATION;
        commitFragment();
    }

    private void commitFragment()
    {
        // Replaces the holder's fragment with a new instance of the side's fragment class, with
        // empty arguments and the enum name as tag. The first two animators play on this
        // transaction and the last two play when it is popped from the back stack.
        getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.animator.card_flip_right_in,
                R.animator.card_flip_right_out,
                R.animator.card_flip_left_in,
                R.animator.card_flip_left_out)
            .replace(R.id.fragment_holder, currentState.fragmentClass, Bundle.EMPTY, currentState.name())
            .addToBackStack(null)
            .commit();

        //Only set active style for current fragment
        if (currentState == DonorCardSide.DONATION)
        {
            changeOptionTextStyle(binding.historyButton, binding.overviewButton);
            // The switch view's description names the side now shown, and its custom action names
            // the side a tap would flip to.
            setSwitchViewAccessibility("_DONORCARD_SWITCH_HISTORY_ACCESSIBILITY_HINT",
                "_DONORCARD_SWITCH_VIEW_OVERVIEW_ACCESSIBILITY_ACTION");
        }
        else
        {
            changeOptionTextStyle(binding.overviewButton, binding.historyButton);
            setSwitchViewAccessibility("_DONORCARD_SWITCH_OVERVIEW_ACCESSIBILITY_HINT",
                "_DONORCARD_SWITCH_VIEW_HISTORY_ACCESSIBILITY_ACTION");
        }
    }

    /**
     * Both keys are localised before use, and a new delegate replaces the previous one each time
     * the side changes.
     */
    private void setSwitchViewAccessibility(final String contentDescriptionKey, final String actionKey)
    {
        binding.switchView.setContentDescription(LocalisationHelper.localise(contentDescriptionKey));
        binding.switchView
            .setAccessibilityDelegate(new CustomActionAccessibilityDelegate(LocalisationHelper.localise(actionKey)));
    }

    @SuppressWarnings("deprecation")
    private void onWalletCardClick()
    {
        // Analytics treat the profile side as the card front and the donation side as the back.
        final String state = currentState == DonorCardSide.PROFILE ?
            "rcbapp:donor-card:front" :
            "rcbapp:donor-card:back";
        analyticsManager.sendTrackAction("button:add-to-wallet", state, "rcbapp:donor-card", "button:add-to-wallet");

        final User user = userManager.getUser();

        final List<TextModuleData> tmd = new ArrayList<>();

        // A missing blood type falls back to UNKNOWN. The object id below then contains "UNKNOWN",
        // and the Blood Type row shows "Not Available".
        BloodType bloodType = BloodType.UNKNOWN;
        if (user.getBloodType() != null)
        {
            bloodType = user.getBloodType();
        }

        final String cardIdentifier = "GOOGLE_PAY_ISSUER_ID_PLACEHOLDER";
        // Both ids are formatted from string resources. The object id combines the issuer id, user
        // id, blood type name and a hash of the full name, so a change to any of these produces a
        // different wallet object.
        final String classId = getString(R.string.key_generator_short, cardIdentifier, "BLOODARC");
        final String objectId = getString(R.string.key_generator, cardIdentifier, user.getId(),
            bloodType.name(),
            DatabaseEncryptionHelper.getHashed(user.getFullName()));

        // These are the text rows shown on the pass. The name row joins first and last name with
        // one space and upper-cases the result.
        tmd.add(new TextModuleData("Name", (user.getFirstName() + " " + user.getLastName()).toUpperCase()));
        tmd.add(new TextModuleData("Donor Id", user.getDonorId()));
        tmd.add(new TextModuleData("Blood Type", bloodType != BloodType.UNKNOWN ? bloodType.getType() : "Not Available"));
        tmd.add(new TextModuleData("Pass Name", "Example Health Org, Blood Donor Card"));
        tmd.add(new TextModuleData("Issued By", "Example Health Org"));
        tmd.add(new TextModuleData("Website", "https://www.healthorg.example"));
        tmd.add(new TextModuleData("Phone Number", "1-800-555-0199"));

        // State 1 marks the wallet object as active
        final LoyaltyWalletObject loyaltyWalletObject = LoyaltyWalletObject.newBuilder()
            .setClassId(classId)
            .setId(objectId)
            .setState(1)
                .setIssuerName("Example Health Org")
                .setProgramName("Blood Donor")
                .setBarcodeType("code128")
                .setBarcodeValue(user.getDonorId())
            .addTextModulesData(tmd)
            .build();

        final CreateWalletObjectsRequest objectsRequest = CreateWalletObjectsRequest.newBuilder()
                .setLoyaltyWalletObject(loyaltyWalletObject)
                .build();

        final Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
            .setTheme(WalletConstants.THEME_LIGHT)
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .build();

        // Starts the wallet save. If the request needs user interaction, AutoResolveHelper
        // launches it and the outcome is delivered to this activity under request code 2222.
        AutoResolveHelper.resolveTask(
            Wallet.getWalletObjectsClient(this, walletOptions).createWalletObjects(objectsRequest),
            this, 2222);
    }

    /**
     * On the profile side, back closes the screen. On the donation side, it flips to the profile
     * side with a new transaction rather than popping the back stack.
     */
    private void backPressed()
    {
        if (currentState == DonorCardSide.PROFILE)
        {
            finish();
            return;
        }

        currentState = DonorCardSide.PROFILE;
        commitFragment();
    }

    /**
     * Done closes the screen whichever side is showing.
     */
    private void onDoneClick()
    {
        finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The application is set before lifecycleStart on every resume, and lifecyclePause in
        // onPause is the matching call.
        MobileCore.setApplication(getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    /**
     * Each side carries the fragment class that commitFragment instantiates for it, and the
     * constant's name also serves as the fragment tag.
     */
    private enum DonorCardSide implements Serializable
    {
        PROFILE(DonorCardProfileFragment.class),
        DONATION(DonorCardDonationFragment.class);

        private final Class<? extends Fragment> fragmentClass;

        private DonorCardSide(final Class<? extends Fragment> fragmentClass)
        {
            this.fragmentClass = fragmentClass;
        }
    }

}
