package com.garmerex.arc.blood;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.garmerex.arc.blood.databinding.FragmentHolderWithoutToolbarViewBinding;
import com.garmerex.arc.blood.fragment.BadgeCardFragment;
import com.garmerex.arc.data.badge.Badge;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Bottom sheet holding one badge's card, the badge passed under the "badge" extra by the badge
 * collection and the badge-earned toast. The card closes itself when there is no badge.
 */
@AndroidEntryPoint
public class BadgeCardActivity extends Hilt_BadgeCardActivity<FragmentHolderWithoutToolbarViewBinding>
{
	@Override
	protected FragmentHolderWithoutToolbarViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return FragmentHolderWithoutToolbarViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This runs only on first creation. A recreated activity gets its fragment back from the
		// saved state.
		if (savedInstanceState == null)
		{
			// The badge is null when the extra is missing. A null badge is still handed to the
			// fragment rather than finishing here.
			final Badge badge = (Badge)getIntent().getSerializableExtra("badge");

			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_holder, BadgeCardFragment.class, BadgeCardFragment.getBundle(badge))
				.commit();
		}
	}
}
