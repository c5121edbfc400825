/*
 * Stand-in for the UltraViewPager library's pager view (not served): a ViewPager that also takes
 * the library's layout settings. The page width factor (multi-screen) and item margins set the
 * page margin and padding; with auto-measure-height the pager's height follows its width divided
 * by the item ratio.
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class UltraViewPagerView extends ViewPager {

    private UltraViewPager.ScrollMode scrollMode = UltraViewPager.ScrollMode.HORIZONTAL;
    private float multiScreen = 1f;
    private float itemRatio = Float.NaN;
    private boolean autoMeasureHeight;

    public UltraViewPagerView(Context context) {
        super(context);
    }

    public UltraViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollMode(UltraViewPager.ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public UltraViewPager.ScrollMode getScrollMode() {
        return scrollMode;
    }

    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
        requestLayout();
    }

    public void setItemRatio(float ratio) {
        itemRatio = ratio;
        requestLayout();
    }

    public void setAutoMeasureHeight(boolean status) {
        autoMeasureHeight = status;
        requestLayout();
    }

    public void setItemMargin(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (multiScreen < 1f && width > 0) {
            // Neighbouring pages show in the space the narrower page leaves free.
            int side = (int) (width * (1f - multiScreen) / 2f);
            setClipToPadding(false);
            setPadding(side, getPaddingTop(), side, getPaddingBottom());
        }
        if (autoMeasureHeight && !Float.isNaN(itemRatio) && width > 0) {
            int pageWidth = (int) (width * multiScreen);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (pageWidth / itemRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
