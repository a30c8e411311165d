package com.garmerex.arc.blood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.airbnb.lottie.LottieAnimationView;
import com.garmerex.arc.data.AppLaunch;
import com.garmerex.arc.data.deeplink.DeepLink;
import com.garmerex.arc.lib.LaunchIntentManager;
import com.garmerex.arc.lib.db.NotesDatabase;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.storm.ContentSettings;
import com.garmerex.storm.content.developer.lib.helper.DeveloperHelper;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.EntryPointAccessors;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONObject;

public class BootActivity extends Activity
{
	interface BootActivityEntryPoint
	{
		@NonNull
		UserManager userManager();
	}

	private UserManager getUserManager()
	{
		return EntryPointAccessors.fromApplication(getApplicationContext(), BootActivityEntryPoint.class)
			.userManager();
	}

	private Disposable progressDisposable = null;
	private final AppLaunch appLaunch = new AppLaunch();

	// Set the Splash Screen Duration to 1.92 seconds
	@SuppressWarnings("CheckStyle")
	private static final int SPLASH_DURATION = 1920;
	@SuppressWarnings("CheckStyle")
	private static final int FADE_DURATION = 250;

	/**
	 * Branch may pass null params on error; the resulting NullPointerException is caught below
	 * with any other failure and reported rather than crashing the splash screen.
	 */
	private final Branch.BranchReferralInitListener branchReferralInitListener = new Branch.BranchReferralInitListener() {
		@Override
		public void onInitFinished(@Nullable JSONObject referringParams, @Nullable BranchError error)
		{
			try
			{
				// Only a link actually clicked is routed; a session with no click leaves params
				// without routing and the normal launch path runs.
				boolean clickedBranchLink = referringParams.getBoolean("+clicked_branch_link");

				if (clickedBranchLink)
				{
					// If the app is not ready yet this only stores the link; performContentChecks
					// picks it up once migration completes.
					handleDeepLink(referringParams);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
		}
	};

	// On Create
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set content view
		setContentView(R.layout.splash_screen);

		//set related language strings
		LocalisationHelper.localise(this);

		initialise();
		TextView title = findViewById(R.id.splash_title);
		ImageView arcLogo = findViewById(R.id.splash_arc_logo);

		fadeInAnimation(0,0, title);
		fadeInAnimation(0, 0, arcLogo);

		playLottie();

		// Start hiding the title and logo so the fade ends with the splash
		new Handler(Looper.myLooper()).postDelayed(this::hideAnimation, SPLASH_DURATION - FADE_DURATION);
	}

	/**
	 * Play the splash icons animation, pausing it briefly part way through
	 * */
	private void playLottie()
	{
		LottieAnimationView lottieAnimationView = findViewById(R.id.lottie_splash_icons);
		lottieAnimationView.setAnimation("lottie/splash_icons.json");
		lottieAnimationView.playAnimation();
		// Pauses at 1000 ms and resumes at 1300 ms, holding the icons for 300 ms within the 1920
		// ms splash.
		new Handler(Looper.myLooper()).postDelayed(lottieAnimationView::pauseAnimation, 1000);
		new Handler(Looper.myLooper()).postDelayed(lottieAnimationView::resumeAnimation, 1300);
	}

	/**
	 * Initialisation of default values and content checks
	 */
	private void initialise()
	{
		// Logging out of developer mode resets the stored analytics flag so the next session
		// starts with it off.
		DeveloperHelper.registerLogoutCallback(() -> getSharedPreferences("blood_app", Activity.MODE_PRIVATE)
			.edit()
			.putBoolean("adobe_analytics", false)
			.apply());

		// Check developer mode and developer token validity before anything else
		if (DeveloperHelper.isInDeveloperMode(this) && !DeveloperHelper.isDeveloperTokenValid(this))
		{
			// Content checks wait for the developer login callback; a null context or a finishing
			// activity means the app never leaves the splash from here.
			DeveloperHelper.login(this, new DeveloperHelper.SimpleCallback() {

				@Override
				public void callback(@Nullable Context context)
				{
					if(context != null)
					{
						if(!isFinishing())
						{
							new Handler(Looper.myLooper()).postDelayed(BootActivity.this::performContentChecks,
								SPLASH_DURATION);
						}
					}
				}
			});
		}

		// Check for content updates and migration after the splash duration
		else
		{
			new Handler(Looper.myLooper()).postDelayed(this::performContentChecks, SPLASH_DURATION);
		}
	}

	/**
	 * Update checks for updates to direct application to latest data state
	 */
	public void performContentChecks()
	{
		// Migrated content is reported as a downloaded update so listeners reload before the local
		// update check runs.
		if (ContentSettings.getInstance().getMigrationManager().migrate())
		{
			ContentSettings.getInstance().getUpdateListener().onUpdateDownloaded();
		}

		ContentSettings.getInstance().getUpdateManager().checkForUpdatesToLocalContent();

		// Wait here whilst migration is happening before opening the rest of the app
		progressDisposable = NotesDatabase.getEncryptionMigrationProgress().subscribe(b -> {
			if (b)
			{
				// Ready must be set before handleDeepLink, otherwise the stored link would be
				// stored again instead of routed.
				appLaunch.setReady(true);

				// Handle any branch deep linking
				if (!handleDeepLink(appLaunch.getBranchDeepLink()))
				{
					startActivity(new LaunchIntentManager(getUserManager()).normal(BootActivity.this));
				}
			}
		});
	}

	/**
	 * Fade out the animation
	 */
	private void hideAnimation()
	{
		TextView title = findViewById(R.id.splash_title);
		ImageView iv = findViewById(R.id.splash_arc_logo);

		fadeOutAnimation(FADE_DURATION, 0, iv);
		fadeOutAnimation(FADE_DURATION, 0, title);
	}

	/**
	 * Fade in an animation
	 *
	 * @param animDuration  duration of animation
	 * @param animOffset    startOffset of animation
	 * @param elementToAnimate animationView
	 */
	@SuppressWarnings("WeakerAccess")
	public void fadeInAnimation(int animDuration, int animOffset, final View elementToAnimate)
	{
		elementToAnimate.setVisibility(View.VISIBLE);

		AlphaAnimation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(animDuration);
		fade.setRepeatCount(0);
		fade.setRepeatMode(Animation.REVERSE);
		fade.setStartOffset(animOffset);

		elementToAnimate.startAnimation(fade);
	}

	/**
	 * Fade out an animation
	 *
	 * @param animDuration  duration of animation
	 * @param animOffset    startOffset of animation
	 * @param elementToAnimate animationView
	 */
	@SuppressWarnings("WeakerAccess")
	public void fadeOutAnimation(int animDuration, int animOffset, final View elementToAnimate)
	{
		AlphaAnimation fade = new AlphaAnimation(1f, 0f);
		fade.setDuration(animDuration);
		fade.setRepeatCount(0);
		fade.setRepeatMode(Animation.REVERSE);
		fade.setStartOffset(animOffset);

		elementToAnimate.startAnimation(fade);
		// Visibility is set straight after starting the animation; the running animation still
		// draws the fade before the view disappears.
		elementToAnimate.setVisibility(View.INVISIBLE);
	}

	/**
	 * Handle any deep linking
	 *
	 * If the app is not ready yet, the deep link is stored and handled once it is.
	 *
	 * @return true if an activity was started for the deep link
	 */
	@SuppressWarnings("PMD.ExcessiveMethodLength")
	private boolean handleDeepLink(@Nullable JSONObject branchDeepLink)
	{
		// Before readiness only the latest link is kept; a later call overwrites an earlier one.
		if(!appLaunch.isReady())
		{
			appLaunch.setBranchDeepLink(branchDeepLink);
			return false;
		}
		else
		{
			// Clearing the stored link stops a second handling if this is reached again.
			appLaunch.setBranchDeepLink(null);
		}

		DeepLink link = DeepLink.parse(branchDeepLink);

		//nothing to route
		if (link == null)
		{
			return false;
		}

		LaunchIntentManager launchManager = new LaunchIntentManager(getUserManager());

		// Team page
		if(link.shouldRouteToTeamPage())
		{
			// An unauthenticated team link falls through to return false, so the caller opens the
			// normal launch path instead.
			if(getUserManager().isAuthenticated())
			{
				startActivity(launchManager.team(this, link.getTeamId()));

				return true;
			}
		}

		// Donor card
		else if(link.shouldRouteToDonorCard())
		{
			startActivity(launchManager.donorCard(this));

			return true;
		}

		// Schedule Results
		else if(link.shouldRouteToDriveResults())
		{
			startActivity(launchManager.scheduleResults(this, link.toBuilder(getUserManager()), true));

			return true;
		}

		// Schedule
		else if(link.shouldRouteToScheduling())
		{
			startActivity(launchManager.schedule(this));

			return true;
		}

		return false;
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		// Every activity started from here uses the quick fade transition, including deep link
		// targets.
		overridePendingTransition(R.anim.quick_fade_in, R.anim.quick_fade_out);
	}

	/**
	 * Branch Events
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		// Uri used by the intent by which the activity was launched.
		Intent i = getIntent();
		Uri data = null;
		if(i != null)
		{
			data = i.getData();
		}
		// With no cached Adobe user, Branch starts only after the Experience Cloud ID arrives so
		// the session carries it as metadata.
		if (TextUtils.isEmpty(MainApplication.getAdobeUser()))
		{
			// The lambda needs an effectively final copy of the launch Uri.
			Uri finalData = data;
			Identity.getExperienceCloudId(new AdobeCallback<String>() {
				@Override
				public void call(String result) {
					// this is the callback when ECID is available
					Branch.getInstance().setRequestMetadata("$marketing_cloud_visitor_id", result);
					Branch.sessionBuilder(BootActivity.this).withCallback(branchReferralInitListener).withData(finalData).init();

				}
			});
		}
		else
		{
			Branch.getInstance().setRequestMetadata("$marketing_cloud_visitor_id", MainApplication.getAdobeUser());
			Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(data).init();
		}
	}

	/**
	 * Allows us to re-init the branch session when we receive a new intent
	 *
	 * @param intent the new intent
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);

		// setIntent must come first so the re-initialised session reads the new intent's data.
		Branch.sessionBuilder(this).withCallback(branchReferralInitListener).ignoreIntent(false).reInit();
	}


	@Override
	public void onResume()
	{
		super.onResume();
		MobileCore.setApplication(getApplication());
		MobileCore.lifecycleStart(null);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		//Pauses Adobe Mobile Lifecycle metrics collection
		MobileCore.lifecyclePause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Disposing stops the migration subscription from starting activities after this one is
		// destroyed.
		if(progressDisposable != null && !progressDisposable.isDisposed())
		{
			progressDisposable.dispose();
		}
	}
}
