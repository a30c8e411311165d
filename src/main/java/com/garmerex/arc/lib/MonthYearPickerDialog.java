/*
 * Shows a month-and-year picker inside an AlertDialog: a four-column grid of month buttons under a
 * year header with previous and next arrows, plus confirm and cancel buttons. The builder collects
 * the initial selection, optional year and month bounds, month labels and theme, then inflates the
 * layout, creates the adapter and dialog, and calls setUp to wire clicks. Two pieces of state run
 * side by side: the committed year and month, and the viewing year the grid shows, so paging years
 * never changes the selection until a month is tapped. Each change calls refreshSelected and
 * updateUi, which push the highlight and enabled range into MonthAdapter; confirming reports year,
 * zero-based month and day count to the Listener.
 */
package com.garmerex.arc.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.icu.util.Calendar;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.databinding.DialogMonthPickerBinding;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.function.Consumer;

import org.threeten.bp.LocalDate;

public class MonthYearPickerDialog {
    private final AlertDialog alertDialog;
    private final Listener listener;
    private final String[] months;
    private final DialogMonthPickerBinding binding;
    private final MonthAdapter monthAdapter;
    /**
     * The committed selection; it changes only when a month is tapped, and it is what the title
     * shows and what confirm reports.
     */
    private int monthZeroIndexed;
    private int year;
    /**
     * Year currently shown in the grid; the arrows move it within minimumYear and maximumYear
     * while year stays put.
     */
    private int viewingYear;
    /**
     * Null bounds mean no limit. The month bounds apply only when viewingYear equals the matching
     * year bound.
     */
    private Integer minimumYear;
    private Integer maximumYear;
    private Integer minimumMonthAtFirstYear;
    private Integer maximumMonthAtLastYear;

    /**
     * Package-private, so only MonthYearPickerDialogBuilder.build creates it. The listener and the
     * four bounds may be null; the other references are required and checked here.
     */
    MonthYearPickerDialog(final AlertDialog alertDialog, final Listener listener, final String[] months,
            final DialogMonthPickerBinding binding, final MonthAdapter monthAdapter, final int monthZeroIndexed,
            final int year, final int viewingYear, final Integer minimumYear, final Integer maximumYear,
            final Integer minimumMonthAtFirstYear, final Integer maximumMonthAtLastYear) {
        if (alertDialog == null) {
            throw new NullPointerException("alertDialog is marked non-null but is null");
        }
        if (months == null) {
            throw new NullPointerException("months is marked non-null but is null");
        }
        if (binding == null) {
            throw new NullPointerException("binding is marked non-null but is null");
        }
        if (monthAdapter == null) {
            throw new NullPointerException("monthAdapter is marked non-null but is null");
        }

        this.alertDialog = alertDialog;
        this.listener = listener;
        this.months = months;
        this.binding = binding;
        this.monthAdapter = monthAdapter;
        this.monthZeroIndexed = monthZeroIndexed;
        this.year = year;
        this.viewingYear = viewingYear;
        this.minimumYear = minimumYear;
        this.maximumYear = maximumYear;
        this.minimumMonthAtFirstYear = minimumMonthAtFirstYear;
        this.maximumMonthAtLastYear = maximumMonthAtLastYear;
    }

    /**
     * Must run once after construction and before show: it localises the inflated layout, wires
     * the arrow, confirm and cancel clicks, attaches the adapter, routes its clicks to
     * onMonthSelected, then draws the initial state.
     */
    private void setUp() {
        LocalisationHelper.localise(this.binding.getRoot());

        this.binding.getRoot().setFocusable(true);
        this.binding.getRoot().setFocusableInTouchMode(true);

        this.binding.buttonPreviousYear.setContentDescription(LocalisationHelper.localise("_EXPORT_PDF_MONTH_PICKER_BUTTON_PREVIOUS_YEAR"));
        this.binding.buttonPreviousYear.setOnClickListener(v -> this.onPreviousYearClicked());

        this.binding.buttonNextYear.setContentDescription(LocalisationHelper.localise("_EXPORT_PDF_MONTH_PICKER_BUTTON_NEXT_YEAR"));
        this.binding.buttonNextYear.setOnClickListener(v -> this.onNextYearClicked());

        // Four columns, so the month labels wrap into rows of four.
        this.binding.recyclerMonths.setLayoutManager(new GridLayoutManager(this.binding.recyclerMonths.getContext(), 4));
        this.binding.recyclerMonths.setHasFixedSize(true);
        this.binding.recyclerMonths.setAdapter(this.monthAdapter);

        this.binding.buttonPositive.setOnClickListener(v -> this.onPositiveButtonClicked());
        this.binding.buttonNeutral.setOnClickListener(v -> this.onNeutralButtonClicked());

        // Replaces the null listener the builder gave the adapter; until this assignment, tapping
        // a month reaches nothing, and this is the only path by which a tap reaches the dialog.
        this.monthAdapter.listener = this::onMonthSelected;
        // Highlight first, then updateUi; both read the fields set by the constructor.
        this.refreshSelected();

        this.updateUi();
    }

    /**
     * Guards the counter against maximumYear on its own, independent of the enabled state updateUi
     * gives the button.
     */
    private void onNextYearClicked() {
        if (this.maximumYear != null && this.viewingYear >= this.maximumYear) {
            return;
        }

        // Only the viewing year moves; the committed year and month stay, so refreshSelected
        // clears the highlight on any other year.
        this.viewingYear++;
        this.refreshSelected();
        this.updateUi();
    }

    private void onPreviousYearClicked() {
        // Mirror of onNextYearClicked against minimumYear.
        if (this.minimumYear != null && this.viewingYear <= this.minimumYear) {
            return;
        }

        this.viewingYear--;
        this.refreshSelected();
        this.updateUi();
    }

    /**
     * With a listener, builds a Calendar for the committed year and month to read that month's
     * length, then reports; without one it only dismisses.
     */
    private void onPositiveButtonClicked() {
        if (this.listener != null) {
            // Day 3 exists in every month, so the fields resolve to the chosen month rather than
            // rolling into the next before getActualMaximum reads its length.
            Calendar c = Calendar.getInstance();

            //noinspection MagicConstant
            c.set(Calendar.YEAR, this.year);
            //noinspection MagicConstant
            c.set(Calendar.MONTH, this.monthZeroIndexed);
            //noinspection MagicConstant
            c.set(Calendar.DAY_OF_MONTH, 3);

            // Example: month 1 in a leap year gives 29 days, month 3 gives 30.
            this.listener.onMonthSelected(this.year, this.monthZeroIndexed, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        this.alertDialog.dismiss();
    }

    /**
     * Cancel path: notifies onCancelPressed when a listener exists and always dismisses.
     */
    private void onNeutralButtonClicked() {
        if (this.listener != null) {
            this.listener.onCancelPressed();
        }

        this.alertDialog.dismiss();
    }

    /**
     * Receives the adapter position of the tapped button. NO_POSITION arrives when the holder is
     * no longer bound and is ignored, as is a tap on the committed month in the committed year.
     * Otherwise the tap commits both the month and the viewing year, e.g. committed 2023 month 5,
     * viewing 2024, tap index 2 gives year 2024, month 2.
     */
    private void onMonthSelected(final int monthZeroIndexed) {
        if (monthZeroIndexed == RecyclerView.NO_POSITION
                || (monthZeroIndexed == this.monthZeroIndexed && this.viewingYear == this.year)) {
            return;
        }

        this.monthZeroIndexed = monthZeroIndexed;
        this.year = this.viewingYear;

        this.monthAdapter.setSelectedItem(monthZeroIndexed);
        this.updateUi();
    }

    /**
     * Highlights the committed month only while the grid shows the committed year; otherwise -1,
     * which the adapter treats as no selection because it lies outside the item range.
     */
    private void refreshSelected() {
        if (this.year == this.viewingYear) {
            this.monthAdapter.setSelectedItem(this.monthZeroIndexed);
        } else {
            this.monthAdapter.setSelectedItem(-1);
        }
    }

    /**
     * The header shows viewingYear while the title shows the committed month and year; the month
     * label comes from the same array as the grid, so NUMBER style puts a number in the title.
     */
    private void updateUi() {
        this.binding.textYear.setText(String.valueOf(this.viewingYear));

        this.binding.textPickerTitle.setText(LocalisationHelper.localise(
            "_EXPORT_PDF_MONTH_PICKER_TITLE_FORMAT",
            new Mapping("MONTH", this.months[this.monthZeroIndexed]),
            new Mapping("YEAR", Integer.valueOf(this.year))
        ));

        // Each arrow is enabled only while its bound lies strictly beyond the viewing year.
        this.binding.buttonPreviousYear.setEnabled(this.minimumYear == null || this.minimumYear < this.viewingYear);
        this.binding.buttonNextYear.setEnabled(this.maximumYear == null || this.maximumYear > this.viewingYear);

        // The month cap applies only on the last allowed year; elsewhere months.length is past the
        // last index, so no month is cut off at the top.
        if (this.maximumYear != null && this.maximumYear == this.viewingYear && this.maximumMonthAtLastYear != null) {
            this.monthAdapter.setMaxItem(this.maximumMonthAtLastYear);
        } else {
            this.monthAdapter.setMaxItem(this.months.length);
        }

        // Same for the lower bound, with 0 leaving every month enabled from the start.
        if (this.minimumYear != null && this.minimumYear == this.viewingYear && this.minimumMonthAtFirstYear != null) {
            this.monthAdapter.setMinItem(this.minimumMonthAtFirstYear);
        } else {
            this.monthAdapter.setMinItem(0);
        }
    }

    /**
     * Relies on setUp having run, which build does before returning.
     */
    public void show() {
        this.alertDialog.show();
    }

    /**
     * The builder keeps the context for inflation and dialog creation in build.
     */
    public static MonthYearPickerDialogBuilder builder(final Context context) {
        final MonthYearPickerDialogBuilder b = new MonthYearPickerDialogBuilder();
        b.context = context;
        return b;
    }

    /**
     * Callbacks for confirm and cancel; monthZeroIndexed is 0-based and daysInMonth is the
     * committed month's length.
     */
    public interface Listener extends DialogInterface.OnDismissListener {
        void onMonthSelected(int year, int monthZeroIndexed, int daysInMonth);
        void onCancelPressed();
    }

    /**
     * Holder for one month cell, a CompoundButton styled in code rather than from a layout.
     */
    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        private final CompoundButton monthButton;

        public MonthViewHolder(@NonNull final CompoundButton monthButton) {
            super(monthButton);

            this.monthButton = monthButton;

            final int padding = monthButton.getResources().getDimensionPixelSize(R.dimen.spacing_small);
            this.monthButton.setPadding(padding, padding, padding, padding);
            this.monthButton.setTextAppearance(R.style.Text_Body);

            final int size = monthButton.getResources().getDimensionPixelSize(R.dimen.spacing_bigger_xxxlarge);
            this.monthButton.setMinHeight(size);
            this.monthButton.setMinWidth(size);
            this.monthButton.setGravity(Gravity.CENTER);
            this.monthButton.setBackgroundResource(R.drawable.background_month_item);

            // The text colour is a state list, so the selected and enabled flags set in populate
            // change the colour.
            final ColorStateList textColorStateList = monthButton.getResources().getColorStateList(
                R.color.text_colour_month_item,
                monthButton.getContext().getTheme()
            );

            this.monthButton.setTextColor(textColorStateList);
        }

        /**
         * CompoundButton is abstract, so an empty anonymous subclass supplies the instance.
         */
        public MonthViewHolder(final ViewGroup parent) {
            this(new CompoundButton(parent.getContext()) {});
        }

        /**
         * Called on every bind; resetting the label, click listener, selected and enabled state
         * stops a recycled holder from keeping another month's state.
         */
        public void populate(final String month, final boolean selected, final boolean enabled, final Consumer<Integer> listener) {
            this.monthButton.setText(month);
            // The position is read at click time rather than captured at bind, so it follows the
            // holder; it may be NO_POSITION, which onMonthSelected ignores.
            this.monthButton.setOnClickListener(v -> {
                if (listener != null) {
                    //noinspection ConstantConditions
                    listener.accept(this.getBindingAdapterPosition());
                }
            });
            this.monthButton.setSelected(selected);
            this.monthButton.setEnabled(enabled);
        }
    }

    /**
     * Adapter over the months array; it keeps the selected index and an inclusive enabled range
     * and rebinds only the rows those values touch.
     */
    public static class MonthAdapter extends RecyclerView.Adapter<MonthViewHolder> {
        @NonNull
        private final String[] months;
        /**
         * Assigned directly by the dialog's setUp after construction.
         */
        private Consumer<Integer> listener;
        /**
         * -1 or any other out-of-range value means nothing is selected.
         */
        private int selectedItem;
        private int minItem;
        private int maxItem;

        public MonthAdapter(@NonNull final String[] months, final Consumer<Integer> listener, final int selectedItem, final int minItem, final int maxItem) {
            if (months == null) {
                throw new NullPointerException("months is marked non-null but is null");
            }

            this.months = months;
            this.listener = listener;
            this.selectedItem = selectedItem;
            this.minItem = minItem;
            this.maxItem = maxItem;
        }

        @Override
        public MonthViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
            return new MonthViewHolder(viewGroup);
        }

        @Override
        public void onBindViewHolder(@NonNull final MonthViewHolder holder, final int index) {
            // Inclusive on both ends, e.g. minItem 2 and maxItem 5 enable indices 2 to 5.
            final boolean enabled = index >= this.minItem && index <= this.maxItem;
            holder.populate(this.months[index], this.selectedItem == index, enabled, this.listener);
        }

        @Override
        public int getItemCount() {
            return this.months.length;
        }

        /**
         * Rebinds only the old and new rows, skipping any outside the list such as -1.
         */
        public void setSelectedItem(final int selectedItem) {
            if (this.selectedItem == selectedItem) {
                return;
            }

            final int oldSelectedItem = this.selectedItem;
            this.selectedItem = selectedItem;

            if (oldSelectedItem >= 0 && oldSelectedItem < this.getItemCount()) {
                this.notifyItemChanged(oldSelectedItem);
            }

            if (this.selectedItem >= 0 && this.selectedItem < this.getItemCount()) {
                this.notifyItemChanged(this.selectedItem);
            }
        }

        /**
         * Rebinds every row between the old and new bound inclusive, clamped to the list, since
         * each may change enabled state; moving from 0 to 4 rebinds rows 0 to 4.
         */
        public void setMinItem(final int minItem) {
            if (this.minItem == minItem) {
                return;
            }

            final int oldMin = this.minItem;
            this.minItem = minItem;

            for (int i = Math.min(oldMin, minItem), l = Math.max(oldMin, minItem); i <= l; i++) {
                if (i < 0 || i >= this.getItemCount()) {
                    continue;
                }

                this.notifyItemChanged(i);
            }
        }

        /**
         * Same as setMinItem for the upper bound; moving from months.length down to 6 rebinds 6 to
         * the last index and skips months.length itself.
         */
        public void setMaxItem(final int maxItem) {
            if (this.maxItem == maxItem) {
                return;
            }

            final int oldMax = this.maxItem;
            this.maxItem = maxItem;

            for (int i = Math.min(oldMax, maxItem), l = Math.max(oldMax, maxItem); i <= l; i++) {
                if (i < 0 || i >= this.getItemCount()) {
                    continue;
                }

                this.notifyItemChanged(i);
            }
        }
    }

    /**
     * TEXT uses the locale's short month names, NUMBER the strings "1" to "12".
     */
    public enum MonthDisplayStyle {
        TEXT,
        NUMBER
    }

    /**
     * Collects settings; the dialog, binding, adapter, months and viewingYear are set only
     * internally, the rest through public setters.
     */
    public static class MonthYearPickerDialogBuilder {

        private Context context;
        private AlertDialog alertDialog;

        private Listener listener;
        private String[] months;
        private DialogMonthPickerBinding binding;
        private MonthAdapter monthAdapter;
        private int monthZeroIndexed;

        private int year;
        private int viewingYear;

        private Integer minimumYear;
        private Integer maximumYear;

        private Integer minimumMonthAtFirstYear;
        private Integer maximumMonthAtLastYear;

        private int themeResId = 0;

        //TODO this doesn't update automatically
        private final Locale locale = Locale.getDefault();


        /**
         * Defaults the selection to the current year and month and the labels to the locale's
         * short month names.
         */
        private MonthYearPickerDialogBuilder() {
            final Date date = new Date();

            final Calendar c = Calendar.getInstance();
            c.setTime(date);

            this.viewingYear = this.year = c.get(Calendar.YEAR);
            this.monthZeroIndexed = c.get(Calendar.MONTH);
            this.setTextMonths();
        }

        public MonthYearPickerDialogBuilder listener(final Listener listener) {
            this.listener = listener;
            return this;
        }

        public MonthYearPickerDialogBuilder maximumMonthAtLastYear(final Integer maximumMonthAtLastYear) {
            this.maximumMonthAtLastYear = maximumMonthAtLastYear;
            return this;
        }

        public MonthYearPickerDialogBuilder maximumYear(final Integer maximumYear) {
            this.maximumYear = maximumYear;
            return this;
        }

        public MonthYearPickerDialogBuilder minimumMonthAtFirstYear(final Integer minimumMonthAtFirstYear) {
            this.minimumMonthAtFirstYear = minimumMonthAtFirstYear;
            return this;
        }

        public MonthYearPickerDialogBuilder minimumYear(final Integer minimumYear) {
            this.minimumYear = minimumYear;
            return this;
        }

        public MonthYearPickerDialogBuilder monthZeroIndexed(final int monthZeroIndexed) {
            this.monthZeroIndexed = monthZeroIndexed;
            return this;
        }

        public MonthYearPickerDialogBuilder year(final int year) {
            this.year = year;
            return this;
        }

        private MonthYearPickerDialogBuilder viewingYear(final int viewingYear) {
            this.viewingYear = viewingYear;
            return this;
        }

        private MonthYearPickerDialogBuilder alertDialog(final AlertDialog alertDialog) {
            this.alertDialog = alertDialog;
            return this;
        }

        private MonthYearPickerDialogBuilder binding(final DialogMonthPickerBinding binding) {
            this.binding = binding;
            return this;
        }

        private MonthYearPickerDialogBuilder monthAdapter(final MonthAdapter monthAdapter) {
            this.monthAdapter = monthAdapter;
            return this;
        }

        private MonthYearPickerDialogBuilder months(final String[] months) {
            this.months = months;
            return this;
        }

        /**
         * Lists every field except context, theme and locale, with months expanded by
         * Arrays.deepToString.
         */
        @Override
        public String toString() {
            return "MonthYearPickerDialog.MonthYearPickerDialogBuilder(alertDialog=" + this.alertDialog
                + ", listener=" + this.listener
                + ", months=" + Arrays.deepToString(this.months)
                + ", binding=" + this.binding
                + ", monthAdapter=" + this.monthAdapter
                + ", monthZeroIndexed=" + this.monthZeroIndexed
                + ", year=" + this.year
                + ", viewingYear=" + this.viewingYear
                + ", minimumYear=" + this.minimumYear
                + ", maximumYear=" + this.maximumYear
                + ", minimumMonthAtFirstYear=" + this.minimumMonthAtFirstYear
                + ", maximumMonthAtLastYear=" + this.maximumMonthAtLastYear + ")";
        }

        public MonthYearPickerDialogBuilder theme(final int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        /**
         * Replaces months at once, so the last call before build wins.
         */
        public MonthYearPickerDialogBuilder monthDisplayStyle(final MonthDisplayStyle monthDisplayStyle) {
            switch (monthDisplayStyle) {
                case NUMBER:
                    this.setNumberMonths();
                    break;
                case TEXT:
                    this.setTextMonths();
                    break;
            }

            return this;
        }

        /**
         * LocalDate months run 1 to 12, hence the -1; month value 3 becomes index 2.
         */
        public MonthYearPickerDialogBuilder initialDate(final LocalDate initialDate) {
            return this
                .year(initialDate.getYear())
                .monthZeroIndexed(initialDate.getMonthValue() - 1);
        }

        /**
         * Sets both the lowest year and the first month allowed in it.
         */
        public MonthYearPickerDialogBuilder minimumDate(final LocalDate minimumDate) {
            return this
                .minimumYear(minimumDate.getYear())
                .minimumMonthAtFirstYear(minimumDate.getMonthValue() - 1);
        }

        /**
         * Same for the upper end: the last year and the last month allowed in it.
         */
        public MonthYearPickerDialogBuilder maximumDate(final LocalDate maximumDate) {
            return this
                .maximumYear(maximumDate.getYear())
                .maximumMonthAtLastYear(maximumDate.getMonthValue() - 1);
        }

        private void setTextMonths() {
            this.months(new DateFormatSymbols(this.locale).getShortMonths());
        }

        private void setNumberMonths() {
            this.months(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" });
        }

        /**
         * Works in order: optional themed context, adapter, inflated binding, viewingYear reset to
         * year so the grid opens on the selection, dialog with the binding as its view, then the
         * dialog object and its setUp. Each call creates a new dialog and adapter.
         */
        public MonthYearPickerDialog build() {
            Context dialogContext = this.context;

            // A theme of 0 leaves the caller's context unchanged.
            if (this.themeResId != 0) {
                dialogContext = new ContextThemeWrapper(this.context, this.themeResId);
            }

            // The listener is null here and setUp installs it. The initial range 0 to
            // months.length enables every month until updateUi applies the bounds.
            this.monthAdapter(new MonthAdapter(
                this.months,
                null,
                this.monthZeroIndexed,
                0,
                this.months.length
            ));

            this.binding(DialogMonthPickerBinding.inflate(LayoutInflater.from(dialogContext), null, false));
            this.viewingYear(this.year);

            this.alertDialog(new AlertDialog.Builder(dialogContext)
                .create());

            this.alertDialog.setView(this.binding.getRoot());

            final MonthYearPickerDialog monthYearPickerDialog = new MonthYearPickerDialog(
                this.alertDialog,
                this.listener,
                this.months,
                this.binding,
                this.monthAdapter,
                this.monthZeroIndexed,
                this.year,
                this.viewingYear,
                this.minimumYear,
                this.maximumYear,
                this.minimumMonthAtFirstYear,
                this.maximumMonthAtLastYear
            );

            monthYearPickerDialog.setUp();

            return monthYearPickerDialog;
        }
    }
}
