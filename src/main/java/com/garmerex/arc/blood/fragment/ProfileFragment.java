/*
 * Drives the signed-in user's home profile screen: it renders the header, loyalty card,
 * next-appointment card, promotion banner and shortcut rows from the user held by UserManager, and
 * sends taps to other activities, usually with an analytics event. Data requests go through
 * APIManager with a handler registered in ResponseManager under a string key and this fragment as
 * receiver, so results come back to handleResponse and failures to handleError, where the key
 * picks the update. onResume chooses between a server refresh and rendering stored data; a profile
 * refresh saves the user, posts ProfileChangedEvent (which this fragment also receives and answers
 * by fetching appointments) and then chains notification-settings and donation-history requests.
 * Otto bus events, network-availability callbacks and activity results re-enter the same render
 * methods, which share futureAppointments, the view binding and the RapidPass state.
 */
package com.garmerex.arc.blood.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garmerex.arc.blood.AuthenticationNeededActivity;
import com.garmerex.arc.blood.DonorCardActivity;
import com.garmerex.arc.blood.EditProfileActivity;
import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.MainActivity;
import com.garmerex.arc.blood.ManageAppointmentListActivity;
import com.garmerex.arc.blood.NotesListActivity;
import com.garmerex.arc.blood.NotificationCentreActivity;
import com.garmerex.arc.blood.PromotionActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.RapidPassActivity;
import com.garmerex.arc.blood.RapidPassCardActivity;
import com.garmerex.arc.blood.SelfieActivity;
import com.garmerex.arc.blood.SettingsActivity;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.ProfileLoyaltyProgramCardBinding;
import com.garmerex.arc.blood.databinding.ProfileNoAppointmentsCardBinding;
import com.garmerex.arc.blood.databinding.ProfileSuggestedAppointmentCardBinding;
import com.garmerex.arc.blood.databinding.ProfileUpcomingAppointmentCardBinding;
import com.garmerex.arc.blood.databinding.ProfileViewBinding;
import com.garmerex.arc.blood.donation.DonationHistoryActivity;
import com.garmerex.arc.blood.donation.DonationHistoryListActivity;
import com.garmerex.arc.blood.journey.BloodJourneyListActivity;
import com.garmerex.arc.controller.handler.LoyaltyPointsResponseHandler;
import com.garmerex.arc.controller.handler.PromotionsResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserAppointmentResponseHandler;
import com.garmerex.arc.controller.handler.UserDonationsResponseHandler;
import com.garmerex.arc.controller.handler.UserNotificationSettingsResponseHandler;
import com.garmerex.arc.controller.handler.UserResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.TrackAction;
import com.garmerex.arc.lib.UnitedStatesCode;
import com.garmerex.arc.lib.event.AppointmentBookedEvent;
import com.garmerex.arc.lib.event.AppointmentCancelledEvent;
import com.garmerex.arc.lib.event.AppointmentCancelledNotificationEvent;
import com.garmerex.arc.lib.event.ProfileChangedEvent;
import com.garmerex.arc.lib.helper.BusHelper;
import com.garmerex.arc.lib.helper.UserConfigurationHelper;
import com.garmerex.arc.lib.helper.VerifyEmailHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AchievementManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.PromotionManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.AddressFormatter;
import com.garmerex.arc.lib.util.AppointmentExtensions;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.GooglePlayVersionUtils;
import com.garmerex.arc.lib.util.NetworkResponder;
import com.garmerex.arc.lib.util.RapidPassUtils;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.lib.util.WebDataHelper;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Donation;
import com.garmerex.arc.model.models.EmailVerificationState;
import com.garmerex.arc.model.models.LoyaltyPoints;
import com.garmerex.arc.model.models.LoyaltyState;
import com.garmerex.arc.model.models.LoyaltyUIConfig;
import com.garmerex.arc.model.models.NotificationPreferences;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.model.models.promotions.Promotion;
import com.garmerex.arc.model.models.settings.NotificationSettings;
import com.garmerex.arc.view.CustomSnackBar;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.util.lib.debug.Debug;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.threeten.bp.OffsetDateTime;

/**
 * Implements Response so that ResponseManager can hand it the outcome of every request registered
 * here with "this" as receiver; the request key string passed to addResponse is the key
 * handleResponse later switches on.
 */
public class ProfileFragment extends ViewBindingFragment<ProfileViewBinding> implements Response {

	/**
	 * Both ids hold the same value and are passed as target and referrer to most analytics calls
	 * here; the update-app banner and the email verification helper pass the same text as literals
	 * instead.
	 */
	private static final String HOME_PAGE_TARGET_ID = "rcbapp:home";
	private static final String HOME_PAGE_REFERRER_TARGET_ID = "rcbapp:home";

	/**
	 * Injected once through the constructor and shared by every render, request and click handler
	 * below.
	 */
	private final UserManager userManager;
	private final UserConfigurationHelper userConfigurationHelper;
	private final AchievementManager achievementManager;
	private final AnalyticsManager analyticsManager;
	private final APIManager apiManager;

	/**
	 * All five launchers are registered in the constructor, because the Activity Result API only
	 * accepts registration before the fragment is created; registering later, for example in
	 * onViewCreated, would throw.
	 */
	private final ActivityResultLauncher<Intent> resultLauncher;
	private final ActivityResultLauncher<Intent> authenticatedWebviewResultLauncher;
	private final ActivityResultLauncher<Intent> notificationCentreLauncher;
	private final ActivityResultLauncher<Void> authenticationResultLauncher;
	private final ActivityResultLauncher<Intent> rapidpassResultLauncher;
	/**
	 * Created in onViewCreated and released and set to null in onDestroyView and onDestroy, so it
	 * is null whenever no view exists; setupSuggestedView checks for null before asking about
	 * connectivity.
	 */
	private NetworkResponder networkResponder;
	/**
	 * Kept so that tapping the show-RapidPass button can dismiss the non-dismissible snackbar;
	 * cleared again in onDestroy.
	 */
	private CustomSnackBar rapidPassSnackbar;
	/**
	 * Filled from the user's appointments and sorted in setupAppointmentView and in the snackbar
	 * save button; element 0 is treated as the next appointment by both RapidPass click handlers,
	 * which do nothing useful when the list is empty.
	 */
	private ArrayList<Appointment> futureAppointments = new ArrayList<>();
	/**
	 * Binding of the most recently inflated upcoming-appointment card; animateRapidPassCheck
	 * reaches the tick, text and button views through it after inflation.
	 */
	private ProfileUpcomingAppointmentCardBinding upcomingAppointmentCardBinding;
	/**
	 * Taken from the stored user in onViewCreated and used as the prefix of the SharedPreferences
	 * file name (userId + "rapid_pass") that records completed RapidPass keys per user.
	 */
	private String userId;
	/**
	 * Set to true only when the RapidPass activity returns RESULT_OK; when the card is next
	 * rebuilt in the completed state it plays the tick animation instead of showing the end frame.
	 * Nothing here resets it, so it stays true for the life of this fragment instance.
	 */
	private boolean animateRapidPass = false;
	/**
	 * Reloads the parts of the screen that depend on the network as soon as a connection comes
	 * back: loyalty points for an active loyalty member, and the donation history behind the
	 * suggested-appointment card. Lost-network events are ignored.
	 */
	private final NetworkResponder.NetworkAnswerListener networkAnswerListener = new NetworkResponder.NetworkAnswerListener() {
		@Override
		public void onNetworkLost(Network network) {
		}

		@Override
		public void onNetworkAvailable(Network network) {
			// Without an activity there is no UI thread to post to, and without a user there is no
			// loyalty state or appointment list to test.
			if (getActivity() == null || userManager.getUser() == null) {
				return;
			}
			// Network callbacks can arrive off the main thread, so the checks and the view updates
			// that follow are posted to the UI thread.
			getActivity().runOnUiThread(() -> {
				if (userManager.getUser().getLoyaltyStateEnumValue() == LoyaltyState.ACTIVE) {
					fetchLoyaltyPoints();
				}

				// Same condition as the suggested branch of setupAppointmentView: with no
				// appointments and smart scheduling allowed, the suggested card can only be built
				// from donation history, which setupSuggestedView skips while the network is down.
				if (userManager.getUser().getAppointments().isEmpty() && userManager.canSmartSchedule()) {
					fetchDonationHistoryForSuggestedView();
				}
			});
		}
	};
	/**
	 * Receives the result of the screen that handleError opens for a ServerResponseError, where
	 * the failed request key is sent as "failed_request". Only the "appointments" key, compared
	 * ignoring case, leads to a retry here; any other key, or a missing result intent, does
	 * nothing.
	 */
	private final ActivityResultCallback<ActivityResult> callback = result -> {
		if (result.getData() != null && !result.getData().getStringExtra("failed_request").isEmpty() && result.getData().getStringExtra("failed_request").equalsIgnoreCase("appointments")) {
			fetchAppointments();
		}
	};

	/**
	 * Besides storing the injected managers, registers every activity-result launcher so they
	 * exist before the fragment is attached.
	 */
	@Inject
	public ProfileFragment(UserManager userManager,
						   UserConfigurationHelper userConfigurationHelper,
						   AchievementManager achievementManager,
						   AnalyticsManager analyticsManager,
						   APIManager apiManager) {
		this.userManager = userManager;
		this.userConfigurationHelper = userConfigurationHelper;
		this.achievementManager = achievementManager;
		this.analyticsManager = analyticsManager;
		this.apiManager = apiManager;

		// Launched only from handleError; its result goes to the callback field above.
		resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);

		// Result of the loyalty web view. Any code other than 330 is treated as the user returning
		// from the rewards page, so points are fetched again while the loyalty state is still
		// ACTIVE.
		authenticatedWebviewResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
			// 330: the web view needs the user to authenticate again
			if (result.getResultCode() == 330) {
				// Passing false routes through authenticationResultLauncher, so the user is asked
				// to authenticate again rather than reopening the same page.
				launchLoyaltyRewardsPage(getContext(), false);
			} else {
				if (userManager.getUser() != null && userManager.getUser().getLoyaltyStateEnumValue() == LoyaltyState.ACTIVE) {
					fetchLoyaltyPoints();
				}
			}
		});

		notificationCentreLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
			// 67: all notifications have been read
			if (result.getResultCode() == Constants.RESULT_NOTIFICATIONS_READ) {
				// Clears the unread count on the stored user and saves it;
				// updateNotificationCentreBadge maps zero to null, so the badge is not shown when
				// the screen is next rendered.
				User user = userManager.getUser();
				if (user != null) {
					user.setUnreadNotificationCount(0);
					userManager.save();
				}
			}
		});

		// Turns an authentication result into a rewards web view launch. A null result launches
		// nothing. A null token, a null context or a failure while encoding the device id all fall
		// back to the plain login URL; only the full path adds user id, token and device id to the
		// URL and sets the with-token flag. Every launch goes through
		// authenticatedWebviewResultLauncher, so a 330 result restarts this prompt.
		authenticationResultLauncher = registerForActivityResult(new AuthenticationNeededActivity.PromptForAuthentication(), result -> {
			if (result != null) {
				Intent intent = new Intent(getContext(), WebViewActivity.class);
				intent.putExtra("extra_loyalty_authentication_started", true);
				String token = result.getToken();
				if (token == null) {
					intent.putExtra("extra_url", "https://www.donor-portal.example/give.html/login?redirectTo=rewards&cid=BloodAppWebview&med=referral&source=BloodApp");
					authenticatedWebviewResultLauncher.launch(intent);
					return;
				}

				if (getContext() == null) {
					// The null context is recorded as a non-fatal exception so the case is visible
					// in crash reports, and the user still gets the plain login page.
					FirebaseCrashlytics.getInstance().recordException(new NullPointerException("Null context in ProfileFragment.authenticationResultLauncher"));
					intent.putExtra("extra_url", "https://www.donor-portal.example/give.html/login?redirectTo=rewards&cid=BloodAppWebview&med=referral&source=BloodApp");
					authenticatedWebviewResultLauncher.launch(intent);
				}
				else {
					String encodedDeviceId;
					try {
						// The device id is URL-encoded because it is placed in a query parameter;
						// catching Exception also covers any runtime exception thrown while
						// reading the user's current device, not just the checked encoding
						// exception.
						encodedDeviceId = URLEncoder.encode(userManager.getUser().getCurrentDevice().getId(), "UTF-8");
					} catch (Exception e) {
						intent.putExtra("extra_url", "https://www.donor-portal.example/give.html/login?redirectTo=rewards&cid=BloodAppWebview&med=referral&source=BloodApp");
						FirebaseCrashlytics.getInstance().recordException(e);
						authenticatedWebviewResultLauncher.launch(intent);
						return;
					}
					// The three %s placeholders are filled in order with the user id, the token
					// and the encoded device id; only the device id is encoded here.
					intent.putExtra("extra_url", String.format("https://www.donor-portal.example/give.html/login?redirectTo=rewards&cid=BloodAppWebview&med=referral&source=BloodApp&userId=%s&webviewKey=%s&deviceId=%s", userManager.getUser().getId(), token, encodedDeviceId));
					intent.putExtra("extra_loyalty_authentication_with_token", true);
					authenticatedWebviewResultLauncher.launch(intent);
				}
			}
		});

		// Result of the RapidPass flow started by onCompleteRapidPassClick; setting the flag here
		// lets the next rebuild of the appointment card animate the completed tick, and the
		// snackbar offers to open the pass right away.
		rapidpassResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
			if (result.getResultCode() == Activity.RESULT_OK) {
				animateRapidPass = true;
				displayRapidPassSnackbar();
			} else {
				Debug.out("Activity for result failed");
			}
		});

	}

	@Override
	protected ProfileViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
		return ProfileViewBinding.inflate(layoutInflater, parent, attach);
	}

	/**
	 * Wires the screen once per view: registers for bus events, captures the user id, sets up the
	 * toolbar fade and the avatar, attaches every row's click handler and starts connectivity
	 * monitoring. When the binding is missing it only shows an error toast and logs, so none of
	 * these listeners are set for that view.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (binding == null) {
			Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for ProfileFragment");
			return;
		}

		BusHelper.getInstance().register(this);
		if (userManager.getUser() != null) {
			// Must run before any appointment card is built, because the RapidPass lookup in
			// setupUpcomingAppointmentView builds its preferences file name from userId.
			userId = userManager.getUser().getId();
		}
		setToolbarAnimation();
		setAvatarClick();

		binding.notes.setOnClickListener(view1 -> onNotesClick());
		binding.donationCard.setOnClickListener(view1 -> onDonationCardClick());
		binding.appointmentsCard.setOnClickListener(view1 -> onManageAppointmentsClick());
		binding.notificationsCard.setOnClickListener(view1 -> onNotificationCentreClick());
		binding.settings.setOnClickListener(view1 -> onSettingsClick());
		binding.scheduleNewAppointment.setOnClickListener(view1 -> onScheduleNewAppointmentClick());
		binding.selfie.setOnClickListener(view1 -> onSelfieClick());
		binding.bloodJourney.setOnClickListener(view1 -> onBloodJourneyClick());
		binding.donationHistory.setOnClickListener(view1 -> onDonationHistoryClick());
		binding.healthCharts.setOnClickListener(view1 -> onHealthChartsClick());
		binding.moreInfo.setOnClickListener(view1 -> onMoreInfoClick());
		binding.website.setOnClickListener(view1 -> onWebsiteClick());
		binding.covidCard.setOnClickListener(view1 -> onCovidCardClick());
		binding.feedback.setOnClickListener(view1 -> onFeedbackClick());

		// A new responder is created on each view creation and released in onDestroyView.
		networkResponder = new NetworkResponder(networkAnswerListener);
		// Connectivity changes from now on reach networkAnswerListener; setupSuggestedView also
		// uses this responder to decide whether to request history immediately.
		networkResponder.monitorInternetConnection(getActivity());
	}

	/**
	 * Adds status-bar padding to the app bar and toggles the compact toolbar with the collapse
	 * state: at offset 0 (fully expanded) the toolbar fades to transparent over 1000 ms and is
	 * then hidden, and any other offset makes it visible again at once.
	 */
	private void setToolbarAnimation() {
		if (binding != null) {
			EdgeToEdgeUtils.addStatusBarPadding(binding.appBar);
			binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
				@Override
				public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
					if (verticalOffset == 0) {
						binding.toolbar.animate().alpha(0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								super.onAnimationEnd(animation);
								// The fade can end after the view has been destroyed, so the
								// binding is checked again before touching the toolbar.
								if (binding != null) {
									binding.toolbar.setVisibility(View.GONE);
								}
							}
						}).start();
					} else {
						binding.toolbar.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	private void setAvatarClick() {
		binding.userProfileCard.getAvatarView().setOnClickListener(view -> startActivity(EditProfileActivity.getIntent(getActivity())));
	}

	/**
	 * Picks between a server refresh and drawing stored data. The refresh branch runs when the
	 * stored user is out of date, the host reports a first launch, or email verification is
	 * pending; the host activity is cast to MainActivity for those flags, so this fragment expects
	 * to live in it.
	 */
	@Override
	public void onResume() {
		super.onResume();

		boolean emailVerificationStatus = userManager.getUser().isVerificationPending();
		if (getActivity() != null &&
			(userManager.isOutOfDate()
			|| ((MainActivity) getActivity()).firstAppLaunch
			|| emailVerificationStatus
		)) {
			// Right after login the stored user is drawn at once and the login flag cleared; the
			// donation history request that follows appends its result to the stored history under
			// "persist_donation_history" without redrawing.
			if (((MainActivity) getActivity()).fromLoginFlow) {
				setupAppointmentView();
				refreshUi();
				((MainActivity) getActivity()).fromLoginFlow = false;
				UserDonationsResponseHandler donationsResponseHandler = new UserDonationsResponseHandler();
				ResponseManager.getInstance().addResponse("persist_donation_history", donationsResponseHandler, this);
				apiManager.getUserDonationHistory(donationsResponseHandler);
			} else {
				// Otherwise the whole user is fetched again; the cards are redrawn only when
				// handleRefreshProfileResponse posts ProfileChangedEvent and onUserUpdated runs.
				UserResponseHandler userResponseHandler = new UserResponseHandler();
				ResponseManager.getInstance().addResponse("profile_refresh", userResponseHandler, this);
				apiManager.getUser(userManager.getUser().getId(), userResponseHandler);
			}
			// In the refresh branch promotions are fetched and the banner is filled when the
			// "promotions" response arrives; the else branch draws the banner from promotions
			// already held by PromotionManager.
			fetchPromotions();
			((MainActivity) getActivity()).firstAppLaunch = false;
		} else {
			setupAppointmentView();
			setupPromotionView();
			refreshUi();
		}

		if (userManager.getUser() != null) {
			updateNotificationCentreBadge(userManager.getUser());
		}

		// Both run on every resume, whichever branch was taken; the donor card opens at most once
		// per request because its flag is cleared after launch.
		showDonorCardIfRequired();
		showUpdateAppBannerIfRequired();
	}

	/**
	 * Leaves the update-app banner untouched while the email verification banner is required, so
	 * the two banners are not offered together; otherwise GooglePlayVersionUtils decides whether
	 * to show it and tracks its click.
	 */
	private void showUpdateAppBannerIfRequired() {
		EmailVerificationState emailVerificationStatus = userManager.getUser().getEmailVerificationStatus();
		if (emailVerificationStatus != null && emailVerificationStatus.isEmailVerificationBannerRequired()) {
			return;
		}

		if (binding != null) {
			GooglePlayVersionUtils.showBanner(binding.updateApp, new TrackAction("click:install-app", "rcbapp:home", "rcbapp:home"), analyticsManager);
		}
	}

	/**
	 * Clears the points text and shows the spinner before requesting points under
	 * "user-loyalty-points". When the handler finishes, the spinner is hidden and, if no points
	 * text has been set by then, the unknown-points text is shown. Clearing the text matters for
	 * setupLoyaltyView, which only fetches while the text is empty.
	 */
	private void fetchLoyaltyPoints() {
		if (binding != null) {
			binding.loyaltyCard.textPointsCount.setText(null);
			binding.loyaltyCard.progressPoints.setVisibility(View.VISIBLE);
		}

		LoyaltyPointsResponseHandler loyaltyPointsHandler = new LoyaltyPointsResponseHandler() {
			@Override
			public void onFinish() {
				super.onFinish();

				if (binding != null) {
					binding.loyaltyCard.progressPoints.setVisibility(View.GONE);

					if (TextUtils.isEmpty(binding.loyaltyCard.textPointsCount.getText())) {
						binding.loyaltyCard.textPointsCount.setText(LocalisationHelper.localise("_PROFILE_LOYALTY_TEXT_POINTS_UNKNOWN"));
					}
				}
			}
		};

		ResponseManager.getInstance().addResponse("user-loyalty-points", loyaltyPointsHandler, this);
		apiManager.getLoyaltyPoints(loyaltyPointsHandler);
	}

	/**
	 * The reply arrives under the "promotions" key, where it is stored in PromotionManager and the
	 * banner rebuilt.
	 */
	private void fetchPromotions() {
		PromotionsResponseHandler promotionsResponseHandler = new PromotionsResponseHandler();
		ResponseManager.getInstance().addResponse("promotions", promotionsResponseHandler, this);
		apiManager.getTodayPromotion(promotionsResponseHandler);
	}

	/**
	 * Stores a fixed key and value before the superclass saves state, so the outgoing bundle
	 * always holds at least this one entry.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// fix for bug 19917
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	/**
	 * Redraws everything that depends only on the stored user: header name and card, toolbar
	 * margin, notification badge, email verification banner, COVID card, health charts row and
	 * loyalty card. It also awards the achievement checked at the top when it is neither completed
	 * locally nor listed among the user's cloud badges.
	 */
	private void refreshUi() {
		User user = userManager.getUser();

		if (!achievementManager.isCompleted("986219") && (user.getCloud() == null || user.getCloud().getBadges() == null || !user.getCloud().getBadges().contains("986219"))) {
			achievementManager.achieve(getActivity(), "986219", true);
		}

		if (user != null) {
			binding.collapsingToolbar.setTitle(user.getFirstName().toUpperCase());
			binding.userProfileCard.setUser(user);

			// Aligns the expanded title with the name on the profile card by copying the card's
			// bottom margin into the collapsing toolbar.
			binding.collapsingToolbar.setExpandedTitleMarginBottom(((ProfileViewBinding) binding).userProfileCard.getUserNameMarginBottom());

			// Later margin changes reported by the profile card are forwarded to the collapsing
			// toolbar, keeping the title aligned after the card relayouts.
			binding.userProfileCard.toolbarMarginBottomObserver = new WeakReference<>(marginBottom -> binding.collapsingToolbar.setExpandedTitleMarginBottom(marginBottom));

			updateNotificationCentreBadge(user);

			// A null verification status counts as not requiring the banner, so the banner is
			// hidden.
			if (user.getEmailVerificationStatus() != null && user.getEmailVerificationStatus().isEmailVerificationBannerRequired()) {
				showVerificationEmailView(user);
			} else {
				hideEmailVerificationView();
			}

			binding.covidCard.setVisibility(userConfigurationHelper.showCovidOnProfile() ? View.VISIBLE : View.GONE);
			// The row shows only when the user has at least one donation and the configuration
			// enables the charts tab. For example, 0 donations hides it whatever the setting, and
			// 3 donations with the tab disabled also hide it.
			boolean showHealthCharts = !(user.getHistory().getTotals().getDonations() < 1 || !user.getConfiguration().getCharts().isShowChartsTab());
			binding.healthCharts.setVisibility(showHealthCharts ? View.VISIBLE : View.GONE);

			setupLoyaltyView(user);
		} else {
			// With no user the margin observer is dropped and the whole profile card is hidden.
			binding.userProfileCard.toolbarMarginBottomObserver = null;
			binding.userProfileCard.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the banner and hands its view, the user's email, its time-to-live and status, and the
	 * snackbar placeholder to a new VerifyEmailHelper; the helper instance is not stored here.
	 */
	private void showVerificationEmailView(User user) {
		binding.emailVerification.setVisibility(View.VISIBLE);
		new VerifyEmailHelper(
				userManager,
				analyticsManager,
				apiManager,
				binding.emailVerification,
				user.getEmail(),
				user.getVerificationEmailTimeToLive(),
				user.getEmailVerificationStatus(),
				binding.snackbarPlaceholder,
				"rcbapp:home"
		);
	}

	private void hideEmailVerificationView() {
		binding.emailVerification.setVisibility(View.GONE);
	}

	/**
	 * Chooses the loyalty card's mode from the user's loyalty state. A missing loyalty config
	 * hides the card in every state. DISABLED hides it; INACTIVE shows a learn-more button and the
	 * tagline instead of points; ACTIVE lets the email verification status decide whether the
	 * rewards button or a verification message shows, and displays points. A state with no case
	 * here leaves the card as it was.
	 */
	private void setupLoyaltyView(@NonNull User user) {
		if (binding == null) {
			return;
		}

		LoyaltyState state = user.getLoyaltyStateEnumValue();
		String recognitionName = user.getAnalyticsRecognitionName();
		LoyaltyUIConfig loyalty = user.getLoyalty();
		if (loyalty == null) {
			hideLoyaltyView(binding.loyaltyCard);
			return;
		}

		switch (state) {
			case DISABLED:
				hideLoyaltyView(binding.loyaltyCard);
				break;
			case INACTIVE:
				String loyaltyLink = loyalty.getUrl();
				binding.loyaltyCard.notVerifiedMessageContainer.setVisibility(View.GONE);
				binding.loyaltyCard.buttonLoyaltyRewards.setVisibility(View.VISIBLE);
				// The learn-more button opens the program URL from the loyalty config in the
				// in-app web view without any authentication step.
				setupLoyaltyView(binding.loyaltyCard, loyalty, false, "_PROFILE_LOYALTY_BUTTON_LEARN_MORE", view -> {
					Intent intent = new Intent(view.getContext(), WebViewActivity.class);
					intent.putExtra("extra_url", loyaltyLink);
					startActivity(intent);

					// The tracked name joins a fixed prefix with the user's recognition name, so a
					// recognition name of "silver" is tracked as "click:learn-more-silver".
					String targetUri = "click:learn-more-" + recognitionName;
					analyticsManager.sendTrackAction(targetUri, HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, targetUri);
				});
				break;
			case ACTIVE:
				setupEmailVerificationView(user, binding.loyaltyCard);
				setupLoyaltyView(binding.loyaltyCard, loyalty, true, "_PROFILE_LOYALTY_BUTTON_SEE_REWARDS", view -> {
					// WebDataHelper decides whether the rewards page can open directly or the
					// authentication prompt must run first; see launchLoyaltyRewardsPage.
					launchLoyaltyRewardsPage(view.getContext(), WebDataHelper.isUserAuthorisedLoyalty());

					String targetUri = "click:see-rewards-" + recognitionName;
					analyticsManager.sendTrackAction(targetUri, HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, targetUri);
				});
				break;
		}
	}

	/**
	 * Switches the active loyalty card between the rewards button and a verification message. A
	 * null status is treated as ERROR, which has no case of its own and falls to default: the
	 * button shows and the odd status is logged. All three cooldown states show the verified-loyal
	 * message with the info icon; pending and not-verified show the verify-email message with the
	 * email icon; only VERIFIED shows the button with no message.
	 */
	private void setupEmailVerificationView(@NonNull User user, ProfileLoyaltyProgramCardBinding viewBinding) {
		EmailVerificationState emailVerificationStatus = user.getEmailVerificationStatus() == null ? EmailVerificationState.ERROR: user.getEmailVerificationStatus();
		switch (emailVerificationStatus) {
			case PENDING_COOLDOWN:
			case NOT_VERIFIED_COOLDOWN:
			case VERIFIED_COOLDOWN:
				viewBinding.buttonLoyaltyRewards.setVisibility(View.GONE);
				viewBinding.notVerifiedMessageContainer.setVisibility(View.VISIBLE);
				viewBinding.verificationMessage.setText(LocalisationHelper.localise("_VERIFICATION_EMAIL_VERIFIED_LOYAL_CARD"));
				viewBinding.infoIcon.setImageResource(R.drawable.ic_info_small);
				break;
			case VERIFIED:
				viewBinding.buttonLoyaltyRewards.setVisibility(View.VISIBLE);
				viewBinding.notVerifiedMessageContainer.setVisibility(View.GONE);
				break;
			case PENDING_VERIFICATION:
			case NOT_VERIFIED:
				viewBinding.buttonLoyaltyRewards.setVisibility(View.GONE);
				viewBinding.notVerifiedMessageContainer.setVisibility(View.VISIBLE);
				viewBinding.verificationMessage.setText(LocalisationHelper.localise("_VERIFICATION_EMAIL_LOYAL_CARD"));
				viewBinding.infoIcon.setImageResource(R.drawable.ic_email_verification);
				break;
			default:
				viewBinding.notVerifiedMessageContainer.setVisibility(View.GONE);
				viewBinding.buttonLoyaltyRewards.setVisibility(View.VISIBLE);
				FirebaseCrashlytics.getInstance().log("Erroneous email verification status");
				break;
		}
		LoyaltyUIConfig loyalty = user.getLoyalty();
		Context context = getContext();
		// The icon and message take the loyalty points colour so they match the card; they keep
		// their layout colours when the config or context is missing.
		if (loyalty != null && context != null) {
			viewBinding.infoIcon.setColorFilter(loyalty.getPointsTextColour(context), PorterDuff.Mode.SRC_IN);
			viewBinding.verificationMessage.setTextColor(loyalty.getPointsTextColour(context));
		}
	}

	/**
	 * With authorised true, opens the rewards page directly, flagged as needing loyalty
	 * authentication; its result can still come back as 330 and restart this method with false.
	 * With false, the authentication prompt runs with no input and its result builds the login
	 * URL.
	 */
	private void launchLoyaltyRewardsPage(Context context, boolean authorised) {
		if (authorised) {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("extra_url", "https://www.donor-portal.example/give.html/rewards");
			intent.putExtra("extra_loyalty_authentication_required", true);
			authenticatedWebviewResultLauncher.launch(intent);
		} else {
			authenticationResultLauncher.launch(null);
		}
	}

	private static void hideLoyaltyView(@NonNull ProfileLoyaltyProgramCardBinding viewBinding) {
		viewBinding.getRoot().setVisibility(View.GONE);
	}

	/**
	 * Styles the card from the loyalty config, with every colour and size resolved against the
	 * card's own context. The name is upper-cased with Locale.ROOT so the result does not change
	 * with the device language. The name offset moves the title down by padding and the rewards
	 * text up by the same amount: an offset of 12.4 px gives 12 px of top padding and a
	 * translation of -12.4 px.
	 */
	private void setupLoyaltyView(@NonNull ProfileLoyaltyProgramCardBinding viewBinding, @NonNull LoyaltyUIConfig loyalty, boolean showPoints, @NonNull String buttonLocalisationKey, View.OnClickListener buttonListener) {
		viewBinding.getRoot().setVisibility(View.VISIBLE);
		int primaryColour = loyalty.getNameTextColour(viewBinding.getRoot().getContext());

		viewBinding.textLoyaltyName.setTextColor(primaryColour);
		viewBinding.textLoyaltyName.setText(loyalty.getName().toUpperCase(Locale.ROOT));
		viewBinding.textLoyaltyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, loyalty.getNameTextSize(viewBinding.getRoot().getContext()));

		viewBinding.progressPoints.setIndicatorColor(primaryColour);

		float offset = loyalty.getNameTextOffset(viewBinding.getRoot().getContext());
		viewBinding.textLoyaltyName.setPadding(
				viewBinding.textLoyaltyName.getPaddingLeft(),
				Math.round(offset),
				viewBinding.textLoyaltyName.getPaddingRight(),
				viewBinding.textLoyaltyName.getPaddingBottom()
		);

		viewBinding.textDonorRewards.setTranslationY(-offset);

		int secondaryColor = loyalty.getBodyTextColour(viewBinding.getRoot().getContext());
		viewBinding.textLoyaltyTagline.setTextColor(secondaryColor);
		viewBinding.textPointsUnit.setTextColor(secondaryColor);
		viewBinding.textDonorRewards.setTextColor(secondaryColor);
		viewBinding.textDonorRewards.setText(loyalty.getDonorRewardsText(viewBinding.getRoot().getContext()));

		viewBinding.textPointsCount.setTextColor(loyalty.getPointsTextColour(viewBinding.getRoot().getContext()));

		viewBinding.viewSeparator.setBackgroundColor(loyalty.getSeparatorColour(viewBinding.getRoot().getContext()));

		viewBinding.containerRecognitionCard.setCardBackgroundColor(loyalty.getBackgroundColour(viewBinding.getRoot().getContext()));

		int buttonColor = loyalty.getButtonColour(viewBinding.getRoot().getContext());
		viewBinding.buttonLoyaltyRewards.setTextColor(buttonColor);
		viewBinding.buttonLoyaltyRewards.setBackgroundTintList(ColorStateList.valueOf(buttonColor));
		viewBinding.buttonLoyaltyRewards.setOnClickListener(buttonListener);
		viewBinding.buttonLoyaltyRewards.setText(LocalisationHelper.localise(buttonLocalisationKey));

		// In points mode the count and unit replace the tagline, and points are requested only
		// while the count text is empty, so redrawing the card after points have loaded does not
		// fetch again.
		if (showPoints) {
			viewBinding.textPointsCount.setVisibility(View.VISIBLE);
			viewBinding.textPointsUnit.setVisibility(View.VISIBLE);
			viewBinding.textLoyaltyTagline.setVisibility(View.GONE);

			if (TextUtils.isEmpty(viewBinding.textPointsCount.getText())) {
				fetchLoyaltyPoints();
			}
		} else {
			viewBinding.textPointsCount.setVisibility(View.GONE);
			viewBinding.textPointsUnit.setVisibility(View.GONE);
			viewBinding.textLoyaltyTagline.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the next-appointment slot from the stored appointments, sorted by Appointment's
	 * natural order so index 0 is the first in that order. A non-empty list shows that
	 * appointment; an empty one shows the suggested card when smart scheduling is allowed, or the
	 * no-appointments card otherwise.
	 */
	private void setupAppointmentView() {
		futureAppointments = userManager.getUser().getAppointments();
		Collections.sort(futureAppointments);
		if (!futureAppointments.isEmpty()) {
			// setupUpcomingAppointmentView inflates into the container without clearing it, so old
			// content is removed here first.
			binding.nextAppointmentContainer.removeAllViews();
			setupUpcomingAppointmentView(futureAppointments.get(0));
		} else {
			if (userManager.canSmartSchedule()) {
				// This branch does not clear the container; its content is replaced only when the
				// donation history arrives, so until then (for instance while offline) the
				// previous card stays visible.
				setupSuggestedView();
			} else {
				setupNoAppointmentsAndDonationsView(false);
			}
		}

	}

	/**
	 * Replaces the slot with the card inviting the user to book. repeatDonation is true only when
	 * the suggested card could not be filled, and then swaps in the repeat-donation header. The
	 * analytics state carries the first promotion's description when any promotion is held.
	 */
	private void setupNoAppointmentsAndDonationsView(boolean repeatDonation) {
		if (getActivity() == null || binding == null) {
			return;
		}

		if (PromotionManager.getInstance().getPromotions().isEmpty()) {
			analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "not scheduled");
		} else {
			Promotion promotion = PromotionManager.getInstance().getPromotions().get(0);
			analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "not scheduled", promotion.getDescription());
		}
		binding.nextAppointmentContainer.removeAllViews();
		final ProfileNoAppointmentsCardBinding noAppointmentsCardBinding = ProfileNoAppointmentsCardBinding.inflate(LayoutInflater.from(getActivity()),
				binding.nextAppointmentContainer, true);
		if (repeatDonation) {
			noAppointmentsCardBinding.header.setText(LocalisationHelper.localise("_PROFILE_APPOINTMENT_SECTIONHEADER_REPEATDONATION"));
		}
		// Localises every text inside the container, including the card just inflated, before the
		// header override is seen by the user.
		LocalisationHelper.localise(binding.nextAppointmentContainer);
		noAppointmentsCardBinding.createAppointmentButton.setOnClickListener(view -> onCreateAppointmentClick());
	}

	/**
	 * Tracks the suggested state and requests the last donations only while the network is known
	 * to be available; when it is not, networkAnswerListener makes the same request once a
	 * connection returns.
	 */
	private void setupSuggestedView() {
		if (PromotionManager.getInstance().getPromotions().isEmpty()) {
			analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "book-another-like-this");
		} else {
			Promotion promotion = PromotionManager.getInstance().getPromotions().get(0);
			analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "book-another-like-this", promotion.getDescription());
		}
		if (networkResponder != null && networkResponder.isNetworkAvailable()) {
			fetchDonationHistoryForSuggestedView();
		}
	}

	/**
	 * The reply arrives under "donation_history" and is handled by handleDonationHistoryResponse,
	 * which either builds the suggested card or falls back to the no-appointments card.
	 */
	private void fetchDonationHistoryForSuggestedView() {
		UserDonationsResponseHandler userDonationsResponseHandler = new UserDonationsResponseHandler();
		ResponseManager.getInstance().addResponse("donation_history", userDonationsResponseHandler, this);
		apiManager.getUserDonationHistory(userDonationsResponseHandler);
	}

	/**
	 * Builds the suggested card from one previous donation (the first element of the response).
	 * Donations not at an all-day time, compared by display name ignoring case, get the long title
	 * with donation type, time and short address in place of {KEY1} to {KEY3}; all-day ones get
	 * the short title with type, and state name plus postal code.
	 */
	private void setDonationsHistoryView(Donation donation) {
		binding.nextAppointmentContainer.removeAllViews();
		final ProfileSuggestedAppointmentCardBinding suggestedAppointmentCardBinding = ProfileSuggestedAppointmentCardBinding.inflate(LayoutInflater.from(getActivity()),
				binding.nextAppointmentContainer, true);
		LocalisationHelper.localise(binding.nextAppointmentContainer);

		try {
			suggestedAppointmentCardBinding.appointmentTime.setTime(donation.getTimestamp().getTime24Format());
			suggestedAppointmentCardBinding.appointmentDonationType.setImageResource(donation.getType().getIcon());

			if (donation.getTimeDisplayName().compareToIgnoreCase(TimeUtils.ALL_DAY.getDisplayName()) != 0) {
				String address = AddressFormatter.shortFormattedAddress(donation.getAddress(), ", ", true);
				String localisedText = LocalisationHelper.localise("_PROFILE_SUGGESTED_DONATION_TITLE")
						.replace("{KEY1}", donation.getType().getDisplayName())
						.replace("{KEY2}", donation.getTimeDisplayName())
						.replace("{KEY3}", address);
				suggestedAppointmentCardBinding.appointmentLocationText.setText(localisedText);
			} else {
				String localisedText = LocalisationHelper.localise("_PROFILE_SUGGESTED_DONATION_SHORT_TITLE")
						.replace("{KEY1}", donation.getType().getDisplayName())
						.replace("{KEY2}", UnitedStatesCode.getStateName(donation.getAddress().getState()) + ", " + donation.getAddress().getPostalCode());

				suggestedAppointmentCardBinding.appointmentLocationText.setText(localisedText);
			}
		} catch (Exception e) {
			setupNoAppointmentsAndDonationsView(true);
		}

		// The button opens the appointment wizard with smart scheduling switched on.
		suggestedAppointmentCardBinding.rescheduleAppointmentButton.setOnClickListener(view -> onRescheduleAppointmentClick());
	}

	/**
	 * Fills the slot for one appointment in one of three states. Outside the RapidPass window it
	 * shows days to go and the manage button. Inside the window, a stored key in the user's
	 * RapidPass preferences means the pass is done, so the completed state shows; otherwise the
	 * complete-RapidPass button shows. It returns early without drawing when the activity is gone
	 * or finishing.
	 */
	private void setupUpcomingAppointmentView(Appointment appointment) {
		if (getActivity() == null || getActivity().isFinishing() || appointment == null || binding == null) {
			return;
		}

		String rapidPassKey = RapidPassUtils.createRapidPassKeyForAppointment(appointment);
		boolean withinRapidPassThreshold = appointment.showRapidPass(OffsetDateTime.now());
		// The key is derived from the appointment by RapidPassUtils and is written elsewhere once
		// the pass is completed; onAppointmentChanged removes it when the appointment is
		// cancelled.
		boolean showRapidPassCheck = getActivity().getSharedPreferences(userId + "rapid_pass", Context.MODE_PRIVATE).contains(rapidPassKey);
		upcomingAppointmentCardBinding = ProfileUpcomingAppointmentCardBinding.inflate(LayoutInflater.from(getActivity()),
				binding.nextAppointmentContainer, true);
		LocalisationHelper.localise(binding.nextAppointmentContainer);

		if (!withinRapidPassThreshold) {
			if (PromotionManager.getInstance().getPromotions().isEmpty()) {
				analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "manage-appointment");
			} else {
				Promotion promotion = PromotionManager.getInstance().getPromotions().get(0);
				analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "manage-appointment", promotion.getDescription());
			}
			// Chooses the plural text above 1 and the singular at exactly 1, with the count
			// replacing {KEY}: 3 gives the "_DAYS_TO_GO" text with 3. Zero or a negative count
			// outside the RapidPass window is logged and the row and its divider are hidden.
			long daysToGo = appointment.daysUntil();
			if (daysToGo > 1) {
				upcomingAppointmentCardBinding.daysToGo.setText(LocalisationHelper.localise("_DAYS_TO_GO").replace("{KEY}", String.valueOf(daysToGo)));
			} else if (daysToGo == 1) {
				upcomingAppointmentCardBinding.daysToGo.setText(LocalisationHelper.localise("_DAY_TO_GO").replace("{KEY}", String.valueOf(daysToGo)));
			} else {
				FirebaseCrashlytics.getInstance().log("Incorrect days until the appointment ");
				upcomingAppointmentCardBinding.daysToGo.setVisibility(View.GONE);
				upcomingAppointmentCardBinding.dividerDaysToGo.setVisibility(View.GONE);
			}

			// outside the RapidPass window: hide RapidPass and offer managing the appointment
			upcomingAppointmentCardBinding.rapidpassHolder.getRoot().setVisibility(View.GONE);
			upcomingAppointmentCardBinding.manageAppointments.setVisibility(View.VISIBLE);
			upcomingAppointmentCardBinding.upcomingAppointmentHeader.setText(LocalisationHelper.localise("_PROFILE_APPOINTMENT_HEADER_TITLE"));
		} else if (showRapidPassCheck) {
			if (PromotionManager.getInstance().getPromotions().isEmpty()) {
				analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "show-rapidpass");
			} else {
				Promotion promotion = PromotionManager.getInstance().getPromotions().get(0);
				analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "show-rapidpass", promotion.getDescription());
			}
			// RapidPass already completed: show the completed state instead of the complete button
			upcomingAppointmentCardBinding.rapidpassHolder.getRoot().setVisibility(View.VISIBLE);
			upcomingAppointmentCardBinding.rapidpassHolder.completeRapidpass.setVisibility(View.GONE);
			upcomingAppointmentCardBinding.rapidpassHolder.rapidpassCompletedHolder.setVisibility(View.VISIBLE);
			// With the animation flag the tick, text and show button appear in sequence; without
			// it the tick is set to its end frame (progress 1) and everything is visible at once.
			if (animateRapidPass) {
				animateRapidPassCheck();
			} else {
				upcomingAppointmentCardBinding.rapidpassHolder.lottieCheck.setVisibility(View.VISIBLE);
				upcomingAppointmentCardBinding.rapidpassHolder.lottieCheck.setAnimation("lottie/tick.json");
				upcomingAppointmentCardBinding.rapidpassHolder.lottieCheck.setProgress(1);
				upcomingAppointmentCardBinding.rapidpassHolder.rapidPassText.setVisibility(View.VISIBLE);
				upcomingAppointmentCardBinding.rapidpassHolder.showRapidpass.setVisibility(View.VISIBLE);
			}
			upcomingAppointmentCardBinding.daysToGo.setText(LocalisationHelper.localise("_TODAY_APPOINTMENT"));
			upcomingAppointmentCardBinding.manageAppointments.setVisibility(View.GONE);
			upcomingAppointmentCardBinding.upcomingAppointmentHeader.setText(LocalisationHelper.localise("_PROFILE_APPOINTMENT_RAPIDPASS_HEADER_TITLE"));
		} else {
			if (PromotionManager.getInstance().getPromotions().isEmpty()) {
				analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "complete-rapidpass");
			} else {
				Promotion promotion = PromotionManager.getInstance().getPromotions().get(0);
				analyticsManager.sendTrackState(HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, HOME_PAGE_TARGET_ID, "complete-rapidpass", promotion.getDescription());
			}
			// RapidPass not completed yet: offer completing it
			upcomingAppointmentCardBinding.daysToGo.setText(LocalisationHelper.localise("_TODAY_APPOINTMENT"));
			upcomingAppointmentCardBinding.rapidpassHolder.getRoot().setVisibility(View.VISIBLE);
			upcomingAppointmentCardBinding.rapidpassHolder.completeRapidpass.setVisibility(View.VISIBLE);
			upcomingAppointmentCardBinding.rapidpassHolder.rapidpassCompletedHolder.setVisibility(View.GONE);
			upcomingAppointmentCardBinding.manageAppointments.setVisibility(View.GONE);
			upcomingAppointmentCardBinding.upcomingAppointmentHeader.setText(LocalisationHelper.localise("_PROFILE_APPOINTMENT_RAPIDPASS_HEADER_TITLE"));
		}
		// These fields are shared by all three states; the address lines are joined with the
		// newline string resource.
		String address = AppointmentExtensions.formattedAddress(appointment, getString(R.string.newLineCharacter), false);
		upcomingAppointmentCardBinding.appointmentTime.setTime(appointment.getTimestamp().getTime24Format());
		upcomingAppointmentCardBinding.appointmentDonationType.setImageResource(appointment.getType().getIcon());
		upcomingAppointmentCardBinding.appointmentLongDate.setText(String.format("%s", appointment.getTimestamp().getSmallFormattedDateTime()));
		upcomingAppointmentCardBinding.appointmentLocationText.setText(address);
		upcomingAppointmentCardBinding.rapidpassHolder.completeRapidpass.setOnClickListener(view -> onCompleteRapidPassClick());
		upcomingAppointmentCardBinding.rapidpassHolder.showRapidpass.setOnClickListener(view -> onShowRapidPassClick(view));

		upcomingAppointmentCardBinding.manageAppointments.setOnClickListener(view -> onManageAppointmentClick());
	}

	/**
	 * Plays the tick, then fades in the RapidPass text when the tick ends, then fades in the show
	 * button when the text animation ends. Each view becomes visible only at the start of its own
	 * stage, which produces the staggered reveal.
	 */
	private void animateRapidPassCheck() {
		upcomingAppointmentCardBinding.rapidpassHolder.lottieCheck.setVisibility(View.VISIBLE);
		upcomingAppointmentCardBinding.rapidpassHolder.lottieCheck.setAnimation("lottie/tick.json");
		upcomingAppointmentCardBinding.rapidpassHolder.lottieCheck.playAnimation();
		upcomingAppointmentCardBinding.rapidpassHolder.lottieCheck.addAnimatorListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				Animation textAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.simple_fade_in);
				upcomingAppointmentCardBinding.rapidpassHolder.rapidPassText.setVisibility(View.VISIBLE);
				upcomingAppointmentCardBinding.rapidpassHolder.rapidPassText.startAnimation(textAnimation);
				upcomingAppointmentCardBinding.rapidpassHolder.rapidPassText.getAnimation().setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						Animation rapidpassButtonAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.simple_fade_in);
						upcomingAppointmentCardBinding.rapidpassHolder.showRapidpass.setVisibility(View.VISIBLE);
						upcomingAppointmentCardBinding.rapidpassHolder.showRapidpass.startAnimation(rapidpassButtonAnimation);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	/**
	 * Shows a non-dismissible confirmation after RapidPass completes, attached to the container
	 * CustomSnackBar finds in the activity or, failing that, to this fragment's root; nothing is
	 * shown when neither exists. Save re-reads and sorts the appointments and opens the card for
	 * the first one with true as the last argument; the show button passes false. Dismiss only
	 * tracks the tap.
	 */
	public void displayRapidPassSnackbar() {
		ViewGroup container = null;
		if (getActivity() != null) {
			container = CustomSnackBar.getSnackbarContainerView(getActivity());
		}
		if (container == null && binding != null) {
			container = binding.getRoot();
		}

		if (container != null) {
			rapidPassSnackbar = new CustomSnackBar.Builder(-2)
					.setTitle(LocalisationHelper.localise("_RAPIDPASS_COMPLETE_TOAST_TITLE"))
					.setBody(LocalisationHelper.localise("_RAPIDPASS_COMPLETE_TOAST_BODY"))
					.setStyle(CustomSnackBar.Style.POSITIVE_GREY)
					.setDisplay(CustomSnackBar.Display.NONDISMISSIBLE)
					.addPositiveButton(LocalisationHelper.localise("_RAPIDPASS_COMPLETE_TOAST_BUTTON_SAVE"), view -> {
						futureAppointments = userManager.getUser().getAppointments();
						Collections.sort(futureAppointments);
						if (getContext() != null && !futureAppointments.isEmpty()) {
							analyticsManager.sendTrackAction("click:rapidpass-toast-save", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:rapidpass-toast-save");
							startActivity(RapidPassCardActivity.getIntent(getContext(), RapidPassUtils.createRapidPassKeyForAppointment(futureAppointments.get(0)), true));
						}
						
					})
					.addNeutralButton(LocalisationHelper.localise("_RAPIDPASS_COMPLETE_TOAST_BUTTON_DISMISS"), view -> {
						analyticsManager.sendTrackAction("click:rapidpass-toast-dismiss", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:rapidpass-toast-dismiss");

					})
					.make(container);
			rapidPassSnackbar.show();
			analyticsManager.sendTrackAction("rcbapp:rapidpass-toast-appears", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "rcbapp:rapidpass-toast-appears");
		}
	}

	/**
	 * The host's showDonorCard flag requests a one-time launch; it is cleared right after starting
	 * the activity so later resumes do not open the card again.
	 */
	private void showDonorCardIfRequired() {
		FragmentActivity activity = getActivity();
		if (activity instanceof MainActivity) {
			MainActivity mainActivity = (MainActivity) activity;
			if (mainActivity.showDonorCard) {
				startActivity(new Intent(getActivity(), DonorCardActivity.class));
				mainActivity.showDonorCard = false;
			}
		}
	}

	/**
	 * Starts RapidPass for the first sorted appointment through rapidpassResultLauncher, so a
	 * RESULT_OK return sets the animation flag and shows the snackbar; with no appointments the
	 * tap does nothing.
	 */
	private void onCompleteRapidPassClick() {
		if (!futureAppointments.isEmpty()) {
			analyticsManager.sendTrackAction("button:complete-your-rapidpass", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "button:complete-your-rapidpass");
			Intent intent = RapidPassActivity.getIntent(requireActivity(), futureAppointments.get(0));
			rapidpassResultLauncher.launch(intent);
		}
	}

	/**
	 * Opens the saved RapidPass card for the first appointment and removes the completion
	 * snackbar, whose purpose that fulfils; with no appointments it shows a toast and records the
	 * same message as a non-fatal exception.
	 */
	private void onShowRapidPassClick(View view) {
		if (futureAppointments.size() > 0) {
			analyticsManager.sendTrackAction("button:show-rapidpass", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "button:show-rapidpass");
			startActivity(RapidPassCardActivity.getIntent(view.getContext(), RapidPassUtils.createRapidPassKeyForAppointment(futureAppointments.get(0)), false));
			if (this.rapidPassSnackbar != null) {
				this.rapidPassSnackbar.dismiss();
				this.rapidPassSnackbar = null;
			}
		} else {
			Toast.makeText(getContext(), LocalisationHelper.localise("_CAN_NOT_OPEN_RAPIDPASS"), Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().recordException(new Exception(LocalisationHelper.localise("_CAN_NOT_OPEN_RAPIDPASS")));
		}
	}

	private void onNotesClick() {
		analyticsManager.sendTrackAction("click:notes", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:notes");
		Intent intent = new Intent(getActivity(), NotesListActivity.class);
		startActivity(intent);
	}

	private void onCreateAppointmentClick() {
		analyticsManager.sendTrackAction("button:schedule-new-appointment", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "button:schedule-new-appointment");
		startAppointmentFlow();
	}

	/**
	 * The sender extra names MainActivity so the wizard receives the class it was opened from.
	 */
	private void startAppointmentFlow() {
		Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
		intent.putExtra("sender_activity", MainActivity.class.getName());
		startActivity(intent);
	}

	/**
	 * Same wizard launch as startAppointmentFlow, plus the flag that starts smart scheduling
	 * straight away.
	 */
	private void onRescheduleAppointmentClick() {
		analyticsManager.sendTrackAction("button:book-another-like-this", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "button:book-another-like-this");
		Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
		intent.putExtra("sender_activity", MainActivity.class.getName());
		intent.putExtra("auto_smart_schedule", true);
		startActivity(intent);
	}

	private void onDonationCardClick() {
		analyticsManager.sendTrackAction("click:donor-card", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:donor-card");
		StatsManager.getInstance().registerPage("Donor Card", requireActivity().getBaseContext());
		startActivity(new Intent(getActivity(), DonorCardActivity.class));
	}

	private void onManageAppointmentClick() {
		analyticsManager.sendTrackAction("button:manage-appointments", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "button:manage-appointments");
		startManageAppointmentsFlow();
	}

	/**
	 * Zero and negative counts are passed on as null, the same as a missing count; for example 0
	 * becomes null and 5 stays 5.
	 */
	private void updateNotificationCentreBadge(User user) {
		Integer count = user.getUnreadNotificationCount();
		if (count != null && count <= 0) {
			count = null;
		}
		binding.notificationsCard.setBadgeCount(count);
	}

	private void onNotificationCentreClick() {
		analyticsManager.sendTrackAction("click:notification-center", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:notification-center");
		Intent intent = new Intent(getActivity(), NotificationCentreActivity.class);
		// Launched through the result launcher so that the all-read result code can clear the
		// stored unread count.
		notificationCentreLauncher.launch(intent);
	}

	private void onManageAppointmentsClick() {
		analyticsManager.sendTrackAction("click:manage-appointments", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:manage-appointments");
		startManageAppointmentsFlow();
	}

	private void startManageAppointmentsFlow() {
		Intent intent = new Intent(getActivity(), ManageAppointmentListActivity.class);
		startActivity(intent);
	}

	private void onScheduleNewAppointmentClick() {
		analyticsManager.sendTrackAction("click:schedule-new-appointment", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:schedule-new-appointment");
		startAppointmentFlow();
	}

	private void onSettingsClick() {
		startActivity(new Intent(getActivity(), SettingsActivity.class));
	}

	private void onSelfieClick() {
		analyticsManager.sendTrackAction("click:capture-the-moment", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:capture-the-moment");
		Intent intent = new Intent(getActivity(), SelfieActivity.class);
		startActivity(intent);
	}

	private void onBloodJourneyClick() {
		analyticsManager.sendTrackAction("click:blood-journey", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:blood-journey");
		Intent intent = new Intent(getActivity(), BloodJourneyListActivity.class);
		startActivity(intent);
	}

	private void onDonationHistoryClick() {
		analyticsManager.sendTrackAction("click:donation-history", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:donation-history");
		startActivity(new Intent(getActivity(), DonationHistoryActivity.class));
	}

	private void onHealthChartsClick() {
		analyticsManager.sendTrackAction("click:health-charts", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:health-charts");
		Intent intent = new Intent(getActivity(), DonationHistoryListActivity.class);
		intent.putExtra("chart_view", true);
		startActivity(intent);
	}

	private void onMoreInfoClick() {
		analyticsManager.sendTrackAction("click:about-donating", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:about-donating");
		// The page URI is resolved to an intent by the UI settings' intent factory; when it yields
		// null, the tap does nothing.
		Intent intent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(requireActivity(), Uri.parse("cache://pages/984705.json"));
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void onWebsiteClick() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Opens the external link in whatever app handles ACTION_VIEW, with this app's package
		// name as the ref query value.
		i.setData(Uri.parse("https://www.app-maker.example?ref=" + requireActivity().getPackageName()));
		startActivity(i);
	}

	/**
	 * Opens the same activity as the donation history row, without the tracking that row sends.
	 */
	private void onCovidCardClick() {
		startActivity(new Intent(getActivity(), DonationHistoryActivity.class));
	}

	private void onFeedbackClick() {
		Intent intent = new Intent(getActivity(), WebViewActivity.class);
		intent.putExtra("extra_url", LocalisationHelper.localise("_CONTACT_US_URL"));
		startActivity(intent);
		analyticsManager.sendTrackAction("click:contact-us", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:contact-us");
	}

	/**
	 * Bus event for a cancelled appointment: redraws the screen from stored data and deletes the
	 * cancelled appointment's RapidPass key from the user's preferences so that no completed state
	 * remains for it. Skipped when the activity is gone or finishing.
	 */
	@Subscribe
	public void onAppointmentChanged(AppointmentCancelledEvent event) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			refreshUi();
			setupAppointmentView();

			String rapidPassKey = RapidPassUtils.createRapidPassKeyForAppointment(event.getAppointment());
			boolean hasRapidPassKey = getActivity().getSharedPreferences(userId + "rapid_pass", Context.MODE_PRIVATE).contains(rapidPassKey);

			if (hasRapidPassKey) {
				getActivity().getSharedPreferences(userId + "rapid_pass", Context.MODE_PRIVATE).edit().remove(rapidPassKey).apply();
			}
		}
	}

	/**
	 * Redraws from stored data only; no request is sent.
	 */
	@Subscribe
	public void onAppointmentBooked(AppointmentBookedEvent appointmentEvent) {
		refreshUi();
		setupAppointmentView();
	}

	/**
	 * Also posted by handleRefreshProfileResponse, so each profile refresh ends with a fresh
	 * appointments request whose reply rebuilds the appointment card.
	 */
	@Subscribe
	public void onUserUpdated(ProfileChangedEvent event) {
		refreshUi();
		fetchAppointments();
	}

	@Subscribe
	public void onCancelledAppointment(AppointmentCancelledNotificationEvent event) {
		refreshUi();
		fetchAppointments();
	}

	/**
	 * The reply arrives under "appointments"; the same key is what the server-error result
	 * callback retries.
	 */
	private void fetchAppointments() {
		UserAppointmentResponseHandler userAppointmentResponseHandler = new UserAppointmentResponseHandler();
		ResponseManager.getInstance().addResponse("appointments", userAppointmentResponseHandler, this);
		apiManager.getUserAppointments(userAppointmentResponseHandler);
	}

	/**
	 * The reply arrives under "get_notification_settings" and is copied into the stored user's
	 * settings.
	 */
	private void fetchNotificationSettings() {
		UserNotificationSettingsResponseHandler userNotificationResponseHandler = new UserNotificationSettingsResponseHandler();
		ResponseManager.getInstance().addResponse("get_notification_settings", userNotificationResponseHandler, this);
		apiManager.getNotificationSettings(userNotificationResponseHandler);
	}

	/**
	 * Fills the banner from the first held promotion and makes it visible; with no promotions it
	 * returns without hiding a banner already shown. The tap passes the Promotion itself as an
	 * intent extra, which requires it to be Parcelable or Serializable.
	 */
	private void setupPromotionView (){
		final List<Promotion> promotions = PromotionManager.getInstance().getPromotions();
		if (promotions == null || promotions.isEmpty()) {
			return;
		}

		final Promotion promo = promotions.get(0);
		binding.promotionView.setBodyText(promo.getTitle());
		binding.promotionView.setImageView(promo.getPromotionIcon());
		binding.promotionView.setTitleText(promo.getPromotionType());
		binding.promotionView.setOnClickListener(view -> {
			analyticsManager.sendTrackAction("click:promotions", HOME_PAGE_TARGET_ID, HOME_PAGE_REFERRER_TARGET_ID, "click:promotions");
			Intent intent = new Intent(getActivity(), PromotionActivity.class);
			intent.putExtra("bundle_reminder", promo);
			startActivity(intent);
		});
		binding.promotionView.setVisibility(View.VISIBLE);
	}

	/**
	 * Routes a result by the key it was registered under. Results are dropped when the activity is
	 * gone or finishing, or when the result is null; keys with no case are ignored. The casts rely
	 * on each key always being registered with the matching handler type.
	 */
	@Override
	public void handleResponse(Object o, boolean fromCache, String requestKey) {
		if (getActivity() == null || getActivity().isFinishing() || o == null) {
			return;
		}

		switch (requestKey) {
			case "user-loyalty-points":
				handleUserLoyaltyPointsResponse((LoyaltyPoints) o);
				break;
			case "persist_donation_history":
				User user = userManager.getUser();
				List<Donation> list = (List<Donation>) o;
				// Appends the returned donations to those already stored without removing earlier
				// entries, then saves; nothing is redrawn.
				user.getHistory().getDonations().addAll(list);
				userManager.save();
				break;
			case "profile_refresh":
				handleRefreshProfileResponse((User) o);
				break;
			case "appointments":
				handleAppointmentsResponse((List<Appointment>) o);
				break;
			case "donation_history":
				handleDonationHistoryResponse((List<Donation>) o);
				break;
			case "get_notification_settings":
				handleNotificationSettingsResponse((NotificationPreferences) o);
				break;
			case "promotions":
				PromotionManager.getInstance().setPromotions((List<Promotion>) o);
				setupPromotionView();
				break;
			// Sets the status on the stored user only; the screen reflects it the next time
			// refreshUi or the loyalty setup runs.
			case "email_verification":
				EmailVerificationState state = (EmailVerificationState) o;
				userManager.getUser().setEmailVerificationStatus(state);
				break;
		}
	}

	/**
	 * Copies each server preference into the matching stored push setting and saves, then requests
	 * donation history to append to the stored user. This is the last step of the chain started by
	 * a profile refresh in onResume.
	 */
	private void handleNotificationSettingsResponse(NotificationPreferences notificationPreferences) {
		NotificationSettings notificationSettings = userManager.getUser().getSettings().getNotifications();
		notificationSettings.getPush().getReminders().setAppointment(notificationPreferences.isAppointmentReminders());
		notificationSettings.getPush().getReminders().setCart(notificationPreferences.isSchedulingReminders());
		notificationSettings.getPush().getReminders().setEligible(notificationPreferences.isEligibility());
		notificationSettings.getPush().getReminders().setPass(notificationPreferences.isRapidPassReminders());
		notificationSettings.getPush().setJourney(notificationPreferences.isBloodJourneys());
		notificationSettings.getPush().getReminders().setBooking(notificationPreferences.isRecommendedDrives());
		notificationSettings.getPush().setDonors(notificationPreferences.isUrgentNeed());
		notificationSettings.getPush().getReminders().setSelfie(notificationPreferences.isSelfie());
		notificationSettings.getPush().setCancelledAppointment(notificationPreferences.isCancelledAppointments());
		userManager.save();
		UserDonationsResponseHandler userDonationsResponseHandler = new UserDonationsResponseHandler();
		ResponseManager.getInstance().addResponse("persist_donation_history", userDonationsResponseHandler, this);
		apiManager.getUserDonationHistory(userDonationsResponseHandler);
	}

	/**
	 * Replaces and saves the stored user, then posts ProfileChangedEvent, which reaches this
	 * fragment's onUserUpdated as well as any other subscriber, and requests notification settings
	 * next.
	 */
	private void handleRefreshProfileResponse(User profile) {
		userManager.setUser(profile);
		userManager.save();
		BusHelper.getInstance().post(new ProfileChangedEvent());
		fetchNotificationSettings();
	}

	/**
	 * The stored list is emptied and refilled in place rather than replaced, then saved before the
	 * card is rebuilt from it.
	 */
	private void handleAppointmentsResponse(List<Appointment> appointments) {
		userManager.getUser().getAppointments().clear();
		userManager.getUser().getAppointments().addAll(appointments);
		userManager.save();
		setupAppointmentView();
	}

	/**
	 * Uses the first donation as returned; an empty history means there is nothing to suggest, so
	 * the booking card is shown instead.
	 */
	private void handleDonationHistoryResponse(List<Donation> donationsList) {
		if (!donationsList.isEmpty()) {
			setDonationsHistoryView(donationsList.get(0));
		} else {
			setupNoAppointmentsAndDonationsView(false);
		}
	}

	/**
	 * A response with no points value shows the unknown-points text rather than leaving the count
	 * empty.
	 */
	private void handleUserLoyaltyPointsResponse(@NonNull LoyaltyPoints response) {
		Integer points = response.getPoints();
		if (binding != null) {
			if (points != null) {
				binding.loyaltyCard.textPointsCount.setText(String.valueOf(points));
			} else {
				binding.loyaltyCard.textPointsCount.setText(LocalisationHelper.localise("_PROFILE_LOYALTY_TEXT_POINTS_UNKNOWN"));
			}
		}
	}

	/**
	 * The checks run in order, so the first match wins. Invalid login logs out; a server error
	 * opens the server-error screen with the failed request key for a possible retry; an error
	 * carrying client data shows its fallback text or a generic message; a connectivity error asks
	 * the host to show its no-internet modal; anything else shows a fixed toast. A connectivity
	 * error that also carries client data therefore gets the toast, not the modal.
	 */
	@Override
	public void handleError(ResponseError error) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}

		if (error instanceof InvalidLoginError) {
			((InvalidLoginError) error).logout(getActivity(), userManager);
		} else if (error instanceof ServerResponseError) {
			final Intent intent = new Intent(requireContext(), SiebelDownActivity.class);
			final String localKey = ((ServerResponseError) error).getResponseKey();
			intent.putExtra("failed_request", localKey);
			resultLauncher.launch(intent);
		} else if (error != null && error.getClientError() != null && error.getClientError().getData() != null) {
			final String fallback = error.getClientError().getData().getFallback();
			Toast.makeText(getActivity(), TextUtils.isEmpty(fallback) ? LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_SUBTEXT") : fallback, Toast.LENGTH_LONG).show();
		} else if (error instanceof ConnectivityError) {
			((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
		} else {
			Toast.makeText(getActivity(), "Unable to get list of appointments", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Each time the fragment becomes visible in its host, the host re-checks connectivity and may
	 * show its no-internet modal.
	 */
	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
		if (visible && getActivity() instanceof InternetAwareBaseActivity) {
			((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
		}
	}

	/**
	 * Stops connectivity callbacks with the view, because the listener touches the binding;
	 * onViewCreated creates a new responder for the next view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (networkResponder != null) {
			networkResponder.unregisterNetworkCallback();
			this.networkResponder = null;
		}
	}

	/**
	 * Repeats the responder release in case the view was never destroyed first, unregisters from
	 * the bus, which was registered in onViewCreated, and drops the snackbar reference.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		BusHelper.getInstance().unregister(this);
		if (networkResponder != null) {
			networkResponder.unregisterNetworkCallback();
			this.networkResponder = null;
		}
		this.rapidPassSnackbar = null;
	}

}
