/*
 * Binds the activity_export_donation_history_pdf layout: a LinearLayout root with a toolbar, an
 * export button, a download ProgressBar, three CellView entries, two RowViewStatic date rows, and
 * containers that include a ScrollLayout. inflate builds the hierarchy and defers to bind, which
 * resolves eleven children by id in a fixed sequence and throws at the first gap. Once built, the
 * instance only holds references. It keeps no other state and does no work of its own, so any
 * behaviour on these views is set by whoever holds the binding.
 */
package com.garmerex.arc.blood.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.view.CellView;
import com.garmerex.arc.view.RowViewStatic;
import com.garmerex.arc.view.ScrollLayout;

public final class ActivityExportDonationHistoryPdfBinding implements ViewBinding {
  /**
   * Set once in the constructor from the view passed to bind; with no setter, the root and the
   * child fields stay the same for the binding's lifetime.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonExportPdf;

  @NonNull
  public final CellView cellPastThirtySixMonths;

  @NonNull
  public final CellView cellPastTwelveMonths;

  @NonNull
  public final CellView cellPastTwentyFourMonths;

  /**
   * Typed as LinearLayout, so if the view with this id is of another type, the assignment in bind
   * fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final FrameLayout frameScroll;

  @NonNull
  public final ProgressBar progressDownloading;

  @NonNull
  public final RowViewStatic rowEndDate;

  @NonNull
  public final RowViewStatic rowStartDate;

  @NonNull
  public final ScrollLayout scrollContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityExportDonationHistoryPdfBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonExportPdf, @NonNull CellView cellPastThirtySixMonths,
      @NonNull CellView cellPastTwelveMonths, @NonNull CellView cellPastTwentyFourMonths,
      @NonNull LinearLayout containerContent, @NonNull FrameLayout frameScroll,
      @NonNull ProgressBar progressDownloading, @NonNull RowViewStatic rowEndDate,
      @NonNull RowViewStatic rowStartDate, @NonNull ScrollLayout scrollContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonExportPdf = buttonExportPdf;
    this.cellPastThirtySixMonths = cellPastThirtySixMonths;
    this.cellPastTwelveMonths = cellPastTwelveMonths;
    this.cellPastTwentyFourMonths = cellPastTwentyFourMonths;
    this.containerContent = containerContent;
    this.frameScroll = frameScroll;
    this.progressDownloading = progressDownloading;
    this.rowEndDate = rowEndDate;
    this.rowStartDate = rowStartDate;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportDonationHistoryPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportDonationHistoryPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added afterwards, so bind always
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_export_donation_history_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportDonationHistoryPdfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Example: if this button exists but none of the three cells does, the break happens at
      // cell_past_thirty_six_months, the first of them checked, and only that name appears in the
      // exception.
      id = R.id.button_export_pdf;
      Button buttonExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonExportPdf == null) {
        break missingId;
      }

      id = R.id.cell_past_thirty_six_months;
      CellView cellPastThirtySixMonths = ViewBindings.findChildViewById(rootView, id);
      if (cellPastThirtySixMonths == null) {
        break missingId;
      }

      id = R.id.cell_past_twelve_months;
      CellView cellPastTwelveMonths = ViewBindings.findChildViewById(rootView, id);
      if (cellPastTwelveMonths == null) {
        break missingId;
      }

      id = R.id.cell_past_twenty_four_months;
      CellView cellPastTwentyFourMonths = ViewBindings.findChildViewById(rootView, id);
      if (cellPastTwentyFourMonths == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.frame_scroll;
      FrameLayout frameScroll = ViewBindings.findChildViewById(rootView, id);
      if (frameScroll == null) {
        break missingId;
      }

      id = R.id.progress_downloading;
      ProgressBar progressDownloading = ViewBindings.findChildViewById(rootView, id);
      if (progressDownloading == null) {
        break missingId;
      }

      // The end date row is checked before the start date row, so with both missing the message
      // names row_end_date.
      id = R.id.row_end_date;
      RowViewStatic rowEndDate = ViewBindings.findChildViewById(rootView, id);
      if (rowEndDate == null) {
        break missingId;
      }

      id = R.id.row_start_date;
      RowViewStatic rowStartDate = ViewBindings.findChildViewById(rootView, id);
      if (rowStartDate == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ScrollLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout; a root of another type fails
      // here with ClassCastException even after all eleven lookups have passed.
      return new ActivityExportDonationHistoryPdfBinding((LinearLayout) rootView, buttonExportPdf,
          cellPastThirtySixMonths, cellPastTwelveMonths, cellPastTwentyFourMonths, containerContent,
          frameScroll, progressDownloading, rowEndDate, rowStartDate, scrollContainer, toolbar);
    }
    // Reached only after a break, since a successful run leaves the method through the return
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
