/*
 * Shows one Promotion passed in through the arguments bundle: title, type, description, cover and
 * icon images, plus optional terms and booking controls. newBundle and onCreateView must agree on
 * the bundle key, and onCreateView reads the promotion before inflating so that onViewCreated can
 * fill the views from it. The booking control opens the appointment wizard and closes the hosting
 * activity, and the terms control opens the promotion's read-more URL in a web view activity.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.PromotionFragmentViewBinding;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.model.models.promotions.Promotion;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class PromotionFragment extends ViewBindingFragment<PromotionFragmentViewBinding> {

    private final AnalyticsManager analyticsManager;
    /**
     * Set in onCreateView from the arguments; the view setup and click handlers dereference it
     * without a null check.
     */
    private Promotion promotion;

    @Inject
    public PromotionFragment(final AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    /**
     * Builds the arguments a caller must set on the fragment; the key here is the one onCreateView
     * reads back.
     */
    public static Bundle newBundle(Promotion promotion) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_reminder", promotion);
        return bundle;
    }

    @Override
    protected PromotionFragmentViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToRoot) {
        return PromotionFragmentViewBinding.inflate(layoutInflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if no arguments were set, so a fragment created without
        // newBundle fails here rather than later.
        promotion = (Promotion) requireArguments().getSerializable("bundle_reminder");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for PromotionFragment");
            return;
        }
        binding.promotionTitle.setText(promotion.getTitle());
        binding.promotionOffer.setText(promotion.getPromotionType());
        binding.promotionDescription.setText(promotion.getDescription());
        // The terms link needs a non-empty call-to-action label, and without one it is made
        // INVISIBLE, which keeps its layout space; the booking button below is set GONE instead
        // and collapses.
        if(promotion.getReadMore() != null && !TextUtils.isEmpty(promotion.getReadMore().getCta())){
            binding.termsConditions.setText(StringUtils.getUnderlinedText(promotion.getReadMore().getCta()));
        } else {
            binding.termsConditions.setVisibility(View.INVISIBLE);
        }

        if(!TextUtils.isEmpty(promotion.getBookAppointmentCTA())) {
            binding.scheduleAppointment.setText(promotion.getBookAppointmentCTA());
        } else {
            binding.scheduleAppointment.setVisibility(View.GONE);
        }

        // Glide.with(this) ties these image loads to this fragment's lifecycle.
        Glide.with(this).load(promotion.getCoverImage()).into(binding.promotionCover);

        Glide.with(this).load(promotion.getPromotionIcon()).into(binding.promotionImage);
        analyticsManager.sendTrackState("rcbapp:promotions:detail", "rcbapp:promotions:detail", "rcbapp:promotions");

        binding.scheduleAppointment.setOnClickListener(view1 -> onNextClicked());

        binding.termsConditions.setOnClickListener(view12 -> onTermsAndConditionClicked());
    }

    /**
     * Starts the wizard with a sender_activity extra naming MainActivity, then finishes the
     * current activity if it is still attached.
     */
    private void onNextClicked() {
        analyticsManager.sendTrackAction("button:schedule-new-appointment",
                "rcbapp:promotions:detail", "rcbapp:promotions", "button:schedule-new-appointment");

        Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
        intent.putExtra("sender_activity", MainActivity.class.getName());
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void onTermsAndConditionClicked() {
        // A missing read-more block or an empty URL is recorded as a non-fatal exception, and the
        // tap does nothing else, not even send analytics.
        if (promotion.getReadMore() == null || TextUtils.isEmpty(promotion.getReadMore().getUrl())) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("Promotion url is null"));
            return;
        }
        analyticsManager.sendTrackAction("click:promotions:terms-conditions",
                "rcbapp:promotions:detail", "rcbapp:promotions", "click:promotions:terms-conditions");

        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("extra_url", promotion.getReadMore().getUrl());
        startActivity(intent);
    }

}
