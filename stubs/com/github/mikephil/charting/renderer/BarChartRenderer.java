// Stand-in for MPAndroidChart v3.0.x (not served): draws bars as plain rectangles, stacked
// segments in their data set's colours, a highlighted bar tinted with its highlight colour.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarLineChartBase<?> mChart;
    private final Paint mPaint = new Paint();

    public BarChartRenderer(BarLineChartBase<?> chart, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c, Highlight[] highlights) {
        Object data = mChart.getData();
        BarData barData = data instanceof CombinedData ? ((CombinedData) data).getBarData()
                : data instanceof BarData ? (BarData) data : null;
        if (barData == null) return;
        // Always the left axis; the library uses each set's axis dependency.
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float half = barData.getBarWidth() / 2f;
        int setIndex = 0;
        for (BarDataSet set : barData.getDataSets()) {
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                boolean highlighted = isHighlighted(highlights, setIndex, e.getX());
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float bottom = 0f;
                for (int k = 0; k < vals.length; k++) {
                    int color = e.getYVals() != null ? set.getColor(k) : set.getColor(j);
                    float[] pts = {e.getX() - half, bottom + vals[k], e.getX() + half, bottom};
                    trans.pointValuesToPixel(pts);
                    mPaint.setColor(color);
                    c.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), mPaint);
                    // Tints every segment; the library can highlight one stack segment.
                    if (highlighted) {
                        int h = set.getHighLightColor();
                        mPaint.setColor(Color.argb(set.getHighLightAlpha(), Color.red(h), Color.green(h), Color.blue(h)));
                        c.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), mPaint);
                    }
                    // One running sum for all segments: {3, -1} gives 0..3 and 2..3, where the
                    // library stacks negatives down from zero, giving 0..3 and -1..0.
                    bottom += vals[k];
                }
            }
            setIndex++;
        }
    }

    private static boolean isHighlighted(Highlight[] highlights, int setIndex, float x) {
        if (highlights == null) return false;
        for (Highlight h : highlights) if (h.getDataSetIndex() == setIndex && h.getX() == x) return true;
        return false;
    }
}
