// Stand-in for MPAndroidChart v3.0.x (not served): maps chart values to pixels in the content area.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f, mXRange = 1f, mYMin = 0f, mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Converts x,y value pairs in place into pixel pairs. */
    public void pointValuesToPixel(float[] pts) {
        float left = mViewPortHandler.contentLeft(), width = mViewPortHandler.contentRight() - left;
        float bottom = mViewPortHandler.contentBottom(), height = bottom - mViewPortHandler.contentTop();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = left + (pts[i] - mXMin) / mXRange * width;
            pts[i + 1] = bottom - (pts[i + 1] - mYMin) / mYRange * height;
        }
    }

    /** Converts a pixel x back into an x value. */
    public float pixelXToValue(float px) {
        float left = mViewPortHandler.contentLeft(), width = mViewPortHandler.contentRight() - left;
        return width <= 0f ? mXMin : mXMin + (px - left) / width * mXRange;
    }
}
