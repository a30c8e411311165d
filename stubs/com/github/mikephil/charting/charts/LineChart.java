// Stand-in for MPAndroidChart's LineChart (not served; a chart renderer, not rebuilt): keeps the
// data and settings it is given and draws each data set as a line over a plain grid, with the
// left axis's labels and limit lines, x labels from the axis formatter, value labels from each
// set's formatter, and a scroll bar when not all x values fit. Sizes and offsets are in dp.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.Scrollbar;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.LabelSpacings;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {

    public LabelSpacings labelSpacings;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Kept but never drawn in this stub, unlike MPAndroidChart, which draws a right axis by
     * default.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * The description and legend are only kept here and never drawn, unlike MPAndroidChart, which
     * draws both by default.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final float density = getResources().getDisplayMetrics().density;

    private LineData data;
    private Scrollbar scrollbar;
    /**
     * Both flags are only stored: this stub handles no touch, so the chart cannot be dragged or
     * pinched, unlike MPAndroidChart, which does both while they are on.
     */
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float dataXMin, dataXMax, dataYMin, dataYMax;
    private boolean hasEntries;
    /** The smallest x value shown; NaN shows from the start. */
    private float viewLeft = Float.NaN;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setScroll(Scrollbar scrollbar) {
        this.scrollbar = scrollbar;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that x value sits in the middle (y and the axis do not matter to a line chart). */
    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored here, unlike MPAndroidChart, which centres the view on both
        // the x and the y value.
        viewLeft = xValue - visibleRange() / 2;
        invalidate();
    }

    /** Works out the data's bounds again after the data or axes changed. */
    public void notifyDataSetChanged() {
        hasEntries = false;
        dataXMin = dataYMin = Float.MAX_VALUE;
        dataXMax = dataYMax = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry entry : set.getEntries()) {
                    hasEntries = true;
                    dataXMin = Math.min(dataXMin, entry.getX());
                    dataXMax = Math.max(dataXMax, entry.getX());
                    dataYMin = Math.min(dataYMin, entry.getY());
                    dataYMax = Math.max(dataYMax, entry.getY());
                }
            }
        }
        invalidate();
    }

    private float xMin() {
        return dataXMin - xAxis.getSpaceMin();
    }

    private float xMax() {
        return dataXMax + xAxis.getSpaceMax();
    }

    private float visibleRange() {
        return Math.max(Math.min(xMax() - xMin(), visibleXRangeMaximum), 1e-3f);
    }

    private float px(float x, float left) {
        return content.left + (x - left) / visibleRange() * content.width();
    }

    private float py(float y, float min, float max) {
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    /** Range over label count, rounded up to one significant digit, at least the granularity. */
    private static float labelStep(AxisBase axis, float range) {
        float step = range / axis.getLabelCount();
        if (step > 0) {
            float magnitude = (float) Math.pow(10, Math.floor(Math.log10(step)));
            step = (float) Math.ceil(step / magnitude) * magnitude;
        }
        return axis.isGranularityEnabled() ? Math.max(step, axis.getGranularity()) : step;
    }

    private static String label(AxisBase axis, float value, float step) {
        if (axis.getValueFormatter() != null) return axis.getValueFormatter().getFormattedValue(value, axis);
        return step >= 1f ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, unlike MPAndroidChart, which writes its no-data
        // text in the view.
        if (data == null || !hasEntries) return;
        float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? dataYMin : axisLeft.getAxisMinimum();
        float yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? dataYMax : axisLeft.getAxisMaximum();
        if (yMax <= yMin) yMax = yMin + 1;
        float range = visibleRange();
        float left = Float.isNaN(viewLeft) ? xMin() : viewLeft;
        left = Math.max(xMin(), Math.min(xMax() - range, left));

        // Content area: the view less the extra offsets, the y labels and the x labels.
        float yStep = labelStep(axisLeft, yMax - yMin);
        paint.setTextSize(axisLeft.getTextSize() * density);
        float yLabelWidth = axisLeft.isEnabled() ? paint.measureText(label(axisLeft, yMax, yStep)) + 6 * density : 0;
        paint.setTextSize(xAxis.getTextSize() * density);
        float xLabelHeight = xAxis.isEnabled() ? paint.getFontSpacing() + xAxis.getYOffset() * density : 0;
        content.set(extraLeft * density + yLabelWidth, extraTop * density,
                getWidth() - extraRight * density, getHeight() - extraBottom * density - xLabelHeight);
        if (content.width() <= 0 || content.height() <= 0) return;

        paint.setStyle(Paint.Style.STROKE);
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            float first = (float) Math.ceil(yMin / yStep) * yStep;
            for (float value = first; value <= yMax + yStep / 1000; value += yStep) {
                float y = py(value, yMin, yMax);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(axisLeft.getGridColor());
                    paint.setStrokeWidth(axisLeft.getGridLineWidth() * density);
                    paint.setPathEffect(axisLeft.getGridDashPathEffect(density));
                    path.reset();
                    path.moveTo(content.left, y);
                    path.lineTo(content.right, y);
                    canvas.drawPath(path, paint);
                    paint.setPathEffect(null);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                paint.setTextSize(axisLeft.getTextSize() * density);
                canvas.drawText(label(axisLeft, value, yStep), content.left - 3 * density
                        + axisLeft.getLabelXOffset() * density, y + paint.getTextSize() / 3, paint);
            }
        }
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, yMin, yMax);

        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, sets.get(i), i, left, yMin, yMax);
        }
        canvas.restore();
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(canvas, yMin, yMax);

        // No vertical grid lines are drawn for the x axis, unlike MPAndroidChart, which draws them
        // while that axis's grid lines are on.
        if (xAxis.isEnabled()) {
            float xStep = labelStep(xAxis, range);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(xAxis.getTextSize() * density);
            paint.setColor(xAxis.getTextColor());
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + xLabelHeight - paint.descent()
                    : content.top - xAxis.getYOffset() * density;
            for (float value = (float) Math.ceil(left / xStep) * xStep; value <= left + range; value += xStep) {
                canvas.drawText(label(xAxis, value, xStep), px(value, left), labelY, paint);
            }
        }

        float total = xMax() - xMin();
        if (scrollbar != null && total > range) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(scrollbar.getScrollColor());
            float bottom = getHeight() - scrollbar.getScrollOffSetBottom() * density;
            float thumbLeft = content.left + (left - xMin()) / total * content.width();
            RectF thumb = new RectF(thumbLeft, bottom - scrollbar.getScrollHeight() * density,
                    thumbLeft + range / total * content.width(), bottom);
            float radius = scrollbar.getRadiusCorners() * density;
            canvas.drawRoundRect(thumb, radius, radius, paint);
        }
    }

    /**
     * Only the left axis's lines are drawn, with no label and even when disabled, unlike
     * MPAndroidChart, which draws x-axis limit lines too and each enabled line's label.
     */
    private void drawLimitLines(Canvas canvas, float yMin, float yMax) {
        paint.setStyle(Paint.Style.STROKE);
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = py(line.getLimit(), yMin, yMax);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            paint.setPathEffect(line.getDashPathEffect(density));
            path.reset();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int index, float left, float yMin, float yMax) {
        List<Entry> entries = set.getEntries();
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX(), left);
            float y = py(entries.get(i).getY(), yMin, yMax);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);

        float radius = set.getCircleRadius() * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry entry : entries) {
            float x = px(entry.getX(), left);
            float y = py(entry.getY(), yMin, yMax);
            Drawable icon = entry.getIcon();
            if (icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (2 * radius);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (2 * radius);
                icon.setBounds((int) x - w / 2, (int) y - h / 2, (int) x + w / 2, (int) y + h / 2);
                icon.draw(canvas);
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole is always white here, unlike MPAndroidChart, which uses the data
                    // set's circle hole colour.
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, radius / 2, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * density);
                paint.setTypeface(set.getValueTypeface());
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(entry.getY(), entry, index, viewPortHandler)
                        : String.format("%.1f", entry.getY());
                canvas.drawText(text, x, y - radius - 4 * density, paint);
                paint.setTypeface(null);
            }
        }
    }
}
