// Stand-in for MPAndroidChart 3.0.1 (renamed package chart_3_0_1v), which no registry serves; written from the app's calls.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.Description;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.ChartData;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.data.DataSet;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.data.TidePoint;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis, a left and a right y axis, a legend and a marker. It draws its bars and
 * lines plainly in onDraw; a touch highlights the nearest entry.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    private T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    /**
     * Its settings are kept but never drawn here, while MPAndroidChart draws an enabled
     * description's text in a corner of the chart.
     */
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private MarkerView marker;
    private Highlight highlight;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private float minScaleX = 1f;
    private float scaleX = 1f;
    private float visibleXRangeMinimum;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float xMin, xMax;
    private final float[] leftRange = new float[2];
    private final float[] rightRange = new float[2];
    private final DecimalFormat valueFormat = new DecimalFormat("###,###,##0.0");

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Removes the data; the chart then shows its no-data text. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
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

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Offsets in dp around the drawing area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    /** The x scale never goes below scaleX; this stand-in keeps the y scale at 1. */
    public void setScaleMinima(float scaleX, float scaleY) {
        minScaleX = Math.max(1f, scaleX);
        this.scaleX = Math.max(this.scaleX, minScaleX);
        invalidate();
    }

    /** Multiplies the x scale by scaleX within its limits; the view starts at the left end. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // scaleY, x and y are ignored here. MPAndroidChart also scales the y axis by scaleY and
        // centres the zoom on the pixel point (x, y).
        this.scaleX = Math.max(minScaleX, this.scaleX * scaleX);
        invalidate();
    }

    /** Zooming in never shows less than this x range. */
    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
    }

    /** This stand-in has no pinch zoom, so there is nothing to turn off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This stand-in has no pinch zoom, so there is nothing to turn off. */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** The grid background is never drawn here. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** Borders are never drawn here, so their colour is not kept. */
    public void setBorderColor(int color) {
    }

    /** Selects the entry of data set h.getDataSetIndex() nearest to h.getX(); null clears the selection. */
    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || content.width() <= 0) {
            return false;
        }
        int action = event.getActionMasked();
        // A tap or drag only moves the highlight here, and tapping the highlighted entry again
        // keeps it. In MPAndroidChart that second tap clears the highlight, drags pan a zoomed
        // chart and pinches zoom it.
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && highlightPerDragEnabled)) {
            highlightAt(event.getX(), event.getY());
        }
        return true;
    }

    private void highlightAt(float px, float py) {
        highlightValue(getHighlightByTouchPoint(px, py));
    }

    /** The highlight of the entry nearest to the touch point (px, py), or null when there is none. */
    public Highlight getHighlightByTouchPoint(float px, float py) {
        if (data == null) return null;
        float x = pixelToX(px);
        float best = Float.MAX_VALUE;
        Highlight found = null;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            Entry e = set.getEntryForXValue(x);
            if (e == null || !set.isHighlightEnabled()) continue;
            // The nearest entry is chosen however far it lies from the touch, while MPAndroidChart
            // gives no highlight beyond its maximum highlight distance, 500 dp by default.
            float d = Math.abs(xToPixel(e.getX()) - px) + Math.abs(yToPixel(e.getY(), set.getAxisDependency()) - py) / 10f;
            if (d < best) {
                best = d;
                found = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return found;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getEntryCount() > 0) return true;
        }
        return false;
    }

    private BarData barData() {
        if (data instanceof CombinedData) return ((CombinedData) data).getBarData();
        return data instanceof BarData ? (BarData) data : null;
    }

    private LineData lineData() {
        if (data instanceof CombinedData) return ((CombinedData) data).getLineData();
        return data instanceof LineData ? (LineData) data : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeRanges();
        computeContent();
        drawGrid(canvas);
        BarData bars = barData();
        if (bars != null) drawBars(canvas, bars);
        LineData lines = lineData();
        if (lines != null) {
            for (LineDataSet set : lines.getDataSets()) drawLine(canvas, set);
        }
        drawAxes(canvas);
        drawHighlight(canvas);
        drawLegend(canvas);
    }

    private void computeRanges() {
        float dataMin = data.getXMin();
        float dataMax = data.getXMax();
        BarData bars = barData();
        if (bars != null && bars.getDataSetCount() > 0) {
            // Half a bar width is added at both ends whenever bars exist, while MPAndroidChart's
            // BarChart widens the x range this way only after setFitBars(true).
            dataMin -= bars.getBarWidth() / 2f;
            dataMax += bars.getBarWidth() / 2f;
        }
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataMin;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataMax;
        if (xMax <= xMin) xMax = xMin + 1f;
        boolean hasLeft = yRange(axisLeft, leftRange);
        boolean hasRight = yRange(axisRight, rightRange);
        if (!hasLeft && hasRight) yRange(axisRight, leftRange, axisLeft);
        if (!hasRight && hasLeft) yRange(axisLeft, rightRange, axisRight);
    }

    private boolean yRange(YAxis axis, float[] out) {
        return yRange(axis, out, axis);
    }

    /** The data range of the sets drawn against axis, widened by 10% unless custom bounds of limits are set. */
    private boolean yRange(YAxis axis, float[] out, YAxis limits) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getAxisDependency() != axis.getAxisDependency() || set.getEntryCount() == 0) continue;
            min = Math.min(min, set.getYMin());
            max = Math.max(max, set.getYMax());
        }
        boolean found = min <= max;
        if (!found) {
            min = 0f;
            max = 1f;
        }
        float space = Math.max(max - min, 1f) * 0.1f;
        out[0] = limits.isAxisMinCustom() ? limits.getAxisMinimum() : min - space;
        out[1] = limits.isAxisMaxCustom() ? limits.getAxisMaximum() : max + space;
        if (out[1] <= out[0]) out[1] = out[0] + 1f;
        return found;
    }

    private void computeContent() {
        // The drawing area starts from the extra offsets alone, while MPAndroidChart also adds a
        // minimum offset of 15 dp on each side.
        float left = dp(extraLeft), top = dp(extraTop);
        float right = viewPortHandler.getChartWidth() - dp(extraRight), bottom = viewPortHandler.getChartHeight() - dp(extraBottom);
        if (legend.isEnabled() && data.getDataSetCount() > 0) {
            float h = dp(legend.getTextSize()) + dp(legend.getYOffset());
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) top += h;
            else bottom -= h;
        }
        if (showsLabels(axisLeft)) left += labelWidth(axisLeft, leftRange) + dp(axisLeft.getXOffset());
        if (showsLabels(axisRight)) right -= labelWidth(axisRight, rightRange) + dp(axisRight.getXOffset());
        if (showsLabels(xAxis)) {
            float h = dp(xAxis.getTextSize()) + dp(xAxis.getYOffset());
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) top += h;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) bottom -= h;
        }
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private boolean showsLabels(AxisBase axis) {
        // Labels count as shown whenever the axis is enabled. MPAndroidChart also leaves out the
        // labels, and their space, when label drawing is turned off on the axis.
        return axis.isEnabled();
    }

    private float labelWidth(AxisBase axis, float[] range) {
        paint.setTextSize(dp(axis.getTextSize()));
        float width = 0;
        for (float v : labelValues(axis, range[0], range[1])) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return width;
    }

    /** Label positions: a round step of about range / labelCount, never below the granularity. */
    private List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        double range = max - min;
        if (range <= 0) {
            values.add(min);
            return values;
        }
        double interval = range / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double sig = interval / magnitude;
        interval = (sig > 5 ? 10 : sig > 2 ? 5 : sig > 1 ? 2 : 1) * magnitude;
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) interval = axis.getGranularity();
        double first = Math.ceil(min / interval) * interval;
        for (double v = first; v <= max + interval * 1e-6 && values.size() < 100; v += interval) {
            values.add((float) v);
        }
        return values;
    }

    private float visibleXRange() {
        float full = xMax - xMin;
        float scale = scaleX;
        if (visibleXRangeMinimum > 0) scale = Math.min(scale, Math.max(1f, full / visibleXRangeMinimum));
        return full / scale;
    }

    private float xToPixel(float x) {
        return content.left + (x - xMin) / visibleXRange() * content.width();
    }

    private float pixelToX(float px) {
        return xMin + (px - content.left) / content.width() * visibleXRange();
    }

    private float yToPixel(float y, YAxis.AxisDependency side) {
        float[] r = side == YAxis.AxisDependency.LEFT ? leftRange : rightRange;
        return content.bottom - (y - r[0]) / (r[1] - r[0]) * content.height();
    }

    private void drawGrid(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
            for (float v : labelValues(xAxis, xMin, xMin + visibleXRange())) {
                float px = xToPixel(v);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
        }
        drawYGrid(canvas, axisLeft, leftRange);
        drawYGrid(canvas, axisRight, rightRange);
    }

    private void drawYGrid(Canvas canvas, YAxis axis, float[] range) {
        if (!axis.isEnabled()) return;
        if (axis.isDrawGridLinesEnabled()) {
            paint.setColor(axis.getGridColor());
            paint.setStrokeWidth(dp(axis.getGridLineWidth()));
            for (float v : labelValues(axis, range[0], range[1])) {
                float py = yToPixel(v, axis.getAxisDependency());
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && range[0] < 0 && range[1] > 0) {
            paint.setColor(axis.getZeroLineColor());
            paint.setStrokeWidth(dp(axis.getZeroLineWidth()));
            float py = yToPixel(0, axis.getAxisDependency());
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
    }

    private void drawBars(Canvas canvas, BarData bars) {
        canvas.save();
        canvas.clipRect(content);
        paint.setStyle(Paint.Style.FILL);
        float half = bars.getBarWidth() / 2f;
        for (BarDataSet set : bars.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float base = yToPixel(0, set.getAxisDependency());
                float top = yToPixel(e.getY(), set.getAxisDependency());
                paint.setColor(set.getColor(i));
                canvas.drawRect(xToPixel(e.getX() - half), Math.min(base, top), xToPixel(e.getX() + half), Math.max(base, top), paint);
            }
        }
        canvas.restore();
        for (int s = 0; s < bars.getDataSetCount(); s++) {
            drawValues(canvas, bars.getDataSetByIndex(s), data.getDataSets().indexOf(bars.getDataSetByIndex(s)));
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        YAxis.AxisDependency side = set.getAxisDependency();
        Path path = new Path();
        float prevX = xToPixel(values.get(0).getX()), prevY = yToPixel(values.get(0).getY(), side);
        path.moveTo(prevX, prevY);
        for (int i = 1; i < values.size(); i++) {
            float x = xToPixel(values.get(i).getX()), y = yToPixel(values.get(i).getY(), side);
            if (set.getMode() == LineDataSet.Mode.LINEAR) {
                path.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else {
                // Every mode other than LINEAR and STEPPED, CUBIC_BEZIER included, is drawn here
                // as a horizontal bezier through the midpoints. MPAndroidChart's CUBIC_BEZIER
                // instead bends each curve by the set's cubic intensity, using the neighbouring
                // points.
                float mid = (prevX + x) / 2f;
                path.cubicTo(mid, prevY, mid, y, x, y);
            }
            prevX = x;
            prevY = y;
        }
        canvas.save();
        canvas.clipRect(content);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The fill here always reaches the bottom of the drawing area, while MPAndroidChart
            // fills to the level its fill formatter returns, such as zero when the data crosses
            // it.
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(xToPixel(values.get(0).getX()), content.bottom);
            fill.close();
            if (set.getFillDrawable() != null) {
                canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.getFillDrawable().draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                // Without a fill drawable the fill takes the line colour at alpha 85 here.
                // MPAndroidChart fills with the set's own fill colour, light blue by default, at
                // its fill alpha.
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            for (Entry e : values) {
                float x = xToPixel(e.getX()), y = yToPixel(e.getY(), side);
                if (!content.contains(x, y)) continue;
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, paint);
                }
            }
        }
        if (set.isDrawTidePointsEnabled()) {
            for (TidePoint p : set.getTidePoints()) {
                Entry e = set.getEntryForXValue(p.getX());
                float x = xToPixel(p.getX()), y = yToPixel(e.getY(), side);
                paint.setColor(set.getColor());
                canvas.drawCircle(x, y, dp(4), paint);
                paint.setColor(p.isMax() ? Color.WHITE : set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(2), paint);
            }
        }
        drawValues(canvas, set, data.getDataSets().indexOf(set));
    }

    private void drawValues(Canvas canvas, DataSet<? extends Entry> set, int index) {
        if (!set.isDrawValuesEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(set.getValueTextSize()));
        // Value labels take the set's colour here, while MPAndroidChart colours them with the
        // set's value text colour, black by default.
        paint.setColor(set.getColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX()), y = yToPixel(e.getY(), set.getAxisDependency());
            if (x < content.left || x > content.right) continue;
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, viewPortHandler)
                    : valueFormat.format(e.getY());
            canvas.drawText(text, x, y - dp(5), paint);
        }
    }

    private void drawAxes(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (xAxis.isEnabled()) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
            boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
            for (float v : labelValues(xAxis, xMin, xMin + visibleXRange())) {
                String text = xAxis.getValueFormatter().getFormattedValue(v, xAxis);
                if (top) canvas.drawText(text, xToPixel(v), content.top - dp(xAxis.getYOffset()), paint);
                if (bottom) canvas.drawText(text, xToPixel(v), content.bottom + dp(xAxis.getYOffset()) + dp(xAxis.getTextSize()), paint);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                // The axis line takes the grid colour here, while MPAndroidChart draws it in the
                // axis's own axis line colour.
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(1));
                if (top) canvas.drawLine(content.left, content.top, content.right, content.top, paint);
                if (bottom) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }
        drawYAxis(canvas, axisLeft, leftRange, content.left - dp(axisLeft.getXOffset()), Paint.Align.RIGHT, content.left);
        drawYAxis(canvas, axisRight, rightRange, content.right + dp(axisRight.getXOffset()), Paint.Align.LEFT, content.right);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float labelX, Paint.Align align, float lineX) {
        if (!axis.isEnabled()) return;
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setColor(axis.getTextColor());
        paint.setTextAlign(align);
        for (float v : labelValues(axis, range[0], range[1])) {
            float y = yToPixel(v, axis.getAxisDependency()) + dp(axis.getTextSize()) / 3f;
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), labelX, y, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            // As on the x axis, this line uses the grid colour rather than an axis line colour.
            paint.setColor(axis.getGridColor());
            paint.setStrokeWidth(dp(1));
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlight == null) return;
        DataSet<? extends Entry> set = null;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        if (highlight.getDataSetIndex() >= 0 && highlight.getDataSetIndex() < sets.size()) set = sets.get(highlight.getDataSetIndex());
        if (set == null || !set.isHighlightEnabled()) return;
        Entry e = set.getEntryForXValue(highlight.getX());
        if (e == null) return;
        float x = xToPixel(e.getX()), y = yToPixel(e.getY(), set.getAxisDependency());
        // Only line sets get a highlight indicator here, while MPAndroidChart also redraws a
        // highlighted bar in the set's highlight colour and alpha.
        if (set instanceof LineDataSet) {
            LineDataSet line = (LineDataSet) set;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getHighLightColor());
            paint.setStrokeWidth(dp(line.getHighlightLineWidth()));
            if (line.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(x, content.top, x, content.bottom, paint);
            if (line.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (marker != null) {
            marker.refreshContent(e, highlight);
            marker.draw(canvas, x, y);
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled() || legend.getForm() == Legend.LegendForm.NONE) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float total = 0;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (DataSet<? extends Entry> set : sets) total += form + dp(4) + paint.measureText(set.getLabel() == null ? "" : set.getLabel()) + dp(8);
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? dp(legend.getXOffset())
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - total - dp(legend.getXOffset())
                : (getWidth() - total) / 2f;
        float baseline = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? dp(legend.getYOffset()) + dp(legend.getTextSize())
                : getHeight() - dp(legend.getYOffset());
        for (DataSet<? extends Entry> set : sets) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, baseline - form / 2f, form / 2f, paint);
            } else if (legend.getForm() != Legend.LegendForm.EMPTY) {
                // Every other form, LINE included, is drawn as a square here, while MPAndroidChart
                // draws LINE as a short horizontal line.
                canvas.drawRect(x, baseline - form, x + form, baseline, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x + form + dp(4), baseline, paint);
            float step = form + dp(4) + paint.measureText(label) + dp(8);
            if (legend.getOrientation() == Legend.LegendOrientation.VERTICAL) baseline += dp(legend.getTextSize()) + dp(2);
            else x += step;
        }
    }
}
