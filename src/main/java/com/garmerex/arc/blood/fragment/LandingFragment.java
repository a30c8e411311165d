/*
 * Runs the landing screen. Each time its view is created it marks the biometrics prompt as shown,
 * shows stories from StoryManager and wires four buttons: learn more, schedule, log in and sign
 * up. Each button records a StatsManager event and an analytics action and opens the matching
 * screen. With more than one story, a Timer thread posts an UPDATE_STORY message every 10 seconds.
 * StoriesCarouselHandler receives it on its own looper and calls displayNewStory, which swaps the
 * text and fades the image out and back in. onDestroyView stops the timer and drops queued
 * messages, so no update runs after the view is gone.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.garmerex.arc.blood.LandingActivity;
import com.garmerex.arc.blood.LoginActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.LandingViewBinding;
import com.garmerex.arc.blood.signup.SignupWizardActivity;
import com.garmerex.arc.data.Story;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.StoryManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.ui.lib.helper.ImageHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class LandingFragment extends ViewBindingFragment<LandingViewBinding > {

    /**
     * Message code shared by the timer task and the handler; the handler ignores any other code.
     */
    private static final int UPDATE_STORY = 100;
    /**
     * Carousel period in milliseconds: 10000 ms is 10 s between story changes.
     */
    private static final int STORY_REFRESH_TIME = 10000;

    private final AnalyticsManager analyticsManager;

    /**
     * Story currently displayed
     */
    private Story currentStory;
    /**
     * Created only by carouselOfStories, so it stays null when there are zero or one stories;
     * onDestroyView checks it for that reason.
     */
    private StoriesCarouselHandler handler;
    /**
     * Set to null once cancelled, so a later onDestroyView skips it.
     */
    private Timer storyTimer;

    @Inject
    public LandingFragment(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    protected LandingViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LandingViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag is written before the binding check, so it is recorded even when the view
        // cannot be filled.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(requireContext());
        sp.edit().putBoolean("prompted_for_biometrics", true).apply();

        // Without a binding, the fragment shows a localised error toast, logs to Crashlytics and
        // returns early, so no story, analytics state or button listener is set up.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for LandingFragment");
            return;
        }

        binding.learnMore.setText(StringUtils.getUnderlinedText(LocalisationHelper.localise("_WELCOME_LINK_LEARN")));

        // A null or empty list leaves the story views as inflated. One story is shown once without
        // animation and currentStory stays null. Two or more start the carousel.
        List<Story> stories = StoryManager.getInstance().getStories();
        if (stories != null) {
            if (stories.size() > 1) {
                // if there are multiple stories, cycle through them
                carouselOfStories();
            } else if (stories.size() == 1) {
                // otherwise just display the only story
                displayStory(stories.get(0));
            }
        }

        analyticsManager.sendTrackState("rcbapp:launch", "rcbapp:launch", "rcbapp:launch");

        binding.learnMore.setOnClickListener(v -> onLearnMoreClick());
        binding.schedule.setOnClickListener(v -> onScheduleClick());
        binding.logIn.setOnClickListener(v -> onLogInClick());
        binding.signUp.setOnClickListener(v -> onSignUpClick());

        // Pads the root on both sides so content clears the system bars in edge-to-edge layout.
        EdgeToEdgeUtils.addBothPaddings(binding.getRoot());
    }

    /**
     * Fill in the View UI and refresh current Story after X seconds.
     */
    private void carouselOfStories() {

        // The handler binds to the looper of the thread running this code, the UI thread during
        // onViewCreated. The Timer runs on its own background thread, so its task only posts a
        // message and never touches views.
        handler = new StoriesCarouselHandler(this);

        storyTimer = new Timer("StoryCycleTimer");
        // Fixed-rate scheduling with a delay of 0 fires at once and then every 10000 ms, at 0 s,
        // 10 s, 20 s and so on.
        storyTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(UPDATE_STORY);
            }
        }, 0, STORY_REFRESH_TIME);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled first so it posts nothing new, then messages already queued are
        // removed. Otherwise a pending UPDATE_STORY could call displayNewStory after the view is
        // destroyed.
        if (storyTimer != null) {
            storyTimer.cancel();
            storyTimer = null;
        }
        if (handler != null) {
            handler.removeMessages(UPDATE_STORY);
        }
        super.onDestroyView();
    }

    /**
     * Static, and holding the fragment only weakly, so queued messages do not keep a destroyed
     * fragment reachable.
     */
    private static class StoriesCarouselHandler extends Handler{

        private final WeakReference<LandingFragment> fragmentWeakReference;

        StoriesCarouselHandler(LandingFragment service){
            fragmentWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            LandingFragment landingFragment = fragmentWeakReference.get();
            // Updates only while the fragment is still reachable and attached to an activity.
            if (landingFragment != null && landingFragment.getActivity() != null) {
                if (msg.what == UPDATE_STORY) {
                    landingFragment.displayNewStory();
                }
            }
        }
    }

    private void onScheduleClick() {
        StatsManager.getInstance().registerEvent("Launch screen", "Schedule Appointment", "Schedule Appointment");
        Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
        // Tags the intent with LandingActivity's class name under the sender_activity extra.
        intent.putExtra("sender_activity", LandingActivity.class.getName());
        startActivity(intent);
        analyticsManager.sendTrackAction("button:schedule-new-appointment", "rcbapp:launch", "rcbapp:launch", "button:schedule-new-appointment");
    }

    private void onLogInClick() {
        StatsManager.getInstance().registerEvent("Launch Screen", "Login", "Login");
        startActivity(new Intent(getActivity(), LoginActivity.class));
        analyticsManager.sendTrackAction("button:login", "rcbapp:launch", "rcbapp:launch", "button:login");
    }

    private void onSignUpClick() {
        StatsManager.getInstance().registerEvent("Launch screen", "Sign up", "Sign up");
        startActivity(new Intent(getActivity(), SignupWizardActivity.class));
        analyticsManager.sendTrackAction("button:create-account", "rcbapp:launch", "rcbapp:launch", "button:create-account");
    }

    /**
     * Extracts the story data from a Story object and injects the correct values into the UI
     */
    private void displayStory(Story loadedStory) {
        binding.storyText.setText(UiSettings.getInstance().getTextProcessor().process(loadedStory.getStory()));
        ImageHelper.displayImage(binding.storyImage, loadedStory.getImage());
    }

    /**
     * Switch to a different random story, called from the carousel handler
     */
    private void displayNewStory() {

        // True on the first carousel tick, because currentStory starts null. It removes the
        // fade-out and the fade-in delay so the first image appears at once.
        boolean firstStory = currentStory == null;
        Story nextStory;

        // Draws random stories until one differs by reference from the one shown, so two ticks in
        // a row never show the same object. The carousel only starts when the list held more than
        // one story.
        do {
            nextStory = StoryManager.getInstance().getRandomStory();
        } while (nextStory == currentStory);

        // The text is replaced at once, while the image changes only after the fade-out listener
        // fires.
        currentStory = nextStory;

        // set text
        binding.storyText.setText(UiSettings.getInstance().getTextProcessor().process(currentStory.getStory()));

        // animate image out
        binding.storyImage.clearAnimation();

        // Fade-out goes from alpha 1 to 0, and fade-in from alpha 0 to 1.
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        AlphaAnimation fadeInAgain = new AlphaAnimation(0.0f, 1.0f);

        // fillAfter keeps the image at alpha 0 after the fade-out, so the swap happens while the
        // image is invisible.
        fadeOutAnimation.setDuration(firstStory ? 0 : 300);
        fadeOutAnimation.setInterpolator(new DecelerateInterpolator());
        fadeOutAnimation.setFillAfter(true);

        // setup image fade in after fade out finishes

        fadeInAgain.setDuration(300);
        // Fade-in is started from the fade-out's end callback, so this offset adds a further gap.
        // On later ticks the image fades out over 0–300 ms, stays hidden until 600 ms and fades in
        // over 600–900 ms. On the first tick the fade-in runs over 0–300 ms.
        fadeInAgain.setStartOffset(firstStory ? 0 : 300);
        fadeInAgain.setInterpolator(new AccelerateInterpolator());
        fadeInAgain.setFillAfter(true);

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Clears the old bitmap and cancels any pending ImageLoader task on the view, so a
                // slower earlier load cannot land over the new one. A story with a null image
                // leaves the view empty.
                binding.storyImage.setImageBitmap(null);
                ImageLoader.getInstance().cancelDisplayTask(binding.storyImage);
                if (currentStory.getImage() != null) {
                    ImageHelper.displayImage(binding.storyImage, currentStory.getImage());
                }
                // Any exception from starting the fade-in is printed and swallowed, leaving the
                // image at alpha 0.
                try {
                    binding.storyImage.startAnimation(fadeInAgain);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeInAgain.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the finished fade-in drops its filled state, so the view draws at its
                // own alpha again.
                binding.storyImage.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Only the fade-out is started here; the image swap and fade-in follow from its listener.
        try {
            binding.storyImage.startAnimation(fadeOutAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLearnMoreClick() {

        StatsManager.getInstance().registerEvent("Launch screen", "Learn more about donating", "Learn more about donating");
        String cacheUri = "cache://pages/" + "991701.json";
        // Resolves a fixed cached page URI through the UiSettings intent factory. If no intent
        // comes back nothing opens, but the analytics action is still sent.
        Intent intent = UiSettings.getInstance().getIntentFactory().getIntentForPageUri(requireActivity(), Uri.parse(cacheUri));
        if (intent != null) {
            startActivity(intent);
        }
        analyticsManager.sendTrackAction("button:help-signup-login", "rcbapp:launch", "rcbapp:launch", "button:help-signup-login");
    }
}
