/*
 * ListView whose height, when not given exactly, is computed to cover every row, so a WRAP_CONTENT
 * height shows all items instead of scrolling.
 */
package sony.wena.views.customlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * HeightをWRAP_CONTENTに設定可能にするカスタムView
 *
 */
public class FixedHeightListView extends ListView {

    public FixedHeightListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusable(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int targetHeight;
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                // An exact height from the parent is kept as ListView measured it.
                targetHeight = getMeasuredHeight();
                break;
            default:
                ListAdapter listAdapter = getAdapter();
                if (listAdapter == null || listAdapter.isEmpty()) {
                    targetHeight = 0;
                } else {
                    int itemNum = listAdapter.getCount();
                    // 全アイテムが先頭アイテムと同じ高さであるとみなして計算する
                    View listItem = listAdapter.getView(0, null, this);
                    listItem.measure(widthMeasureSpec,
                            heightMeasureSpec);
                    targetHeight = listItem.getMeasuredHeight() * itemNum
                            + getDividerHeight() * itemNum;
                }
                // Under AT_MOST the sum is capped at the offered size, so 200 px with 150
                // available measures 150; UNSPECIFIED keeps the full sum.
                if (heightMode == MeasureSpec.AT_MOST
                        && targetHeight > heightSize
                        && targetHeight > heightSize) {
                    targetHeight = heightSize;
                }
                break;
        }
        setMeasuredDimension(getMeasuredWidth(), targetHeight);
    }
}
