/*
 * Background view that fills a translucent white band anchored to the right edge. The public
 * percentage field sets the band's width as a fraction from 0 to 1. The field is read only in
 * onDraw, so a new value shows on the next redraw.
 */
package sony.wena.views.customlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * ステップカウント表示領域で伸び縮みする
 * 進捗表示のためのパーセンテージ表示の背景Viewクラス
 *
 */
public class StepCountListPercentageBackgroundView extends View {
    // 表示割合
    public float percentage = 0.0f;

    private final Paint paint = new Paint();
    private final RectF rect;

    public StepCountListPercentageBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setAntiAlias(true);
        paint.setStyle(Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(0x33);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a width of 300 and percentage 0.25, left is 225, so the right 75 px are filled; 0
        // fills nothing and 1 fills the full width.
        float left = canvas.getWidth() * (1 - percentage);
        float top = 0;
        float right = canvas.getWidth();
        float bottom = canvas.getHeight();
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, paint);
    }
}
