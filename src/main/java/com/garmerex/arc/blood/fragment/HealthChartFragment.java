/*
 * Shows a donor's blood pressure, hemoglobin and A1C results as three scrollable line charts, or
 * an empty-state view with appointment and contact actions when there is nothing to chart. Loading
 * runs as a chain of three requests routed back through ResponseManager, each started from the
 * previous one's handleResponse or handleError: chart config first, then the A1C-enabled setting,
 * then the chart data. The config and the A1C flag are kept in fields, and the populate methods
 * read them when the data arrives. Each chart keeps only positive readings, turns them into
 * indexed entries with a parallel list of dates, and hands them to configChartBoard for the shared
 * axis and scrolling setup. Screen analytics are resent whenever the tracked screen name switches
 * between the populated and empty states.
 */
package com.garmerex.arc.blood.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.InternetAwareBaseActivity;
import com.garmerex.arc.blood.R;
import com.garmerex.arc.blood.SiebelDownActivity;
import com.garmerex.arc.blood.ViewBindingFragment;
import com.garmerex.arc.blood.WebViewActivity;
import com.garmerex.arc.blood.appointment.AppointmentWizardActivity;
import com.garmerex.arc.blood.databinding.DonationHealthChartViewBinding;
import com.garmerex.arc.controller.handler.BooleanSettingResponseHandler;
import com.garmerex.arc.controller.handler.ChartConfigResponseHandler;
import com.garmerex.arc.controller.handler.Response;
import com.garmerex.arc.controller.handler.UserChartDataResponseHandler;
import com.garmerex.arc.data.error.ConnectivityError;
import com.garmerex.arc.data.error.InvalidLoginError;
import com.garmerex.arc.data.error.ResponseError;
import com.garmerex.arc.data.error.ServerResponseError;
import com.garmerex.arc.lib.factory.IntentFactory;
import com.garmerex.arc.lib.manager.APIManager;
import com.garmerex.arc.lib.manager.AnalyticsManager;
import com.garmerex.arc.lib.manager.ResponseManager;
import com.garmerex.arc.lib.manager.StatsManager;
import com.garmerex.arc.lib.manager.UserManager;
import com.garmerex.arc.lib.util.DateXAxisValueFormatter;
import com.garmerex.arc.lib.util.HemoglobinLabelFormatter;
import com.garmerex.arc.lib.util.LabelFormatter;
import com.garmerex.arc.lib.util.LabelTwoDecimalFormatter;
import com.garmerex.arc.model.models.health.A1CData;
import com.garmerex.arc.model.models.health.BloodPressureData;
import com.garmerex.arc.model.models.health.ChartConfig;
import com.garmerex.arc.model.models.health.ChartData;
import com.garmerex.arc.model.models.health.HealthChartLines;
import com.garmerex.arc.model.models.health.HemoglobinData;
import com.garmerex.storm.language.lib.helper.LocalisationHelper;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Scrollbar;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.LabelSpacings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import lombok.Data;

/**
 * Acts as the listener for all three API requests, so handleResponse and handleError must tell
 * them apart by response key and by the request flags.
 */
public class HealthChartFragment extends ViewBindingFragment<DonationHealthChartViewBinding> implements Response<Object> {
    /**
     * Managers arrive by injection and are used for analytics, for the user's chart-visibility
     * setting and for the three API requests.
     */
    @Inject
    public HealthChartFragment(
            final UserManager userManager,
            final AnalyticsManager analyticsManager,
            final APIManager apiManager
    ) {
        this.userManager = userManager;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    /**
     * Starts as a default config and is replaced when the config response arrives. If that request
     * fails, the default stays and the chain still continues, so every colour, marker, line style
     * and limit lookup reads whichever config is current when the chart data comes back.
     */
    ChartConfig chartConfig = new ChartConfig();

    /**
     * Caps both the number of x-axis labels and the visible x range, so with 8 readings only 5
     * show at once and the rest are reached by scrolling.
     */
    private static final int MAX_VALUES_ON_CHART = 5;
    /**
     * Step, in hemoglobin units, that the hemoglobin y-axis bounds are rounded to and that its
     * labels are spaced by.
     */
    private static final int HEMOGLOBIN_Y_AXIS_GRANULARITY = 5;

    private final UserManager userManager;
    private final AnalyticsManager analyticsManager;
    private final APIManager apiManager;
    /**
     * Record which stage of the load chain has started; handleError reads them to decide whether
     * to report an error or move on to the next request.
     */
    private boolean hasChartDataRequested = false;
    private boolean hasShowA1CRequested = false;
    /**
     * Defaults to true, so the A1C chart is still allowed when the setting request fails or
     * returns no usable Boolean.
     */
    private boolean shouldShowA1C = true;
    /**
     * Screen name sent with the track-state events and with the health assessment click; it
     * switches to the charts-empty variant when the empty view is shown.
     */
    private String trackScreen = "rcbapp:donation-history:charts";

    @Override
    protected DonationHealthChartViewBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return DonationHealthChartViewBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a binding none of the views below can be wired, so the user gets a generic
        // localised error and the case is logged instead of crashing on the view lookups.
        if (binding == null) {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().log("Binding is null for HealthChartFragment");
            return;
        }

        //Set click listeners for blood pressure and hemoglobin legends
        binding.bloodPressureTextButton.setOnClickListener(v -> displayStormPageByInternalName("blood_pressure"));
        binding.hemoglobinTextButton.setOnClickListener(v -> displayStormPageByInternalName("hemoglobin_info"));
        binding.buttonA1cInfo.setOnClickListener(v -> onA1CInfoClick());

        // If a user clicks on the chart, send the click:charts event
        binding.chartHealth.setOnClickListener(v -> {
            // Both charts send the same click event, so the analytics cannot tell which chart was
            // tapped.
            analyticsManager.sendTrackAction(
                    "click:charts",
                    "rcbapp:donation-history",
                    "rcbapp:donation-history:charts",
                    "click:charts"
            );
        });
        binding.chartHemoglobin.setOnClickListener(v -> {
            analyticsManager.sendTrackAction(
                    "click:charts",
                    "rcbapp:donation-history",
                    "rcbapp:donation-history:charts",
                    "click:charts"
            );
        });

        // Reads the visibility the layout starts with, before any data has loaded, so the empty
        // screen name is chosen here only if the layout opens with the empty view already showing.
        if ((binding.donationHistoryChartView.getVisibility() == View.GONE) && binding.emptyChartView.getRoot().getVisibility() == View.VISIBLE) {
            trackScreen = "rcbapp:donation-history:charts-empty";
        }

        // Starts the load chain; the A1C setting and chart data requests follow from
        // handleResponse or handleError.
        loadChartConfigFromAPI();

        //Initialise empty view stuff
        binding.emptyChartView.emptyView.image.setImageResource(R.drawable.health_charts_empty_image);
        binding.emptyChartView.emptyView.scheduleAppointment.setOnClickListener((v) -> onScheduleAppointment());
        binding.emptyChartView.emailRedcross.setOnClickListener(this::onEmailRedCrossClick);
        binding.emptyChartView.callRedcross.setOnClickListener((v) -> onCallRedCrossClick());

        // Set up updates to health assessment CTAs in both populated and non-populated chart layouts
        int healthAssessmentCTAVisibility = getHealthAssessmentCTAVisibility();
        // One read of the localised flag drives the card in both the empty and the populated
        // layout; forceSendTrackScreenAndExperiences reads it again on each resume and applies it
        // to both.
        binding.emptyChartView.healthAssessmentsCardEmptyState.cardHealthAssessment.setVisibility(healthAssessmentCTAVisibility);
        binding.emptyChartView.healthAssessmentsCardEmptyState.cardHealthAssessment.setOnClickListener(this::onHealthAssessmentsClick);
        binding.healthAssessmentsCardNonEmptyState.cardHealthAssessment.setVisibility(healthAssessmentCTAVisibility);
        binding.healthAssessmentsCardNonEmptyState.cardHealthAssessment.setOnClickListener(this::onHealthAssessmentsClick);
    }

    private void displayStormPageByInternalName(String internalName) {
        // The page opens only when an intent exists for the name and this fragment sits inside a
        // DonationHistoryPager; in every other case a localised error toast is shown.
        Intent intent = IntentFactory.provideIntentForPageName(requireContext(), internalName);
        //Show an error toast unless the page can be opened from within DonationHistoryPager
        if (intent != null && (getParentFragment() != null) && (getParentFragment() instanceof DonationHistoryPager)) {
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), LocalisationHelper.localise("_STORM_FAILED_ERROR"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends the current screen state on every resume, not only the first, so coming back to
        // this tab is tracked again.
        forceSendTrackScreenAndExperiences();
    }

    private Scrollbar getChartScrollbar() {
        // A new scrollbar is built each time a chart context is made; its colour comes from the
        // activity, so the fragment must be attached.
        Scrollbar scrollbar = new Scrollbar();
        scrollbar.setRadiusCorners(16);
        scrollbar.setScrollColor(ContextCompat.getColor(requireActivity(), R.color.light_off_grey));
        scrollbar.setScrollHeight(13);
        scrollbar.setScrollOffSetBottom(30);
        return scrollbar;
    }

    /**
     * One line series: its entries, its colour and an optional marker drawable. A null marker
     * makes getLineDataSet draw plain filled circles instead.
     */
    private static class SeriesData {
        public SeriesData(@lombok.NonNull final ArrayList<Entry> entries, final int lineColour, final Drawable marker) {
            this.entries = entries;
            this.lineColour = lineColour;
            this.marker = marker;
        }

        ArrayList<Entry> entries;
        int lineColour;

        /**
         * <p>The marker to apply to this data series when displaying.</p>
         */
        Drawable marker;
    }

    /**
     * Bundles everything one render needs so the populate methods share a single set of resources.
     * labelFormatter is reassigned between charts, so each chart gets whatever formatter is set
     * when its getLineDataSet call runs.
     */
    @Data
    private static class ChartContext {
        public ChartContext(
                @lombok.NonNull final ChartData data,
                @lombok.NonNull final DonationHealthChartViewBinding binding,
                @lombok.NonNull final Context context,
                @lombok.NonNull final Resources resources,
                @lombok.NonNull final IValueFormatter labelFormatter,
                @lombok.NonNull final LabelSpacings labelSpacings,
                @lombok.NonNull final Scrollbar scrollbar,
                @lombok.NonNull final Typeface boldTypeface
        ) {
            this.data = data;
            this.binding = binding;
            this.context = context;
            this.resources = resources;
            this.labelFormatter = labelFormatter;
            this.labelSpacings = labelSpacings;
            this.scrollbar = scrollbar;
            this.boldTypeface = boldTypeface;
        }

        @lombok.NonNull ChartData data;
        @lombok.NonNull DonationHealthChartViewBinding binding;
        @lombok.NonNull Context context;
        @lombok.NonNull Resources resources;
        @lombok.NonNull IValueFormatter labelFormatter;
        @lombok.NonNull LabelSpacings labelSpacings;
        @lombok.NonNull Scrollbar scrollbar;
        @lombok.NonNull Typeface boldTypeface;
    }

    /**
     * @return null if unable to fetch chart context
     */
    private ChartContext getChartContext(@NotNull final ChartData data) {
        // Returns null when the fragment is detached or the binding has gone, and populateCharts
        // then draws nothing.
        final Context context = getContext();
        if (context == null) return null;

        final Resources resources = context.getResources();
        if (resources == null) return null;

        final Scrollbar scrollbar = getChartScrollbar();
        // Plain formatter used for the blood pressure values, which are built first; the
        // hemoglobin and A1C methods replace it on the context before building their own series.
        final LabelFormatter labelFormatter = new LabelFormatter();

        // Bold typeface for the point value labels
        final Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);

        // Copied to a local so the null check and the constructor see the same reference.
        final DonationHealthChartViewBinding _binding = binding;
        if (_binding == null) return null;

        // Three spacing sizes read from dimension resources, in pixels, that every chart gets for
        // its value labels.
        final LabelSpacings labelSpacings = new LabelSpacings(
                resources.getDimension(R.dimen.spacing_xtiny),
                resources.getDimension(R.dimen.spacing_tiny),
                resources.getDimension(R.dimen.spacing_small)
        );

        return new ChartContext(data, _binding, context, resources, labelFormatter, labelSpacings, scrollbar, boldTypeface);
    }

    private LineDataSet getLineDataSet(@NotNull final ChartContext context, @NotNull final SeriesData seriesData) {
        // The set name is never shown because configChartBoard disables the legend; the visible
        // legend rows come from populateLabel instead.
        final LineDataSet lineDataSet = new LineDataSet(seriesData.entries, "test");

        lineDataSet.setLineWidth(3);
        lineDataSet.setDrawCircleHole(false);
        // Circles are drawn only when there is no marker drawable; with a marker, each entry
        // already carries that drawable as its icon.
        lineDataSet.setDrawCircles(seriesData.marker == null);
        lineDataSet.setColor(seriesData.lineColour);
        lineDataSet.setCircleColor(seriesData.lineColour);
        lineDataSet.setValueTextSize(13);
        lineDataSet.setValueTextColor(seriesData.lineColour);
        // Reads the formatter currently on the shared context, which is why
        // populateHemoglobinChart and populateA1CChart set it before calling here.
        lineDataSet.setValueFormatter(context.labelFormatter);
        lineDataSet.setValueTypeface(context.boldTypeface);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setCircleRadius(6f);

        return lineDataSet;
    }

    private void populateCharts(@NonNull ChartData data, boolean shouldShowA1C) {
        // Order matters below: blood pressure runs first while the context still holds the default
        // formatter, then hemoglobin and A1C each swap it for their own.
        final ChartContext context = getChartContext(data);
        if (context == null) {
            return;
        }
        if (binding == null) {
            return;
        }
        populateBloodPressureChart(data, context);
        populateHemoglobinChart(data, context);
        populateA1CChart(data, context, shouldShowA1C);

        // Each populate method hides its chart when it has no positive readings, and A1C also when
        // it is turned off. If all three end up hidden, the whole chart layout is swapped for the
        // empty view even though handleResponse chose to show it.
        if (binding.chartHealth.getVisibility() == View.GONE && binding.chartHemoglobin.getVisibility() == View.GONE && binding.chartA1c.getVisibility() == View.GONE) {
            binding.donationHistoryChartView.setVisibility(View.GONE);
            binding.emptyChartView.getRoot().setVisibility(View.VISIBLE);
        }
    }

    //Methods to populate the charts

    private void populateBloodPressureChart(
            @NonNull ChartData data,
            @NotNull final ChartContext context
    ) {
        // A reading is kept only when both values are positive, so the two series and the dates
        // list always have the same length and index. For example readings 120/80, 0/75 and 130/85
        // give x values 0 and 1 with their two dates, and the middle reading is dropped.
        ArrayList<Entry> systolic = new ArrayList<>();
        ArrayList<Entry> diastolic = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        int count = 0;

        // Colour strings from the config go through Color.parseColor, which throws
        // IllegalArgumentException on a value it cannot parse.
        final int systolicLineColour = Color.parseColor(chartConfig.getHealthChartColors().getSystolic());
        final Drawable systolicMarker = chartConfig.getHealthChartMarkerStyles().getSystolicMarker(context.context, systolicLineColour);
        final int diastolicLineColour = Color.parseColor(chartConfig.getHealthChartColors().getDiastolic());
        final Drawable diastolicMarker = chartConfig.getHealthChartMarkerStyles().getDiastolicMarker(context.context, diastolicLineColour);
        for (BloodPressureData bloodPressureData : data.getData().getBloodPressureData()) {
            if (bloodPressureData.getSystolic() > 0 && bloodPressureData.getDiastolic() > 0) {
                // Create 2 line series: a diastolic one and a systolic one
                systolic.add(new Entry(count, bloodPressureData.getSystolic(), systolicMarker));
                diastolic.add(new Entry(count, bloodPressureData.getDiastolic(), diastolicMarker));
                dates.add(bloodPressureData.getDate());
                count++;
            }
        }

        // With no valid pair the chart and all eight legend items are hidden, which populateCharts
        // later counts toward switching to the empty view.
        if (!dates.isEmpty()) {
            populateBloodPressureChart(
                    context,
                    dates,
                    new SeriesData(systolic, systolicLineColour, systolicMarker),
                    new SeriesData(diastolic, diastolicLineColour, diastolicMarker)
            );
        } else {
            //Hide the blood pressure chart if none of the data is valid
            context.binding.chartHealth.setVisibility(View.GONE);
            context.binding.systolicHealthDot.setVisibility(View.GONE);
            context.binding.systolicHealthLabel.setVisibility(View.GONE);
            context.binding.diastolicHealthDot.setVisibility(View.GONE);
            context.binding.diastolicHealthLabel.setVisibility(View.GONE);
            context.binding.systolicHealthLimitDot.setVisibility(View.GONE);
            context.binding.systolicHealthLimitLabel.setVisibility(View.GONE);
            context.binding.diastolicHealthLimitDot.setVisibility(View.GONE);
            context.binding.diastolicHealthLimitLabel.setVisibility(View.GONE);
        }
    }

    private void populateBloodPressureChart(
            @NotNull final ChartContext context,
            @NotNull final ArrayList<String> dates,
            @NotNull final SeriesData systolicData,
            @NotNull final SeriesData diastolicData
    ) {
        final ChartData data = context.data;
        final DonationHealthChartViewBinding binding = context.binding;

        // Chart the max or min raw values; whichever is larger or smaller incl limit lines
        float lowestValue = Math.min(
                Math.min(
                        data.getSummary().getMinValues().getDiastolic(),
                        data.getSummary().getMinValues().getSystolic()
                ),
                chartConfig.getHealthChartLimit().getDiastolic()
        );
        lowestValue = nearestTen(lowestValue - 20, false);
        float highestValue = Math.max(
                Math.max(
                        data.getSummary().getMaxValues().getDiastolic(),
                        data.getSummary().getMaxValues().getSystolic()
                ),
                chartConfig.getHealthChartLimit().getSystolic()
        );
        highestValue = nearestTen(highestValue + 20, false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // Add systolic line point values and draw them on chart
        LineDataSet lineDataSetSystolic = getLineDataSet(context, systolicData);
        // Only the systolic set has value drawing switched on here; the diastolic set keeps the
        // data set's default.
        lineDataSetSystolic.setDrawValues(true);
        // Each legend row uses the same marker drawable and colour as the points it describes.
        populateLabel(binding.systolicHealthLabel, binding.systolicHealthDot, systolicData.marker, systolicData.lineColour);

        // Add Diastolic line point values and draw them on chart
        LineDataSet lineDataSetDiastolic = getLineDataSet(context, diastolicData);
        binding.chartHealth.getRootView().setHorizontalScrollBarEnabled(true);
        populateLabel(binding.diastolicHealthLabel, binding.diastolicHealthDot, diastolicData.marker, diastolicData.lineColour);

        dataSets.add(lineDataSetSystolic);
        dataSets.add(lineDataSetDiastolic);

        LineData chartData = new LineData(dataSets);
        binding.chartHealth.setData(chartData);

        // Add limit lines
        int systolicHealthLimitColour = Color.parseColor(chartConfig.getHealthChartColors().getSystolicHealthyLimit());

        // Add systolic limit line
        LimitLine systolicLimitLine = constructLimitLine(
                chartConfig.getHealthChartLimit().getSystolic(),
                chartConfig.getHealthChartLineStyles().getSystolic(),
                systolicHealthLimitColour,
                context.resources
        );

        // The limit line and its legend row share one colour and one line style from the config,
        // so the legend icon matches the dashed or solid line drawn on the chart.
        populateLabel(binding.systolicHealthLimitLabel, binding.systolicHealthLimitDot, context.context, chartConfig.getHealthChartLineStyles().getSystolic(), systolicHealthLimitColour);

        // Add diastolic limit line
        int diastolicHealthLimitColour = Color.parseColor(chartConfig.getHealthChartColors().getDiastolicHealthyLimit());
        LimitLine diastolicLimitLine = constructLimitLine(
                chartConfig.getHealthChartLimit().getDiastolic(),
                chartConfig.getHealthChartLineStyles().getDiastolic(),
                diastolicHealthLimitColour,
                context.resources
        );

        populateLabel(binding.diastolicHealthLimitLabel, binding.diastolicHealthLimitDot, context.context,  chartConfig.getHealthChartLineStyles().getDiastolic(), diastolicHealthLimitColour);

        //Add systolic limit line to mark the good blood pressure range
        YAxis leftAxis = binding.chartHealth.getAxisLeft();
        leftAxis.addLimitLine(systolicLimitLine);
        // Limit lines are drawn behind the series so the points and their value labels stay on
        // top.
        leftAxis.setDrawLimitLinesBehindData(true);

        //Add diastolic limit line to mark the good blood pressure range
        leftAxis.addLimitLine(diastolicLimitLine);
        // Explicit bounds keep the axis from scaling to the data alone, so both limit lines stay
        // in view.
        leftAxis.setAxisMaximum(highestValue);
        leftAxis.setAxisMinimum(lowestValue);

        // Runs last because configChartBoard refreshes the chart and sets the visible window,
        // which needs the data and axis bounds already in place.
        configChartBoard(binding.chartHealth, context, dates);
    }

    private void populateHemoglobinChart(@NonNull ChartData data, @NonNull final ChartContext context) {
        ArrayList<Entry> hemoglobin = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        int count = 0;
        // Replaces the context's formatter before the hemoglobin set is built, so these values go
        // through HemoglobinLabelFormatter.
        context.labelFormatter = new HemoglobinLabelFormatter();
        final int hemoglobinLineColour = Color.parseColor(chartConfig.getHealthChartColors().getHemoglobin());
        final Drawable hemoglobinMarker = chartConfig.getHealthChartMarkerStyles().getHemoglobinMarker(context.context, hemoglobinLineColour);
        for (HemoglobinData hemoglobinData : data.getData().getHemoglobinData()) {
            if (hemoglobinData.getHemoglobin() > 0) {
                // Unlike the other charts, each entry also carries the original reading as its
                // data object.
                hemoglobin.add(new Entry(count, hemoglobinData.getHemoglobin(), hemoglobinMarker, hemoglobinData));
                dates.add(hemoglobinData.getDate());
                count++;
            }
        }

        if (!dates.isEmpty()) {
            populateHemoglobinChart(
                    context,
                    dates,
                    new SeriesData(hemoglobin, hemoglobinLineColour, hemoglobinMarker)
            );
        } else {
            //Hide the hemoglobin health chart if none of the data is valid
            binding.chartHemoglobin.setVisibility(View.GONE);
            binding.hemoglobinHealthDot.setVisibility(View.GONE);
            binding.hemoglobinHealthLabel.setVisibility(View.GONE);
        }
    }

    private void populateHemoglobinChart(
            @NotNull final ChartContext context,
            @NotNull final ArrayList<String> dates,
            @NotNull final SeriesData hemoglobinData
    ) {
        final ChartData data = context.data;
        final DonationHealthChartViewBinding binding = context.binding;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // Hemoglobin
        LineDataSet lineDataSetHemoglobin = getLineDataSet(context, hemoglobinData);
        populateLabel(binding.hemoglobinHealthLabel, binding.hemoglobinHealthDot, hemoglobinData.marker, hemoglobinData.lineColour);
        dataSets.add(lineDataSetHemoglobin);

        LineData chartData = new LineData(dataSets);
        binding.chartHemoglobin.setData(chartData);

        // Round the y axis bounds to the nearest multiple of 5
        int minYAxisValue = Math.round((data.getSummary().getMinValues().getHemoglobin() - 5.0f) / HEMOGLOBIN_Y_AXIS_GRANULARITY);
        minYAxisValue *= 5;

        int maxYAxisValue = Math.round((data.getSummary().getMaxValues().getHemoglobin() + 10.0f) / HEMOGLOBIN_Y_AXIS_GRANULARITY);
        maxYAxisValue *= 5;
        binding.chartHemoglobin.getAxisLeft().setAxisMaximum(maxYAxisValue);
        binding.chartHemoglobin.getAxisLeft().setAxisMinimum(minYAxisValue);

        // Adjust the label count to be the  same integer value as the differences between the min and max y axis value from above.
        binding.chartHemoglobin.getAxisLeft().setGranularity(HEMOGLOBIN_Y_AXIS_GRANULARITY);
        // The label count is the raw span, 15 in the example above, while the granularity of 5
        // limits how closely labels may be placed.
        binding.chartHemoglobin.getAxisLeft().setLabelCount(maxYAxisValue - minYAxisValue);

        binding.chartHemoglobin.setScrollbarFadingEnabled(true);
        binding.chartHemoglobin.setHorizontalScrollBarEnabled(true);
        configChartBoard(binding.chartHemoglobin, context, dates);
    }


    /**
     * Readings are filtered and indexed as for the other charts, but the chart shows only when the
     * A1C setting allows it and at least one reading is positive. This method also sets the header
     * and legend containers visible, where the other two charts rely on the layout's starting
     * visibility.
     */
    private void populateA1CChart(@NonNull ChartData data, @NotNull final ChartContext context, boolean shouldShowA1C) {
        ArrayList<Entry> a1c = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        int count = 0;
        // The last formatter swap, so after populateCharts the shared context still holds this
        // two-decimal formatter.
        context.labelFormatter = new LabelTwoDecimalFormatter();
        final int a1cLineColour = Color.parseColor(chartConfig.getHealthChartColors().getA1c());
        final Drawable a1cMarker = chartConfig.getHealthChartMarkerStyles().getA1CMarker(context.context, a1cLineColour);
        for (A1CData a1CData : data.getData().getA1cData()) {
            if (a1CData.getA1c() > 0) {
                a1c.add(new Entry(count, a1CData.getA1c(), a1cMarker));
                dates.add(a1CData.getDate());
                count++;
            }
        }

        final DonationHealthChartViewBinding binding = context.binding;
        if (shouldShowA1C && !dates.isEmpty()) {
            binding.containerA1cHeader.setVisibility(View.VISIBLE);
            binding.containerA1cLegend1.setVisibility(View.VISIBLE);
            binding.containerA1cLegend2.setVisibility(View.VISIBLE);
            binding.chartA1c.setVisibility(View.VISIBLE);
            populateA1CChart(
                    context,
                    dates,
                    new SeriesData(a1c, a1cLineColour, a1cMarker)
            );
        } else {
            //Hide the a1c health chart if none of the data is valid
            binding.containerA1cHeader.setVisibility(View.GONE);
            binding.containerA1cLegend1.setVisibility(View.GONE);
            binding.containerA1cLegend2.setVisibility(View.GONE);
            binding.chartA1c.setVisibility(View.GONE);
        }
    }

    /**
     * The bounds below use raw Lists of boxed Floats, which this annotation keeps from producing
     * warnings.
     */
    @SuppressWarnings("unchecked")
    private void populateA1CChart(
            @NotNull final ChartContext context,
            @NotNull final ArrayList<String> dates,
            @NotNull final SeriesData a1cData
    ) {
        final ChartData data = context.data;
        final DonationHealthChartViewBinding binding = context.binding;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        LineDataSet a1cLineDataSet = getLineDataSet(context, a1cData);
        // The A1C legend row uses the series marker and colour, like the other charts.
        populateLabel(binding.a1cResultsLabel, binding.a1cResultsDot, a1cData.marker, a1cData.lineColour);
        dataSets.add(a1cLineDataSet);
        LineData chartData = new LineData(dataSets);
        binding.chartA1c.setData(chartData);

        // Add upper limit line
        int upperLimitColour = Color.parseColor(chartConfig.getHealthChartColors().getA1cUpperLimit());
        LimitLine upperLimitLine = constructLimitLine(
                chartConfig.getHealthChartLimit().getA1cUpper(),
                chartConfig.getHealthChartLineStyles().getA1CUpper(),
                upperLimitColour,
                context.resources
        );

        // Each limit's legend row takes the same style and colour as its line.
        populateLabel(binding.a1cUpperLimitLabel, binding.a1cUpperLimitDot, context.context, chartConfig.getHealthChartLineStyles().getA1CUpper(), upperLimitColour);

        // Add lower limit line
        int lowerLimitColour = Color.parseColor(chartConfig.getHealthChartColors().getA1cLowerLimit());
        LimitLine lowerLimitLine = constructLimitLine(
                chartConfig.getHealthChartLimit().getA1cLower(),
                chartConfig.getHealthChartLineStyles().getA1CLower(),
                lowerLimitColour,
                context.resources
        );

        populateLabel(binding.a1cLowerLimitLabel, binding.a1cLowerLimitDot, context.context, chartConfig.getHealthChartLineStyles().getA1CLower(), lowerLimitColour);

        // Both bounds include the two A1C limits as well as the data extreme, so both limit lines
        // lie inside the axis range. For example a minimum A1C of 5.2 with limits 6.5 and 5.7
        // gives 5.2, rounded to 5, minus 1, so 4; a maximum of 7.1 gives 7, plus 1, so 8.
        List minValues = Arrays.asList((Float[]) (new Float[]{data.getSummary().getMinValues().getA1c(), chartConfig.getHealthChartLimit().getA1cUpper(), chartConfig.getHealthChartLimit().getA1cLower()}));
        List maxValues = Arrays.asList((Float[]) (new Float[]{data.getSummary().getMaxValues().getA1c(), chartConfig.getHealthChartLimit().getA1cUpper(), chartConfig.getHealthChartLimit().getA1cLower()}));

        int yAxisMinLabelValue = Math.round(((Float)Collections.min(minValues))) - 1;
        int yAxisMaxLabelValue = Math.round(((Float)Collections.max(maxValues))) + 1;
        YAxis leftAxis = binding.chartA1c.getAxisLeft();
        leftAxis.addLimitLine(upperLimitLine);
        leftAxis.addLimitLine(lowerLimitLine);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setAxisMaximum(yAxisMaxLabelValue);
        leftAxis.setAxisMinimum(yAxisMinLabelValue);

        // The label count equals the span, 4 in the example above.
        leftAxis.setLabelCount(yAxisMaxLabelValue - yAxisMinLabelValue);

        binding.chartA1c.setScrollbarFadingEnabled(true);
        binding.chartA1c.setHorizontalScrollBarEnabled(true);
        configChartBoard(binding.chartA1c, context, dates);
    }

    /**
     * Uses an empty label so only the line is drawn; width and dash sizes come from the style,
     * converted with the given resources, and solid styles clear any dashing.
     */
    private LimitLine constructLimitLine(float value, HealthChartLines.Styles style, int colour, Resources resources) {
        LimitLine upperLimit = new LimitLine(value, "");
        upperLimit.setLineWidth(style.getLineThicknessDp(resources));
        upperLimit.setLineColor(colour);
        if (style.isDashed()) {
            upperLimit.enableDashedLine(
                    style.getDashLengthDp(resources),
                    style.getGapLengthResId(resources),
                    0f
            );
        } else {
            upperLimit.disableDashedLine();
        }

        return upperLimit;
    }

    /**
     * Asks the line style for its legend icon in the line colour, then defers to the drawable
     * overload, which falls back to a plain dot when the style gives none.
     */
    private void populateLabel(
            @NonNull final TextView legendLabel,
            @NonNull final ImageView legendDot,
            @Nullable final Context context,
            @NonNull final HealthChartLines.Styles lineStyle,
            @ColorInt final int lineColour
    ) {
        populateLabel(
                legendLabel,
                legendDot,
                lineStyle.getLegendIcon(context, lineColour),
                lineColour
        );
    }

    private void populateLabel(
            @NonNull final TextView legendLabel,
            @NonNull final ImageView legendDot,
            @Nullable final Drawable legendDotDrawable,
            @ColorInt final int labelColour
    ) {
        // A null drawable is replaced by a plain oval filled with the label colour, so every
        // legend row still gets a dot.
        final Drawable drawable = Optional.ofNullable(legendDotDrawable)
                .orElseGet(() -> {
                    final GradientDrawable defaultDrawable = new GradientDrawable();
                    defaultDrawable.setShape(GradientDrawable.OVAL);
                    defaultDrawable.setCornerRadii(new float[] {0, 0, 0, 0, 0, 0, 0, 0});
                    defaultDrawable.setColor(labelColour);
                    return defaultDrawable;
                });
        // Both the dot and the text are forced visible, which undoes any hiding from the
        // empty-data branches.
        legendDot.setImageDrawable(drawable);
        legendDot.setVisibility(View.VISIBLE);
        legendLabel.setTextColor(labelColour);
        legendLabel.setVisibility(View.VISIBLE);
    }

    private int getHealthAssessmentCTAVisibility () {
        // The card shows only when the localised value equals Y, ignoring case; any other value,
        // including an empty one, hides it.
        boolean MPDShowHealthAssessmentCTA = LocalisationHelper.localise("_HEALTH_CHART_HEALTH_ASSESSMENT_SHOULD_SHOW_Y_N").equalsIgnoreCase("Y");
        if (MPDShowHealthAssessmentCTA) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * Applies the shared look and scrolling to any of the three charts. The dates list must line
     * up with the entries' x values, because DateXAxisValueFormatter uses it for the x labels.
     */
    private void configChartBoard(LineChart lineChart, ChartContext context, ArrayList<String> dates) {
        lineChart.labelSpacings = context.labelSpacings;
        lineChart.getXAxis().setValueFormatter(new DateXAxisValueFormatter(dates));
        lineChart.setScroll(context.scrollbar);

        final int datesSize = dates.size();

        // Disable description, we use inner labels for that
        lineChart.getDescription().setEnabled(false);

        // Enables touch gestures for chart
        lineChart.setTouchEnabled(true);

        lineChart.getLegend().setEnabled(false);
        // Disable scaling on the x axis
        lineChart.setScaleEnabled(false);

        //Configure properties of y-axis
        YAxis axisLeft = lineChart.getAxisLeft();
        int yAxisLabelColor = ContextCompat.getColor(requireActivity(), R.color.grey);
        int greyLineColor = ContextCompat.getColor(requireActivity(), R.color.grey_darker);
        axisLeft.setGridColor(greyLineColor);
        axisLeft.setGridLineWidth(1f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setTextColor(yAxisLabelColor);
        axisLeft.setTextSize(14);
        axisLeft.setLabelXOffset(-22f);

        // Hide right axis on chart board
        lineChart.getAxisRight().setEnabled(false);

        // Get Dashed style
        axisLeft.enableGridDashedLine(10, 24, 0);
        // Set extra offsets for displaying last x axis label
        final int EXTRA_OFFSET_LEFT_RIGHT = 20;
        final int EXTRA_OFFSET_TOP_BOTTOM = 35;
        lineChart.setExtraOffsets(EXTRA_OFFSET_LEFT_RIGHT, EXTRA_OFFSET_TOP_BOTTOM, EXTRA_OFFSET_LEFT_RIGHT, EXTRA_OFFSET_TOP_BOTTOM);
        // Configure properties of x-axis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(yAxisLabelColor);
        xAxis.setTextSize(14);
        // With 3 readings only 3 labels are asked for, so no label lands on an index that has no
        // date.
        xAxis.setLabelCount(Math.min(MAX_VALUES_ON_CHART, datesSize));
        xAxis.setGranularityEnabled(true);
        // Granularity 1 keeps x labels on whole indices, matching the integer x values and
        // positions in the dates list.
        xAxis.setGranularity(1f);
        // The 0.3 margins at both ends keep the first and last points and their labels off the
        // chart edge.
        xAxis.setSpaceMax(0.3f);
        xAxis.setSpaceMin(0.3f);
        xAxis.setYOffset(15);
        // The chart must recompute its data bounds before the visible range and viewport are set
        // below.
        lineChart.notifyDataSetChanged();
        // For example 8 readings leave a 5-wide window, and centring on x = 8, one past the last
        // index 7, moves the window to the newest readings at the right, with older ones reached
        // by scrolling left.
        lineChart.setVisibleXRangeMaximum(Math.min(MAX_VALUES_ON_CHART, datesSize));
        lineChart.centerViewTo(datesSize, 0, null);

    }

    //Empty view functions
    private void onScheduleAppointment() {
        analyticsManager.sendTrackAction(
                "button:schedule-new-appt",
                "rcbapp:donation-history:charts",
                "rcbapp:donation-history",
                "button:schedule-new-appt"
        );

        // The hosting activity's class name goes along as an extra; requireActivity throws if the
        // fragment is detached.
        Intent intent = new Intent(getActivity(), AppointmentWizardActivity.class);
        intent.putExtra("sender_activity", requireActivity().getClass().getName());
        startActivity(intent);
    }

    private void onEmailRedCrossClick(@NotNull final View v) {
        // Logs the tap to both analytics systems, then opens a fixed web form address in
        // WebViewActivity using the clicked view's context.
        analyticsManager.sendTrackAction(
                "click:email-us",
                "rcbapp:donation-history",
                "rcbapp:donation-history",
                "click:email-us"
        );
        StatsManager.getInstance().registerEvent("Donation History", "Donor ID", "Update");
        Intent webWeb = new Intent(v.getContext(), WebViewActivity.class);
        webWeb.putExtra("extra_url", "https://forms.example/donor/form/");
        startActivity(webWeb);
    }

    private void onCallRedCrossClick() {
        // The number comes from localised text; when it is empty no dialog opens and a localised
        // invalid-number toast appears instead.
        if (!TextUtils.isEmpty(LocalisationHelper.localise("_CONTACT_PHONE"))) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(LocalisationHelper.localise("_CALL_RED_CROSS_TITLE"))
                    .setMessage(LocalisationHelper.localise("_DONATION_HISTORY_CALLING_NUMBER").replace("{KEY}", LocalisationHelper.localise("_CONTACT_PHONE")))
                    .setNegativeButton(LocalisationHelper.localise("_DIALOG_DONATION_HISTORY_NEGATIVE_CLICK"), null)
                    .setPositiveButton(LocalisationHelper.localise("_DIALOG_DONATION_HISTORY_POSITIVE_CLICK"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing is tracked or dialled unless the positive button is pressed;
                            // the negative button only dismisses the dialog.
                            StatsManager.getInstance().registerEvent("Donation History", "Number", "Call");

                            analyticsManager.sendTrackAction(
                                    "click:call-us",
                                    "rcbapp:donation-history",
                                    "rcbapp:donation-history",
                                    "click:call-us",
                                    new Pair<>("cd.helpLine", LocalisationHelper.localise("_CONTACT_PHONE"))
                            );

                            // ACTION_VIEW with a tel: URI opens the dialer with the number filled
                            // in rather than placing the call directly.
                            Intent call = new Intent("android.intent.action.VIEW");
                            call.setData(Uri.parse("tel:" + LocalisationHelper.localise("_CONTACT_PHONE")));
                            startActivity(call);
                        }
                    }).show();
        } else {
            Toast.makeText(getContext(), LocalisationHelper.localise("_INVALID_PHONE_NUMBER"), Toast.LENGTH_LONG).show();
        }
    }

    private void onA1CInfoClick() {
        analyticsManager.sendTrackAction(
                "click:A1C-learn-more",
                "rcbapp:donation-history:charts",
                "rcbapp:donation-history",
                "click:A1C-learn-more"
        );

        // Goes through the same pager check as the legend buttons, so outside DonationHistoryPager
        // the tap shows an error toast after the analytics event has already been sent.
        displayStormPageByInternalName("a1c_info");
    }

    private void onHealthAssessmentsClick(@NotNull final View v) {
        // The link is localised text; it is reported with the current screen name, so the event
        // shows whether the card was tapped from the populated or the empty layout.
        String url = LocalisationHelper.localise("_HEALTH_CHART_HEALTH_ASSESSMENT_LINK_URL");
        Intent webView = new Intent(v.getContext(), WebViewActivity.class);
        webView.putExtra("extra_url", url);
        startActivity(webView);

        analyticsManager.sendTrackAction(
                "click:health-assessment",
                trackScreen,
                "rcbapp:donation-history",
                "click:health-assessment",
                new Pair<>("cd.url", url)
        );
    }

    @Override
    public void handleResponse(Object o, boolean b, String responseKey) {
        // Responses that arrive after the activity is gone or finishing are dropped, since the
        // views and intents below need a live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Each key is registered by one load method, so the branches follow the chain: config,
        // then the A1C setting, then chart data.
        if (responseKey.equalsIgnoreCase("user-chart-data")) {
            ChartData data = new ChartData();
            // A response that cannot be cast is logged and the empty ChartData built above is used
            // instead.
            try {
                data = ((ChartData) o);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            // Reverse the data lists so the charts show the dates from left to right in ascending order
            Collections.reverse(data.getData().getBloodPressureData());
            Collections.reverse(data.getData().getHemoglobinData());
            Collections.reverse(data.getData().getA1cData());

            if (binding != null) {
                // The user's own chart setting comes first: when it is off, the empty view shows
                // even if readings exist.
                if (!userManager.getUser().getConfiguration().getCharts().isShowChartData()) {
                    binding.donationHistoryChartView.setVisibility(View.GONE);
                    binding.emptyChartView.getRoot().setVisibility(View.VISIBLE);
                    updateTrackScreen("rcbapp:donation-history:charts-empty");
                } else if (data.shouldDisplayAnyCharts(shouldShowA1C)) {
                    populateCharts(data, shouldShowA1C);
                    binding.donationHistoryChartView.setVisibility(View.VISIBLE);
                    binding.emptyChartView.getRoot().setVisibility(View.GONE);
                    updateTrackScreen("rcbapp:donation-history:charts");
                } else {
                    binding.donationHistoryChartView.setVisibility(View.GONE);
                    binding.emptyChartView.getRoot().setVisibility(View.VISIBLE);
                    updateTrackScreen("rcbapp:donation-history:charts-empty");
                }

                // The loading indicator is hidden in all three branches, but only on the chart
                // data response, not on the config or setting responses.
                binding.loadingIndicator.setVisibility(View.GONE);
            }
        } else if (responseKey.equalsIgnoreCase("user-chart-config")) {
            ChartConfig config = new ChartConfig();
            try {
                config = ((ChartConfig) o);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            // The config is stored before the A1C setting is requested, so the chart data,
            // requested last, is drawn with this config.
            chartConfig = config;
            getShouldShowA1CFromAPI();
        } else if (responseKey.equalsIgnoreCase("setting_a1c_chart_enabled")) {
            try {
                // A null or non-Boolean result throws inside the try, is logged, and leaves the
                // previous value, true by default.
                shouldShowA1C = ((Boolean) o);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            // Chart data is requested only after the setting step, whatever its outcome.
            loadFromAPI();
        }
    }

    /**
     * Errors from the config or A1C setting requests are not shown to the user; the chain moves on
     * with whatever defaults are in place. Only once chart data has been requested are errors
     * reported.
     */
    @Override
    public void handleError(ResponseError responseError) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (hasChartDataRequested) {
            if (responseError instanceof InvalidLoginError) {
                ((InvalidLoginError)responseError).logout(getActivity(), userManager);
                return;
            }

            if (responseError instanceof ServerResponseError) {
                // Server errors open a separate full-screen activity instead of a toast.
                startActivity(new Intent(getActivity(), SiebelDownActivity.class));
                return;
            }

            // A client error's fallback text, when present, wins over the generic messages.
            // Connectivity errors cast the activity to InternetAwareBaseActivity, so the host must
            // be that type.
            if (responseError != null && responseError.getClientError() != null && responseError.getClientError().getData() != null && !TextUtils.isEmpty(responseError.getClientError().getData().getFallback())) {
                Toast.makeText(getActivity(), responseError.getClientError().getData().getFallback(), Toast.LENGTH_LONG).show();
            } else if (responseError instanceof ConnectivityError) {
                ((InternetAwareBaseActivity) getActivity()).showNoInternetModalIfNecessary();
            } else {
                Toast.makeText(getActivity(), LocalisationHelper.localise("_DONATION_CHART_HISTORY_POPUP_ERROR_SUBTEXT"), Toast.LENGTH_LONG).show();
            }
        } else if (hasShowA1CRequested) {
            // Reached when the A1C setting request failed: shouldShowA1C keeps its value and chart
            // data is requested anyway.
            loadFromAPI();
        } else {
            // Reached when the config request failed: the default config stays and the chain
            // continues with the A1C setting.
            getShouldShowA1CFromAPI();
        }
    }

    private void loadFromAPI() {
        // The flag is set before the request so an error from it is handled as a chart data error
        // in handleError.
        hasChartDataRequested = true;
        UserChartDataResponseHandler handler = new UserChartDataResponseHandler();
        // The handler is registered under its key before the call is made, so the response can be
        // routed back to handleResponse.
        ResponseManager.getInstance().addResponse("user-chart-data", handler, this);
        apiManager.getUserChartData(handler);
    }

    private void loadChartConfigFromAPI() {
        // Starts the first request of the chain; unlike the other two it sets no flag, which is
        // how handleError recognises its failures.
        ChartConfigResponseHandler handler = new ChartConfigResponseHandler();
        ResponseManager.getInstance().addResponse("user-chart-config", handler, this);
        apiManager.getHealthChartConfig(handler);
    }

    private void getShouldShowA1CFromAPI() {
        // Marks the second stage so a failure here moves on to loadFromAPI instead of repeating
        // this request.
        hasShowA1CRequested = true;
        BooleanSettingResponseHandler handler = new BooleanSettingResponseHandler();
        ResponseManager.getInstance().addResponse("setting_a1c_chart_enabled", handler, this);
        apiManager.getShouldA1CChartShow(handler);
    }

    private void updateTrackScreen(final String trackScreen) {
        // Only a change of name triggers a send, so repeated data responses in the same state do
        // not resend the screen event; onResume sends regardless.
        if (!this.trackScreen.equals(trackScreen)) {
            this.trackScreen = trackScreen;
            forceSendTrackScreenAndExperiences();
        }
    }

    private void forceSendTrackScreenAndExperiences() {
        // Sends the screen state, then re-reads the health assessment flag, applies it to both
        // cards and, when the card is visible, sends a second state event marking that the link
        // was shown.
        analyticsManager.sendTrackState(
                trackScreen,
                trackScreen,
                "rcbapp:donation-history"
        );

        // The binding can be null after the view is gone; the card update and its event are then
        // skipped, but the screen event above has still been sent.
        if (binding != null) {
            final int healthAssessmentCTAVisibility = getHealthAssessmentCTAVisibility();
            binding.emptyChartView.healthAssessmentsCardEmptyState.cardHealthAssessment.setVisibility(healthAssessmentCTAVisibility);
            binding.healthAssessmentsCardNonEmptyState.cardHealthAssessment.setVisibility(healthAssessmentCTAVisibility);

            if (healthAssessmentCTAVisibility == View.VISIBLE) {
                analyticsManager.sendTrackState(
                        trackScreen,
                        trackScreen,
                        "rcbapp:donation-history",
                        "health-assessment-link"
                );
            }
        }
    }

    private int nearestTen(float number, boolean roundUp) {
        // With roundUp false both branches subtract the remainder, so the value is cut toward zero
        // to a multiple of ten: 155 gives 150, 63.7 gives 60 and -3 gives 0. With roundUp true a
        // remainder of 5 or more adds 10, so 155 would give 160.
        int remainder = (int) (number % 10);
        if (remainder >= 5) {
            return (int) (number - remainder + (roundUp ? 10 : 0));
        } else {
            return (int) (number - remainder);
        }
    }
}
