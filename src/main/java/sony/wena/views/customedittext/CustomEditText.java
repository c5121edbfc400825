/*
 * EditText that reports a Back key press, made while the soft keyboard is up, to an optional
 * listener before the input method handles the key.
 */
package sony.wena.views.customedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CustomEditText extends EditText {

    private OnKeyboardBackPressedListener listener;

    public interface OnKeyboardBackPressedListener {
        void onKeyboardBackPressed(CustomEditText editText);
    }

    public CustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardBackPressedListener(final OnKeyboardBackPressedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release fires the listener, so one press notifies once. Returning false
        // still lets the input method handle Back as usual, for example to close the keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.onKeyboardBackPressed(this);
            }
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

}
