// Stand-in for MPAndroidChart's LineDataProvider (library not served): a chart that holds line
// data (the line chart).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
