/*
 * ListView that calls an optional listener after each draw pass, so callers can act once the rows
 * have been drawn. Only one listener is held; setting another or null replaces it.
 */
package sony.wena.views.customlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListViewが表示された場合にイベント通知するカスタムView
 *
 */
public class DrawEventObservableListView extends ListView {

    private OnDrawListener mOnDrawListener;

    /**
     * リスナークラスのインターフェイス
     *
     */
    public interface OnDrawListener {
        public void onDrawCompleted();
    }

    public DrawEventObservableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @SuppressWarnings("unused")
    public DrawEventObservableListView(Context context) {
        super(context);
    }

    /**
     * リスナーをセットする
     *
     * @param listener リスナー
     */
    public void setOnDrawListener(OnDrawListener listener) {
        mOnDrawListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after super.onDraw on every redraw, not just the first, so the listener can
        // fire many times during scrolling or invalidation.
        if (mOnDrawListener != null) {
            mOnDrawListener.onDrawCompleted();
        }
    }
}
