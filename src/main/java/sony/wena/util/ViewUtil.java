/*
 * Small view helpers: a dp-to-pixel scale, an angle offset, and a Spinner check that separates new
 * selections from repeated ones.
 */
package sony.wena.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Spinner;

public class ViewUtil {
    @Deprecated
    public static float getScaleDpToPx(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    public static final float ANGLE_OFFSET = -90;

    public static boolean isUserSelected(Spinner spinner, int position) {
        Integer previousPosition = (Integer) spinner.getTag();
        // The spinner's tag stores the last position. An unchanged position returns false; a new
        // one is stored and returns true.
        if (previousPosition != null && previousPosition == position) return false;
        spinner.setTag(position);
        return true;
    }
}
