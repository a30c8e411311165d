/*
 * Binds the drive_list_view layout, a NestedScrollView root holding the drives list, a loading
 * indicator and four included layouts, each wrapped in its own binding. bind walks eight ids in a
 * fixed order; for each include it first checks the view exists and then calls the nested
 * binding's bind, so a failure inside an include stops the outer search. The root is exposed
 * twice, as rootView and as nestedscrollView. Any missing id ends bind with a NullPointerException
 * naming the first one absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class DriveListViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout availableDrives;

  /**
   * Nested bindings like this one are built during bind from the included view, so their fields
   * are ready once this binding exists.
   */
  @NonNull
  public final DriveBestMatchHeaderBinding bestMatchContainer;

  @NonNull
  public final RecyclerView drivesRecycler;

  @NonNull
  public final RelativeLayout loadingIndicator;

  /**
   * The same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final NestedScrollView nestedscrollView;

  @NonNull
  public final NoDrivesViewBinding noDrives;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Built by DriveChangeFooterBinding.bind, so its ten inner views were already checked and its
   * root was cast to LinearLayout.
   */
  @NonNull
  public final DriveChangeFooterBinding refineSearch;

  /**
   * Built by DriveSortHeaderBinding.bind, which requires a LinearLayout root with disclaimer,
   * label and sort_options inside.
   */
  @NonNull
  public final DriveSortHeaderBinding sortOption;

  private DriveListViewBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout availableDrives, @NonNull DriveBestMatchHeaderBinding bestMatchContainer,
      @NonNull RecyclerView drivesRecycler, @NonNull RelativeLayout loadingIndicator,
      @NonNull NestedScrollView nestedscrollView, @NonNull NoDrivesViewBinding noDrives,
      @NonNull ProgressBar progressBar, @NonNull DriveChangeFooterBinding refineSearch,
      @NonNull DriveSortHeaderBinding sortOption) {
    this.rootView = rootView;
    this.availableDrives = availableDrives;
    this.bestMatchContainer = bestMatchContainer;
    this.drivesRecycler = drivesRecycler;
    this.loadingIndicator = loadingIndicator;
    this.nestedscrollView = nestedscrollView;
    this.noDrives = noDrives;
    this.progressBar = progressBar;
    this.refineSearch = refineSearch;
    this.sortOption = sortOption;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is attached with addView
   * after inflation rather than by the inflater.
   */
  @NonNull
  public static DriveListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveListViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.available_drives;
      LinearLayout availableDrives = ViewBindings.findChildViewById(rootView, id);
      if (availableDrives == null) {
        break missingId;
      }

      id = R.id.best_match_container;
      // Kept as a plain View only for the null test; the field stores the binding made from it.
      View bestMatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (bestMatchContainer == null) {
        break missingId;
      }
      DriveBestMatchHeaderBinding binding_bestMatchContainer = DriveBestMatchHeaderBinding.bind(bestMatchContainer);

      id = R.id.drives_recycler;
      RecyclerView drivesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (drivesRecycler == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      RelativeLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // No lookup and no break here; the root is cast and kept as the scroll view field.
      NestedScrollView nestedscrollView = (NestedScrollView) rootView;

      id = R.id.no_drives;
      View noDrives = ViewBindings.findChildViewById(rootView, id);
      if (noDrives == null) {
        break missingId;
      }
      NoDrivesViewBinding binding_noDrives = NoDrivesViewBinding.bind(noDrives);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refine_search;
      // Ids are checked in order, so progress_bar has already been found before this include is
      // examined.
      View refineSearch = ViewBindings.findChildViewById(rootView, id);
      if (refineSearch == null) {
        break missingId;
      }
      // Runs the footer's ten lookups; if the include lacks cell_title and sort_option is also
      // absent, the exception names cell_title, since sort_option is never reached.
      DriveChangeFooterBinding binding_refineSearch = DriveChangeFooterBinding.bind(refineSearch);

      id = R.id.sort_option;
      View sortOption = ViewBindings.findChildViewById(rootView, id);
      if (sortOption == null) {
        break missingId;
      }
      // The last nested bind; a missing disclaimer, label or sort_options inside it throws with
      // that inner id rather than sort_option.
      DriveSortHeaderBinding binding_sortOption = DriveSortHeaderBinding.bind(sortOption);

      // Reached only when all eight ids resolved and all four nested binds returned.
      return new DriveListViewBinding((NestedScrollView) rootView, availableDrives,
          binding_bestMatchContainer, drivesRecycler, loadingIndicator, nestedscrollView,
          binding_noDrives, progressBar, binding_refineSearch, binding_sortOption);
    }
    // The id at this point is that of the outer lookup that broke out; failures inside nested
    // binds are thrown by those calls and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
