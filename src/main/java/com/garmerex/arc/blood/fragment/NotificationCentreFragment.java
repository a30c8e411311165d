/*
 * Shows the user's notification history, with up to Constants.SIZE_FEATURED_NOTIFICATIONS featured
 * items in a swipeable card carousel above a plain list. onViewCreated registers this fragment
 * with ResponseManager under the key "notification_history" and asks APIManager for the data. The
 * result comes back through handleResponse, which builds the list or an empty state, or through
 * handleError. Both paths re-enable pull-to-refresh, which stays off until the first load ends.
 * The analytics page state is kept in trackState, sent when it changes and on every resume, and
 * carried across recreation through the saved-instance Bundle.
 */
package com.garmerex.arc.blood.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.NotificationCentreActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.NotificationCentreViewBinding;
import com.garmerex.arc.controller.handler.NotificationHistoryResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.CardSliderTransformer;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.adapter.FeaturedPagerAdapter;
import com.garmerex.arc.lib.adapter.NotificationCentreAdapter;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.Notification;
import com.garmerex.arc.view.CustomSnackBar;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class NotificationCentreFragment extends ViewBindingFragment<NotificationCentreViewBinding> implements Response<Pair<Integer, List<Notification>>>
{
	/**
	 * Bundle key written in onSaveInstanceState and read back in onViewCreated.
	 */
	private static final String TRACK_STATE_SAVED_INSTANCE_KEY = "track_state_key";

	/**
	 * Last analytics page state sent. It stays null until the first result is shown, so
	 * sendTrackState sends nothing before then.
	 */
	private String trackState = null;
	/**
	 * Limits the featured-swipe analytics event to one per fragment instance. It is cleared after
	 * the first send, and nothing here sets it back to true.
	 */
	private boolean sendSwipeEvent = true;

	private final AnalyticsManager analyticsManager;
	private final APIManager apiManager;

	/**
	 * Created in onViewCreated and nulled in onDestroyView, so a response that arrives after the
	 * view is gone submits nothing.
	 */
	private NotificationCentreAdapter adapter;

	/**
	 * Built once per view in initCallbackForFeaturedNotifications and registered on the carousel
	 * each time featured items are shown.
	 */
	private ViewPager2.OnPageChangeCallback pageChangeCallback;

	@Inject
	public NotificationCentreFragment(AnalyticsManager analyticsManager, APIManager apiManager) {
		this.analyticsManager = analyticsManager;
		this.apiManager = apiManager;
	}

	@Override public void onResume()
	{
		super.onResume();
		// Resends the current state each time the screen returns to the foreground, including a
		// state restored from the Bundle.
		sendTrackState();
	}

	@Override
	protected NotificationCentreViewBinding inflateBinding(LayoutInflater inflater,
	                                                       @Nullable ViewGroup container,
	                                                       boolean attachToParent)
	{
		return NotificationCentreViewBinding.inflate(inflater, container, attachToParent);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		adapter = new NotificationCentreAdapter();

		if (savedInstanceState != null)
		{
			// Get a previously saved state.
			trackState = savedInstanceState.getString(TRACK_STATE_SAVED_INSTANCE_KEY, trackState);
		}

		// Without a binding there is nothing to show; report it and stop
		if (binding == null)
		{
			Toast.makeText(
				getContext(),
				LocalisationHelper.localise("_STORM_FAILED_ERROR"),
				Toast.LENGTH_LONG).show();
			FirebaseCrashlytics.getInstance().log("Binding is null for NotificationCentreFragment");
			return;
		}

		EdgeToEdgeUtils.addNavigationBarPadding(binding.getRoot());

		binding.recyclerviewNotifications.setAdapter(adapter);
		// Swipe container
		binding.swipeContainer.setOnRefreshListener(() -> {
			analyticsManager.sendTrackAction("click:notification-pull-refresh",
				"rcbapp:notification-center",
				"rcbapp:notification-center",
				"click:notification-pull-refresh");
			// Each pull-to-refresh sends its own request and registers a new handler.
			loadNotifications();
		});

		// Swiping disabled initially.
		binding.swipeContainer.setEnabled(false);

		// Must run before loadNotifications so pageChangeCallback is non-null by the time
		// displayNotifications tries to register it.
		initCallbackForFeaturedNotifications();

		loadNotifications();
	}

	private void initCallbackForFeaturedNotifications()
	{
		pageChangeCallback = new ViewPager2.OnPageChangeCallback()
		{
			// Kept between calls so each call can compare the previous state with the new one.
			private int currentScrollState = ViewPager2.SCROLL_STATE_IDLE;
			private boolean userSwiped = false;

			@Override
			public void onPageScrollStateChanged(int pagerScrollState)
			{
				// There are three states in total:
				//    ViewPager2.SCROLL_STATE_IDLE to ViewPager2.SCROLL_STATE_DRAGGING user starts scrolling
				//    ViewPager2.SCROLL_STATE_DRAGGING to ViewPager2.SCROLL_STATE_SETTLING, user stops scrolling and the pager settles on a page
				//    ViewPager2.SCROLL_STATE_SETTLING to ViewPager2.SCROLL_STATE_IDLE settling finished

				// To track correctly, we check if it goes through each state.
				// Setting lastScrollState = current state before we udpate
				int lastScrollState = currentScrollState;
				// Updating current state
				currentScrollState = pagerScrollState;

				// Now, since we know the previous and current state, we transition correctly
				if (lastScrollState == ViewPager2.SCROLL_STATE_DRAGGING &&
					pagerScrollState == ViewPager2.SCROLL_STATE_SETTLING)
				{
					// Dragging followed by settling marks the movement as the user's own. A
					// programmatic scroll goes from idle straight to settling, so it never sets
					// this flag.
					userSwiped = true;
				}
				else if (lastScrollState == ViewPager2.SCROLL_STATE_SETTLING &&
					pagerScrollState == ViewPager2.SCROLL_STATE_IDLE)
				{
					// Example: idle to dragging to settling sets userSwiped, and the final
					// settling to idle sends the event once, after which sendSwipeEvent blocks any
					// repeats.
					if (userSwiped && sendSwipeEvent)
					{
						analyticsManager.sendTrackAction("swiped:featured-notifications",
							"rcbapp:notification-center:featured",
							"rcbapp:notification-center:featured",
							"swiped:featured-notifications");
						sendSwipeEvent = false;
						userSwiped = false;
					}
				}
			}
		};

	}

	private void loadNotifications()
	{
		NotificationHistoryResponseHandler h = new NotificationHistoryResponseHandler();

		// ResponseManager sends the result for this key to handleResponse or handleError on this
		// fragment.
		ResponseManager.getInstance().addResponse(
			"notification_history",
			h,
			this);

		apiManager.getNotificationHistory(h);
	}

	private void displayEmptyState()
	{
		updateTrackState("rcbapp:notification-center");

		if (binding != null)
		{
			// Swiping enabled again. Loading indicators are stopped.
			binding.swipeContainer.setEnabled(true);
			binding.swipeContainer.setRefreshing(false);
			binding.swipeContainer.setVisibility(View.GONE);
			binding.loadingIndicator.setVisibility(View.GONE);
			binding.recyclerviewNotifications.setVisibility(View.GONE);
			binding.emptyView.setVisibility(View.VISIBLE);
		}

		FragmentActivity activity = getActivity();

		if (activity instanceof NotificationCentreActivity)
		{
			((NotificationCentreActivity)activity).setTitleNotificationCount(null);
		}
	}

	private void displayNotifications(List<Notification> notifications, List<Notification> featuredNotifications)
	{
		if (binding != null)
		{
			// Swiping enabled again. Loading indicators are stopped.
			binding.swipeContainer.setEnabled(true);
			binding.swipeContainer.setRefreshing(false);
			binding.loadingIndicator.setVisibility(View.GONE);
			binding.recyclerviewNotifications.setVisibility(View.VISIBLE);
			binding.swipeContainer.setVisibility(View.VISIBLE);
			binding.emptyView.setVisibility(View.GONE);

			if (!featuredNotifications.isEmpty())
			{
				updateTrackState("rcbapp:notification-center:featured");

				// Featured notifications
				binding.featuredNotificationTitle.setVisibility(View.VISIBLE);
				binding.pagerCarousel.setVisibility(View.VISIBLE);

				// This local adapter shadows the field. The field adapter still receives the
				// non-featured list at the end of the method.
				FeaturedPagerAdapter adapter = new FeaturedPagerAdapter(featuredNotifications);

				int pagerWidth = getResources().getDimensionPixelOffset(R.dimen.spacing_large);
				int pageMargin = getResources().getDimensionPixelOffset(R.dimen.spacing_small);

				// ViewPager2's first child is its internal RecyclerView. Padding it on both sides
				// with clipToPadding off lets neighbouring cards show at the edges.
				View child = binding.pagerCarousel.getChildAt(0);
				if (child instanceof RecyclerView)
				{
					child.setPadding(pagerWidth, 0, pagerWidth, 0);
					((RecyclerView) child).setClipToPadding(false);
				}

				binding.pagerCarousel.setPageTransformer(new CardSliderTransformer(pageMargin));
				binding.pagerCarousel.setOffscreenPageLimit(3);
				binding.pagerCarousel.setAdapter(adapter);
				if (pageChangeCallback != null)
				{
					// Unregistering first stops repeated loads from stacking the same callback,
					// which would double the swipe tracking.
					binding.pagerCarousel.unregisterOnPageChangeCallback(pageChangeCallback);
					binding.pagerCarousel.registerOnPageChangeCallback(pageChangeCallback);
				}

				// Page Indicator
				int dotIndicatorVisibility = featuredNotifications.size() > 1 ? View.VISIBLE : View.GONE;

				// The tab configurator is empty, so the tabs serve only as page dots.
				new TabLayoutMediator(binding.dotIndicator, binding.pagerCarousel, (tab, position) -> {}).attach();
				binding.dotIndicator.setVisibility(dotIndicatorVisibility);
			}
			else
			{
				updateTrackState("rcbapp:notification-center");

				// There are no featured notifications. Views must be set to GONE
				binding.featuredNotificationTitle.setVisibility(View.GONE);
				binding.pagerCarousel.setVisibility(View.GONE);
				binding.dotIndicator.setVisibility(View.GONE);
			}
		}
		else
		{
			// The analytics state is updated even when the view is gone.
			updateTrackState("rcbapp:notification-center");
		}

		// The field is null after onDestroyView, so a late result is dropped here.
		if (adapter != null)
		{
			adapter.submitList(notifications);
		}
	}

	@Override public void onDestroyView()
	{
		super.onDestroyView();
		adapter = null;
	}

	//region Response implementation
	@SuppressWarnings("unchecked")
	@Override
	public void handleResponse(final Pair<Integer, List<Notification>> notifications,
	                           boolean fromCache,
	                           String responseKey
	)
	{
		// Results under any other key are ignored.
		if (Objects.equals(responseKey, "notification_history"))
		{
			if (notifications.second.isEmpty())
			{
				displayEmptyState();
			}
			else
			{
				FragmentActivity activity = getActivity();
				if (activity instanceof NotificationCentreActivity)
				{
					// Unread means getReadAt is null. For example, five notifications with two
					// unread give a title count of 2.
					int unreadCount = (int) notifications.second.stream()
						.filter(obj -> obj.getReadAt() == null)
						.count();
					((NotificationCentreActivity)activity).setTitleNotificationCount(unreadCount);
				}

				// Splitting featured notifications from normal list of notifications
				// Filtering for 3 elements only
				List<Notification> featuredNotifications = notifications.second.stream()
					.filter(Notification::getFeatured)
					.limit(Constants.SIZE_FEATURED_NOTIFICATIONS) // only 3 featured will be showed
					.collect(Collectors.toList());

				// Splitting <Notification> removeAll(<Notification>) to remove all elements found on the previous List
				notifications.second.removeAll(featuredNotifications);

				displayNotifications(notifications.second, featuredNotifications);

				// The first value of the Pair is the history period in days, shown in the period
				// label.
				displayNotificationsPeriod(notifications.first);
			}

			// The result is set on both the empty and the non-empty path.
			if (getActivity() != null && !getActivity().isFinishing())
			{
				getActivity().setResult(Constants.RESULT_NOTIFICATIONS_READ);
			}
		}
	}

	private void displayNotificationsPeriod(Integer days) {
		if (binding != null) {
			// Fills the DAYS placeholder of the localised string with the period.
			binding.notificationPeriod.setText(LocalisationHelper.localise("_NOTIFICATION_PERIOD_DAYS", new Mapping("DAYS", days)));
		}
	}

	@Override
	public void handleError(ResponseError error)
	{
		// Nothing is shown once the activity is gone or finishing.
		if (getActivity() != null && !getActivity().isFinishing())
		{
			if (binding != null)
			{
				binding.loadingIndicator.setVisibility(View.GONE);

				// Swiping enabled on error. Loading indicators are stopped
				binding.swipeContainer.setEnabled(true);
				binding.swipeContainer.setRefreshing(false);
			}

			// Checks run in order: server error, then a fallback message from the client error,
			// then connectivity, then a generic snackbar.
			if (error instanceof ServerResponseError)
			{
				// The siebel microservice is down
				startActivity(new Intent(getActivity(), SiebelDownActivity.class));
			}
			else if (error != null && error.getClientError() != null && error.getClientError().getData() != null && !TextUtils.isEmpty(error.getClientError().getData().getFallback()))
			{
				// Response carries a fallback message to show
				if (binding != null)
				{
					new CustomSnackBar.Builder(-2)
						.setTitle(error.getClientError().getData().getFallback())
						.setStyle(CustomSnackBar.Style.INFORMATIONAL)
						.setDisplay(CustomSnackBar.Display.DISMISSIBLE)
						.make(binding.getRoot()).show();
				}
			}
			else
			{
				if (error instanceof ConnectivityError)
				{
					// Error caused by no internet connection
					((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
				}
				else
				{
					// Display a generic error UI
					if (binding != null)
					{
						new CustomSnackBar.Builder(-2)
							.setTitle(LocalisationHelper.localise("_NOTIFICATION_CENTER_ERROR_TITLE"))
							.setStyle(CustomSnackBar.Style.INFORMATIONAL)
							.setDisplay(CustomSnackBar.Display.DISMISSIBLE)
							.make(binding.getRoot()).show();
					}
				}
			}
		}
	}
	//endregion

	private void updateTrackState(String newTrackState) {
		// The same state is not sent twice in a row. A null current state always lets the new one
		// through.
		if (this.trackState != null && this.trackState.equals(newTrackState)) {
			return;
		}

		this.trackState = newTrackState;
		sendTrackState();
	}

	private void sendTrackState() {
		if (this.trackState != null) {
			analyticsManager.sendTrackState(this.trackState, "rcbapp:notification-center", "rcbapp:notification-center");
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// Save current track state.
		if (this.trackState != null) {
			outState.putString(
					TRACK_STATE_SAVED_INSTANCE_KEY,
					trackState);
		}
	}
}
