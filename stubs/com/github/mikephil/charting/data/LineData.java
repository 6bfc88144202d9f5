// Stand-in for MPAndroidChart v2 (com.github.PhilJay, JitPack only, not served by Maven Central):
// the lines of a LineChart over shared x labels.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
