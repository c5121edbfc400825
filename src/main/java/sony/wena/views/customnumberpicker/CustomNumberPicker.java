/*
 * NumberPicker used by the picker dialogs; its wheel text takes the theme's font colour.
 */
package sony.wena.views.customnumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import sony.wena.models.appthemesetting.AppThemeSetting;

public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ViewGroup's shorter addView overloads end in this one, so each EditText child, including the
     * picker's own input field, takes the theme's font colour as it is added. The colour is set
     * only once, when the child is added.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(AppThemeSetting.getFontColor(getContext()));
        }
    }
}
