// Stand-in for MPAndroidChart v2 (com.github.PhilJay, JitPack only, not served by Maven Central):
// charts on x/y axes: draws the y labels and grid, the x labels (the data's x values) and the axis lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final RectF content = new RectF();
    protected float yMin, yMax;
    private boolean drawGridBackground = true;
    private boolean pinchZoom;
    private int maxVisibleValueCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** Whether values may be written on the chart (not above the max visible count). */
    protected boolean valuesFit() {
        int count = 0;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            count += set.getEntryCount();
        }
        return count <= maxVisibleValueCount;
    }

    /** x of the centre of slot i of the x values. */
    protected float xPos(int index) {
        int n = Math.max(1, mData.getXValCount());
        return content.left + content.width() * (index + 0.5f) / n;
    }

    protected float yPos(float value) {
        float range = yMax - yMin;
        if (range <= 0f) {
            return content.bottom;
        }
        return content.bottom - content.height() * (value - yMin) / range;
    }

    protected boolean startsAtZero() {
        return false;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        YAxis axis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        yMin = mData.getYMin();
        yMax = mData.getYMax();
        if (axis.getAxisMinValue() != null) {
            yMin = axis.getAxisMinValue();
        } else if (startsAtZero() && yMin > 0f) {
            yMin = 0f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        yMax += (yMax - yMin) * axis.getSpaceTop() / 100f;

        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setTypeface(axis.getTypeface());
        float labelWidth = 0f;
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float v = yMin + (yMax - yMin) * i / (count - 1);
            labelWidth = Math.max(labelWidth, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        float xLabelHeight = dp(mXAxis.getTextSize()) + dp(6);
        content.set(dp(extraLeft) + (mAxisLeft.isEnabled() ? labelWidth + dp(8) : dp(8)),
                dp(extraTop) + dp(8),
                getWidth() - dp(extraRight) - (mAxisRight.isEnabled() ? labelWidth + dp(8) : dp(8)),
                getHeight() - dp(extraBottom) - legendHeight() - xLabelHeight);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStrokeWidth(dp(0.5f));
        paint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(axis.getTextColor());
        for (int i = 0; i < count; i++) {
            float v = yMin + (yMax - yMin) * i / (count - 1);
            float y = yPos(v);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            String label = axis.getFormattedLabel(v);
            if (mAxisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left - dp(4), y + textPaint.getTextSize() / 3, textPaint);
            }
            if (mAxisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.right + dp(4), y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            List<String> xVals = mData.getXVals();
            textPaint.setTextSize(dp(mXAxis.getTextSize()));
            textPaint.setTypeface(mXAxis.getTypeface());
            textPaint.setColor(mXAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            float slot = content.width() / Math.max(1, xVals.size());
            float widest = 0f;
            for (String x : xVals) {
                widest = Math.max(widest, textPaint.measureText(x == null ? "" : x));
            }
            float spacing = widest + textPaint.measureText("W") * mXAxis.getSpaceBetweenLabels();
            int step = Math.max(1, (int) Math.ceil(spacing / Math.max(1f, slot)));
            boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float y = top ? content.top - dp(3) : content.bottom + textPaint.getTextSize() + dp(2);
            for (int i = 0; i < xVals.size(); i += step) {
                if (mXAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(xPos(i), content.top, xPos(i), content.bottom, paint);
                }
                canvas.drawText(xVals.get(i) == null ? "" : xVals.get(i), xPos(i), y, textPaint);
            }
        }
        paint.setColor(Color.GRAY);
        if (mXAxis.isDrawAxisLineEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected void drawValue(Canvas canvas, String text, float x, float y) {
        textPaint.setTextSize(dp(mData.getValueTextSize()));
        textPaint.setTypeface(mData.getValueTypeface());
        textPaint.setColor(mData.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, textPaint);
    }
}
