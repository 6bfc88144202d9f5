// Stand-in for MPAndroidChart v2 (com.github.PhilJay, JitPack only, not served by Maven Central):
// a y axis: label count, top space, minimum and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private int labelCount = 6;
    private boolean forceLabels;
    private float spaceTop = 10f;
    private Float axisMinValue;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private YAxisValueFormatter valueFormatter;

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return new DecimalFormat("###,###,##0.##").format(value);
    }
}
