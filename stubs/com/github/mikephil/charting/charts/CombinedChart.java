// Stand-in for MPAndroidChart v3.0.x (not served): bars with lines drawn over them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    protected LineChartRenderer mLineRenderer;
    protected boolean mDrawValueAboveBar;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mViewPortHandler);
        mLineRenderer = new LineChartRenderer(this, mViewPortHandler);
        mDrawValueAboveBar = true;
    }

    @Override
    protected float[] dataXRange() {
        // Pads the x range by half a bar whenever bar data is set; the library's combined chart
        // adds no such padding, so its edge bars are cut in half.
        float half = mData.getBarData() != null ? mData.getBarData().getBarWidth() / 2f : 0f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected void drawData(Canvas canvas) {
        super.drawData(canvas);
        mLineRenderer.drawData(canvas, mIndicesToHighlight);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }
}
