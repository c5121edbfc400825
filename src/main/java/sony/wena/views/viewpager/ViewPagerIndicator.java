/*
 * A horizontal, centred row of non-interactive radio-button dots showing the current page.
 * setCount rebuilds the dots, then setCurrentPosition marks one of them. Because they sit in a
 * RadioGroup, checking one dot unchecks the rest.
 */
package sony.wena.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import jp.co.draratro.wena.R;

/**
 * Indicator for ViewPager.
 */
public class ViewPagerIndicator extends RadioGroup {
    /**
     * Number of dots last passed to setCount, and the upper bound used to clamp positions.
     */
    private int mCount;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Set the number of indicator dots
     */
    public void setCount(int count) {
        mCount = count;
        // Clears the old dots so that calling again replaces rather than appends.
        removeAllViews();

        for (int i = 0; i < count; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // Dots cannot be focused or clicked, so only setCurrentPosition changes the checked
            // dot.
            radioButton.setFocusable(false);
            radioButton.setClickable(false);
            radioButton.setButtonDrawable(R.drawable.indicator_dot);
            radioButton.setPadding(5, 5, 5, 5);
            addView(radioButton);
        }
        // Passing -1 clamps to 0, so after a rebuild the first dot is checked whenever there is at
        // least one.
        setCurrentPosition(-1);
    }

    /**
     * Check the dot at the given position, clamped to the valid range
     */
    public void setCurrentPosition(int position) {
        int newPosition = position;
        // Out-of-range values are clamped. With 4 dots, 7 becomes 3 and -2 becomes 0. With 0 dots,
        // any value ends as -1 and nothing is checked.
        if (newPosition >= mCount) {
            newPosition = mCount - 1;
        }
        if (newPosition < 0) {
            newPosition = (mCount > 0) ? 0 : -1;
        }
        if (newPosition >= 0 && newPosition < mCount) {
            ((RadioButton) getChildAt(newPosition)).setChecked(true);
        }
    }
}
