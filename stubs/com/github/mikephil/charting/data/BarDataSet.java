// Stand-in for MPAndroidChart v2 (com.github.PhilJay, JitPack only, not served by Maven Central):
// bars with the share of each slot left empty.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private float barSpace = 0.15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarSpacePercent(float percent) {
        barSpace = percent / 100f;
    }

    public float getBarSpace() {
        return barSpace;
    }
}
