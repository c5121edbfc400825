// Stand-in for MPAndroidChart v3.0.x (not served): the chart's legend (not drawn here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
