/*
 * Shows one Promotion in PromotionFragment, taking it from the launch intent, under a localised
 * Done button that finishes the activity. The promotion is read and the fragment added only on
 * first creation.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.garmerex.arc.blood.databinding.PromotionActivityViewBinding;
import com.garmerex.arc.blood.fragment.PromotionFragment;
import com.garmerex.arc.model.models.promotions.Promotion;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Bottom sheet holding one promotion, passed under the "bundle_reminder" extra by the home
 * screen's promotion card. Done or dragging the sheet down closes it.
 */
@AndroidEntryPoint
public class PromotionActivity extends Hilt_PromotionActivity<PromotionActivityViewBinding>
{
	@Override
	protected PromotionActivityViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return PromotionActivityViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding.done.setText(LocalisationHelper.localise("_BUTTON_DONE"));
		// The Done button only finishes the activity; it sets no result.
		binding.done.setOnClickListener(view -> finish());

		// On recreation the restored fragment already holds its arguments, so the extra is not
		// read again.
		if (savedInstanceState == null)
		{
			// The cast fails only if the extra holds another type; if the extra is missing,
			// getSerializableExtra returns null and that null is passed to newBundle unchanged.
			final Promotion promotion = (Promotion)getIntent().getSerializableExtra("bundle_reminder");

			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_holder, PromotionFragment.class, PromotionFragment.newBundle(promotion))
				.commit();
		}
	}
}
