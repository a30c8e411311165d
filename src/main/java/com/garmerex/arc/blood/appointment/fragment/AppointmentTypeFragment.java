/*
 * Presents the donation-type step of an appointment wizard whose model is an
 * Appointment.AppointmentBuilder. populateView rebuilds one DonationTypeView per donation type,
 * ordered by the earliest date the user may give it. A tap reaches onClick, which stores the type,
 * may move the search window to the eligible date, and then calls continueFlow. continueFlow
 * either moves to the next wizard page or, when a sponsor code is set, opens drive results.
 * Sponsor codes come back from SponsorCodeDialogFragment through the listener callbacks, and the
 * sponsor snackbar and links are kept in step with the model's sponsor on resume and after those
 * callbacks. donationEligibilityMap is written in populateDonationViews and read in onClick, so a
 * tap relies on populateView having run first.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.appointment.ChangeDateActivity;
import com.garmerex.arc.blood.appointment.ChangeDonationTypeActivity;
import com.garmerex.arc.blood.databinding.AppointmentTypeViewBinding;
import com.garmerex.arc.blood.wizard.WizardActivity;
import com.garmerex.arc.blood.wizard.WizardFragment;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.lib.SponsorCodeListener;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.HashMapHelper;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.BloodType;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.view.CustomSnackBar;
import com.garmerex.arc.view.DonationTypeView;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;

public class AppointmentTypeFragment
		extends WizardFragment<Appointment.AppointmentBuilder, AppointmentTypeViewBinding>
		implements SponsorCodeListener, View.OnClickListener
{

	private final UserManager userManager;
	private final AnalyticsManager analyticsManager;

	/**
	 * Kept so onPause can dismiss the indefinite, non-dismissible snackbar. Each
	 * showSponsorCodeToast call replaces it.
	 */
	private CustomSnackBar sponsorCodeSnackBar;
	/**
	 * Maps each donation type to its earliest donation date, never earlier than today. Plasma maps
	 * to null when the user's blood type is known and not eligible for AB plasma.
	 */
	private HashMap<DonationType, Datestamp> donationEligibilityMap = new HashMap<>();

	@Inject
	public AppointmentTypeFragment(UserManager userManager, AnalyticsManager analyticsManager) {
		this.userManager = userManager;
		this.analyticsManager = analyticsManager;
	}

	@Override
	protected AppointmentTypeViewBinding inflateBinding(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			boolean attachToRoot
	)
	{
		return AppointmentTypeViewBinding.inflate(inflater, container, attachToRoot);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// If the binding is missing, the user sees a generic error and neither link gets a click
		// listener.
		if (binding == null) {
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentTypeFragment");
			return;
		}

		binding.sponsorCode.setOnClickListener(v -> onSponsorCodeClick());
		binding.moreInfo.setOnClickListener(v -> onMoreInfoClick());
	}

	@Override
	public void sendAnalyticsEvent() {
		super.sendAnalyticsEvent();
		StatsManager.getInstance().sendPage("Drive Type");
	}

	@Override
	public void populateView(Appointment.AppointmentBuilder model) {
		if (binding == null) {
			return;
		}

		populateDonationViews();
		binding.moreInfo.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_SCHEDULING_DAY_LINK_INFO")));
	}

	private void populateDonationViews() {
		if (binding == null) {
			return;
		}

		// Clears earlier rows, because populateView can run more than once and each run adds a
		// full set of rows.
		binding.appointmentTypeContainer.removeAllViews();

		User user = userManager.getUser();
		boolean isAuthenticated = userManager.isAuthenticated();

		// Every type starts at the same "now" stamp, and a stored eligibility date replaces it
		// only when strictly later. So a date ten days ahead shows, while last month's date leaves
		// the type at today.
		Datestamp minDatestamp = Datestamp.now();
		donationEligibilityMap.put(DonationType.BLOOD, minDatestamp);
		donationEligibilityMap.put(DonationType.DOUBLE, minDatestamp);
		donationEligibilityMap.put(DonationType.PLATELETS, minDatestamp);
		donationEligibilityMap.put(DonationType.PLASMA, minDatestamp);

		if (user != null && user.getHistory() != null && user.getHistory().getEligibility() != null) {
			if (user.getHistory().getEligibility().getBlood() != null && user.getHistory().getEligibility().getBlood().getMilliseconds() > minDatestamp.getMilliseconds()) {
				donationEligibilityMap.put(DonationType.BLOOD, user.getHistory().getEligibility().getBlood());
			}

			if (user.getHistory().getEligibility().getDoubleRed() != null && user.getHistory().getEligibility().getDoubleRed().getMilliseconds() > minDatestamp.getMilliseconds()) {
				donationEligibilityMap.put(DonationType.DOUBLE, user.getHistory().getEligibility().getDoubleRed());
			}

			if (user.getHistory().getEligibility().getPlasma() != null && user.getHistory().getEligibility().getPlasma().getMilliseconds() > minDatestamp.getMilliseconds()) {
				donationEligibilityMap.put(DonationType.PLASMA, user.getHistory().getEligibility().getPlasma());
			}

			if (user.getHistory().getEligibility().getPlatelets() != null && user.getHistory().getEligibility().getPlatelets().getMilliseconds() > minDatestamp.getMilliseconds()) {
				donationEligibilityMap.put(DonationType.PLATELETS, user.getHistory().getEligibility().getPlatelets());
			}
		}

		// A three-way value: null when there is no user or the blood type is null or UNKNOWN,
		// otherwise true or false from the blood type. A false value makes the plasma entry null.
		Boolean isEligibleForABPlasma = null;
		if (user != null && user.getBloodType() != null && user.getBloodType() != BloodType.UNKNOWN) {
			isEligibleForABPlasma = user.getBloodType().isEligibleForABPlasma();
			if (!isEligibleForABPlasma) {
				donationEligibilityMap.put(DonationType.PLASMA, null);
			}
		}

		// The map is replaced by what HashMapHelper.sortByComparator returns for ascending order,
		// and rows are added in that map's iteration order.
		donationEligibilityMap = HashMapHelper.sortByComparator(donationEligibilityMap, HashMapHelper.Order.ASC);
		for (Map.Entry<DonationType, Datestamp> donationEligibility : donationEligibilityMap.entrySet()) {
			Datestamp eligibleDate = donationEligibility.getValue();

			DonationTypeView dtv = new DonationTypeView(requireActivity(), null);
			// The eligibility date is hidden only for a signed-out user, and never on the plasma
			// row while AB-plasma eligibility is unknown or false. For example, signed out with
			// BLOOD gives true (hidden); signed out with PLASMA and a null flag gives false
			// (shown); signed in always gives false.
			dtv.hideEligibility(!isAuthenticated && !(donationEligibility.getKey() == DonationType.PLASMA && !Boolean.TRUE.equals(isEligibleForABPlasma)));
			// Non-plasma rows always ask getMessageForType for the eligible message. The plasma
			// row passes the three-way flag, and its last argument is true only while the blood
			// type is unknown. Passing this makes onClick the row's click handler.
			dtv.setDonationType(
					donationEligibility.getKey(),
					LocalisationHelper.localise(donationEligibility.getKey().getMessageForType(donationEligibility.getKey() != DonationType.PLASMA ? Boolean.TRUE : isEligibleForABPlasma)),
					eligibleDate,
					this,
					donationEligibility.getKey() == DonationType.PLASMA && isEligibleForABPlasma == null);

			binding.appointmentTypeContainer.addView(dtv);
		}
	}

	@Override
	public Appointment.AppointmentBuilder populateModel(Appointment.AppointmentBuilder model) {
		// Returns the model unchanged, because onClick and the sponsor handlers write to
		// getModel() directly.
		return model;
	}

	private void continueFlow() {
		// An empty or null sponsor advances the wizard. Otherwise drive results open, carrying the
		// builder and a reschedule id read from the host activity. If reading that id throws, for
		// example when the host is neither activity type, the exception is recorded and the intent
		// starts without that extra.
		if(TextUtils.isEmpty(getModel().getSponsor())) {
			((WizardActivity)requireActivity()).nextPage();
		} else {
			Intent intent = new Intent(getContext(), AppointmentDriveResultsActivity.class);
			intent.putExtra("appointment_builder", getModel());

			if (getActivity() != null) {
				try {
					boolean isAppointmentWizardActivity = getActivity() instanceof AppointmentWizardActivity;
					intent.putExtra("appointment_reschedule", isAppointmentWizardActivity ? ((AppointmentWizardActivity)getActivity()).getRescheduleAppointmentID() : ((ChangeDateActivity)getActivity()).getAppointmentRescheduleId());
				} catch (Exception e) {
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			}

			startActivity(intent);
		}
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);

		// Runs when this page becomes the visible one: it sends the page state and, inside
		// AppointmentWizardActivity only, sets the progress bar to 22.
		if (menuVisible) {
			analyticsManager.sendTrackState("rcbapp:schedule:donation-type", "rcbapp:schedule:donation-type", "rcbapp:schedule");
			if (getActivity() instanceof AppointmentWizardActivity) {
				((AppointmentWizardActivity)getActivity()).setProgressBarProgress(22);
			}
		}
	}

	private void onSponsorCodeClick() {
		StatsManager.getInstance().registerEvent("Scheduling (day)", "Scheduling (day) > Got a sponsor code", "Scheduling (day) > Got a sponsor code");

		// The three date flags are cleared before the dialog opens, so they stay false whether the
		// code is entered or cancelled.
		getModel().setUsingSpecificDate(false);
		getModel().setNextTwoWeek(false);
		getModel().setUsingSpecificHour(false);

		if (getActivity() != null) {
			new SponsorCodeDialogFragment(
					getModel(),
					this
			).show(getActivity().getSupportFragmentManager(), null);

			analyticsManager.sendTrackAction("button:use-sponsor-code", "rcbapp:schedule:donation-type", "rcbapp:schedule", "button:use-sponsor-code");
		}
	}

	/**
	 * Public so the snackbar's Edit button can call it. It does the same flag resets and opens the
	 * same dialog as onSponsorCodeClick, but tracks a different action and registers no
	 * StatsManager event.
	 */
	public void onEditSponsorCodeClick() {
		getModel().setUsingSpecificDate(false);
		getModel().setNextTwoWeek(false);
		getModel().setUsingSpecificHour(false);

		if (getActivity() != null) {
			new SponsorCodeDialogFragment(
					getModel(),
					this
			).show(getActivity().getSupportFragmentManager(), null);

			analyticsManager.sendTrackAction("click:edit-sponsor-code", "rcbapp:schedule:donation-type", "rcbapp:schedule", "click:edit-sponsor-code");
		}
	}

	private void onMoreInfoClick() {
		StatsManager.getInstance().registerEvent("Scheduling (day)", "Scheduling (day) > What is this?", "Scheduling (day) > What is this?");

		// Opens a stored content page. If the intent factory returns null, the tap does nothing.
		Intent moreInfoIntent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(
				requireActivity(),
				Uri.parse("cache://pages/985251.json")
		);

		if(moreInfoIntent != null) {
			startActivity(moreInfoIntent);
		}
	}

	@Override
	public void onSponsorCodeAdded(String code) {
		// Called by the dialog after a non-empty code is saved on the builder.
		showSponsorCodeToast(code);
	}

	@Override
	public void onSponsorCodeDismissed(String code) {
		// Called when the dialog is cancelled. The UI is rebuilt from whatever sponsor the model
		// holds, so an earlier code keeps its snackbar.
		refreshSponsorCodeUI();
	}

	private void showSponsorCodeToast(String code) {
		// The snackbar is shown only when the root view contains the placeholder, but both links
		// below are hidden either way.
		if (getView() != null && getView().getRootView() != null) {
			ViewGroup placeholder = getView().getRootView().findViewById(R.id.snackbar_placeholder);
			if (placeholder != null) {
				sponsorCodeSnackBar = new CustomSnackBar.Builder(Snackbar.LENGTH_INDEFINITE)
						.setTitle(LocalisationHelper.localise("_SPONSORCODE_APPLIED"))
						.setBody(code)
						.setStyle(CustomSnackBar.Style.INFORMATIONAL)
						.setDisplay(CustomSnackBar.Display.NONDISMISSIBLE)
						.addNeutralButton(LocalisationHelper.localise("_PROFILE_EDIT_ACTION_EDIT"), (View v) -> onEditSponsorCodeClick())
						.make(placeholder);

				sponsorCodeSnackBar.show();
			}
		}

		// INVISIBLE keeps the links' layout space, so the screen does not shift when the snackbar
		// appears.
		binding.sponsorCode.setVisibility(View.INVISIBLE);
		binding.moreInfo.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Any exception in this handler, including a failed cast of the tapped view, is caught and
		// only logged through Debug.out.
		try {
			DonationType donationType = ((DonationTypeView) v).getDonationType();
			sendAnalytics(donationType);

			getModel().setDonationType(donationType);

			Datestamp eligibilityDateStamp = donationEligibilityMap.get(donationType);
			// Takes this branch when the stored date is in the future, or when the model already
			// uses an eligible-date window. The window runs from eligible day D to D+13, which is
			// fourteen days inclusive.
			if ((eligibilityDateStamp != null && eligibilityDateStamp.getMilliseconds() > System.currentTimeMillis()) || getModel().isUsingEligibleDate()) {
				// User is not eligible to donate yet, so force drives from their eligible date
				LocalDateTime dateFrom = DateTimestamp.ofMilliseconds(eligibilityDateStamp.getMilliseconds()).getLocalDateTime();
				LocalDateTime dateTo = DateTimestamp.ofMilliseconds(eligibilityDateStamp.getMilliseconds()).getLocalDateTime().plusDays(13);

				LocalDateTime existingDateFrom = getModel().getDateFrom();
				LocalDateTime existingDateTo = getModel().getDateTo();
				// Keeps the time of day from the earlier window. With an earlier window of 09:30
				// to 17:00, the new one starts at 09:30 on day D and ends at 17:00 on day D+13.
				if (existingDateFrom != null && existingDateTo != null) {
					dateFrom = dateFrom.withHour(existingDateFrom.getHour()).withMinute(existingDateFrom.getMinute());
					dateTo = dateTo.withMinute(existingDateTo.getMinute()).withHour(existingDateTo.getHour());
				}

				getModel().setDate(dateFrom, dateTo);
				getModel().setUsingEligibleDate(true);
				getModel().setNextTwoWeek(false);
			} else {
				// User is eligible to donate, so keep the currently selected dates
				getModel().setDate(getModel().getDateFrom(), getModel().getDateTo());
				// Clearing the flag means a later tap on a type whose date has passed does not
				// force the eligibility window.
				getModel().setUsingEligibleDate(false);
			}

			// Plasma is refused when the user is missing, the blood type is null, or the blood
			// type is not eligible. The reason is logged and an exception recorded, then the flow
			// stops with a toast. The model keeps PLASMA as its donation type.
			if (donationType == DonationType.PLASMA && (userManager.getUser() == null || userManager.getUser().getBloodType() == null || !userManager.getUser().getBloodType().isEligibleForABPlasma())) {
				if (userManager.getUser() == null) {
					FirebaseCrashlytics.getInstance().log("User is null.");
				} else if (userManager.getUser().getBloodType() == null) {
					FirebaseCrashlytics.getInstance().log("User blood type is null");
				} else if (!userManager.getUser().getBloodType().isEligibleForABPlasma()) {
					FirebaseCrashlytics.getInstance().log("User blood type is ineligible for AB plasma");
				}

				FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("User clicked to book AB plasma when they are not eligible."));
				Toast.makeText(v.getContext(), LocalisationHelper.localise("_SCHEDULING_TYPE_ERROR_UNEXPECTED"), Toast.LENGTH_LONG).show();
				return;
			}

			continueFlow();
		} catch (Exception e) {
			Debug.out(getClass().getName(), e.toString());
		}
	}

	private void sendAnalytics(DonationType donationType) {
		// UNKNOWN sends no analytics and only leaves a log line.
		switch (donationType) {
			case BLOOD ->
			{
				StatsManager.getInstance().registerEvent("Scheduling (dontation type)", "Scheduling (dontation type) > Blood", "Scheduling (dontation type) > Blood");
				analyticsManager.sendTrackAction("click:blood", "rcbapp:schedule:donation-type", "rcbapp:schedule", "click:blood");
			}
			case PLASMA ->
			{
				StatsManager.getInstance().registerEvent("Scheduling (dontation type)", "Scheduling (dontation type) > Plasma", "Scheduling (dontation type) > Plasma");
				analyticsManager.sendTrackAction("click:plasma", "rcbapp:schedule:donation-type", "rcbapp:schedule", "click:plasma");
			}
			case PLATELETS ->
			{
				StatsManager.getInstance().registerEvent("Scheduling (dontation type)", "Scheduling (dontation type) > Platelets", "Scheduling (dontation type) > Platelets");
				analyticsManager.sendTrackAction("click:platelets", "rcbapp:schedule:donation-type", "rcbapp:schedule", "click:platelets");
			}
			case DOUBLE ->
			{
				StatsManager.getInstance().registerEvent("Scheduling (dontation type)", "Scheduling (dontation type) > Double Blood", "Scheduling (dontation type) > Double Blood");
				analyticsManager.sendTrackAction("click:power-red", "rcbapp:schedule:donation-type", "rcbapp:schedule", "click:power-red");
			}
			case UNKNOWN -> FirebaseCrashlytics.getInstance().log("sendAnalytics UNKNOWN");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The snackbar is dismissed only when a sponsor is set. onResume shows it again through
		// refreshSponsorCodeUI.
		if (sponsorCodeSnackBar != null && !TextUtils.isEmpty(getModel().getSponsor())) {
			sponsorCodeSnackBar.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshSponsorCodeUI();
	}

	private void refreshSponsorCodeUI() {
		// With a sponsor, the snackbar is rebuilt. Without one, both links stay hidden inside
		// ChangeDonationTypeActivity and are shown elsewhere.
		if (!TextUtils.isEmpty(getModel().getSponsor())) {
			showSponsorCodeToast(getModel().getSponsor());
		} else if (binding != null) {
			if (requireActivity() instanceof ChangeDonationTypeActivity) {
				binding.sponsorCode.setVisibility(View.INVISIBLE);
				binding.moreInfo.setVisibility(View.INVISIBLE);
			} else {
				binding.sponsorCode.setVisibility(View.VISIBLE);
				binding.moreInfo.setVisibility(View.VISIBLE);
			}
		}
	}
}
