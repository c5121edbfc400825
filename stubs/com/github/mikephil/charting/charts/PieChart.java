// Stand-in for MPAndroidChart v3.0.x (not served): a pie drawn as a ring of slices around its hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    protected boolean mUsePercentValues;
    protected boolean mRotationEnabled;
    protected float mRotationAngle;
    protected float mHoleRadiusPercent;
    protected int mHoleColor;
    private Paint mSlicePaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRotationEnabled = true;
        mRotationAngle = 270f;
        mHoleRadiusPercent = 50f;
        mHoleColor = Color.WHITE;
        mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSlicePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float l = mExtraLeftOffset, t = mExtraTopOffset;
        float w = getWidth() - l - mExtraRightOffset, h = getHeight() - t - mExtraBottomOffset;
        float radius = Math.min(w, h) / 2f;
        float cx = l + w / 2f, cy = t + h / 2f;
        float hole = radius * mHoleRadiusPercent / 100f;
        float ringRadius = (radius + hole) / 2f;
        // Slices are drawn as one thick stroked ring, so the hole shows whatever lies behind the
        // view. Unlike the library, mHoleColor is never painted, and no labels, values or centre
        // text are drawn. A drag does not rotate the pie.
        RectF oval = new RectF(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        mSlicePaint.setStrokeWidth(radius - hole);
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        if (total <= 0f) return;
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            mSlicePaint.setColor(set.getColor(i));
            if (sweep > 0f) canvas.drawArc(oval, angle, sweep, false, mSlicePaint);
            angle += sweep;
        }
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }
}
