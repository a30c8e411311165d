/*
 * Displays the drive search results for a screen hosted by AppointmentDriveResultsActivity, which
 * owns the shared appointment builder, the hide-drives flag and the actual fetch. Each refine
 * control either opens another activity with the builder as an extra, or edits the builder in
 * place (sort, radius, sponsor code). In the first case, an OK result that carries a builder is
 * stored back on the host and searchDrives runs; in the second, searchDrives runs after the edit.
 * searchDrives shows a progress dialog, asks the host to fetch and redraws the refine panel. The
 * host reports back through the DrivesRequestListener callbacks registered in onViewCreated, which
 * fill the best-match card and the list, or show the empty state and route errors. Every host
 * access casts the activity to AppointmentDriveResultsActivity, and picking a timeslot or the best
 * match opens AppointmentConfirmActivity with the drive, the slot and the builder.
 */
package com.garmerex.arc.blood.appointment.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.appointment.AppointmentConfirmActivity;
import com.garmerex.arc.blood.appointment.AppointmentDriveResultsActivity;
import com.garmerex.arc.blood.appointment.ChangeDateActivity;
import com.garmerex.arc.blood.appointment.ChangeDonationTypeActivity;
import com.garmerex.arc.blood.appointment.ChangeLocationActivity;
import com.garmerex.arc.blood.appointment.ChangeTimeActivity;
import com.garmerex.arc.blood.appointment.SponsorCodeErrorActivity;
import com.garmerex.arc.blood.databinding.DriveListViewBinding;
import com.garmerex.arc.blood.fragment.ProgressDialogFragment;
import com.garmerex.arc.blood.fragment.SortingDriveActionBottomDialogFragment;
import com.garmerex.arc.blood.fragment.SponsorBottomDialogFragment;
import com.garmerex.arc.controller.adapter.DriveResultAdapter;
import com.garmerex.arc.data.Address_v4;
import com.garmerex.arc.data.DateTimestamp;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.NullContentError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.Constants;
import com.garmerex.arc.lib.DialogFragmentHelper;
import com.garmerex.arc.lib.DrivesRequestListener;
import com.garmerex.arc.lib.SortingOption;
import com.garmerex.arc.lib.SponsorCodeListener;
import com.garmerex.arc.lib.UnitedStatesCode;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.OnTimeslotClick;
import com.garmerex.arc.lib.util.ScrollUtils;
import com.garmerex.arc.lib.util.TimeUtils;
import com.garmerex.arc.model.models.Appointment;
import com.garmerex.arc.model.models.Drive;
import com.garmerex.arc.model.models.Radius;
import com.garmerex.arc.model.models.Timeslot;
import com.garmerex.arc.view.CellView;
import com.garmerex.arc.view.DateView;
import com.garmerex.arc.view.holder.DriveBestMatchHolder;
import com.garmerex.geojson.Circle;
import com.garmerex.geojson.GeoJsonObject;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

/**
 * Implements three callback interfaces so the host, the adapter and the sponsor code dialog can
 * all report back to this one instance.
 */
public class AppointmentDriveListResultsFragment extends ViewBindingFragment<DriveListViewBinding> implements DrivesRequestListener, OnTimeslotClick, SponsorCodeListener {

    /**
     * Screen name and section sent with the analytics track calls here and handed to the adapter
     * through setAnalyticsScreenAndSection; the empty-result state appends ":no-match" to the
     * screen name.
     */
    private static final String ADOBE_SCREEN_NAME = "rcbapp:schedule:drive-results";
    private static final String ADOBE_APP_SECTION = "rcbapp:schedule";

    /**
     * Created in onViewCreated, so onSaveInstanceState and the request callbacks that use it rely
     * on the view having been created first.
     */
    private DriveResultAdapter adapter;
    /**
     * Built on a fresh start in onViewCreated or lazily by searchDrives; the request callbacks
     * dismiss it through DialogFragmentHelper.
     */
    private ProgressDialogFragment progressDialog;


    /**
     * Injected managers; the adapter receives all three, and userManager is also needed to log the
     * user out on an InvalidLoginError.
     */
    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;

    /**
     * Launchers are created as field initializers because registerForActivityResult must be called
     * before the fragment reaches the created state, and registering later throws. All four
     * launchers handle their child activity's result in the same three-way split.
     */
    private final ActivityResultLauncher<Intent> donationTypeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled child may still return an updated builder. onCancelResult adopts it
                // on the host but runs no search, so the list stays as it was while later searches
                // use the new values.
                if(result.getResultCode() == Activity.RESULT_CANCELED) {
                    onCancelResult(result);
                } else if(result.getData() != null && result.getData().getExtras() != null && result.getResultCode() == Activity.RESULT_OK) {
                    // The child sends the edited builder back under "appointment_builder", the
                    // same key used to send it out.
                    Appointment.AppointmentBuilder appointmentBuilder = (Appointment.AppointmentBuilder) result.getData().getExtras().get("appointment_builder");
                    // The builder is stored on the host and a new search is run only when a
                    // builder came back and the fragment is still attached. searchDrives also
                    // redraws the refine panel from that builder.
                    if(appointmentBuilder != null && getActivity() != null) {
                        ((AppointmentDriveResultsActivity) getActivity()).setBuilder(appointmentBuilder);
                        searchDrives();
                        Toast.makeText(getActivity(), "Donation type updated successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Could not update donation type", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other result code, or an OK result without data or extras, leaves the
                    // builder untouched and only shows the generic filter failure toast.
                    filterUpdatingFailure();
                }
            });

    /**
     * Same handling as the donation type launcher, applied to the result of
     * ChangeLocationActivity.
     */
    private final ActivityResultLauncher<Intent> locationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(result.getResultCode() == Activity.RESULT_CANCELED) {
                    onCancelResult(result);
                } else if(result.getData() != null && result.getData().getExtras() != null && result.getResultCode() == Activity.RESULT_OK) {
                    Appointment.AppointmentBuilder appointmentBuilder = (Appointment.AppointmentBuilder) result.getData().getExtras().get("appointment_builder");
                    if(appointmentBuilder != null && getActivity() != null) {
                        ((AppointmentDriveResultsActivity) getActivity()).setBuilder(appointmentBuilder);
                        searchDrives();
                        Toast.makeText(getActivity(), "Location updated successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Could not update Location", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    filterUpdatingFailure();
                }
            });

    private final ActivityResultLauncher<Intent> timeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(result.getResultCode() == Activity.RESULT_CANCELED) {
                    onCancelResult(result);
                } else if(result.getData() != null && result.getData().getExtras() != null && result.getResultCode() == Activity.RESULT_OK) {
                    Appointment.AppointmentBuilder appointmentBuilder = (Appointment.AppointmentBuilder) result.getData().getExtras().get("appointment_builder");
                    if(appointmentBuilder != null && getActivity() != null) {
                        // This stats event is recorded only on a successful result carrying a
                        // builder, in addition to the event sent when the time cell is tapped.
                        StatsManager.getInstance().registerEvent("Schedulling", "Refine", "Time");
                        ((AppointmentDriveResultsActivity) getActivity()).setBuilder(appointmentBuilder);
                        searchDrives();
                        Toast.makeText(getActivity(), "Time updated successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Could not update Time", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    filterUpdatingFailure();
                }
            });

    /**
     * Same handling for ChangeDateActivity; like the time launcher, it logs a stats event only
     * after a builder came back.
     */
    private final ActivityResultLauncher<Intent> dateLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if(result.getResultCode() == Activity.RESULT_CANCELED) {
                    onCancelResult(result);
                } else if(result.getData() != null && result.getData().getExtras() != null && result.getResultCode() == Activity.RESULT_OK) {
                    Appointment.AppointmentBuilder appointmentBuilder = (Appointment.AppointmentBuilder) result.getData().getExtras().get("appointment_builder");
                    if(appointmentBuilder != null && getActivity() != null) {
                        StatsManager.getInstance().registerEvent("Schedulling", "Refine", "Date");
                        ((AppointmentDriveResultsActivity) getActivity()).setBuilder(appointmentBuilder);
                        searchDrives();
                        Toast.makeText(getActivity(), "Date updated successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Could not update Date", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    filterUpdatingFailure();
                }
            });

    /**
     * The managers arrive through the constructor rather than being read from the activity;
     * fragment arguments are not used.
     */
    @Inject
    public AppointmentDriveListResultsFragment(UserManager userManager, AnalyticsManager analyticsManager, APIManager apiManager) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    private void filterUpdatingFailure() {
        Toast.makeText(getActivity(), "Could not update filters", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike an OK result, nothing is searched or toasted here. A missing intent, missing extras,
     * a missing builder or a detached fragment leaves the host builder as it was.
     */
    private void onCancelResult(final ActivityResult activityResult) {
        if(activityResult.getData() != null && activityResult.getData().getExtras() != null && getActivity() != null){
            final Appointment.AppointmentBuilder appointmentBuilder = (Appointment.AppointmentBuilder) activityResult.getData().getExtras().get("appointment_builder");
            if(appointmentBuilder != null) {
                ((AppointmentDriveResultsActivity) getActivity()).setBuilder(appointmentBuilder);
            }
        }
    }

    @Override
    protected DriveListViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return DriveListViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // setHasOptionsMenu(true) is what makes the framework call onCreateOptionsMenu and
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If binding inflation failed, a localised failure toast is shown and the case is logged.
        // The method stops before registering with the host, so no request callbacks reach this
        // fragment.
        if(binding == null){
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for AppointmentDriveListResultsFragment");
            return;
        }

        ((AppointmentDriveResultsActivity) requireActivity()).setDrivesListRequestListener(this);

        // populateFooter runs before the adapter exists because it reads only the builder and the
        // binding; it also installs the hide-drives switch listener.
        populateFooter();
        // Sums the tops of the clicked view's parents (up to 10 levels) to scroll back to its container
        final View.OnClickListener onClickListener = (view1) -> {
            // Example: a clicked view whose parents have tops 40 and 300 below the scroll view
            // gives an offset of 340. With scrollY 500 the view scrolls up to 340; with scrollY
            // 200 nothing moves, so the listener only ever scrolls upward. The loop also stops
            // after ten parents even if the scroll view was not reached.
            int offset = 0;
            ViewParent parent = view1.getParent();

            for(int offsetCount = 0, parentViewsLimit = 10;
                offsetCount < parentViewsLimit && parent != binding.nestedscrollView;
                parent = parent.getParent(), offsetCount++) {
                offset += ((View) parent).getTop();
            }

            if(binding.nestedscrollView.getScrollY() > offset){
                binding.nestedscrollView.smoothScrollTo(0, offset);
            }

        };

        // The adapter receives this fragment, the scroll-back listener, the managers, the sponsor
        // click handler and the builder as it is now. onRequestFinished later passes each search's
        // builder through setBuilder.
        adapter = new DriveResultAdapter(this, onClickListener, userManager, analyticsManager, apiManager, this::onSponsorClick, ((AppointmentDriveResultsActivity) requireActivity()).getBuilder());
        adapter.setAnalyticsScreenAndSection(new Pair<>(ADOBE_SCREEN_NAME, ADOBE_APP_SECTION));
        binding.drivesRecycler.setAdapter(adapter);
        // Both the best-match container root and its inner driveHolder, wired further down, open
        // the best match.
        binding.bestMatchContainer.getRoot().setOnClickListener(v -> onBestMatchClick());

        // The sort label fills "{KEY}" in the localised title with the current option's name;
        // onRequestFinished and the sort listener rewrite it the same way.
        SortingOption sortingOption = ((AppointmentDriveResultsActivity) requireActivity()).getBuilder().getSort();
        binding.sortOption.label.setText(LocalisationHelper.localise("_SCHEDULING_DRIVE_SORT_TITLE").replace("{KEY}", sortingOption.getName()));
        binding.sortOption.label.setOnClickListener(v -> {
            if(getActivity() != null)  {
                SortingDriveActionBottomDialogFragment bottomSortingDialogFragment = new SortingDriveActionBottomDialogFragment();
                bottomSortingDialogFragment.setSortingOptionListener(option -> {
                    if (getActivity() != null && ((AppointmentDriveResultsActivity) getActivity()).getBuilder() != null) {
                        SortingOption sortOption = ((AppointmentDriveResultsActivity) getActivity()).getBuilder().getSort();
                        // Choosing the option already in use does nothing, so no analytics event
                        // and no repeat search is fired.
                        if (!sortOption.equals(option)) {
                            StatsManager.getInstance().registerEvent("Scheduling > List results", "Scheduling > List results > Sort by " + option.getName(), "Scheduling > List results > Sort by " + option.getName());
                            String key = "click:sort-by-" + option.getKey();
                            analyticsManager.sendTrackAction(key, ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, key);

                            ((AppointmentDriveResultsActivity) getActivity()).getBuilder().setSort(option);
                            // The sort is stored on the host's builder before this call, so the
                            // fetch started by searchDrives uses the new order.
                            searchDrives();
                            binding.sortOption.label.setText(LocalisationHelper.localise("_SCHEDULING_DRIVE_SORT_TITLE").replace("{KEY}", option.getName()));
                        }
                    }
                });
                bottomSortingDialogFragment.show(getActivity().getSupportFragmentManager(), "sorting");
            }
        });

        // On a fresh start only the progress dialog is prepared. After recreation, the list saved
        // under "data" by onSaveInstanceState is put back without a new request, and the dialog is
        // left for searchDrives to create when needed.
        if(savedInstanceState == null){
            progressDialog = new ProgressDialogFragment(LocalisationHelper.localise("_SEARCH_DRIVE_PROGRESSBAR_MESSAGE"));
       } else if(savedInstanceState.containsKey("data")){
            adapter.setItems((List<Drive>) savedInstanceState.get("data"));
        }

        // True unless the host and builder both exist and the sponsor is empty. For example, a
        // builder with sponsor "" gives false and all refine cells show; a sponsor "ABC" gives
        // true and hides time, location and radius. A missing host or builder also gives true.
        final boolean usingSponsorCode = !(getActivity() != null && ((AppointmentDriveResultsActivity) getActivity()).getBuilder() != null && TextUtils.isEmpty(((AppointmentDriveResultsActivity) getActivity()).getBuilder().getSponsor()));

        updateRefineContainerVisibilities(usingSponsorCode);

        // Radius and sponsor code are edited in dialogs on this screen; the other refine cells
        // open separate activities through the launchers above.
        binding.refineSearch.sponsorCode.setOnClickListener(v -> onSponsorCodeClick());

        binding.refineSearch.type.setOnClickListener(v -> onDonationTypeClick());

        binding.refineSearch.location.setOnClickListener(v -> onLocationClick());

        binding.refineSearch.time.setOnClickListener(v -> onTimeClick());

        binding.refineSearch.radius.setOnClickListener(v -> onRadiusClick());

        binding.refineSearch.date.setOnClickListener(v -> onDateClick());

        binding.bestMatchContainer.driveHolder.setOnClickListener(v -> onBestMatchClick());

        // The call button sits in the empty-results view shown by onRequestFinished and
        // onRequestFailed.
        binding.noDrives.callRedcross.setOnClickListener(v -> onCallRedCrossClick());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends the screen state on every resume, including each return from a refine activity.
        analyticsManager.sendTrackState(ADOBE_SCREEN_NAME, ADOBE_SCREEN_NAME, ADOBE_APP_SECTION);

        // Consumes the host's deep-link flag, so the check happens only once per deep link.
        checkIfSponsorCodeDeepLink();
    }

    /**
     * Redraws the refine panel from the host's builder and is called from onViewCreated and after
     * every searchDrives. A null builder leaves the cells as they were, but the hide-drives switch
     * below is still reset.
     */
    private void populateFooter(){
        final Appointment.AppointmentBuilder appointmentBuilder = ((AppointmentDriveResultsActivity) requireActivity()).getBuilder();
        if(appointmentBuilder != null){

            final DateView dateView = binding.refineSearch.date;

            final DateTimestamp startTime;
            final DateTimestamp endTime;
            // Without both dates, the date cell gets "--" and today's date and is hidden. A later
            // updateRefineContainerVisibilities call sets it VISIBLE again, and it then shows that
            // "--".
            if (appointmentBuilder.getDateFrom() == null || appointmentBuilder.getDateTo() == null) {
                dateView.setBodyText("--");
                dateView.setDate(DateTimestamp.now());
                dateView.setVisibility(View.GONE);
            } else {
                startTime = DateTimestamp.of(appointmentBuilder.getDateFrom());
                endTime = DateTimestamp.of(appointmentBuilder.getDateTo());
                dateView.setDate(startTime);
                boolean isSameDay = startTime.isSameDay(endTime);

                // The text is chosen in this order. A single day that is today shows the today
                // label, and any other single day shows its short date. A multi-day range flagged
                // as the next two weeks shows the next-days label. Otherwise both ends are
                // formatted as short localized dates and joined through R.string.dash.
                if (startTime.isSameDay(DateTimestamp.now()) && isSameDay) {
                    dateView.setBodyText(LocalisationHelper.localise("_SCHEDULING_DAY_TITLE_TODAY"));
                } else if (isSameDay) {
                    dateView.setBodyText(startTime.getShortFormattedDate());
                } else if(appointmentBuilder.isNextTwoWeeks()){
                    dateView.setBodyText(LocalisationHelper.localise("_SCHEDULING_DAY_TITLE_NEXTDAYS"));
                } else {
                    dateView.setBodyText(getString(R.string.dash,
                            DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(appointmentBuilder.getDateFrom()),
                            DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(appointmentBuilder.getDateTo())));
                }
            }

            // With a sponsor code, time, location and radius are hidden, so those cells are filled
            // only when no sponsor is set; otherwise their visibilities are refreshed instead.
            final boolean usingSponsorCode = !TextUtils.isEmpty(appointmentBuilder.getSponsor());

            if(!usingSponsorCode) {
                final CellView timeView = binding.refineSearch.time;

                if (appointmentBuilder.getDateFrom() == null || appointmentBuilder.getDateTo() == null) {
                    timeView.setVisibility(View.GONE);
                } else {
                    // The icon comes from the time range built from the start and end hours. The
                    // text is the exact start time when a specific hour was chosen, and the
                    // range's display name otherwise.
                    final TimeUtils timeRange = TimeUtils.getTimeRange(appointmentBuilder.getDateFrom().getHour(), appointmentBuilder.getDateTo().getHour());
                    timeView.setImageView(timeRange.getIcon());
                    if (appointmentBuilder.isUsingSpecificHour()) {
                        DateTimeFormatter format = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
                        timeView.setBodyText(String.valueOf(appointmentBuilder.getDateFrom().format(format)));
                    } else {
                        timeView.setBodyText(timeRange.getDisplayName());
                    }
                }

                CellView locationView = binding.refineSearch.location;
                // Location text precedence: the postal code in the zip-code template, then the
                // first address line, then the locality. "- -" is shown when none is set or there
                // is no location at all.
                if (appointmentBuilder.getLocation() != null) {
                    if (appointmentBuilder.getLocation().getPostalCode() != null) {
                        locationView.setBodyText(LocalisationHelper.localise("_SCHEDULING_DRIVE_ZIPCODE").replace("{KEY}", appointmentBuilder.getLocation().getPostalCode()));
                    } else if (appointmentBuilder.getLocation().getLine1() != null) {
                        if (appointmentBuilder.getLocation().getLocality() != null) {
                            // "USA" in the address line is replaced by the state, when a state is set.
                            locationView.setBodyText(appointmentBuilder.getLocation().getState() != null ? appointmentBuilder.getLocation().getLine1().replace("USA", appointmentBuilder.getLocation().getState()) : appointmentBuilder.getLocation().getLine1());
                        } else {
                            // Without a locality, the line is shortened only when both city and
                            // state are set. "USA" becomes the state, and the city text becomes
                            // the code returned by UnitedStatesCode.getStateCode for that city;
                            // otherwise the line is shown unchanged.
                            Address_v4 address = appointmentBuilder.getLocation();
                            String line = address.getLine1();
                            if (address.getCity() != null && address.getState() != null) {
                                line = line.replace("USA", address.getState());
                                line = line.replace(address.getCity(), UnitedStatesCode.getStateCode(address.getCity()));
                                locationView.setBodyText(line);
                            } else {
                                locationView.setBodyText(line);
                            }
                        }
                    } else if (appointmentBuilder.getLocation().getLocality() != null) {
                        locationView.setBodyText(appointmentBuilder.getLocation().getLocality());
                    } else {
                        locationView.setBodyText("- -");
                    }
                } else {
                    locationView.setBodyText("- -");
                }

                CellView radiusView = binding.refineSearch.radius;
                // This branch requires circular bounds. The radius is divided by
                // Constants.MILE_TO_METERS and rounded to whole miles, so a radius of 10.4 times
                // that constant shows 10 and one of 10.5 times shows 11.
                int mile = (int) Math.round( ((Circle) appointmentBuilder.getBounds()).getRadius() / Constants.MILE_TO_METERS);
                radiusView.setBodyText(LocalisationHelper.localise("_SCHEDULING_DRIVE_DISTANCE_TITLE").replace("{KEY}", String.valueOf(mile)));
            } else {
                updateRefineContainerVisibilities(usingSponsorCode);
            }

            // Donation type and sponsor cells are filled in both modes; the sponsor cell shows the
            // localised none-selected text when the sponsor is empty.
            final CellView typeView = binding.refineSearch.type;
            typeView.setImageView(appointmentBuilder.getDonationType().getIcon());
            typeView.setBodyText(appointmentBuilder.getDonationType().getDisplayName());

            binding.refineSearch.sponsorCode.setBodyText(TextUtils.isEmpty(appointmentBuilder.getSponsor()) ? LocalisationHelper.localise("_SCHEDULING_DRIVE_NO_SELECTED") : appointmentBuilder.getSponsor());
        }

        // The switch mirrors the host's hide-drives flag. The listener is attached after
        // setChecked, so restoring the state neither fires an analytics event nor writes back to
        // the host.
        final SwitchCompat switchCompat = binding.refineSearch.switchView;
        switchCompat.setChecked(((AppointmentDriveResultsActivity) requireActivity()).isHideDrives());
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(getActivity() != null) {
                if (isChecked) {
                    analyticsManager.sendTrackAction("click:full-drive-toggled-on", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:full-drive-toggled-on");
                } else {
                    analyticsManager.sendTrackAction("click:full-drive-toggled-off", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:full-drive-toggled-off");
                }

                ((AppointmentDriveResultsActivity) getActivity()).setHideDrives(isChecked);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter's list is saved under "data" and restored in onViewCreated. The cast throws
        // ClassCastException if the list from getItems is not Serializable.
        outState.putSerializable("data", (Serializable) adapter.getItems());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_drives, menu);

        // Replaces the inflated menu titles with their localised strings.
        LocalisationHelper.localise(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_refine) {
            analyticsManager.sendTrackAction("click:refine", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:refine");
            // The refine action scrolls the scroll view so that the refine panel sits at its top
            // with no extra offset.
            ScrollUtils.smoothScrollViewVerticallyToTop(binding.nestedscrollView, binding.refineSearch.getRoot(), 0);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestFinished(final ArrayList<Drive> drivesList) {
        final Activity activity = getActivity();
        // The method returns early if the fragment is detached, the activity is finishing or the
        // view is gone, since every step below touches views.
        if (activity == null || activity.isFinishing() || binding == null) return;

        binding.progressBar.setVisibility(View.GONE);
        // A null list is treated as a NullContentError. An empty list shows the no-drives view and
        // tracks the no-match state. A non-empty list replaces the adapter items and scrolls back
        // to the top.
        if (drivesList != null) {
            if (drivesList.isEmpty()) {
                trackEmptyDrives();
                binding.noDrives.getRoot().setVisibility(View.VISIBLE);
                binding.availableDrives.setVisibility(View.GONE);
            } else {
                final Appointment.AppointmentBuilder builder = ((AppointmentDriveResultsActivity) activity).getBuilder();

                // Visibilities and the sort label are refreshed from the builder here because it
                // may have changed since the view was built, for example by a sponsor code.
                updateRefineContainerVisibilities(!TextUtils.isEmpty(builder.getSponsor()));

                SortingOption sortingOption = builder.getSort();
                binding.sortOption.label.setText(LocalisationHelper.localise("_SCHEDULING_DRIVE_SORT_TITLE").replace("{KEY}", sortingOption.getName()));

                binding.noDrives.getRoot().setVisibility(View.GONE);
                binding.availableDrives.setVisibility(View.VISIBLE);
                // The builder is set before the items so that the rows are bound with the builder
                // used by this search.
                adapter.setBuilder(builder);
                adapter.setItems(drivesList);
                binding.nestedscrollView.smoothScrollTo(0,0);
            }

        } else onRequestFailed(new NullContentError());
        // Runs after every branch, including the null-list path, where onRequestFailed has already
        // dismissed the dialog.
        DialogFragmentHelper.dismissDialog(progressDialog);
    }

    private void trackEmptyDrives() {
        // Sends a separate state with the screen name suffixed ":no-match", so empty results are
        // counted apart from the normal screen state.
        analyticsManager.sendTrackState(ADOBE_SCREEN_NAME + ":no-match", ADOBE_SCREEN_NAME + ":no-match", ADOBE_APP_SECTION);
    }

    @Override
    public void onRequestStarted() {
        super.onStart();

        // Records the "Drive Results" page each time the host reports that a request has begun.
        StatsManager.getInstance().sendPage("Drive Results");
    }

    @Override
    public void onBestMatchFound(final Drive bestMatch) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || binding == null) return;

        // The card's spinner is hidden whatever the result. A drive fills the card through a new
        // DriveBestMatchHolder and shows the driveHolder that searchDrives made invisible; null
        // hides the whole card.
        binding.bestMatchContainer.progress.setVisibility(View.GONE);

        if (bestMatch != null) {
            binding.bestMatchContainer.getRoot().setVisibility(View.VISIBLE);

            final DriveBestMatchHolder holder = new DriveBestMatchHolder(binding.bestMatchContainer.getRoot());
            // The sponsor button in the card opens the same notes sheet as the list rows, through
            // onSponsorClick.
            holder.populate(bestMatch, () -> onSponsorClick(bestMatch));
            binding.bestMatchContainer.driveHolder.setVisibility(View.VISIBLE);
        } else {
            binding.bestMatchContainer.getRoot().setVisibility(View.GONE);
        }

        DialogFragmentHelper.dismissDialog(progressDialog);
    }

    @Override
    public void onRequestFailed(final ResponseError error) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || binding == null) return;

        // Every failure first switches to the no-drives view and dismisses the progress dialog,
        // then routes by error type; types not listed below get no further handling.
        binding.noDrives.getRoot().setVisibility(View.VISIBLE);
        binding.availableDrives.setVisibility(View.GONE);

        DialogFragmentHelper.dismissDialog(progressDialog);

        // InvalidLoginError logs the user out through userManager. NullContentError opens
        // SponsorCodeErrorActivity when a sponsor code is set and is only recorded as an exception
        // otherwise. ConnectivityError asks the host, cast to InternetAwareBaseActivity, to show
        // its no-internet modal, and ServerResponseError starts its own error activity.
        if (error instanceof InvalidLoginError) {
            ((InvalidLoginError) error).logout(activity, userManager);
        } else if (error instanceof NullContentError) {
            final Appointment.AppointmentBuilder builder = ((AppointmentDriveResultsActivity) activity).getBuilder();
            if (builder != null && !TextUtils.isEmpty(builder.getSponsor())) {
                startActivity(new Intent(activity, SponsorCodeErrorActivity.class));
            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception("SHOULD NEVER REACH HERE"));
            }
        } else if (error instanceof ConnectivityError) {
            ((InternetAwareBaseActivity) activity).showNoInternetModalIfNecessary();
        } else if (error instanceof ServerResponseError) {
            startActivity(new Intent(activity, SiebelDownActivity.class));
        }
    }

    private void searchDrives() {
        // Does nothing when the fragment is detached. Results arrive later through
        // onRequestFinished, onBestMatchFound or onRequestFailed.
        if (getActivity() == null) return;

        // The dialog may be null after recreation, because onViewCreated creates it only on a
        // fresh start.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment(LocalisationHelper.localise("_SEARCH_DRIVE_PROGRESSBAR_MESSAGE"));
        }
        progressDialog.show(getActivity().getSupportFragmentManager(), "drive_progress_dialog");

        if (progressDialog != null && binding != null) {
            // INVISIBLE keeps the holder's space in the layout while the card's spinner shows;
            // onBestMatchFound makes it visible again.
            binding.bestMatchContainer.driveHolder.setVisibility(View.INVISIBLE);
            binding.bestMatchContainer.progress.setVisibility(View.VISIBLE);
        }

        ((AppointmentDriveResultsActivity) getActivity()).fetchDrives();
        // The panel is redrawn at once from the builder the caller just changed, without waiting
        // for the results.
        populateFooter();
    }

    private void onSponsorCodeClick() {
        StatsManager.getInstance().registerEvent("Scheduling", "Refine", "Sponsor code");
        analyticsManager.sendTrackAction("click:refine-sponsor-code", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:refine-sponsor-code");
        // The sponsor code is edited in a dialog, and its result arrives through
        // onSponsorCodeAdded.
        refineSponsorCode();
    }

    private void onDonationTypeClick() {
        StatsManager.getInstance().registerEvent("Scheduling", "Refine", "Type");
        analyticsManager.sendTrackAction("click:refine-donation-type", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:refine-donation-type");
        Intent donationTypeIntent = new Intent(getActivity(), ChangeDonationTypeActivity.class);
        // Each change activity receives the current builder under "appointment_builder", and the
        // matching launcher reads the edited one back.
        donationTypeIntent.putExtra("appointment_builder", ((AppointmentDriveResultsActivity) requireActivity()).getBuilder());
        donationTypeLauncher.launch(donationTypeIntent);
    }

    private void onLocationClick() {
        StatsManager.getInstance().registerEvent("Scheduling", "Refine", "Location");
        analyticsManager.sendTrackAction("click:refine-location", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:refine-location");
        Intent changeLocationIntent = new Intent(getActivity(), ChangeLocationActivity.class);
        changeLocationIntent.putExtra("appointment_builder", ((AppointmentDriveResultsActivity) requireActivity()).getBuilder());
        locationLauncher.launch(changeLocationIntent);
    }

    private void onTimeClick() {
        StatsManager.getInstance().registerEvent("Scheduling", "Refine", "Time");
        analyticsManager.sendTrackAction("click:refine-time", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:refine-time");
        Intent timeIntent = new Intent(getActivity(), ChangeTimeActivity.class);
        timeIntent.putExtra("appointment_builder", ((AppointmentDriveResultsActivity) requireActivity()).getBuilder());
        timeLauncher.launch(timeIntent);
    }

    private void onRadiusClick() {
        StatsManager.getInstance().registerEvent("Scheduling", "Refine", "Radius");
        analyticsManager.sendTrackAction("click:refine-radius", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:refine-radius");
        // Three parallel arrays from Radius, indexed alike: the label shown, the radius value
        // stored in the bounds, and the integer used in the stats event.
        final String[] allRadiusLabels = Radius.getAllLabels();
        final Double[] allRadiusKm = Radius.getAllMilesInKm();
        final Integer[] allRadiusInt = Radius.getAllRadiusValue();
        final FragmentActivity context = getActivity();
        final GeoJsonObject bounds = ((AppointmentDriveResultsActivity) requireActivity()).getBuilder().getBounds();

        // The preselected index is the first entry whose value equals the current circle radius.
        // With no match, or with non-circular bounds, it stays -1 and nothing is preselected.
        int radiusPos = -1;

        if(bounds instanceof Circle) {
            radiusPos = -1;
            for (int i = 0; i < allRadiusKm.length; i++) {
                if (allRadiusKm[i] == ((Circle) bounds).getRadius()) {
                    radiusPos = i;
                    break;
                }
            }
        }

        new AlertDialog.Builder(context)
                .setTitle("Select an option")
                .setSingleChoiceItems(allRadiusLabels, radiusPos, (dialog, which) -> {
                    // Bounds are read again when an option is picked because the builder may have
                    // been replaced while the dialog was open. The circle is changed in place and
                    // set back on the builder before searching; with non-circular bounds the
                    // choice is ignored and the dialog stays open.
                    final GeoJsonObject bounds1 = ((AppointmentDriveResultsActivity) requireActivity()).getBuilder().getBounds();

                    if (bounds1 instanceof Circle) {
                        StatsManager.getInstance().registerEvent("Scheduling", "Refine", "Radius " + allRadiusInt[which]);
                        dialog.dismiss();
                        ((Circle) bounds1).setRadius(allRadiusKm[which]);

                        ((AppointmentDriveResultsActivity) requireActivity()).getBuilder().setBounds(bounds1);
                        searchDrives();
                    }
                })
                .show();
    }

    private void onDateClick() {
        StatsManager.getInstance().registerEvent("Scheduling", "Refine", "Date & Time");
        analyticsManager.sendTrackAction("click:refine-date", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:refine-date");

        Intent calendarIntent = new Intent(getActivity(), ChangeDateActivity.class);
        calendarIntent.putExtra("appointment_builder", ((AppointmentDriveResultsActivity) requireActivity()).getBuilder());
        // The result comes back through dateLauncher, which stores the builder and searches again.
        dateLauncher.launch(calendarIntent);
    }

    private void onCallRedCrossClick() {
        // The call dialog is offered only when the localised contact number is non-empty;
        // otherwise an invalid-number toast is shown.
        if (!TextUtils.isEmpty(LocalisationHelper.localise("_CONTACT_PHONE"))) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(LocalisationHelper.localise("_CALL_RED_CROSS_TITLE"))
                    .setMessage(LocalisationHelper.localise("_DONATION_HISTORY_CALLING_NUMBER").replace("{KEY}", LocalisationHelper.localise("_CONTACT_PHONE")))
                    .setNegativeButton(LocalisationHelper.localise("_DIALOG_SEARCH_DRIVE_CANCEL_SUBTEXT"), null)
                    .setPositiveButton(LocalisationHelper.localise("_DIALOG_SEARCH_DRIVE_POSITIVE_CLICK"), (dialog, which) -> {
                        analyticsManager.sendTrackAction("click:call-us", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:call-us", new Pair<>("cd.helpLine", LocalisationHelper.localise("_CONTACT_PHONE")));

                        // ACTION_VIEW with a tel: URI hands the number to the dialer instead of
                        // placing the call, as ACTION_CALL would.
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse("tel:" + LocalisationHelper.localise("_CONTACT_PHONE")));
                        startActivity(callIntent);
                    })
                    .show();
        } else {
            Toast.makeText(getContext(), LocalisationHelper.localise("_INVALID_PHONE_NUMBER"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTimeslotClick(final Timeslot timeslot, final Drive drive) {
        // Row timeslot taps open AppointmentConfirmActivity with the drive, the chosen slot and
        // the current builder. The host's sender activity and reschedule appointment id are passed
        // along unchanged.
        if (getActivity() != null) {
            analyticsManager.sendTrackAction("click:timeslot", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:timeslot");
            final Intent intent = new Intent(getActivity(), AppointmentConfirmActivity.class);
            intent.putExtra("drive", drive);
            intent.putExtra("timeslot", timeslot);
            intent.putExtra("appointment_builder", ((AppointmentDriveResultsActivity) getActivity()).getBuilder());
            intent.putExtra("sender_activity", ((AppointmentDriveResultsActivity) getActivity()).getSenderActivity());
            intent.putExtra("appointment_reschedule", ((AppointmentDriveResultsActivity) getActivity()).getRescheduleAppointmentId());
            startActivity(intent);
        }
    }

    private void onBestMatchClick() {
        // Uses the host's stored best drive rather than the card's contents, with its recommended
        // slot as the timeslot; nothing happens while the host has no best drive.
        if (getActivity() == null || ((AppointmentDriveResultsActivity) getActivity()).getBestDrive() == null)
            return;

        final Drive bestDrive = ((AppointmentDriveResultsActivity) getActivity()).getBestDrive();
        StatsManager.getInstance().registerEvent("Scheduling > List results", "Scheduling > List results > Best Match", "Scheduling > List results > Best Match");
        analyticsManager.sendTrackAction("click:recommended-appointment", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:recommended-appointment");

        final Intent intent = new Intent(getActivity(), AppointmentConfirmActivity.class);
        intent.putExtra("sender_activity", ((AppointmentDriveResultsActivity) getActivity()).getSenderActivity());
        intent.putExtra("appointment_reschedule", ((AppointmentDriveResultsActivity) getActivity()).getRescheduleAppointmentId());
        intent.putExtra("drive", bestDrive);
        intent.putExtra("timeslot", bestDrive.getRecommendedSlot());
        intent.putExtra("appointment_builder", ((AppointmentDriveResultsActivity) getActivity()).getBuilder());
        startActivity(intent);
    }

    /**
     * Date and donation type cells are always shown, while time, location and radius are hidden
     * when a sponsor code is in use. This also re-shows a date cell that populateFooter hid
     * because the dates were missing.
     */
    private void updateRefineContainerVisibilities(final boolean usingSponsorCode) {
        if (binding == null) return;

        final int visibility = usingSponsorCode ? View.GONE : View.VISIBLE;

        binding.refineSearch.date.setVisibility(View.VISIBLE);
        binding.refineSearch.time.setVisibility(visibility);
        binding.refineSearch.location.setVisibility(visibility);
        binding.refineSearch.type.setVisibility(View.VISIBLE);
        binding.refineSearch.radius.setVisibility(visibility);
    }

    private void refineSponsorCode() {
        final FragmentActivity activity = getActivity();
        // Opens only when the host is an AppointmentDriveResultsActivity. The dialog receives the
        // builder and this fragment as its listener and is shown with no tag.
        if (activity instanceof AppointmentDriveResultsActivity) {
            final AppointmentDriveResultsActivity driveActivity = ((AppointmentDriveResultsActivity) activity);
            new SponsorCodeDialogFragment(driveActivity.getBuilder(),
                    this).show(driveActivity.getSupportFragmentManager(), null);
        }
    }

    /**
     * Returns true only for a pending deep link whose builder has a non-null sponsor, so an empty
     * string also counts. The flag is cleared first, so a later resume returns false.
     */
    private boolean checkIfSponsorCodeDeepLink() {
        final FragmentActivity activity = getActivity();

        if (!(activity instanceof AppointmentDriveResultsActivity))
            return false;

        final AppointmentDriveResultsActivity driveActivity =
                ((AppointmentDriveResultsActivity) activity);
        if (!driveActivity.isFromDeepLink()) {
            return false;
        } else {
            driveActivity.setFromDeepLink(false);
            final Appointment.AppointmentBuilder builder = driveActivity.getBuilder();
            if (builder == null)
                return false;
            else
                return builder.getSponsor() != null;
        }
    }

    @Override
    public void onSponsorCodeAdded(final String sponsorCode) {
        final Appointment.AppointmentBuilder builder = ((AppointmentDriveResultsActivity) requireActivity()).getBuilder();
        if(builder != null) {
            // Setting a sponsor clears the specific-date, next-two-weeks and specific-hour flags
            // before the new search. The footer redrawn by searchDrives then hides time, location
            // and radius.
            builder.setSponsor(sponsorCode);
            builder.setUsingSpecificDate(false);
            builder.setNextTwoWeek(false);
            builder.setUsingSpecificHour(false);
            ((AppointmentDriveResultsActivity) requireActivity()).setBuilder(builder);
            searchDrives();
        } else {
            // Reached only if the host holds no builder; nothing is searched.
            Toast.makeText(getActivity(), "Could not update sponsor code", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSponsorCodeDismissed(final String sponsorCode) {
        // no-op
    }

    /**
     * Opens the sponsor sheet with the drive's notes under "extra_bundle_info" only when they are
     * non-empty; a drive without notes opens the sheet with no arguments.
     */
    public void onSponsorClick(final Drive drive) {
        analyticsManager.sendTrackAction("click:sponsor-information", ADOBE_SCREEN_NAME, ADOBE_APP_SECTION, "click:sponsor-information");

        SponsorBottomDialogFragment bottomSortingDialogFragment = new SponsorBottomDialogFragment();
        if (!TextUtils.isEmpty(drive.getNotes())) {
            Bundle extras = new Bundle();
            extras.putString("extra_bundle_info", drive.getNotes());
            bottomSortingDialogFragment.setArguments(extras);
        }
        bottomSortingDialogFragment.show(getActivity().getSupportFragmentManager(), "SponsorBottomDialogFragment");
    }

}
