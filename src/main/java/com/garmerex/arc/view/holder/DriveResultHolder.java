/*
 * Binds a Drive into a list row: it fills the drive card, shows a label for the number of open
 * slots and can show a collapsible list of appointment timeslots. The timeslot panel comes from a
 * ViewStub that is inflated only the first time updateTimeslotsContainer runs. Tapping the
 * see-times row flips isExpanded, and each update either requests timeslots through APIManager,
 * showing placeholder cards until the Response callback runs, or filters the timeslots the drive
 * already holds. The filtered list is sorted by time and passed to TimeslotResultAdapter, which
 * shows four items until "see all" is toggled. populate reads onSponsorClick and
 * showsTimeslotList, so set them before it runs.
 */
package com.garmerex.arc.view.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.controller.adapter.TimeslotResultAdapter;
import com.garmerex.arc.controller.handler.DriveTimeslotResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.data.DonationType;
import com.garmerex.arc.data.Timestamp;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.delegate.CustomActionAccessibilityDelegate;
import com.garmerex.arc.lib.factory.IntentFactory;
import com.garmerex.arc.lib.helper.AppointmentTimeslotHelper;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.OnListItemClick;
import com.garmerex.arc.lib.util.OnSponsorClick;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.arc.view.CardImageView;
import com.garmerex.arc.view.DriveView;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;

import java.util.ArrayList;
import java.util.Collections;

public class DriveResultHolder extends Holder<Drive> {

  private final DriveView             driveHolder;
  private final View                  driveResultsContainer;
  private final View                  seeTimesCollapsible;
  private final ImageView             expandChevron;
  /**
   * Whether the timeslot panel is open; populate resets it to false for every drive bound.
   */
  private       boolean               isExpanded     = false;
  private final TextView              timeslots;

  /**
   * Rows shown while collapsed; the see-all link appears only when the list is longer than this.
   */
  private static final int SEE_LESS_ITEM_COUNT = 4;

  /**
   * Toggled by the see-all link; when false, refreshTimeslotAdapter gives the adapter only the
   * first SEE_LESS_ITEM_COUNT items.
   */
  private       boolean                            isShowingMore = false;
  /**
   * These views belong to the inflated stub and stay null until inflateTimeslotsContainerIfNeeded
   * runs, so any code that reads them must run after it.
   */
  private       View                               timeslotsContainer;
  private       View                               loadingContainer;
  private       View                               loadingProgress;
  private       TextView                           seeAll;
  private       RecyclerView                       timeslotsRecyclerView;
  private       LinearLayout                       loadingItemsContainer;
  /**
   * Sorted timeslots behind the adapter; updateTimeslotsContainer loads or filters only while this
   * is empty.
   */
  private       ArrayList<Timeslot>                timeslotList  = new ArrayList<>();
  private       TimeslotResultAdapter              adapter;
  private       OnListItemClick                    onListItemClickInstance;
  private       OnSponsorClick                     onSponsorClick;

  /**
   * When false, the results container is hidden and no see-times listener is attached.
   */
  private boolean showsTimeslotList = false;
  private Appointment.AppointmentBuilder builder;
  private Pair<String, String> analyticsScreenAndSection;
  private View.OnClickListener onSeeLessClick;

  private final UserManager     userManager;
  private final AnalyticsManager analyticsManager;
  private final APIManager      apiManager;
  private View emptyTimeslotsContainer;
  private final TextView dateView;

  public DriveResultHolder(final UserManager userManager,
                           final AnalyticsManager analyticsManager,
                           final APIManager apiManager,
                           final View view) {
    super(view);

    this.userManager = userManager;
    this.analyticsManager = analyticsManager;
    this.apiManager = apiManager;

    this.dateView = view.findViewById(R.id.drive_date);
    this.driveHolder = view.findViewById(R.id.drive_holder);
    this.timeslots = view.findViewById(R.id.available_timeslots);
    this.driveResultsContainer = view.findViewById(R.id.drive_results_container);
    this.expandChevron = view.findViewById(R.id.image_chevron);
    ImageView availabilityTimeslotsInfo = view.findViewById(R.id.availability_timeslots_info);
    this.seeTimesCollapsible = view.findViewById(R.id.see_times_collapsible);

    LocalisationHelper.localise(view);

    if (availabilityTimeslotsInfo != null) {
      availabilityTimeslotsInfo.setContentDescription(LocalisationHelper.localise(availabilityTimeslotsInfo.getContentDescription().toString()));
      // Opens the "appointment_times" page; if IntentFactory returns no intent, a localised
      // failure toast is shown instead.
      availabilityTimeslotsInfo.setOnClickListener(tappedView -> {
        // getActivity returns null when the row is not inside a fragment, and the tap then does
        // nothing.
        if (getActivity() != null) {
          Intent intent = IntentFactory.provideIntentForPageName(getActivity(), "appointment_times");
          if (intent != null) {
            getActivity().startActivity(intent);
          } else {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
          }
        }
      });
    }
  }

  public boolean isExpanded() {
    return this.isExpanded;
  }

  public boolean isShowingMore() {
    return this.isShowingMore;
  }

  public void setOnListItemClickInstance(final OnListItemClick onListItemClickInstance) {
    this.onListItemClickInstance = onListItemClickInstance;
  }

  public void setOnSponsorClick(final OnSponsorClick onSponsorClick) {
    this.onSponsorClick = onSponsorClick;
  }

  public void setOnSeeLessClick(final View.OnClickListener onSeeLessClick) {
    this.onSeeLessClick = onSeeLessClick;
  }

  public void setBuilder(final Appointment.AppointmentBuilder builder) {
    this.builder = builder;
  }

  public void setAnalyticsScreenAndSection(final Pair<String, String> analyticsScreenAndSection) {
    this.analyticsScreenAndSection = analyticsScreenAndSection;
  }

  public boolean isShowsTimeslotList() {
    return showsTimeslotList;
  }

  public void setShowsTimeslotList(final boolean showsTimeslotList) {
    this.showsTimeslotList = showsTimeslotList;
  }

  @Override
  public void populate(final Drive drive) {
    String name = drive.getName() != null ? drive.getName() : "Unknown drive";
    this.driveHolder.setTitleText(name);
    this.driveHolder.setBodyText(drive.getAddress().getFormattedAddress());

    this.driveHolder.setOpenHour(drive.getOpen().getFormattedTime(this.driveHolder.getContext()));
    this.driveHolder.setDistance(drive.getDistance().getMiles());
    this.driveHolder.setSponsorName(drive.getSponsorName());
    this.driveHolder.setOnSponsorClickInstance(this.onSponsorClick);

    if (this.dateView != null) {
      this.dateView.setText(drive.getOpen().getFrom().getFormattedDate());
    }

    final int searchedProcedureTypeAvailableSlots = drive.getSearchedProcedureTypeAvailableSlots();
    // Label rules: 1 slot gives the singular urgent text in red, 2–5 the plural urgent text in
    // red, 6–10 the plural text in green, and exactly 0 a black "zero" text. Negative counts or
    // counts above 10 hide the label. For example, 3 slots gives "_TIMESLOTS_AVAILABLE_URGENT"
    // with {KEY} set to 3, in red.
    if (searchedProcedureTypeAvailableSlots <= 10 && searchedProcedureTypeAvailableSlots > 0) {
      String labelToTranslate;
      int matchingColorValue = R.color.green;

      if (searchedProcedureTypeAvailableSlots == 1) {
        labelToTranslate = "_TIMESLOT_AVAILABLE_URGENT";
        matchingColorValue = R.color.red;
      } else if (searchedProcedureTypeAvailableSlots <= 5) {
        labelToTranslate = "_TIMESLOTS_AVAILABLE_URGENT";
        matchingColorValue = R.color.red;
      } else {
        labelToTranslate = "_TIMESLOTS_AVAILABLE";
      }

      this.timeslots.setText(LocalisationHelper.localise(labelToTranslate).replace("{KEY}", String.valueOf(searchedProcedureTypeAvailableSlots)));
      this.timeslots.setTextColor(ContextCompat.getColor(this.itemView.getContext(), matchingColorValue));
      this.timeslots.setVisibility(View.VISIBLE);
    } else if (searchedProcedureTypeAvailableSlots == 0) {
      this.timeslots.setText(LocalisationHelper.localise("_ZERO_TIMESLOT_AVAILABLE"));
      this.timeslots.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.black));
      this.timeslots.setVisibility(View.VISIBLE);
      // With no slots the timeslot list is turned off, and it stays off for later populate calls
      // until setShowsTimeslotList sets it again.
      showsTimeslotList = false;
    } else {
      this.timeslots.setVisibility(View.GONE);
    }

    this.driveHolder.setType(drive.getType());
    this.driveHolder.populateIcons(drive);

    // Per-drive state is reset. If the stub was inflated for an earlier drive, the update with
    // isExpanded false hides that panel and sets the expand chevron. Rows that were never expanded
    // skip inflation entirely.
    timeslotList = new ArrayList<>();
    isExpanded = false;
    isShowingMore = false;
    if (this.timeslotsContainer != null) {
      updateTimeslotsContainer(drive, false);
    }

    if (this.driveResultsContainer != null) {
      this.driveResultsContainer.setVisibility(showsTimeslotList ? View.VISIBLE : View.GONE);
    }

    if (showsTimeslotList) {
      // The card's own chevron is hidden because expandChevron in the results row shows the state.
      this.driveHolder.showChevron(false);

      // The listener is set again on each populate, so a tap always works on the drive bound last.
      this.seeTimesCollapsible.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          isExpanded = !isExpanded;

          // Analytics fire only when opening and only if setAnalyticsScreenAndSection supplied a
          // pair.
          if (isExpanded && analyticsScreenAndSection != null) {
            analyticsManager.sendTrackAction("click:see-times",
                analyticsScreenAndSection.first,
                analyticsScreenAndSection.second,
                "click:see-times");
          }
          updateTimeslotsContainer(drive, false);
        }
      });
    }
  }


  public void setIsInnerDividerShowing(final boolean isInnerDividerShowing) {
    this.driveHolder.setShowMiddleDivider(isInnerDividerShowing);
  }

  /**
   * A ViewStub can be inflated only once because it replaces itself in the hierarchy, so the null
   * check on timeslotsContainer makes later calls do nothing.
   */
  private void inflateTimeslotsContainerIfNeeded(final Drive drive) {
    if (this.timeslotsContainer == null) {
      ViewStub loadingStub = itemView.findViewById(R.id.timeslots_container_stub);
      this.timeslotsContainer = loadingStub.inflate();
      LocalisationHelper.localise(timeslotsContainer);

      this.timeslotsRecyclerView = this.timeslotsContainer.findViewById(R.id.timeslots_recycler_view);
      this.seeAll = this.timeslotsContainer.findViewById(R.id.text_see_all);

      this.loadingContainer = this.timeslotsContainer.findViewById(R.id.container_loading);
      this.loadingProgress = this.loadingContainer.findViewById(R.id.progress_loading);
      this.loadingItemsContainer = this.timeslotsContainer.findViewById(R.id.container_loading_items);
      this.emptyTimeslotsContainer = this.timeslotsContainer.findViewById(R.id.empty_timeslots);
      this.loadingProgress.setContentDescription(LocalisationHelper.localise(LocalisationHelper.localise("_SCHEDULING_DRIVE_APPOINTMENTS_LOADING")));
      // With no item animator, the range notifications in refreshTimeslotAdapter take effect at
      // once, without animation.
      this.timeslotsRecyclerView.setItemAnimator(null);

      if (seeAll.getPaint() != null) {
        this.seeAll.getPaint().setUnderlineText(true);
      }

      // The value before the toggle picks the branch. Collapsing calls onSeeLessClick and
      // expanding sends analytics. Either way the update runs with isSeeMoreAction true, so the
      // adapter is cut or grown.
      this.seeAll.setOnClickListener(v -> {
        boolean wasShowingMore = isShowingMore;
        isShowingMore = !isShowingMore;

        if (wasShowingMore && onSeeLessClick != null) {
          onSeeLessClick.onClick(v);
        } else if (!wasShowingMore && analyticsScreenAndSection != null) {
          analyticsManager.sendTrackAction(
              "click:see-more-times",
              analyticsScreenAndSection.first,
              analyticsScreenAndSection.second,
              "click:see-more-times");
        }

        updateTimeslotsContainer(drive, true);
      });

      setSeeMoreText();
    }
  }

  /**
   * Applies isExpanded to the panel and chevron. When expanded there are three cases: if the list
   * is empty and the drive has no timeslots, they are fetched and placeholders are shown; if the
   * list is empty but the drive has timeslots, those are filtered; if the list is already loaded
   * and this is a see-more action, the adapter is refreshed. Collapsing keeps timeslotList and the
   * adapter.
   */
  private void updateTimeslotsContainer(final Drive drive, final boolean isSeeMoreAction) {
    inflateTimeslotsContainerIfNeeded(drive);

    this.timeslotsContainer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    if (timeslotList.size() > SEE_LESS_ITEM_COUNT) {
      this.seeAll.setVisibility(View.VISIBLE);
    } else {
      this.seeAll.setVisibility(View.GONE);
    }
    setSeeMoreText();

    int chevronId;

    if (isExpanded) {
      chevronId = R.drawable.ic_collapse;

      // The adapter is created once per holder, taking its donation type from builder when one is
      // set.
      if (this.adapter == null) {
        this.adapter = new TimeslotResultAdapter(onListItemClickInstance, true);
        if (this.builder != null) {
          this.adapter.setDonationType(this.builder.getDonationType());
        }
        this.timeslotsRecyclerView.setAdapter(adapter);
      }

      if (timeslotsRecyclerView.getAdapter() == null) {
        this.timeslotsRecyclerView.setAdapter(adapter);
      }

      if (timeslotList.isEmpty()) {
        if (drive.getTimeslots() == null || drive.getTimeslots().isEmpty()) {
          final DriveTimeslotResponseHandler handler = new DriveTimeslotResponseHandler(drive);
          // The callback from getResponse is registered with ResponseManager under "timeslots"
          // with this handler before the request starts; it later hides the placeholders and
          // filters the result.
          ResponseManager.getInstance().addResponse("timeslots", handler, getResponse(drive));
          apiManager.getDriveTimeslots(drive, handler);
          showLoadingUi();
        } else {
          // Cached timeslots are filtered with isSeeMoreAction true so the adapter is filled; no
          // focus is moved.
          filterTimeslotsList(drive, true, false);
        }
      } else if (isSeeMoreAction) {
        refreshTimeslotAdapter(drive);
      }
    } else {
      chevronId = R.drawable.ic_expand;
    }

    Drawable drawable = ResourcesCompat.getDrawable(this.itemView.getResources(), chevronId, this.itemView.getContext().getTheme());
    this.expandChevron.setImageDrawable(drawable);
  }

  /**
   * Each child of loadingItemsContainer is bound to a Timeslot stamped with the current time,
   * using the builder's donation type or null.
   */
  private void showLoadingUi() {
    // This populates the first few child views to be timeslot cards in order to represent a list
    this.loadingContainer.setVisibility(View.VISIBLE);

    for (int i = 0; i < this.loadingItemsContainer.getChildCount(); i++) {
      View child = this.loadingItemsContainer.getChildAt(i);

      final DonationType donationType = builder != null
          ? builder.getDonationType()
          : null;

      Timeslot fakeTimeslot = new Timeslot();
      fakeTimeslot.setTime(Timestamp.now());

      new TimeslotResultHolder(child).populate(fakeTimeslot, donationType);
    }
  }

  /**
   * Reports whether the progress view had accessibility focus before it was hidden, so the
   * response handler can move focus to the results.
   */
  private boolean hideLoadingUi() {
    boolean accessibilityFocused = this.loadingProgress.isAccessibilityFocused();
    this.loadingContainer.setVisibility(View.GONE);

    return accessibilityFocused;
  }

  /**
   * wasInitiallyEmpty picks the fully empty state; otherwise AppointmentTimeslotHelper builds the
   * state from the drive and builder. An empty subtext hides the subheader.
   */
  private void showEmptyStateUi(Drive drive, boolean wasInitiallyEmpty) {
    this.emptyTimeslotsContainer.setVisibility(View.VISIBLE);
    CardImageView icon = this.emptyTimeslotsContainer.findViewById(R.id.not_availability_type_card);
    TextView header = this.emptyTimeslotsContainer.findViewById(R.id.not_available_slots_header);
    TextView subHeader = this.emptyTimeslotsContainer.findViewById(R.id.not_available_slots_subtext);

    AppointmentTimeslotHelper.EmptyAppointmentsState emptyState;

    if (wasInitiallyEmpty){
      emptyState = AppointmentTimeslotHelper.getCompletelyEmptyState();
    } else {
      emptyState = AppointmentTimeslotHelper.getEmptyState(drive, null, builder);
    }

    icon.setImageResource(emptyState.getIcon());
    header.setText(emptyState.getHeader());

    if (StringUtils.isEmpty(emptyState.getSubtext())) {
      subHeader.setVisibility(View.GONE);
    } else {
      subHeader.setVisibility(View.VISIBLE);
      subHeader.setText(emptyState.getSubtext());
      subHeader.setTextColor(ContextCompat.getColor(getContext(), emptyState.getSubtextColourResId()));
    }
  }

  private void hideEmptyStateUi() {
    this.emptyTimeslotsContainer.setVisibility(View.GONE);
  }

  private void filterTimeslotsList(Drive drive, final boolean isSeeMoreAction, boolean shouldApplyFocus) {
    ArrayList<Timeslot> filteredList = new ArrayList<>();
    ArrayList<Timeslot> originalList = new ArrayList<>();

    // AppointmentTimeslotHelper fills the two lists passed in. If the filtered list is empty, the
    // other list is shown below the empty-state panel, and the panel uses the fully empty form
    // only when that list is empty too.
    AppointmentTimeslotHelper.filterTimeslots(filteredList, originalList, drive, builder, null, null);

    if (filteredList.isEmpty()) {
      timeslotList = originalList;
      showEmptyStateUi(drive, originalList.isEmpty());
    } else {
      timeslotList = filteredList;
      hideEmptyStateUi();
    }

    if (timeslotList.size() > SEE_LESS_ITEM_COUNT) {
      seeAll.setVisibility(View.VISIBLE);
    } else {
      seeAll.setVisibility(View.GONE);
    }

    // Sorts by time ascending. The long difference is clamped before the cast, because a
    // 3,000,000,000 ms gap would cast to a negative int and reverse the order.
    Collections.sort(timeslotList, (first, second) -> {
      long diff = first.getTime().getMilliseconds() - second.getTime().getMilliseconds();
      if (diff > Integer.MAX_VALUE) {
        return Integer.MAX_VALUE;
      }
      if (diff < Integer.MIN_VALUE) {
        return Integer.MIN_VALUE;
      }
      return (int) diff;
    });

    if (isSeeMoreAction) {
      // If the loading indicator had focus, then once the first item is laid out a focus event
      // goes to the empty panel when it is visible, or else to the first row.
      if (shouldApplyFocus && !this.timeslotList.isEmpty()) {
        this.adapter.setOnFirstItemLaidOutCallback(() -> {
          if (this.emptyTimeslotsContainer.getVisibility() == View.VISIBLE) {
            this.emptyTimeslotsContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
          } else if (this.timeslotsRecyclerView.getChildCount() > 0) {
            this.timeslotsRecyclerView.getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
          }
        });
      }

      refreshTimeslotAdapter(drive);
    }
  }

  /**
   * Collapsed with more than four items: the adapter gets the first four, and the rows past index
   * 4 are reported removed. For example, going from 10 rows to 4 gives notifyItemRangeRemoved(4,
   * 6). Otherwise the adapter gets the whole list and any new tail is reported inserted, so going
   * from 4 to 10 gives notifyItemRangeInserted(4, 6). Any other change falls back to
   * notifyDataSetChanged.
   */
  private void refreshTimeslotAdapter(Drive drive) {
    int existingItemCount = adapter.getItemCount();
    if (!isShowingMore && timeslotList.size() > SEE_LESS_ITEM_COUNT) {
      adapter.setItems(timeslotList.subList(0, SEE_LESS_ITEM_COUNT));
      int removalCount = existingItemCount - SEE_LESS_ITEM_COUNT;

      if (removalCount > 0) {
        adapter.notifyItemRangeRemoved(SEE_LESS_ITEM_COUNT, removalCount);
      } else {
        adapter.notifyDataSetChanged();
      }
    } else {
      adapter.setItems(timeslotList);
      int additionalItemCount = timeslotList.size() - existingItemCount;
      if (additionalItemCount > 0) {
        adapter.notifyItemRangeInserted(existingItemCount, additionalItemCount);
      } else {
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * The visible text and the accessibility action label both follow isShowingMore, so they always
   * describe the same action.
   */
  private void setSeeMoreText() {
    String seeMoreTextKey = isShowingMore ? "_SCHEDULING_DRIVE_APPOINTMENTS_EXPANDED" : "_SCHEDULING_DRIVE_APPOINTMENTS_COLLAPSED";
    this.seeAll.setText(LocalisationHelper.localise(seeMoreTextKey));

    final String accessibilityKey = isShowingMore
        ? "_DRIVE_RESULTS_SEE_LESS_ACCESSIBILITY_ACTION"
        : "_DRIVE_RESULTS_SEE_ALL_ACCESSIBILITY_ACTION";
    this.seeAll.setAccessibilityDelegate(new CustomActionAccessibilityDelegate(LocalisationHelper.localise(accessibilityKey)));
  }

  private Response<ArrayList<Timeslot>> getResponse(final Drive drive) {
    return new Response<ArrayList<Timeslot>>() {
      @Override
      public void handleResponse(ArrayList<Timeslot> responseValue, boolean auth, String title) {
        // Both callbacks return early when the host activity is gone or finishing, so no views are
        // touched after the screen closes.
        if (getActivity() == null || getActivity().isFinishing()) {
          return;
        }

        // Focus is read before the loading views are hidden, because hiding them clears it.
        boolean timeslotsLoadingWasFocused = hideLoadingUi();

        if (responseValue.size() > 0) {
          // Storing the result on the drive means a later populate and expansion filters these
          // timeslots instead of requesting them again.
          drive.setTimeslots(responseValue);
          filterTimeslotsList(drive, true, timeslotsLoadingWasFocused);
        } else {
          // API returned success and empty list
          showEmptyStateUi(drive, true);
        }
      }

      @Override
      public void handleError(ResponseError err) {
        if (getActivity() == null || getActivity().isFinishing()) {
          return;
        }

        hideLoadingUi();

        // An invalid login logs the user out; NullContentError shows the fully empty state; a
        // server error opens SiebelDownActivity; a connectivity error asks the host activity to
        // show its no-internet modal; anything else shows a localised toast.
        if (err instanceof InvalidLoginError) {
          ((InvalidLoginError) err).logout(getContext(), userManager);
        } else if (err instanceof NullContentError) {
          // API returned error describing the response as empty
          DriveResultHolder.this.showEmptyStateUi(drive, true);
        } else if (err instanceof ServerResponseError) {
          getContext().startActivity(new Intent(getContext(), SiebelDownActivity.class));
        } else if (err instanceof ConnectivityError) {
          ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
        } else {
          Toast.makeText(getContext(), LocalisationHelper.localise("_ERRORPAGE_SERVERERROR_TITLE"), Toast.LENGTH_LONG).show();
        }
      }
    };
  }

  private Context getContext() {
    return this.itemView.getContext();
  }

  /**
   * FragmentManager.findFragment throws IllegalStateException when the view has no fragment, and
   * that case is mapped to null.
   */
  private Activity getActivity() {
    try {
      Fragment fragment = FragmentManager.findFragment(this.itemView);
      return fragment.getActivity();
    } catch (IllegalStateException e) {
      return null;
    }
  }
}
