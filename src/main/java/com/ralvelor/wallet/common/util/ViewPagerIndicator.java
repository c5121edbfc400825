/*
 * A row of dots under a ViewPager, one for each page, the current page's dot filled.
 */
package com.ralvelor.wallet.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import jp.co.draratro.wena.R;

/**
 * Listens to the pager it is given and rebuilds its dots from the adapter's count whenever that
 * pager is set or a page is selected, so the row only changes at those two moments.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    public ViewPagerIndicator(Context context) {
        // Passes null attributes so that both constructors share the horizontal, centred setup.
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks any earlier pager, so that page changes there no longer redraw this row.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // The pager must not be null, since it is used here without a check.
        pager.addOnPageChangeListener(this);
        update();
    }

    private void update() {
        removeAllViews();
        // A pager without an adapter gives a count of 0, which leaves the row empty.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Converts 8 dp to pixels: at a density of 2.0 each dot is 16 px wide, with 8 px of margin
        // on either side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            // Only the dot at the pager's current item gets the green circle; every other dot gets
            // the transparent shape.
            dot.setImageResource(i == viewPager.getCurrentItem() ? R.drawable.shape_green_circle : R.drawable.rectangleshapetransparent);
            addView(dot, params);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Rebuilds every dot on each selection rather than swapping two images.
        update();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
