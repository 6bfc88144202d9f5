// Stand-in for MPAndroidChart v2 (com.github.PhilJay, JitPack only, not served by Maven Central):
// one bar per entry in its x slot (sets side by side), with the values above or inside the bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected boolean startsAtZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int sets = Math.max(1, mData.getDataSetCount());
        float slot = content.width() / Math.max(1, mData.getXValCount());
        boolean values = valuesFit();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            BarDataSet set = mData.getDataSets().get(s);
            float usable = slot * (1f - set.getBarSpace());
            float barWidth = usable / sets;
            for (int i = 0; i < set.getYVals().size(); i++) {
                BarEntry e = set.getYVals().get(i);
                float left = xPos(e.getXIndex()) - usable / 2 + barWidth * s;
                float top = yPos(Math.max(e.getVal(), 0f));
                float bottom = yPos(Math.min(e.getVal(), 0f));
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, left + barWidth, content.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, left + barWidth, bottom, paint);
                if (values && set.isDrawValuesEnabled()) {
                    float y = drawValueAboveBar ? top - dp(3) : top + dp(mData.getValueTextSize()) + dp(2);
                    drawValue(canvas, mData.formatValue(e.getVal(), e, s), left + barWidth / 2, y);
                }
            }
        }
    }
}
