/*
 * Shows the thank-you screen after a blood donation appointment is booked. When the view is
 * created it reads the drive and timeslot from the host activity, fills in the drive card, runs
 * two chained fade-ins and then a confetti animation, and wires the share, calendar, map,
 * promotion and feedback controls. Each network request goes through APIManager with a handler
 * registered in ResponseManager under a string key, and the result comes back through
 * handleResponse or handleError, which switch on that key. The feedback card moves between a
 * rating panel, an option list and a thank-you panel by toggling visibility. That visibility is
 * read back later to decide whether feedback is sent and which close action is tracked.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.ShareIntentFactory;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentConfirmedActivity;
import com.garmerex.arc.blood.databinding.AppointmentConfirmedViewBinding;
import com.garmerex.arc.blood.fragment.SponsorBottomDialogFragment;
import com.garmerex.arc.controller.handler.BranchDeepLinkResponseHandler;
import com.garmerex.arc.controller.handler.FeedbackOptionsResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.TermsAndConditionResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.BranchAnalyticsEvent;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.adapter.TermsAndConditionAdapter;
import com.garmerex.arc.lib.delegate.CustomActionAccessibilityDelegate;
import com.garmerex.arc.lib.factory.IntentFactory;
import com.garmerex.arc.lib.helper.CalendarHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.service.CartTimerReceiver;
import com.garmerex.arc.lib.util.AnimationEndListener;
import com.garmerex.arc.lib.util.IntentUtils;
import com.garmerex.arc.lib.util.OnSponsorClick;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.FeedbackOption;
import com.garmerex.arc.model.models.FeedbackResponseMetadata;
import com.garmerex.arc.model.models.TermAndCondition;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.arc.model.models.User;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.branch.referral.Branch;
import io.branch.referral.util.BranchEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements Response so it can register itself as the receiver of its own API callbacks, and
 * OnSponsorClick so the drive card can pass sponsor taps back here.
 */
public class AppointmentConfirmedFragment extends ViewBindingFragment<AppointmentConfirmedViewBinding> implements Response<Object>, OnSponsorClick {

	/**
	 * Copied from AppointmentConfirmedActivity in onViewCreated and null if the activity has none;
	 * the click handlers read these fields rather than asking the activity again.
	 */
	private Drive drive;
	private Timeslot timeslot;

	@NonNull
	private final UserManager userManager;

	@NonNull
	private final ShareIntentFactory shareIntentFactory;

	@NonNull
	private final AnalyticsManager analyticsManager;

	@NonNull
	private final APIManager apiManager;

	/**
	 * The four managers come only through this injected constructor, because the class has no
	 * no-argument constructor.
	 */
	@Inject
	public AppointmentConfirmedFragment(@NonNull final UserManager userManager,
												@NonNull final ShareIntentFactory shareIntentFactory,
												@NonNull final AnalyticsManager analyticsManager,
	                                        @NonNull final APIManager apiManager) {
		this.userManager = userManager;
		this.shareIntentFactory = shareIntentFactory;
		this.analyticsManager = analyticsManager;
		this.apiManager = apiManager;
	}

	@NonNull
	@Override
	protected AppointmentConfirmedViewBinding inflateBinding(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, final boolean attachToRoot) {
		return AppointmentConfirmedViewBinding.inflate(inflater, container, attachToRoot);
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The host must be an AppointmentConfirmedActivity, or these casts throw
		// ClassCastException.
		drive = ((AppointmentConfirmedActivity)requireActivity()).getDrive();
		timeslot = ((AppointmentConfirmedActivity)requireActivity()).getTimeslot();

		final boolean feedbackEnabled = ((AppointmentConfirmedActivity)requireActivity()).isUserFeedbackEnabled();

		// Runs before the binding and drive null checks below; with no drive it requests nothing,
		// so the error toast below is still reached.
		requestTermsAndConditions();

		// Sizes the header background before the binding check; the method returns on its own when
		// binding is null.
		setBackgroundHeight();

		if (binding == null) {
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentConfirmedFragment");
			return;
		}

		// With no drive or timeslot the whole view is hidden and a failure toast is shown, but
		// execution carries on so the listeners below are still attached.
		if (drive == null || timeslot == null) {
			if (getView() != null) {
				getView().setVisibility(View.GONE);
			}

			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
		} else {
			binding.driveHolder.populate(drive, timeslot);
			binding.driveHolder.setSponsorIconName(drive.getSponsorName());
			binding.driveHolder.setOnSponsorClickInstance(this);
			binding.driveHolder.showChevron(false);

			final Animation driveListAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
			final Animation driveDetailsAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

			// Puts the user's first name, title-cased, in place of the {KEY} placeholder in the
			// localised thank-you text.
			binding.title.setText(LocalisationHelper.localise("_SCHEDULING_THANK_YOU_MESSAGE").replace("{KEY}", StringUtils.titleCaseText(userManager.getUser().getFirstName())));
			binding.containerTop.startAnimation(driveListAnimation);

			// The listener is attached right after startAnimation on the same thread, before any
			// frame is drawn, so the end callback is still delivered.
			driveListAnimation.setAnimationListener(new AnimationEndListener() {
				@Override
				public void onAnimationEnd(@NonNull final Animation animation) {
					// The details container is only revealed once the top container's fade-in
					// ends, which makes the two fades run one after the other.
					binding.driveDetailsContainer.startAnimation(driveDetailsAnimation);
					binding.driveDetailsContainer.setVisibility(View.VISIBLE);
				}
			});

			driveDetailsAnimation.setAnimationListener(new AnimationEndListener() {
				@Override
				public void onAnimationEnd(@NonNull final Animation animation) {
					// The Handler binds to the looper of the thread running the callback, and the
					// confetti starts 300 ms after the details fade ends; the lambda reads binding
					// only when it runs.
					final Handler handler = new Handler();
					handler.postDelayed(() -> binding.lottieConfetti.playAnimation(), 300L);
				}
			});

			// Once a drive and timeslot are shown, any pending cart timer for this activity is
			// cancelled.
			CartTimerReceiver.cancelPendingCartTimer(requireActivity());
		}

		// Defaults to false. Any exception while reading the referring params, such as a missing
		// key that makes getBoolean throw, is logged to Crashlytics and leaves the flag false.
		boolean isDeepLink = false;
		try {
			isDeepLink = Branch.getInstance().getLatestReferringParams().getBoolean("+clicked_branch_link");
		} catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		// timeslot may be null when the earlier null branch ran, so the analytics below are only
		// sent when the activity supplied a timeslot.
		if (timeslot != null) {
			// Two custom dimensions go with the page view: the donation type's short name, and the
			// deep-link flag as the text "true" or "false".
			final Pair<String, String> donationTypePair = new Pair<>("cd.donationType", timeslot.getDonationType().getShortName());
			final Pair<String, String> isDeepLinkPair = new Pair<>("cd.isDeeplink", String.valueOf(isDeepLink));
			final ArrayList<Pair<String, String>> otherDimensionValues = new ArrayList<>();
			otherDimensionValues.add(donationTypePair);
			otherDimensionValues.add(isDeepLinkPair);

			new BranchEvent(BranchAnalyticsEvent.SCHEDULED_APPOINTMENT.getEventName())
				.addCustomDataProperty("donation_type", timeslot.getDonationType().getShortName())
				.logEvent(getActivity());
			analyticsManager.sendTrackState("rcbapp:schedule:appointment-thank-you", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", otherDimensionValues);
		}

		if (getView() != null) {
			// Give all buttons in the drive container the height of the tallest one
			getView().findViewById(R.id.container_drive).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(@NonNull final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
					// Two passes over the children. For example, buttons 96, 120 and 96 px tall
					// give a maxHeight of 120, and each button gets a minimum of 120. Children
					// that are not buttons are ignored, and because a minimum height is only ever
					// raised here, the buttons never shrink back on later layouts.
					final ViewGroup viewGroup = (ViewGroup)v;

					int maxHeight = 0;
					for (int i = 0, n = viewGroup.getChildCount(); i < n; i++) {
						final View child = viewGroup.getChildAt(i);
						if (child instanceof AppCompatButton) {
							maxHeight = Math.max(maxHeight, child.getHeight());
						}
					}

					for (int i = 0, n = viewGroup.getChildCount(); i < n; i++) {
						final View child = viewGroup.getChildAt(i);
						if (child instanceof AppCompatButton) {
							child.setMinimumHeight(maxHeight);
						}
					}
				}
			});
		}

		// The delegate gives the share button a localised custom accessibility action label.
		binding.actionSpreadTheWord.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(LocalisationHelper.localise("_APPOINTMENT_CONFIRMED_SHARE_APPOINTMENT_ACCESSIBILITY_ACTION")));
		binding.actionSpreadTheWord.setOnClickListener(v -> onShareClick());
		binding.close.setOnClickListener(v -> onCloseClick());

		// Setup eligible promotions info button
		binding.buttonPromotionInfo.setContentDescription(LocalisationHelper.localise("_PROMOTIONAL_INFO_BUTTON"));
		binding.buttonPromotionInfo.setOnClickListener(this::onPromotionInfoClick);

		binding.actionWhatToExpect.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(LocalisationHelper.localise("_APPOINTMENT_CONFIRMED_ABOUT_DONATING_ACCESSIBILITY_ACTION")));
		binding.actionWhatToExpect.setOnClickListener(this::onWhatToExpectClick);

		// Add to calendar button
		binding.actionAddToCalendar.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(LocalisationHelper.localise("_APPOINTMENT_CONFIRMED_ADD_TO_CALENDAR_ACCESSIBILITY_ACTION")));
		binding.actionAddToCalendar.setOnClickListener(v -> onAddToCalendarClick());

		// See on maps button
		binding.actionSeeOnMap.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(LocalisationHelper.localise("_APPOINTMENT_CONFIRMED_SEE_ON_MAP_ACCESSIBILITY_ACTION")));
		binding.actionSeeOnMap.setOnClickListener(v -> onSeeOnMapsClick());

		// Initialise feedback UI
		binding.feedbackView.buttonHeart.setContentDescription(LocalisationHelper.localise("_SCHEDULING_CONFIRMATION_BUTTON_HEART"));
		binding.feedbackView.buttonHeart.setOnClickListener(this::onFeedbackHeartClick);

		binding.feedbackView.buttonThumbUp.setContentDescription(LocalisationHelper.localise("_SCHEDULING_CONFIRMATION_BUTTON_LIKE"));
		binding.feedbackView.buttonThumbUp.setOnClickListener(this::onFeedbackThumbsUpClick);

		binding.feedbackView.buttonThumbDown.setContentDescription(LocalisationHelper.localise("_SCHEDULING_CONFIRMATION_BUTTON_DISLIKE"));
		binding.feedbackView.buttonThumbDown.setOnClickListener(this::onFeedbackThumbsDownClick);

		// Initialise feedback options UI
		binding.feedbackOptionsView.skip.setOnClickListener(this::onSkipFeedbackClick);
		// ORs in the underline flag so the existing paint flags are kept.
		binding.feedbackOptionsView.skip.setPaintFlags(binding.feedbackOptionsView.skip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		binding.feedbackOptionsView.submit.setOnClickListener(this::onSubmitFeedbackClick);

		// Submit is only enabled while an option is checked. The clearCheck in
		// sendFeedbackToServer fires this listener with NO_ID, which disables Submit again.
		binding.feedbackOptionsView.feedbackRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			if (binding != null) {
				binding.feedbackOptionsView.submit.setEnabled(checkedId != RadioGroup.NO_ID);
			}
		});

		// The feedback background is shown or hidden from the flag the activity supplied.
		if (feedbackEnabled) {
			binding.viewFeedbackBackground.setVisibility(View.VISIBLE);
		} else {
			binding.viewFeedbackBackground.setVisibility(View.GONE);
		}
	}

	/**
	 * Nothing is sent; the card simply switches to the thank-you panel.
	 */
	private void onSkipFeedbackClick(@NonNull final View view) {
		analyticsManager.sendTrackAction("click:skip-scheduling-feedback", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:skip-scheduling-feedback");

		clearFeedback();
	}

	/**
	 * Sending has to come before clearFeedback. sendFeedbackToServer returns early once the
	 * thank-you panel is visible, so reversing the order would drop the submission.
	 */
	private void onSubmitFeedbackClick(@NonNull final View view) {
		analyticsManager.sendTrackAction("click:submit-feedback", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:submit-feedback");

		sendFeedbackToServer();

		clearFeedback();
	}

	/**
	 * Sends the checked option once, keyed by the radio button's tag, which populateOptions sets
	 * to the option id. It also runs on close, so an option left checked but not submitted is
	 * still sent. The visible thank-you panel marks feedback as already handled.
	 */
	private void sendFeedbackToServer() {

		if (binding == null) {
			return;
		}

		if (binding.feedbackThankYouView.getRoot().getVisibility() == View.VISIBLE) {
			return;
		}

		final int selectedOptionId = binding.feedbackOptionsView.feedbackRadioGroup.getCheckedRadioButtonId();
		if (selectedOptionId != RadioGroup.NO_ID) {
			final RadioButton selectedRadioButton = binding.feedbackOptionsView.feedbackRadioGroup.findViewById(selectedOptionId);
			if (selectedRadioButton != null) {
				final Object selectedTag = selectedRadioButton.getTag();
				if (selectedTag != null) {
					final User user = userManager.getUser();
					// The sponsor code comes from the launching intent's "sponsor_code" extra, and
					// is null when the extra is absent or the fragment has no activity.
					final String sponsorCode = getActivity() != null ? getActivity().getIntent().getStringExtra("sponsor_code") : null;
					final FeedbackResponseMetadata metadata = new FeedbackResponseMetadata(user, drive, timeslot, sponsorCode);
					apiManager.setFeedbackOption(selectedTag.toString(), metadata);
				}

				// The check is cleared even when the tag was null, so the same selection is never
				// sent twice.
				binding.feedbackOptionsView.feedbackRadioGroup.clearCheck();
			}
		}
	}

	/**
	 * Despite its name, this method shows the thank-you panel and hides the rating and options
	 * panels; that visible thank-you panel then blocks any further sends.
	 */
	private void clearFeedback() {
		if (binding != null) {
			binding.feedbackView.getRoot().setVisibility(View.GONE);
			binding.feedbackThankYouView.getRoot().setVisibility(View.VISIBLE);
			binding.feedbackOptionsView.getRoot().setVisibility(View.GONE);
		}
	}

	/**
	 * Makes the header background half the full display height minus the action bar and a small
	 * spacing. For example, a 2400 px display with a 168 px action bar and 24 px spacing gives
	 * 1200 - 192 = 1008 px. If the actionBarSize attribute does not resolve, the height is exactly
	 * half the display.
	 */
	private void setBackgroundHeight() {

		if (binding == null) {
			return;
		}

		final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
		int actionBarHeight = 0;

		final TypedValue tv = new TypedValue();
		if (requireActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics()) + getResources().getDimensionPixelOffset(R.dimen.spacing_small);
		}

		// A fresh FrameLayout params object replaces the view's existing params, so any margins or
		// gravity set in the layout are not kept.
		final FrameLayout.LayoutParams params =
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2) - actionBarHeight);

		binding.background.setLayoutParams(params);
	}

	/**
	 * The drive's postal code is the lookup key for the share link, so sharing needs an address.
	 * The link comes back under "branch_deep_link" in handleResponse, which then builds the share
	 * intent.
	 */
	private void onShareClick() {
		if (getActivity() == null || drive == null || timeslot == null || drive.getAddress() == null) {
			return;
		}

		StatsManager.getInstance().registerEvent("Scheduling (confirmation)", "Scheduling (confirmation) > Spread the word", "Scheduling (confirmation) > Spread the word");
		analyticsManager.sendTrackAction("click:share-appointment", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:share-appointment");

		final BranchDeepLinkResponseHandler handler = new BranchDeepLinkResponseHandler();
		// The key registered here must match the case label in handleResponse.
		ResponseManager.getInstance().addResponse("branch_deep_link", handler, this);

		apiManager.getDriveBranchLink(drive.getAddress().getPostalCode(), handler);
	}

	/**
	 * If the options or thank-you panel is visible, a done-with-feedback action is tracked,
	 * otherwise a no-feedback action. Any pending selection is then sent before the screen is
	 * left.
	 */
	private void onCloseClick() {
		if (binding.feedbackOptionsView.getRoot().getVisibility() == View.VISIBLE || binding.feedbackThankYouView.getRoot().getVisibility() == View.VISIBLE) {
			analyticsManager.sendTrackAction("click:done-feedback", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:done-feedback");
		} else {
			analyticsManager.sendTrackAction("click:done-no-feedback-submitted", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:done-no-feedback-submitted");
		}

		sendFeedbackToServer();

		if (getActivity() != null) {
			final Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("from_appointment_confirmed", true);

			// CLEAR_TOP reuses an existing MainActivity in the task and removes the activities
			// above it, and this activity is then finished as well.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			getActivity().finish();
		}
	}

	/**
	 * Opens the page registered under the name "eligible_promotions", or shows the generic failure
	 * toast when no intent can be built for it.
	 */
	private void onPromotionInfoClick(@NonNull final View view) {
		analyticsManager.sendTrackAction("click:eligible-promo-tooltip", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:eligible-promo-tooltip");

		final Context context = view.getContext();
		if (context != null) {
			final Intent intent = IntentFactory.provideIntentForPageName(context, "eligible_promotions");
			if (intent != null) {
				context.startActivity(intent);
			} else {
				Toast.makeText(context, LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			}
		}
	}

	private void onWhatToExpectClick(@NonNull final View view) {
		StatsManager.getInstance().registerEvent("Scheduling (confirmation)", "Scheduling (confirmation) > What to expect", "Scheduling (confirmation) > What to expect");
		analyticsManager.sendTrackAction("click:about-donating", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:about-donating");

		// Opens a fixed cached page URI; when no intent is returned for it, nothing happens beyond
		// the tracking.
		final Intent intent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(view.getContext(), Uri.parse("cache://pages/981972.json"));
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * The drive and timeslot are passed to the calendar helper as they are, including when they
	 * are null.
	 */
	private void onAddToCalendarClick() {
		if (getActivity() == null) {
			return;
		}

		StatsManager.getInstance().registerEvent("Scheduling (confirmation)", "Scheduling (confirmation) > Add to calendar", "Scheduling (confirmation) > Add to calendar");
		analyticsManager.sendTrackAction("click:add-to-calendar", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:add-to-calendar");

		CalendarHelper.openCalendar(getActivity(), drive, timeslot);
	}

	private void onSeeOnMapsClick() {
		analyticsManager.sendTrackAction("click:see-on-map", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:see-on-map");

		final LatLng coordinates = drive.getSiteCoordinates();

		// If the timeslot, address or coordinates are missing, the map is not opened and an
		// unsupported-action toast is shown.
		if (timeslot == null || drive.getAddress() == null || coordinates == null) {
			Toast.makeText(getContext(), LocalisationHelper.localise("_UNSUPPORTED_ACTION"), Toast.LENGTH_LONG).show();
			return;
		}

		// Any exception while building or starting the map intent, such as no app being able to
		// handle it, becomes a short error toast.
		try {
			final Intent i = IntentUtils.getGeolocationSeeOnMapIntent(coordinates, drive.getAddress());

			startActivity(i);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), LocalisationHelper.localise("_SCHEDULING_CONFIRMATION_ERROR_SEE_ON_MAP"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The heart and thumbs-up buttons differ only in the tracked action; both go straight to the
	 * thank-you panel and send nothing.
	 */
	private void onFeedbackHeartClick(@NonNull final View view) {
		analyticsManager.sendTrackAction("click:very-easy-scheduling", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:very-easy-scheduling");

		showFeedbackCompleteUi();
	}

	private void onFeedbackThumbsUpClick(@NonNull final View view) {
		analyticsManager.sendTrackAction("click:easy-scheduling", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:easy-scheduling");

		showFeedbackCompleteUi();
	}

	/**
	 * Thumbs down is the only path to the option list, which then has to be fetched from the
	 * server.
	 */
	private void onFeedbackThumbsDownClick(@NonNull final View view) {
		analyticsManager.sendTrackAction("click:needs-improvement-scheduling", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:needs-improvement-scheduling");

		showFeedbackOptions();
	}

	/**
	 * Shows only the options panel and requests its contents; populateOptions later hides the
	 * panel's loading indicator and fills the radio group.
	 */
	private void showFeedbackOptions() {
		if (binding != null) {
			binding.feedbackView.getRoot().setVisibility(View.GONE);
			binding.feedbackThankYouView.getRoot().setVisibility(View.GONE);
			binding.feedbackOptionsView.getRoot().setVisibility(View.VISIBLE);

			requestFeedbackOptions();
		}
	}

	/**
	 * beginDelayedTransition has to run before the visibility changes so the crossfade animates
	 * them. INVISIBLE rather than GONE keeps the rating panel's space, and the focus event makes
	 * accessibility services announce the confirmation text.
	 */
	private void showFeedbackCompleteUi() {
		if (binding != null) {
			final Transition transition = TransitionInflater.from(binding.getRoot().getContext())
				.inflateTransition(R.transition.confirmed_feedback_crossfade);
			TransitionManager.beginDelayedTransition(binding.containerDrive, transition);

			binding.feedbackView.getRoot().setVisibility(View.INVISIBLE);
			binding.feedbackThankYouView.getRoot().setVisibility(View.VISIBLE);
			binding.feedbackThankYouView.textFeedbackConfirmed.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		}
	}

	@Override
	public void handleResponse(final Object response, final boolean fromLocal, @NonNull final String responseKey) {
		if (getActivity() == null || getActivity().isFinishing() || binding == null) {
			return;
		}

		switch (responseKey) {
			case "terms_and_conditions":
				// The loading indicator is hidden before the empty check, so an empty list leaves
				// no spinner and keeps the terms container hidden.
				binding.loadingIndicator.setVisibility(View.GONE);
				final List<TermAndCondition> termsAndConditions = (List<TermAndCondition>)response;
				if (termsAndConditions.isEmpty()) {
					return;
				}

				// Sorts the response list in place by date before handing it to the adapter, which
				// tracks each terms click with this action.
				Collections.sort(termsAndConditions, new TermAndCondition.TermAndConditionDateComparator());
				final TrackAction trackAction = new TrackAction("click:promo-TC", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule");
				binding.recyclerView.setAdapter(new TermsAndConditionAdapter(termsAndConditions, trackAction, analyticsManager));
				binding.termsAndCondContainer.setVisibility(View.VISIBLE);
				break;
			case "branch_deep_link":
				// The response here is the share link, which is combined with the drive name into
				// a share intent.
				final Intent onlineShareItent = shareIntentFactory.createAppointmentShareIntent(drive.getName(), (String)response);
				startActivity(onlineShareItent);
				break;
			case "feedback_options":
				populateOptions((List<FeedbackOption>)response);
				break;
		}
	}

	@Override
	public void handleError(@NonNull final ResponseError error) {
		if (getActivity() == null || getActivity().isFinishing() || binding == null) {
			return;
		}

		binding.loadingIndicator.setVisibility(View.GONE);

		// The error type picks the reaction: an invalid login logs the user out, a server error
		// opens an error activity, and a connectivity error asks the host activity to show its
		// no-internet modal.
		if (error instanceof InvalidLoginError) {
			((InvalidLoginError)error).logout(getActivity(), userManager);
		} else if (error instanceof ServerResponseError) {
			startActivity(new Intent(getActivity(), SiebelDownActivity.class));
		} else if (error instanceof ConnectivityError) {
			((InternetAwareBaseActivity)requireActivity()).showNoInternetModalIfNecessary();
		} else {
			// Any exception while showing the error's own message is recorded, and a fixed
			// localised message is shown instead.
			try {
				Toast.makeText(getActivity(), error.getDisplayMessage(), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
				Toast.makeText(getActivity(), LocalisationHelper.localise("_IMPACT_TEAMDETAILS_ERROR_UPDATING_TEAM"), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Without a drive there is no date to query, so no request is made and the terms container
	 * stays hidden.
	 */
	private void requestTermsAndConditions() {
		if (drive == null) {
			return;
		}

		final TermsAndConditionResponseHandler handler = new TermsAndConditionResponseHandler();
		ResponseManager.getInstance().addResponse("terms_and_conditions", handler, this);
		// The query date is the local date on which the drive opens.
		apiManager.getTermsAndConditions(drive.getOpen().getFrom().getLocalDate().toString(), handler);
	}

	/**
	 * A new handler is registered under the same key on each call; no drive or timeslot is needed.
	 */
	private void requestFeedbackOptions() {
		final FeedbackOptionsResponseHandler handler = new FeedbackOptionsResponseHandler();
		ResponseManager.getInstance().addResponse("feedback_options", handler, this);
		apiManager.getFeedbackOptions(handler);
	}

	/**
	 * Rebuilds the radio group from scratch, so repeated responses do not add duplicate buttons.
	 * Each option's id is set both as the view id, which getCheckedRadioButtonId returns, and as
	 * the tag, which sendFeedbackToServer reads.
	 */
	private void populateOptions(final List<FeedbackOption> feedbackOptions) {
		if (getActivity() == null || getActivity().isFinishing() || binding == null) {
			return;
		}

		binding.feedbackOptionsView.loadingIndicatorFeedback.setVisibility(View.GONE);
		binding.feedbackOptionsView.feedbackRadioGroup.removeAllViews();
		for (final FeedbackOption option : feedbackOptions) {
			// Each button is styled through a theme wrapper and gets a full-width row with a small
			// bottom margin.
			final ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.ARCRadioButton);
			final RadioButton radioButton = new RadioButton(wrapper, null, 0);
			radioButton.setText(option.getTitle());
			radioButton.setTag(option.getId());
			radioButton.setId(option.getId());
			radioButton.setElevation(getActivity().getResources().getDimension(R.dimen.cardview_default_elevation));
			final ViewGroup.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			((LinearLayout.LayoutParams)layout).bottomMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.spacing_small);
			radioButton.setLayoutParams(layout);
			binding.feedbackOptionsView.feedbackRadioGroup.addView(radioButton);
		}
	}

	@Override
	public void onSponsorClick() {
		analyticsManager.sendTrackAction("click:sponsor-information-thank-you", "rcbapp:schedule:appointment-thank-you", "rcbapp:schedule", "click:sponsor-information-thank-you");
		SponsorBottomDialogFragment sponsorDialog = new SponsorBottomDialogFragment();
		if (!TextUtils.isEmpty(drive.getNotes())) {
			Bundle bundle = new Bundle();
			bundle.putString("extra_bundle_info", drive.getNotes());
			sponsorDialog.setArguments(bundle);
		}
		sponsorDialog.show(getActivity().getSupportFragmentManager(),
			"SponsorBottomDialogFragment");
	}
}
