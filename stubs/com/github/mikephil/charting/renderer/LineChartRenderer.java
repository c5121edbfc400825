// Stand-in for MPAndroidChart v3.0.x (not served): draws lines as straight or smoothed strokes,
// with their fill (drawable or colour), circles and a vertical highlight line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected BarLineChartBase<?> mChart;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(BarLineChartBase<?> chart, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c, Highlight[] highlights) {
        Object data = mChart.getData();
        LineData lineData = data instanceof CombinedData ? ((CombinedData) data).getLineData()
                : data instanceof LineData ? (LineData) data : null;
        if (lineData == null) return;
        // Always the left axis, unlike the library, which uses each set's axis dependency.
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        int setOffset = data instanceof CombinedData && ((CombinedData) data).getBarData() != null
                ? ((CombinedData) data).getBarData().getDataSetCount() : 0;
        int setIndex = setOffset;
        for (ILineDataSet iset : lineData.getDataSets()) {
            LineDataSet set = (LineDataSet) iset;
            int n = set.getEntryCount();
            float[] pts = new float[n * 2];
            for (int i = 0; i < n; i++) {
                pts[i * 2] = set.getEntryForIndex(i).getX();
                pts[i * 2 + 1] = set.getEntryForIndex(i).getY();
            }
            trans.pointValuesToPixel(pts);
            if (n > 1) {
                Path path = new Path();
                path.moveTo(pts[0], pts[1]);
                for (int i = 1; i < n; i++) {
                    // STEPPED is drawn straight here, and CUBIC_BEZIER takes the
                    // horizontal-midpoint curve; the library draws steps and an intensity-weighted
                    // cubic curve.
                    if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                        float midX = (pts[i * 2 - 2] + pts[i * 2]) / 2f;
                        path.cubicTo(midX, pts[i * 2 - 1], midX, pts[i * 2 + 1], pts[i * 2], pts[i * 2 + 1]);
                    } else {
                        path.lineTo(pts[i * 2], pts[i * 2 + 1]);
                    }
                }
                if (set.isDrawFilledEnabled()) drawFill(c, path, pts, set);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(set.getLineWidth());
                // One colour for the whole line; the library colours each segment by index when a
                // set has several colours.
                mPaint.setColor(set.getColor());
                c.drawPath(path, mPaint);
            }
            if (set.isDrawCirclesEnabled()) {
                // Fixed 4 dp radius and half-size hole; the library takes both radii from the set.
                float radius = Utils.convertDpToPixel(4f);
                mPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < n; i++) {
                    mPaint.setColor(set.getCircleColor());
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(0xFFFFFFFF);
                        c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius / 2f, mPaint);
                    }
                }
            }
            drawHighlight(c, highlights, setIndex, set, trans);
            setIndex++;
        }
    }

    private void drawFill(Canvas c, Path line, float[] pts, LineDataSet set) {
        Path fill = new Path(line);
        float bottom = mViewPortHandler.contentBottom();
        fill.lineTo(pts[pts.length - 2], bottom);
        fill.lineTo(pts[0], bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = c.save();
            c.clipPath(fill);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) bottom);
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            // The library fills with the set's own fill colour, not its line colour.
            mPaint.setColor(set.getColor());
            mPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
    }

    private void drawHighlight(Canvas c, Highlight[] highlights, int setIndex, LineDataSet set, Transformer trans) {
        if (highlights == null || !set.isVerticalHighlightIndicatorEnabled()) return;
        for (Highlight h : highlights) {
            if (h.getDataSetIndex() != setIndex) continue;
            float[] pt = {h.getX(), 0f};
            trans.pointValuesToPixel(pt);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getHighlightLineWidth());
            mPaint.setColor(set.getHighLightColor());
            c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mPaint);
        }
    }
}
