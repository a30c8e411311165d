package com.garmerex.arc.blood.appointment.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garmerex.arc.blood.databinding.SponsorCodeDialogBinding;
import com.garmerex.arc.lib.SponsorCodeListener;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

/**
 * Dialog that asks for a sponsor code and writes it to the shared appointment builder. The
 * fragment passes its own builder, so a change here is seen by the fragment.
 */
public class SponsorCodeDialogFragment extends DialogFragment
{
	private SponsorCodeListener sponsorCodeListener;

	// Member Data
	private Appointment.AppointmentBuilder appointmentBuilder;

	/**
	 * After re-creation through this constructor the builder and listener are null, so onCreate
	 * closes the dialog.
	 */
	public SponsorCodeDialogFragment() {
		// Default constructor for DialogFragment to work correctly
	}

	public SponsorCodeDialogFragment(Appointment.AppointmentBuilder bookingDates, SponsorCodeListener sponsorCodeListener) {
		this.appointmentBuilder = bookingDates;
		this.sponsorCodeListener = sponsorCodeListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated dialog has no one to give the code to, so it closes
		if (sponsorCodeListener == null) {
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		FragmentActivity activity = getActivity();
		// Only the two buttons can close the dialog, so every exit reports through the listener.
		setCancelable(false);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LayoutInflater layoutInflater = LayoutInflater.from(getContext());

		builder.setTitle(LocalisationHelper.localise("_SCHEDULING_POPUP_SPONSOR_TITLE"));

		SponsorCodeDialogBinding sponsorCodeDialogBinding = SponsorCodeDialogBinding.inflate(layoutInflater);

		//inflate layout
		LinearLayout dialogView = sponsorCodeDialogBinding.getRoot();
		//localise the layout
		LocalisationHelper.localise(dialogView);

		//prefill the code if one was already set on the builder
		if (appointmentBuilder != null && appointmentBuilder.getSponsor() != null) {
			sponsorCodeDialogBinding.sponsorCodeEdittext.setText(appointmentBuilder.getSponsor());
		}

		// Close the keyboard when appropriate
		sponsorCodeDialogBinding.sponsorCodeEdittext.setOnEditorActionListener((v, actionId, event) -> {
			if(actionId == EditorInfo.IME_ACTION_DONE) {
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				return true;
			}

			return false;
		});

		//set custom view
		builder.setView(dialogView);
		//set continue button but do not give it a listener yet
		builder.setPositiveButton(LocalisationHelper.localise("_SCHEDULING_POPUP_SPONSOR_BUTTON_CONTINUE"), null);
		//set cancel button
		builder.setNegativeButton(LocalisationHelper.localise("_SCHEDULING_POPUP_SPONSOR_BUTTON_CANCEL"), null);

		AlertDialog dialog = builder.create();

		dialog.setOnShowListener(dialogInterface -> {
			AlertDialog sponsorCodeDialog = (AlertDialog) dialogInterface;

			//set the proper listener for the positive button
			Button positiveButton = (sponsorCodeDialog.getButton(AlertDialog.BUTTON_POSITIVE));
			positiveButton.setOnClickListener(view -> {
				if(appointmentBuilder == null) {
					appointmentBuilder = new Appointment.AppointmentBuilder();
				}

				// Checks the raw text, so input of only spaces passes and is trimmed to an empty
				// code.
				if(TextUtils.isEmpty(sponsorCodeDialogBinding.sponsorCodeEdittext.getText())) {
					sponsorCodeDialogBinding.sponsorCodeEdittext.setError(LocalisationHelper.localise("_SPONSORCODE_REQUIRED"));

					//do not call dismiss if no code is supplied
					return;
				}

				String sponsorCode = sponsorCodeDialogBinding.sponsorCodeEdittext.getText().toString().trim();
				appointmentBuilder.setSponsor(sponsorCode);
				StatsManager.getInstance().registerEvent("Profile>Schedule>Sponsor Code", "Done", "Done");

				if(sponsorCodeListener != null) {
					sponsorCodeListener.onSponsorCodeAdded(sponsorCode);
				}

				dismiss();
			});

			Button cancelButton = sponsorCodeDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			//the cancel button reports the dismissal and closes the dialog
			cancelButton.setOnClickListener(view -> {
				StatsManager.getInstance().registerEvent("Profile>Schedule>Sponsor Code", "Cancel", "Cancel");
				if(sponsorCodeListener != null) {
					// Reports the code already on the builder, not the text typed, so cancelling
					// keeps any earlier code.
					sponsorCodeListener.onSponsorCodeDismissed(appointmentBuilder != null ? appointmentBuilder.getSponsor() : null);
				}
				dismiss();
			});
		});


		// Create the AlertDialog object and return it
		return dialog;
	}
}
