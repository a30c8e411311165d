/*
 * Binds search_results_list_view, a LinearLayout with a ListView of results and a search header.
 * The header is exposed as a nested SearchHeaderCardViewBinding rather than as a plain view, so
 * callers reach its input and buttons through searchViewHeaderContainer. bind first finds the list
 * and the header root, then hands the header's own child lookups to
 * SearchHeaderCardViewBinding.bind.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class SearchResultsListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView resultsList;

  @NonNull
  public final SearchHeaderCardViewBinding searchViewHeaderContainer;

  private SearchResultsListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView resultsList,
      @NonNull SearchHeaderCardViewBinding searchViewHeaderContainer) {
    this.rootView = rootView;
    this.resultsList = resultsList;
    this.searchViewHeaderContainer = searchViewHeaderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_results_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.results_list;
      ListView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.search_view_header_container;
      // The header is looked up as a plain View; its type is checked later, inside the nested
      // bind.
      View searchViewHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewHeaderContainer == null) {
        break missingId;
      }
      // A failure inside the nested bind throws directly from SearchHeaderCardViewBinding with the
      // missing header child's ID, not from the missingId block below; the header root must also
      // be a RelativeLayout.
      SearchHeaderCardViewBinding binding_searchViewHeaderContainer = SearchHeaderCardViewBinding.bind(searchViewHeaderContainer);

      return new SearchResultsListViewBinding((LinearLayout) rootView, resultsList,
          binding_searchViewHeaderContainer);
    }
    // Reached only when results_list or search_view_header_container itself is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
