// Stand-in for MPAndroidChart v3.0.x (not served): draws a chart's data.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer extends Renderer {
    public DataRenderer(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }

    public abstract void drawData(Canvas c, Highlight[] highlights);
}
