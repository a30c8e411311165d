/*
 * Reads the TermAndCondition serialised under "bundle_reminder" and shows it through
 * TermsAndConditionsFragment in the fragment holder, on first creation only.
 */
package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.garmerex.arc.blood.databinding.TermsAndConditionActivityViewBinding;
import com.garmerex.arc.blood.fragment.TermsAndConditionsFragment;
import com.garmerex.arc.model.models.TermAndCondition;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Bottom sheet holding one promotional term and condition, passed under the "bundle_reminder"
 * extra by TermAndConditionViewHolder. Dragging the sheet down closes it.
 */
@AndroidEntryPoint
public class TermsAndConditionBottomSheetActivity extends Hilt_TermsAndConditionBottomSheetActivity<TermsAndConditionActivityViewBinding>
{
	@Override
	protected TermsAndConditionActivityViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return TermsAndConditionActivityViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// After recreation the fragment is restored with its own state, so the extra is read only
		// on first creation.
		if (savedInstanceState == null)
		{
			// A missing extra gives null, which is passed to getInstance as it is. An extra of
			// another type throws ClassCastException here.
			final TermAndCondition termAndCondition = (TermAndCondition)getIntent().getSerializableExtra("bundle_reminder");

			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_holder, TermsAndConditionsFragment.getInstance(termAndCondition))
				.commit();
		}
	}
}
