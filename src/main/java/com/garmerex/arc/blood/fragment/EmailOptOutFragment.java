/*
 * Shows the email opt-out screen with an underlined link for unsubscribing completely. The header
 * and body are chosen between promotional and monthly texts by a boolean argument. Both buttons
 * forward to the host EmailOptOutActivity, onConfirm for confirm and onUnsubscribeCompletely for
 * the link; under any other host the clicks do nothing.
 */
package com.garmerex.arc.blood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.EmailOptOutActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.NotificationEmailsOptDownViewBinding;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class EmailOptOutFragment extends ViewBindingFragment<NotificationEmailsOptDownViewBinding>
{
	@Override
	protected NotificationEmailsOptDownViewBinding inflateBinding(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			boolean attachToRoot)
	{
		return NotificationEmailsOptDownViewBinding.inflate(inflater, container, attachToRoot);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Looked up on the view directly, so the link text is set even when binding turns out null
		// below.
		TextView textUnsubscribeCompletely = view.findViewById(R.id.text_unsubscribe_completely);
		textUnsubscribeCompletely.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_EMAIL_OPT_OUT_UNSUBSCRIBE_COMPLETELY")));

		// Without the "extra_key_opting_out_from_promo" argument, the header and body keep the
		// layout's own texts.
		if (getArguments() != null && getArguments().containsKey("extra_key_opting_out_from_promo"))
		{
			boolean isOptingOutFromPromo = getArguments().getBoolean("extra_key_opting_out_from_promo");
			TextView textHeader = view.findViewById(R.id.text_header);
			TextView textBody = view.findViewById(R.id.text_body);

			// true selects the promotional title and body, and false the monthly ones.
			textHeader.setText(LocalisationHelper.localise(isOptingOutFromPromo ? "_PROMOTIONAL_EMAIL_OPT_OUT_TITLE" : "_MONTHLY_EMAIL_OPT_OUT_TITLE"));
			textBody.setText(LocalisationHelper.localise(isOptingOutFromPromo ? "_PROMOTIONAL_EMAIL_OPT_OUT_BODY" : "_MONTHLY_EMAIL_OPT_OUT_BODY"));
		}

		// With no binding, the user sees a toast, the event is logged, and no listeners are
		// attached.
		if (binding == null)
		{
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for EmailOptOutFragment");
			return;
		}
		binding.buttonConfirm.setOnClickListener(v -> onConfirmClicked());
		binding.textUnsubscribeCompletely.setOnClickListener(v -> onUnsubscribeCompletelyClicked());
	}

	private void onConfirmClicked()
	{
		// Clicks are ignored unless the host is an EmailOptOutActivity, which the cast needs.
		if (getActivity() != null && getActivity() instanceof EmailOptOutActivity)
		{
			((EmailOptOutActivity)getActivity()).onConfirm();
		}
	}

	private void onUnsubscribeCompletelyClicked()
	{
		if (getActivity() != null && getActivity() instanceof EmailOptOutActivity)
		{
			((EmailOptOutActivity)getActivity()).onUnsubscribeCompletely();
		}
	}
}
