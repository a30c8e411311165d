/*
 * Lets the user type a place name or number and shows US-only geocoder matches in a list for the
 * host to pick from. Typing two or more trimmed characters schedules a search after an 1100 ms
 * pause, while the keyboard search action and the search button search at once. searchTerm cancels
 * any running request, appends ", US" unless the term already names the US, and runs the Geocoder
 * through RxTask. onSuccess keeps only US addresses and fills the adapter, or falls into onFailure
 * when none remain. Item clicks, back presses and transitionToSearchDialog talk to the host
 * through OnSearchEventListener, and showingAcceptDialog records that a picked result is waiting
 * on the host's dialog.
 */
package com.garmerex.arc.blood.location.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.databinding.SearchResultsListViewBinding;
import com.garmerex.arc.controller.adapter.LocationResultsAdapter;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.util.RxTask;
import com.garmerex.arc.lib.util.StringUtils;
import com.garmerex.arc.lib.util.geocoding.GeocodingErrorManager;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SearchLocationFragment extends ViewBindingFragment<SearchResultsListViewBinding> implements AdapterView.OnItemClickListener {
    private final AnalyticsManager analyticsManager;
    private LocationResultsAdapter resultsAdapter;
    private OnSearchEventListener onSearchEventListener;
    /**
     * Handle to the running geocoder request; each search replaces it, and it is disposed before
     * the next search starts or when the view is destroyed.
     */
    private Disposable searchDisposable;
    /**
     * Bound to the looper of the thread that creates the fragment, so the delayed search runs on
     * that thread.
     */
    private Handler timeHandler = new Handler(Looper.myLooper());
    /**
     * True from an item click until transitionToSearchDialog runs; while set, a back press
     * restores the list instead of clearing it.
     */
    private boolean showingAcceptDialog;
    /**
     * A single shared instance, so removeCallbacks can cancel the pending search and each
     * keystroke can overwrite searchTerm before reposting.
     */
    @SuppressWarnings("FieldCanBeLocal") private final PropertyRunnable timeRunnable = new PropertyRunnable() {
        @Override
        public void run() {
            searchTerm(searchTerm);
        }
    };

    /**
     * Runnable carrying the term to search for, posted with a delay so the search only starts once typing pauses.
     */
    private abstract static class PropertyRunnable implements Runnable {
        public String searchTerm;
    }

    /**
     * Injected constructor; the analytics manager later reports whether a finished search was
     * numeric or text.
     */
    @Inject
    public SearchLocationFragment(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    public void setOnSearchEventListener(final OnSearchEventListener onSearchEventListener) {
        this.onSearchEventListener = onSearchEventListener;
    }

    @Override
    protected SearchResultsListViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return SearchResultsListViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no binding, the user gets a localised error toast and a crash log entry instead of
        // a working screen.
        if (binding != null) {
            binding.resultsList.setVisibility(View.GONE);

            // Restores list visibility from the flag that onSaveInstanceState writes.
            if (savedInstanceState != null) {
                binding.resultsList.setVisibility(savedInstanceState.getBoolean("show_results", false) ? View.VISIBLE : View.GONE);
            }

            resultsAdapter = new LocationResultsAdapter(getActivity());
            binding.resultsList.setAdapter(resultsAdapter);
            binding.resultsList.setOnItemClickListener(this);
            binding.searchViewHeaderContainer.searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Tells the host on every keystroke, before the text changes, that live
                    // results are starting.
                    if (onSearchEventListener != null) {
                        onSearchEventListener.onLiveResultsBegan();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().isEmpty()) {
                        binding.searchViewHeaderContainer.cancel.setVisibility(View.VISIBLE);
                    } else {
                        binding.searchViewHeaderContainer.cancel.setVisibility(View.GONE);
                    }

                    // Old results are dropped on each change, so the list never shows matches for
                    // an earlier term.
                    clearResults();
                    // Example: typing "ny" trims to length 2, shows the spinner and posts the
                    // search; after "n" or only spaces, any pending search is cancelled instead.
                    if (s.toString().trim().length() >= 2) {
                        binding.searchViewHeaderContainer.searchProgress.setVisibility(View.VISIBLE);
                        binding.searchViewHeaderContainer.search.setVisibility(View.GONE);
                        timeRunnable.searchTerm = s.toString().trim();

                        // Removing first debounces: each keystroke restarts the 1100 ms wait, so
                        // only the last pause in typing triggers a search.
                        timeHandler.removeCallbacks(timeRunnable);
                        timeHandler.postDelayed(timeRunnable, 1100);
                    } else {
                        binding.searchViewHeaderContainer.searchProgress.setVisibility(View.GONE);
                        binding.searchViewHeaderContainer.search.setVisibility(View.VISIBLE);

                        timeHandler.removeCallbacks(timeRunnable);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The keyboard search action hides the soft keyboard and searches the untrimmed text
            // at once, skipping the delay.
            binding.searchViewHeaderContainer.searchInput.setOnEditorActionListener((textView, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final InputMethodManager keyboard = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    searchTerm(((EditText) textView).getText().toString());
                    return true;
                }
                return false;
            });
            // On each layout pass, once the keyboard is gone, the input drops focus but stays
            // focusable by touch.
            binding.searchViewHeaderContainer.searchInput.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (!keyboardShown(binding.searchViewHeaderContainer.searchInput.getRootView())) {
                    binding.searchViewHeaderContainer.searchInput.setFocusable(false);
                    binding.searchViewHeaderContainer.searchInput.setFocusableInTouchMode(true);
                }
            });
            binding.searchViewHeaderContainer.cancel.setOnClickListener(view1 -> onCancelClick());
            binding.searchViewHeaderContainer.search.setOnClickListener(view1 -> onSearchClick());
        } else {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for SearchLocationFragment");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves list visibility under the key that onViewCreated reads back.
        outState.putBoolean("show_results", binding.resultsList.getVisibility() == View.VISIBLE);
        super.onSaveInstanceState(outState);
    }

    private void onSearchClick() {
        binding.searchViewHeaderContainer.search.setVisibility(View.INVISIBLE);
        binding.searchViewHeaderContainer.searchProgress.setVisibility(View.VISIBLE);

        searchTerm(binding.searchViewHeaderContainer.searchInput.getText().toString().trim());

        // Item clicks stay blocked until the success or failure callback sets this back to true.
        isClickable = false;
    }

    /**
     * Gate for onItemClick; both search callbacks set it to true.
     */
    private boolean isClickable;
    /**
     * Runs one geocoder search; the debounce runnable, the keyboard action and the search button
     * all call it.
     */
    private synchronized void searchTerm(final String initialTerm) {
        if (getActivity() == null || getActivity().isFinishing() || initialTerm == null || binding == null) {
            return;
        }

        //Cancel a previous search request if still in progress
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        // Checks the untrimmed length, so a term like "a " (length 2) passes here.
        if (initialTerm.length() < 2) {
            binding.searchViewHeaderContainer.search.setVisibility(View.VISIBLE);
            binding.searchViewHeaderContainer.searchProgress.setVisibility(View.GONE);
            clearResults();
            return;
        }

        binding.searchViewHeaderContainer.search.setVisibility(View.GONE);
        binding.searchViewHeaderContainer.searchProgress.setVisibility(View.VISIBLE);

        //Add "US" at the end of the term, unless it already mentions the US, to get US specific results
        final String searchTerm = initialTerm.toLowerCase().matches(".*\\b(us|usa)\\b.*") || initialTerm.toLowerCase().contains("united states")
                ? initialTerm
                : initialTerm + ", US";

        // Asks for up to 10 matches for the adjusted term. Example: "houston" becomes "houston,
        // US", because "us" inside a word does not match at word boundaries, while "austin usa" is
        // left as is.
        searchDisposable = RxTask.create(
                () -> new Geocoder(getActivity(), Locale.getDefault()).getFromLocationName(searchTerm, 10)
        ).listen(new RxTask.Listener<List<Address>>() {
            @Override
            public void onSuccess(List<Address> locations) {
                // The fragment may have been left, or its view destroyed, while the request ran.
                if (getActivity() == null || getActivity().isFinishing() || binding == null) {
                    return;
                }

                // Zip-code and city searches are told apart by whether the original, unsuffixed
                // term holds only digits.
                if (StringUtils.containsOnlyNumbers(initialTerm)) {
                    analyticsManager.sendTrackAction("click:location-search-zipcode", "rcbapp:schedule:location", "rcbapp:schedule", "click:location-search-zipcode");
                } else {
                    analyticsManager.sendTrackAction("click:location-search-city", "rcbapp:schedule:location", "rcbapp:schedule", "click:location-search-city");
                }

                binding.searchViewHeaderContainer.search.setVisibility(View.VISIBLE);
                binding.searchViewHeaderContainer.searchProgress.setVisibility(View.GONE);

                //Keep only addresses in the US
                final ArrayList<Address> usLocations = new ArrayList<>();
                if (locations != null && !locations.isEmpty()) {
                    for (final Address location : locations) {
                        // An address passes on either its country code or its country name.
                        if (location != null && ("US".equals(location.getCountryCode()) || "United States".equals(location.getCountryName()))) {
                            usLocations.add(location);
                        }
                    }
                }

                // The adapter is refilled even when the filtered list is empty, so stale results
                // never linger.
                resultsAdapter.setItems(usLocations);
                resultsAdapter.notifyDataSetChanged();

                if (!usLocations.isEmpty()) {
                    binding.resultsList.setVisibility(View.VISIBLE);
                    if (onSearchEventListener != null) {
                        onSearchEventListener.onLiveResultsBegan();
                    }
                } else {
                    // An empty filtered list goes down the failure path, so the user sees the
                    // no-results toast and the header resets.
                    onFailure(new Exception("No results found"));
                }

                isClickable = true;
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The error handler gets the suffixed term, not the typed one.
                GeocodingErrorManager.handleGeocodingError(searchTerm);
                Toast.makeText(getActivity(), LocalisationHelper.localise("_SCHEDULING_RESULTS_TITLE_NONE"), Toast.LENGTH_SHORT).show();

                clearResults();
                isClickable = true;
                binding.searchViewHeaderContainer.search.setVisibility(View.VISIBLE);
                binding.searchViewHeaderContainer.searchProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Empties the adapter and hides the list; runs on every text change, for short terms and on
     * failure.
     */
    private void clearResults() {
        resultsAdapter.setItems(new ArrayList<>());
        resultsAdapter.notifyDataSetChanged();
        binding.resultsList.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Ignored while a search is in flight or when no host listener is set.
        if (onSearchEventListener != null && isClickable) {
            final Address result = resultsAdapter.getItem(position);

            onSearchEventListener.onSearchItemClick(result);
            binding.resultsList.setVisibility(View.GONE);
            // Marks that the host is now showing its dialog for the picked address, which changes
            // what the next back press does.
            showingAcceptDialog = true;
        }
    }

    /**
     * Detects and propagates / honours the device's back button and if it should cancel the results list or pass in to the hosting activity.
     *
     * @return <code>false</code> if the back button can be honoured, <code>true</code> otherwise
     */
    public boolean handleBackPress() {
        if (showingAcceptDialog) {
            transitionToSearchDialog();
            return true;
        }

        // With results still loaded, clears them and consumes the press; only when the list is
        // empty does the host handle back.
        if (resultsAdapter.getCount() > 0) {
            resultsAdapter.clear();
            resultsAdapter.notifyDataSetChanged();
            binding.resultsList.setVisibility(View.GONE);
            return true;
        }

        return false;
    }

    /**
     * Called when the host's dialog closes; shows the list again only if results remain, and tells
     * the host live results are back.
     */
    public void transitionToSearchDialog() {
        showingAcceptDialog = false;
        if (resultsAdapter.getCount() > 0) {
            binding.resultsList.setVisibility(View.VISIBLE);
            if (onSearchEventListener != null) {
                onSearchEventListener.onLiveResultsBegan();
            }
        }
    }

    /**
     * Setting empty text fires the TextWatcher, which hides the cancel button, clears results and
     * cancels any pending search.
     */
    private void onCancelClick() {
        binding.searchViewHeaderContainer.searchInput.setText("");
    }

    /**
     * Defines whether the keyboard is being shown, based on the bottom offset of the visible window frame.
     *
     * @param rootView Base view to do the check.
     * @return boolean Whether the keyboard is visible or not.
     */
    private boolean keyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();

        // When the keyboard covers part of the window, the visible frame ends above the root's
        // bottom. Example: at density 3.0 the threshold is 60 px.
        int heightDiff = rootView.getBottom() - r.bottom;

        /* Threshold size: 20dp, scaled by the screen density */
        return heightDiff > 20 * dm.density;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the running request so its callbacks do not reach a destroyed view.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    /**
     * This defines the event listener that will be triggered whenever something happens on this fragment
     * and the host activity needs to act upon certain commands.
     */
    public interface OnSearchEventListener {
        /**
         * Receives the address the user tapped in the results list.
         */
        void onSearchItemClick(Address address);
        /**
         * Signals that results are starting or visible again; called while typing, after a
         * successful search and from transitionToSearchDialog.
         */
        void onLiveResultsBegan();
    }
}
