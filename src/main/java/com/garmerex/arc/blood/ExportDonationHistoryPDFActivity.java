/*
 * Exports the signed-in user's donation history as a PDF. The range is either a fixed window of
 * 12, 24 or 36 months ending today, or a custom range picked month by month in two picker dialogs.
 * Each export first creates an empty file under the cache folder "history", named from a localised
 * template filled with the user's names and month-year stamps. It then hands that file to the API
 * manager through a PDFHandler, whose callbacks clear the loading view and either share the file
 * through a chooser or show an error snackbar. The start and end dates are shared state, and each
 * picker is bounded by the other date; onDestroy empties the history folder.
 */
package com.garmerex.arc.blood;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.garmerex.arc.blood.databinding.ActivityExportDonationHistoryPdfBinding;
import com.garmerex.arc.data.Datestamp;
import com.garmerex.arc.lib.MonthYearPickerDialog;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.EdgeToEdgeUtils;
import com.garmerex.arc.model.models.User;
import com.garmerex.arc.view.CustomSnackBar;
import com.garmerex.arc.view.RowViewStatic;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.garmerex.storm.language.lib.processor.Mapping;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import net.callumtaylor.asynchttp.response.CacheResponseHandler;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.temporal.ChronoField;

public class ExportDonationHistoryPDFActivity extends Hilt_ExportDonationHistoryPDFActivity<ActivityExportDonationHistoryPdfBinding> {

    @Inject
    protected UserManager userManager;

    @Inject
    protected AnalyticsManager analyticsManager;

    @Inject
    protected APIManager apiManager;

    /**
     * Null means unset. onCreate seeds both dates from the row views' text, the pickers replace
     * them, and updateDateUi shows the export button only when both are set.
     */
    private LocalDate startDate = null;
    private LocalDate endDate = null;
    /**
     * Formats a date as a two-digit month followed by a two-digit year for filenames, so March
     * 2024 becomes "0324". Years 2000 to 2099 are reduced to their last two digits against the
     * 2000 base.
     */
    private DateTimeFormatter pdfFilenameFormatter = new DateTimeFormatterBuilder()
            .appendValue(ChronoField.MONTH_OF_YEAR, 2)
            .appendValueReduced(ChronoField.YEAR, 2, 3, 2000)
            .toFormatter();

    /**
     * Start dates are pinned to the first day of the chosen month, so month index 4 of 2023 gives
     * 2023-05-01. The analytics action is sent on every selection.
     */
    private final MonthYearPickerDialog.Listener startDateListener = new DateListener() {
        @Override
        public void onMonthSelected(int year, int month, int day) {
            startDate = createOrUpdateDate(startDate, year, month, 1);
            updateDateUi();

            analyticsManager.sendTrackAction("click:custom-timeframe", "rcbapp:export-timeframe", "rcbapp:donation-history", "click:custom-timeframe");
        }
    };

    private final MonthYearPickerDialog.Listener endDateListener = new DateListener() {
        @Override
        public void onMonthSelected(int year, int month, int day) {
            // Unlike the start date, the end date keeps the day the dialog reports, and
            // createOrUpdateDate caps it at today.
            endDate = createOrUpdateDate(endDate, year, month, day);
            updateDateUi();

            analyticsManager.sendTrackAction("click:custom-timeframe", "rcbapp:export-timeframe", "rcbapp:donation-history", "click:custom-timeframe");
        }
    };

    /**
     * Builds the explicit intent used to open this screen; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ExportDonationHistoryPDFActivity.class);
    }

    @Override
    protected ActivityExportDonationHistoryPdfBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityExportDonationHistoryPdfBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        setTitle(LocalisationHelper.localise("_EXPORT_PDF_SCREEN_TITLE"));

        EdgeToEdgeUtils.addStatusBarPadding(binding.toolbar);
        LocalisationHelper.localise(this);

        // Reads back whatever text the rows already show. The "- -" placeholder or unparseable
        // text yields null, so placeholder rows leave a date unset.
        startDate = extractDateFromView(binding.rowStartDate);
        endDate = extractDateFromView(binding.rowEndDate);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        EdgeToEdgeUtils.addNavigationBarPadding(binding.containerContent);

        analyticsManager.sendTrackState("rcbapp:export-timeframe", "rcbapp:export-timeframe", "rcbapp:donation-history");

        // The preset cells pass the window length in months. The export button drives only the
        // custom range, and the two rows open the month pickers.
        binding.cellPastTwelveMonths.setOnClickListener(view -> this.onDonationTimeframeSelected(12));
        binding.cellPastTwentyFourMonths.setOnClickListener(view -> this.onDonationTimeframeSelected(24));
        binding.cellPastThirtySixMonths.setOnClickListener(view -> this.onDonationTimeframeSelected(36));
        binding.rowStartDate.setOnClickListener(view -> this.onStartDateClicked());
        binding.rowEndDate.setOnClickListener(view -> this.onEndDateClicked());
        binding.buttonExportPdf.setOnClickListener(view -> this.onDonationCustomTimeframeSelected());
    }

    private void updateDateUi() {
        // Set visual representation of selected dates
        if (startDate == null) {
            binding.rowStartDate.setRowViewValue("- -");
        } else {
            binding.rowStartDate.setRowViewValue(Datestamp.of(startDate).getShortFormattedDate());
        }

        if (endDate == null) {
            binding.rowEndDate.setRowViewValue("- -");
        } else {
            binding.rowEndDate.setRowViewValue(Datestamp.of(endDate).getShortFormattedDate());
        }

        // Keeping the button hidden until both dates exist stops the requireNonNull checks in
        // onDonationCustomTimeframeSelected from firing in normal use.
        binding.buttonExportPdf.setVisibility(startDate != null && endDate != null ? View.VISIBLE : View.GONE);
    }

    private void onDonationTimeframeSelected(int months) {
        // For 24 this gives "click:past-24-months". The fixed locale keeps %d as plain ASCII
        // digits whatever the device locale is.
        String actionName = String.format(Locale.UK, "click:past-%d-months", months);

        analyticsManager.sendTrackAction(actionName, "rcbapp:export-timeframe", "rcbapp:donation-history", actionName);
        setLoading(true);

        try {
            LocalDate end = LocalDate.now();
            // The start date only feeds the filename; the API request receives just the month
            // count. For 12 months on 2024-06-10, the name uses 0623 to 0624.
            LocalDate start = end.minusMonths(months);

            File downloadFile = getPdfDownloadFile(userManager.getUser(), start, end);
            apiManager.getDonationHistoryPDFForMonths(new PDFHandler(downloadFile), months);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            setLoading(false);
            onPdfFailedToDownload();
        }
    }

    private void onDonationCustomTimeframeSelected() {
        analyticsManager.sendTrackAction("click:export-pdf", "rcbapp:export-timeframe", "rcbapp:donation-history", "click:export-pdf");
        setLoading(true);

        try {
            // requireNonNull turns a missing date into a NullPointerException. The catch below
            // reports it as a failed download, and no request is sent.
            File downloadFile = getPdfDownloadFile(userManager.getUser(), Objects.requireNonNull(startDate), Objects.requireNonNull(endDate));
            apiManager.getDonationHistoryPDFForDateRange(new PDFHandler(downloadFile), startDate, endDate);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            setLoading(false);
            onPdfFailedToDownload();
        }
    }

    /**
     * A missing user or missing names become empty substitutions. If a file with this name already
     * exists, createNewFile leaves it in place and its false result is ignored. An IOException
     * propagates to the caller's catch block.
     */
    private File getPdfDownloadFile(User user, LocalDate startDate, LocalDate endDate) throws IOException {
        // The folder is created on demand. mkdirs also returns false when the folder already
        // exists, so its result is not checked.
        File tempHistoryFolder = new File(getCacheDir(), "history");
        //noinspection ResultOfMethodCallIgnored
        tempHistoryFolder.mkdirs();

        String firstname = user != null && user.getFirstName() != null ? user.getFirstName() : "";
        String lastname = user != null && user.getLastName() != null ? user.getLastName() : "";

        String filename = LocalisationHelper.localise("_EXPORT_PDF_TEMPORARY_FILENAME",
                new Mapping("FIRSTNAME", firstname),
                new Mapping("LASTNAME", lastname),
                new Mapping("START", startDate.format(pdfFilenameFormatter)),
                new Mapping("END", endDate.format(pdfFilenameFormatter)));
        File file = new File(tempHistoryFolder, filename);
        //noinspection ResultOfMethodCallIgnored
        file.createNewFile();

        return file;
    }

    private void setLoading(boolean isLoading) {
        // Handler callbacks can arrive after the activity has started finishing, so view updates
        // are skipped then.
        if (isFinishing()) {
            return;
        }

        binding.scrollContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.progressDownloading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void onPdfSuccessfullyDownloaded(File file) {
        // Same guard as setLoading: no chooser is started for a screen that is closing.
        if (isFinishing()) {
            return;
        }

        // The authority must match a FileProvider declared for this app whose paths cover the
        // cache history folder; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.garmerex.arc.blood.provider", file);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("application/pdf");

        Intent chooser = Intent.createChooser(shareIntent, LocalisationHelper.localise("_EXPORT_PDF_SHARE_TEXT"));

        startActivity(chooser);
    }

    private void onPdfFailedToDownload() {
        if (isFinishing()) {
            return;
        }

        new CustomSnackBar.Builder(3000)
                .setTitle(LocalisationHelper.localise("_EXPORT_PDF_ERROR"))
                .setStyle(CustomSnackBar.Style.INFORMATIONAL)
                .setDisplay(CustomSnackBar.Display.DISMISSIBLE)
                .make(binding.frameScroll)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the screen, but the item still falls through to the superclass
        // handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every file in the history folder is discarded once this screen is destroyed, including
        // PDFs from earlier exports.
        deleteTempHistoryPDFs(this);
    }

    /**
     * Static so other code can clear the same folder from any Context. listFiles returns null when
     * the folder does not exist, leaving nothing to delete. Only direct entries are removed, and
     * delete results are ignored.
     */
    public static void deleteTempHistoryPDFs(Context context) {

        File tempHistoryFolder = new File(context.getCacheDir(), "history");
        File[] files = tempHistoryFolder.listFiles();

        if (files != null) {
            for (File f : files) {
                //noinspection ResultOfMethodCallIgnored
                f.delete();
            }
        }
    }

    private void onStartDateClicked() {
        // The start picker may not go past the chosen end date, and the end picker may not go
        // before the chosen start date. Null bounds fall back to the limits applied in
        // showDatePicker.
        showDatePicker(startDate, null, endDate, startDateListener);
    }

    private void onEndDateClicked() {
        showDatePicker(endDate, startDate, null, endDateListener);
    }

    private void showDatePicker(LocalDate defaultDate, LocalDate minDate, LocalDate maxDate, MonthYearPickerDialog.Listener listener) {

        LocalDate now = LocalDate.now();

        // Fail-safe rules for selectable dates
        if (defaultDate == null) defaultDate = now;
        // The window is clamped to the last three years up to today, then the initial date is
        // pulled inside it. On 2024-06-10 with no dates set, the start picker runs from 2021-06-10
        // to 2024-06-10 and opens on today.
        if (minDate == null || minDate.isBefore(now.minusYears(3))) minDate = now.minusYears(3);
        if (maxDate == null || maxDate.isAfter(now)) maxDate = now;
        if (defaultDate.isAfter(maxDate)) defaultDate = maxDate;
        if (defaultDate.isBefore(minDate)) defaultDate = minDate;

        MonthYearPickerDialog.builder(this)
                .theme(R.style.DatePickerTheme)
                .listener(listener)
                .initialDate(defaultDate)
                .minimumDate(minDate)
                .maximumDate(maxDate)
                .build()
                .show();
    }

    private LocalDate extractDateFromView(RowViewStatic rowViewStatic) {
        String datestr = rowViewStatic.getRowViewValue();
        if (datestr == null || datestr.equals("- -")) return null;

        try {
            // Only ISO yyyy-MM-dd text parses. Anything else is recorded as a non-fatal exception
            // and treated as no date.
            return LocalDate.parse(datestr);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * Ties one request to its target file. The file's absolute path goes to the superclass
     * constructor, and the same File is shared on success. onFinish clears the loading view, while
     * onSuccess and onFailure choose between sharing and the error snackbar.
     */
    private class PDFHandler extends CacheResponseHandler {
        private final File file;

        public PDFHandler(File requestTag) {
            super(requestTag.getAbsolutePath());
            this.file = requestTag;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            setLoading(false);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            onPdfSuccessfullyDownloaded(file);
        }

        @Override
        public void onFailure() {
            super.onFailure();
            onPdfFailedToDownload();
        }
    }

    /**
     * Base class for both pickers' listeners, leaving only onMonthSelected to implement. Cancel
     * and dismiss do nothing, so the previous dates stay as they were.
     */
    private abstract static class DateListener implements MonthYearPickerDialog.Listener {
        protected LocalDate createOrUpdateDate(@Nullable LocalDate date, int year, int month, int day) {
            LocalDate now = LocalDate.now();
            // The month arrives zero-based, hence month + 1, and an unset date starts from today
            // before its year, month and day are replaced. On 2024-06-10, year 2024, month 5 and
            // day 30 give 2024-06-30, which is after today and becomes 2024-06-10.
            LocalDate newDate = (date == null ? now : date)
                    .withYear(year)
                    .withMonth(month + 1)
                    .withDayOfMonth(day);

            if (newDate.isAfter(now)) {
                newDate = now;
            }

            return newDate;
        }

        @Override
        public void onCancelPressed() {
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
        }
    }
}
