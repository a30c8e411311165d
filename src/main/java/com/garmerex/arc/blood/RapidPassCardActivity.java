package com.garmerex.arc.blood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garmerex.arc.blood.databinding.FragmentHolderWithoutToolbarViewBinding;
import com.garmerex.arc.blood.fragment.RapidPassCardFragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Bottom sheet holding the RapidPass card of one appointment. The card's own done button closes
 * it, as does dragging the sheet down.
 */
@AndroidEntryPoint
public class RapidPassCardActivity extends Hilt_RapidPassCardActivity<FragmentHolderWithoutToolbarViewBinding>
{
	/**
	 * Both keys are private, so getIntent is the only place that writes them; start this screen
	 * through it.
	 */
	private static final String EXTRA_APPOINTMENT_KEY = "extra_appointment_key";
	private static final String EXTRA_SAVE_AUTOMATICALLY = "extra_save_automatically";

	/**
	 * @param appointmentKey the key the pass's session and region are stored under
	 * @param saveAutomatically whether the card saves itself to the gallery once its barcode shows
	 */
	public static Intent getIntent(final Context context, final String appointmentKey, final boolean saveAutomatically)
	{
		final Intent intent = new Intent(context, RapidPassCardActivity.class);
		intent.putExtra(EXTRA_APPOINTMENT_KEY, appointmentKey);
		intent.putExtra(EXTRA_SAVE_AUTOMATICALLY, saveAutomatically);
		return intent;
	}

	@Override
	protected FragmentHolderWithoutToolbarViewBinding inflateBinding(final LayoutInflater layoutInflater)
	{
		return FragmentHolderWithoutToolbarViewBinding.inflate(layoutInflater);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// On recreation the restored fragment keeps its arguments, so an automatic save is not
		// started twice.
		if (savedInstanceState == null)
		{
			// A missing save flag reads as false, so a card started any other way never saves
			// itself; a missing key reaches the fragment as null.
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_holder, RapidPassCardFragment.class, RapidPassCardFragment.getBundle(
					getIntent().getStringExtra(EXTRA_APPOINTMENT_KEY),
					getIntent().getBooleanExtra(EXTRA_SAVE_AUTOMATICALLY, false)))
				.commit();
		}
	}
}
