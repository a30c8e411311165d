/*
 * Gives typed access to a search header card: a RelativeLayout root holding a search input, search
 * and cancel icons, a progress bar, an action container and a ConstraintLayout search container.
 * The holder can be created on its own through inflate, or through bind on a view already inside a
 * larger tree, which is how SearchResultsListViewBinding builds its header field. bind resolves
 * the six children in a fixed order and throws, naming the first one absent.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;

public final class SearchHeaderCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ProgressBar searchProgress;

  private SearchHeaderCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionContainer, @NonNull ImageView cancel, @NonNull ImageView search,
      @NonNull ConstraintLayout searchContainer, @NonNull EditText searchInput,
      @NonNull ProgressBar searchProgress) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.cancel = cancel;
    this.search = search;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.searchProgress = searchProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeaderCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so afterwards, so bind always gets the card's own
    // RelativeLayout.
    View root = inflater.inflate(R.layout.search_header_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeaderCardViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: each failed lookup breaks out with id already
    // set, which skips the constructor call.
    missingId: {
      // Lookup order is action_container, cancel, search, search_container, search_input,
      // search_progress; for example, with cancel and search_progress both absent, the message
      // names cancel.
      id = R.id.action_container;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_progress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a header whose root is another type throws
      // ClassCastException, including when this bind is called from another binding.
      return new SearchHeaderCardViewBinding((RelativeLayout) rootView, actionContainer, cancel,
          search, searchContainer, searchInput, searchProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
