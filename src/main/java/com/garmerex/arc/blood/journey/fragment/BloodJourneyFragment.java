/*
 * Shows a blood donation journey as a drive summary (time, donation type, location) above a column
 * of step views. The Journey either comes straight from the arguments under "journey" or is
 * requested by "id" through APIManager. In the second case this fragment is registered with
 * ResponseManager and receives handleResponse or handleError. updateUI picks the no-journey or
 * default step list from JourneyManager and inflates one BloodJourneyItemView per step. Each step
 * gets an optional info-page click and a share button that records analytics, starts a share
 * intent and grants an achievement. Missing arguments or a null journey show an error toast and
 * finish the host activity.
 */
package com.garmerex.arc.blood.journey.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ShareIntentFactory;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.BloodJourneyViewBinding;
import com.garmerex.arc.blood.journey.BloodJourneyActivity;
import com.garmerex.arc.controller.handler.BloodJourneyResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.JourneyStep;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.JourneyManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Journey;
import com.garmerex.arc.view.BloodJourneyItemView;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import javax.inject.Inject;

public class BloodJourneyFragment extends ViewBindingFragment<BloodJourneyViewBinding> implements Response
{
	// ********************************************************************************
	// Variables

	private Journey journey;
	/**
	 * Passed to InvalidLoginError.logout when a request fails with a login error.
	 */
	private final UserManager userManager;
	private final AchievementManager achievementManager;
	private final ShareIntentFactory shareIntentFactory;
	private final AnalyticsManager analyticsManager;
	private final APIManager apiManager;
	
	// ********************************************************************************
	// Constructor
	
	@Inject
	public BloodJourneyFragment(UserManager userManager, AchievementManager achievementManager,
			ShareIntentFactory shareIntentFactory, AnalyticsManager analyticsManager, APIManager apiManager)
	{
		this.userManager = userManager;
		this.achievementManager = achievementManager;
		this.shareIntentFactory = shareIntentFactory;
		this.analyticsManager = analyticsManager;
		this.apiManager = apiManager;
	}
	
	// ********************************************************************************
	// ViewBindingFragment
	
	@Override
	protected BloodJourneyViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup container, boolean attachToContainer)
	{
		return BloodJourneyViewBinding.inflate(layoutInflater, container, attachToContainer);
	}
	
	// ********************************************************************************
	// Lifecycle methods

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if(binding == null)
		{
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for " + BloodJourneyFragment.class.getSimpleName());
			
			return;
		}

		// Stays visible until updateUI, handleError or the no-arguments branch below hides it.
		binding.loadingIndicator.setVisibility(View.VISIBLE);

		// A ready journey is checked first, so a bundle holding both "journey" and "id" never
		// triggers a request.
		if(getArguments() != null && getArguments().containsKey("journey"))
		{
			// Get the journey from our arguments and display it
			journey = (Journey) getArguments().get("journey");
			updateUI();
		}
		else if(getArguments() != null && getArguments().containsKey("id"))
		{
			BloodJourneyResponseHandler bloodJourneyResponseHandler = new BloodJourneyResponseHandler();
			// The fragment is registered with ResponseManager under "journey", together with the
			// handler, before the request is started.
			ResponseManager.getInstance().addResponse("journey", bloodJourneyResponseHandler, this);
			// Get the user's blood journey from the server
			apiManager.getUserBloodJourney(getArguments().getString("id"), bloodJourneyResponseHandler);
		}
		else
		{
			// We have no journey to work with so end activity
			binding.loadingIndicator.setVisibility(View.GONE);
			// showErrorState finishes the host activity; the click listener and analytics call
			// below still run on the hidden view.
			showErrorState();
		}
		
		binding.buttonScheduleAppointment.setOnClickListener(this::onScheduleAppointmentClicked);
		
		analyticsManager.sendTrackState("rcbapp:blood-journey", "rcbapp:blood-journey", "rcbapp:blood-journey");
	}

	// ********************************************************************************
	// Private API

	private void showErrorState()
	{
		// Hides the whole fragment view so no half-filled content shows while the activity
		// finishes.
		if(getView() != null)
		{
			getView().setVisibility(View.GONE);
		}

		if(getActivity() != null)
		{
			Toast.makeText(getActivity(), LocalisationHelper.localise("_BLOOD_JOURNEY_ERROR"), Toast.LENGTH_LONG).show();
			// The same exception message is recorded both for missing arguments and for a null
			// journey from updateUI.
			FirebaseCrashlytics.getInstance().recordException(new Exception("JOURNEY: The arguments were null"));

			getActivity().finish();
		}
	}

	private void updateUI()
	{
		binding.loadingIndicator.setVisibility(View.GONE);

		if(journey == null)
		{
			showErrorState();
			return;
		}

		// The no-journey case uses placeholder steps and shows the schedule-appointment prompt;
		// otherwise the default steps are shown and the prompt is hidden.
		if(journey.shouldShowNoJourney())
		{
			displayFullJourney(journey, JourneyManager.getNoJourneySteps());
			binding.containerScheduleAppointment.setVisibility(View.VISIBLE);
		}
		else
		{
			displayFullJourney(journey, JourneyManager.getDefaultJourneySteps());
			binding.containerScheduleAppointment.setVisibility(View.GONE);
		}
	}

	private void displayFullJourney(Journey journey, ArrayList<JourneyStep> steps)
	{
		// Returns without drawing anything when the view binding is absent.
		if(binding == null)
		{
			return;
		}

		// With no timestamp, the all-day slot and a "not available" title stand in for the date
		// and time.
		if(journey.getTimestamp() == null)
		{
			binding.driveHolder.setTime(TimeUtils.ALL_DAY.getDisplayName(), TimeUtils.ALL_DAY.getIcon());
			binding.driveHolder.setTitleText(LocalisationHelper.localise("_NOT_AVAILABLE"));
		}
		else
		{
			// getTimeRange turns the 24-hour time string into a TimeUtils slot whose display name
			// and icon are shown.
			TimeUtils time = TimeUtils.getTimeRange(journey.getTimestamp().getTime24Format());
			binding.driveHolder.setTime(time.getDisplayName(), time.getIcon());
			binding.driveHolder.setTitleText(getString(R.string.date_separator, journey.getTimestamp().getFormattedDate(), journey.getTimestamp().getFormattedTime()));
		}

		// Fallback order is the journey's own type, then the donation's type, then
		// DonationType.UNKNOWN, so donationType is never null at setDonationType.
		DonationType donationType = journey.getDonationType();
		
		if(donationType == null)
		{
			if(journey.getDonation() != null && journey.getDonation().getType() != null)
			{
				donationType = journey.getDonation().getType();
			}
			else
			{
				donationType = DonationType.UNKNOWN;
			}
		}
		
		binding.driveHolder.setDonationType(donationType.getDisplayName(), donationType.getIcon());
		
		// Both location texts stay at the localised "not available" value unless the donation and
		// its address both exist.
		String locationTitle = LocalisationHelper.localise("_NOT_AVAILABLE");
		String locationBody = LocalisationHelper.localise("_NOT_AVAILABLE");

		if(journey.getDonation() != null && journey.getDonation().getAddress() != null)
		{
			Address_v4 address = journey.getDonation().getAddress();

			// commaLine and newLine are string resources that each format two arguments into one
			// display string.
			locationTitle = getString(R.string.commaLine, address.getState(), address.getPostalCode());
			locationBody = getString(R.string.newLine, journey.getDonation().getLocation(), address.getFormattedAddress());
		}

		binding.driveHolder.setLocation(locationTitle, R.drawable.ic_location);
		binding.driveHolder.setBodyText(locationBody);

		// Each step gets a freshly inflated view, appended to journeyContainer in list order.
		for(JourneyStep journeyStep : steps)
		{
			BloodJourneyItemView stepView = (BloodJourneyItemView) LayoutInflater.from(getActivity()).inflate(R.layout.blood_journey_step_item, binding.journeyContainer, false);
			populateBloodJourneyStep(journey, journeyStep, stepView);
			binding.journeyContainer.addView(stepView);
		}
	}
	
	/**
	 * Fills one step view. The switch hides the top progress view on the two donation steps and
	 * the bottom one on the two completion steps; any other step keeps both.
	 */
	private void populateBloodJourneyStep(Journey journey, JourneyStep journeyStep, BloodJourneyItemView step)
	{
		step.setTitleText(journeyStep.getDetailViewTitle());

		switch(journeyStep)
		{
			case DONATION:
			{
				step.findViewById(R.id.top_progress).setVisibility(View.GONE);
				step.setShareJourneyButtonText(LocalisationHelper.localise("_BLOODJOURNEY_BUTTON_SHARE_DONATION"));
				break;
			}

			case DONATION_NO_JOURNEY:
			{
				step.findViewById(R.id.top_progress).setVisibility(View.GONE);
				break;
			}

			case COMPLETION:
			{
				step.findViewById(R.id.bottom_progress).setVisibility(View.GONE);

				// The share label uses the no-hospital variant when the list is null or empty; a
				// non-empty list is also shown as the step's location.
				String shareTextKey = journey.getHospitals() == null || journey.getHospitals().isEmpty() ?
						"_BLOODJOURNEY_BUTTON_SHARE_JOURNEY_NO_HOSPITAL" :
						"_BLOODJOURNEY_BUTTON_SHARE_JOURNEY";

				if(journey.getHospitals() != null && !journey.getHospitals().isEmpty())
				{
					step.setLocationText(journey.getHospitals());
				}

				step.setShareJourneyButtonText(LocalisationHelper.localise(shareTextKey));
				break;
			}

			case COMPLETION_NO_JOURNEY:
			{
				step.findViewById(R.id.bottom_progress).setVisibility(View.GONE);
				break;
			}
		}

		step.setBodyText(journeyStep.getBodyText(journey));
		step.setIcon(journeyStep.getIconDrawable(step.getContext()));
		// A step counts as complete when its stage index is at or below the journey state, e.g.
		// with state 2, stage index 2 is complete and stage index 3 is not.
		step.stageCompleted(journeyStep.getStageIndex() <= journey.getState());

		// Steps without an info page are made non-clickable so taps on them do nothing.
		if(journeyStep.hasInfoPage())
		{
			// Show more info about this step when the view is clicked
			step.setOnClickListener(view -> {
				journeyStep.showInfoPage(view.getContext());
			});
		}
		else
		{
			step.setClickable(false);
		}

		// Wired on every step. All steps record the stats event, start the share intent and grant
		// the achievement, but only DONATION and COMPLETION send a track action.
		step.findViewById(R.id.blood_journey_share).setOnClickListener(view -> {
			StatsManager.getInstance().registerEvent("Profile (Blood Journey)", "Profile (Blood Journey) > Share your journey", "Profile (Blood Journey) > Share your journey");

			String stageName = journeyStep.getAnalyticsTitle();

			switch(journeyStep)
			{
				case DONATION:
				{
					// Both cases send the same action name with the step's analytics title as
					// "cd.stage"; only the fourth argument differs.
					analyticsManager.sendTrackAction("button:share-completed-journey", "rcbapp:blood-journey", "rcbapp:blood-journey",
							"button:share-donation", Pair.create("cd.stage", stageName));
					break;
				}

				case COMPLETION:
				{
					analyticsManager.sendTrackAction("button:share-completed-journey", "rcbapp:blood-journey", "rcbapp:blood-journey",
							"button:share-completed-journey", Pair.create("cd.stage", stageName));
					break;
				}
			}
			
			startActivity(shareIntentFactory.createJourneyShareIntent(journeyStep));
			
			achievementManager.achieve(getActivity(), "986291", true);
		});
	}

	// ********************************************************************************
	// Response

	@Override
	public void handleResponse(Object obj, boolean handledError, String identifier)
	{
		// Ignored when detached, when the activity is finishing, or when the result is not a
		// Journey, so late callbacks do not touch the UI.
		if(getActivity() == null || getActivity().isFinishing() || !(obj instanceof Journey))
		{
			return;
		}

		journey = (Journey) obj;
		updateUI();
	}

	@Override
	public void handleError(ResponseError responseError)
	{
		if(getActivity() == null || getActivity().isFinishing() || binding == null)
		{
			return;
		}

		binding.loadingIndicator.setVisibility(View.GONE);

		// Branches are tried in order. A login error logs out, and a server error opens
		// SiebelDownActivity. Next, any error carrying client error data toasts its fallback text,
		// even a NullContentError. A NullContentError without that data casts the host to
		// InternetAwareBaseActivity and shows the no-internet modal. Anything else toasts and
		// finishes the activity.
		if(responseError instanceof InvalidLoginError)
		{
			((InvalidLoginError) responseError).logout(getActivity(), userManager);
		}
		else if(responseError instanceof ServerResponseError)
		{
			startActivity(new Intent(getActivity(), SiebelDownActivity.class));
		}
		else if(responseError != null && responseError.getClientError() != null && responseError.getClientError().getData() != null)
		{
			Toast.makeText(getActivity(), responseError.getClientError().getData().getFallback(), Toast.LENGTH_SHORT).show();
		}
		else if(responseError instanceof NullContentError)
		{
			((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
		}
		else
		{
			Toast.makeText(getActivity(), "Failed to get blood journey", Toast.LENGTH_SHORT).show();

			getActivity().finish();
		}
	}
	
	private void onScheduleAppointmentClicked(View view)
	{
		Intent intent = new Intent(view.getContext(), AppointmentWizardActivity.class);
		// Tells the appointment wizard which activity launched it, by class name.
		intent.putExtra("sender_activity", BloodJourneyActivity.class.getName());
		startActivity(intent);
	}
}
