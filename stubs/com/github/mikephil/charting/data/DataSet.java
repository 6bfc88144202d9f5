// Stand-in for MPAndroidChart v2 (com.github.PhilJay, JitPack only, not served by Maven Central):
// a labelled list of entries with its colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    protected final List<T> yVals;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int[] newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : yVals) {
            min = Math.min(min, e.getVal());
        }
        return yVals.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : yVals) {
            max = Math.max(max, e.getVal());
        }
        return yVals.isEmpty() ? 0f : max;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (T e : yVals) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }
}
