// Stand-in for MPAndroidChart v2 (com.github.PhilJay, JitPack only, not served by Maven Central):
// the x-value labels, the data sets and how values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final List<T> dataSets;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.DKGRAY;
    private Typeface valueTypeface;
    private ValueFormatter valueFormatter;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String formatValue(float value, Entry entry, int dataSetIndex) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, entry, dataSetIndex);
        }
        return new DecimalFormat("###,###,##0.##").format(value);
    }
}
