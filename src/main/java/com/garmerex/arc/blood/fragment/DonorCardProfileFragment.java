/*
 * Shows the signed-in user's donor card: name, donation units and gallons with a progress bar, a
 * Code 128 barcode of the donor ID or else the next appointment, the blood type and the avatar,
 * all read from the user cached by userManager. onViewCreated takes the appointment list from that
 * user and draws the card through loadUi. While the fragment is resumed, a local broadcast with
 * action "cancelled_appt" triggers a server request for appointments. The response replaces both
 * the field and the cached user's list, saves the user and redraws.
 * updateDonorCardProfileVisibility switches between three mutually exclusive layouts.
 */
package com.garmerex.arc.blood.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.ManageAppointmentActivity;
import com.garmerex.arc.blood.ManageAppointmentListActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.DonorCardProfileViewBinding;
import com.garmerex.arc.controller.AvatarController;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserAppointmentResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.BloodType;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.ArrayList;

import javax.inject.Inject;

public class DonorCardProfileFragment extends ViewBindingFragment<DonorCardProfileViewBinding> implements Response
{
	/**
	 * Injected through the constructor; the card reads every value it shows from userManager's
	 * cached user, and handleResponse writes the refreshed appointments back through it.
	 */
	private final UserManager userManager;
	private final AnalyticsManager analyticsManager;
	private final APIManager apiManager;

	/**
	 * Starts as the cached user's list in onViewCreated and is replaced by the server list after a
	 * cancellation. If the user was null in onViewCreated it stays null, and onViewAppointmentClick
	 * then dereferences it.
	 */
	private ArrayList<Appointment> appointments;

	/**
	 * Built from the donor ID the first time loadUi sees one, then reused by later loadUi calls on
	 * this instance; if generation fails it stays null, so the next loadUi tries again.
	 */
	private Bitmap barcodeBitmap;

	/**
	 * The three layouts updateDonorCardProfileVisibility chooses between; loadUi picks one from
	 * the donor ID and the appointment list.
	 */
	private enum DonorCardProfileState
	{
		EMPTY,
		DONOR_BARCODE,
		APPOINTMENT_SCHEDULED
	}

	@Inject
	public DonorCardProfileFragment(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager)
	{
		this.userManager = userManager;
		this.analyticsManager = analyticsManager;
		this.apiManager = apiManager;
	}

	/**
	 * Reached through ResponseManager for the "appointments" key that the receiver registers,
	 * compared without regard to case; other keys are ignored. Nothing runs once the activity is
	 * gone or finishing, because loadUi touches views and resources.
	 */
	@Override
	public void handleResponse(Object data, boolean more, String responseKey)
	{
		if (getActivity() != null && !getActivity().isFinishing())
		{
			if (responseKey.equalsIgnoreCase("appointments"))
			{
				this.appointments = (ArrayList<Appointment>) data;
				// The field already points at the new list here, so clearing the user's list
				// cannot empty it, even if the field held that same list before.
				userManager.getUser().getAppointments().clear();
				userManager.getUser().getAppointments().addAll(appointments);
				// Saves the user so the refreshed list outlives this screen; loadUi then redraws
				// from it.
				userManager.save();
				loadUi();
			}
		}
	}

	/**
	 * Only connectivity failures get a response, the host's no-internet modal; other errors are
	 * dropped. The host must be an InternetAwareBaseActivity, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void handleError(ResponseError responseError)
	{
		if (getActivity() != null && !getActivity().isFinishing())
		{
			if (responseError instanceof ConnectivityError)
			{
				((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
			}
		}
	}

	@Override
	protected DonorCardProfileViewBinding inflateBinding(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			boolean attachToRoot)
	{
		return DonorCardProfileViewBinding.inflate(inflater, container, attachToRoot);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// With no cached user, appointments stays null and loadUi is skipped, because loadUi
		// dereferences getUser() without a check.
		final User user = userManager.getUser();
		if (user != null)
		{
			appointments = user.getAppointments();
		}

		// Bails out before setting click listeners. onPause unregisters the receiver registered in
		// onResume.
		if (binding == null)
		{
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Binding is null for DonorCardProfileFragment"));
			return;
		}

		if (user != null)
		{
			loadUi();
		}

		// Listeners are set even without a user, so the buttons still respond.
		binding.viewAppointmentButton.setOnClickListener((View) -> onViewAppointmentClick());
		binding.scheduleAppointmentButton.setOnClickListener((View) -> onScheduleAppointmentClick());
	}

	@Override
	public void onResume()
	{
		super.onResume();

		//registering a receiver to get notification about the cancelled appointments. Then that appointment is to be excluded from the donor card.
		IntentFilter apptFilter = new IntentFilter("cancelled_appt");
		// Registered on each resume and unregistered in onPause.
		LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(receiver, apptFilter);

		analyticsManager.sendTrackState("rcbapp:donor-card:front", "rcbapp:donor-card:front", "rcbapp:donor-card");
	}

	/**
	 * Fills the donor card with the user's name, donation totals, donor ID or next appointment, blood type and avatar.
	 */
	private void loadUi()
	{
		if (binding == null)
		{
			return;
		}

		// load up name
		binding.name.setText(String.format("%s %s", userManager.getUser().getFirstName(), userManager.getUser().getLastName()).toUpperCase());

		// check recognition
		final User user = userManager.getUser();
		// ViewBinding leaves a field null when its view is missing from the layout variant in use,
		// so this view is checked before use.
		if (binding.textRewardsProgram != null)
		{
			final String year = user.getRecognitionCurrentYear();
			binding.textRewardsProgram.setText(year);
			// Hidden when the year is null or empty, so an empty badge never shows.
			binding.textRewardsProgram.setVisibility(TextUtils.isEmpty(year) ? View.GONE : View.VISIBLE);
		}

		final int units = user.getHistory().getTotals().getUnits();
		if (units > 0)
		{
			// Whole gallons, truncated by the cast. For example, 2.375 gallons gives tempOne 2,
			// and (2.375 - 2) / 0.125 = 3.0 is passed to the progress bar.
			int tempOne = (int) user.getHistory().getTotals().getGallons();
			Float tempTwo = (float) tempOne;
			// progress towards the next gallon, measured in eighths of a gallon
			float gallons = (float) (user.getHistory().getTotals().getGallons() - tempTwo) / (float) 0.125;

			// check for plural or single
			if (units > 1)
			{
				binding.unitsTitle.setText(LocalisationHelper.localise("_DONORCARD_UNITS_TITLE"));
			}
			else
			{
				binding.unitsTitle.setText(LocalisationHelper.localise("_DONORCARD_UNIT_TITLE"));
			}

			// Decided by whole gallons, so both 0 and 1 use the singular title.
			if (tempOne > 1)
			{
				binding.gallonsTitle.setText(LocalisationHelper.localise("_DONORCARD_GALLONS_TITLE"));
			}
			else
			{
				binding.gallonsTitle.setText(LocalisationHelper.localise("_DONORCARD_GALLON_TITLE"));
			}
			binding.unitsSubtitle.setText(String.valueOf(units));
			binding.unitsSubtitle.setBackground(ContextCompat.getDrawable(binding.unitsSubtitle.getContext(), R.drawable.white_circle_red_ring));
			binding.gallonsTextView.setText(String.valueOf((tempOne)));
			binding.gallonsProgressBar.setValue(gallons);
		}
		else
		{
			// user never donated so no units
			binding.unitsSubtitle.setText("- -");
			binding.gallonsTextView.setText("- -");
			binding.gallonsProgressBar.setValue(0);
		}

		final String donorId = user.getDonorId();
		// TextUtils.isEmpty treats null like "", so a missing donor ID also takes this branch.
		if (TextUtils.isEmpty(donorId))
		{
			// user has no donor id so no barcode
			binding.donorIdSubtitle.setText("- -");

			// The first list entry is shown as the scheduled appointment; the list's order is used
			// as given.
			if (appointments.isEmpty()) // user has no appointment scheduled
			{
				updateDonorCardProfileVisibility(DonorCardProfileState.EMPTY);
			}
			else // user has an appointment scheduled
			{
				// set appointment date
				binding.appointmentDate.setText(appointments.get(0).getTimestamp().getSmallFormattedDateTime());
				updateDonorCardProfileVisibility(DonorCardProfileState.APPOINTMENT_SCHEDULED);
			}
		}
		else
		{
			// user has donor ID so set it
			binding.donorIdSubtitle.setText(donorId);

			// The barcode is only generated once; see barcodeBitmap.
			if (barcodeBitmap == null)
			{
				barcodeBitmap = createBarcodeBitmap(donorId);
			}
			binding.barcode.setImageBitmap(barcodeBitmap);
			// A donor ID always wins, so the barcode is shown even when appointments exist.
			updateDonorCardProfileVisibility(DonorCardProfileState.DONOR_BARCODE);
		}

		// set the blood type. It is displayed irrespective of the user state.
		final BloodType bloodType = user.getBloodType();
		if (bloodType == null)
		{
			binding.bloodTypeSubtitle.setText("- -");
		}
		else
		{
			binding.bloodTypeSubtitle.setText(bloodType.getType());
		}

		// With a URL, Glide loads it bound to this fragment's lifecycle, resized to a square of
		// max_avatar_size and center-cropped.
		final String imageUrl = AvatarController.getHighRes(user.getAvatar());
		if (!TextUtils.isEmpty(imageUrl))
		{
			final RequestOptions options = new RequestOptions()
					.override(
							getResources().getDimensionPixelSize(R.dimen.max_avatar_size),
							getResources().getDimensionPixelSize(R.dimen.max_avatar_size)
					)
					.centerCrop();
			Glide.with(this).load(imageUrl).apply(options).into(binding.profileImage);
		}
		else
		{
			// if user avatar is not available show the default avatar image
			if (getActivity() != null)
			{
				binding.profileImage.setImageDrawable(ContextCompat.getDrawable(binding.profileImage.getContext(), R.drawable.ic_default_avatar));
				binding.profileImage.setStrokeColor(new ColorStateList(
						new int[][]{new int[]{android.R.attr.state_enabled}},
						new int[]{ContextCompat.getColor(getActivity(), R.color.white)}
				));
			}
		}
	}

	/**
	 * appointments is non-null only if a user existed in onViewCreated; the getUser() call here
	 * relies on that.
	 */
	@Override
	public void onStart()
	{
		super.onStart();

		//if the user has no donor ID and no scheduled appointment, show the donor card in the initial state.
		if (appointments != null && TextUtils.isEmpty(userManager.getUser().getDonorId()) && appointments.isEmpty())
		{
			updateDonorCardProfileVisibility(DonorCardProfileState.EMPTY);
		}
	}

	private void onScheduleAppointmentClick()
	{
		StatsManager.getInstance().registerEvent("Donor Card", "Schedule Appointment", "Schedule Appointment");
		analyticsManager.sendTrackAction("button:schedule-new-appointment", "rcbapp:donor-card:front", "rcbapp:donor-card", "button:schedule-new-appointment");

		// The wizard receives the class name of ManageAppointmentListActivity under
		// "sender_activity".
		final Intent scheduleIntent = new Intent(getActivity(), AppointmentWizardActivity.class);
		scheduleIntent.putExtra("sender_activity", ManageAppointmentListActivity.class.getName());
		startActivity(scheduleIntent);
	}

	/**
	 * Sizes are given in dp and turned into pixels. At density 2.0 the request is 768 by 204 px.
	 * The bitmap uses the matrix's own size, because ZXing's one-dimensional writers can return a
	 * matrix wider than requested. Any exception, such as content Code 128 cannot encode, is
	 * logged and yields null.
	 */
	private Bitmap createBarcodeBitmap(final String donorId)
	{
		try
		{
			final Code128Writer writer = new Code128Writer();
			final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384f, getResources().getDisplayMetrics());
			final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 102f, getResources().getDisplayMetrics());
			final BitMatrix bitMatrix = writer.encode(donorId, BarcodeFormat.CODE_128, width, height, null);

			final Bitmap bitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);

			// Fill the bitmap with pixels from the BitMatrix
			for (int x = 0; x < bitmap.getWidth(); x++)
			{
				for (int y = 0; y < bitmap.getHeight(); y++)
				{
					// Set pixel color based on the bitMatrix values
					bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT);
				}
			}

			return bitmap;
		}
		catch (Exception e)
		{
			Debug.out(e, "Error generating barcode.");
			return null;
		}
	}

	/**
	 * appointments.get(0) needs a non-null list with at least one entry, or the click throws.
	 */
	private void onViewAppointmentClick()
	{
		StatsManager.getInstance().registerEvent("Profile > Manage Appointments", "View appointment", "View appointment");
		analyticsManager.sendTrackAction("button:view-appointment", "rcbapp:donor-card:front", "rcbapp:donor-card", "button:view-appointment");

		Intent apptIntent = new Intent(getActivity(), ManageAppointmentActivity.class);
		// Appointment is passed as an Intent extra, so it must be Parcelable or Serializable.
		apptIntent.putExtra("appointment", appointments.get(0));
		startActivity(apptIntent);
	}

	//receiver for a cancelled appointment signal; reloads the user's appointments so the donor card can be updated.
	private final BroadcastReceiver receiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			UserAppointmentResponseHandler responseHandler = new UserAppointmentResponseHandler();
			ResponseManager.getInstance().addResponse("appointments", responseHandler, DonorCardProfileFragment.this);
			apiManager.getUserAppointments(responseHandler);
		}
	};

	@Override
	public void onPause()
	{
		super.onPause();
		// LocalBroadcastManager.getInstance uses the application context, so requireContext here
		// reaches the same instance that requireActivity reached in onResume.
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
	}

	/**
	 * Exactly one section is visible per state: EMPTY shows noDonationsWrapper, DONOR_BARCODE
	 * shows barcode, and APPOINTMENT_SCHEDULED shows nextAppointmentWrapper.
	 */
	private void updateDonorCardProfileVisibility(final DonorCardProfileState donorCardProfileState)
	{
		if (binding == null)
		{
			return;
		}

		binding.barcode.setVisibility(DonorCardProfileState.EMPTY == donorCardProfileState || DonorCardProfileState.APPOINTMENT_SCHEDULED == donorCardProfileState ? View.GONE : View.VISIBLE);
		binding.noDonationsWrapper.setVisibility(DonorCardProfileState.DONOR_BARCODE == donorCardProfileState || DonorCardProfileState.APPOINTMENT_SCHEDULED == donorCardProfileState ? View.GONE : View.VISIBLE);
		binding.nextAppointmentWrapper.setVisibility(DonorCardProfileState.EMPTY != donorCardProfileState && DonorCardProfileState.DONOR_BARCODE != donorCardProfileState ? View.VISIBLE : View.GONE);
	}
}
