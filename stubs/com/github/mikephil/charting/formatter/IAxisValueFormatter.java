// Stand-in for MPAndroidChart v3.0.x (not served): formats an axis value into its label (a single
// method interface, so Kotlin lambdas convert to it).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
