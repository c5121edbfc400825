/*
 * Shows how many PIN digits are entered on the four PIN circles: the first filled ones marked,
 * the rest empty. A count of 5 marks all four as invalid (a refused or blocked PIN).
 */
package com.ralvelor.wallet.common.util;

import android.widget.ImageView;

import jp.co.draratro.wena.R;

public class PinUtil {

    public static void setActiveButtons(int filled, ImageView... circles) {
        for (int i = 0; i < circles.length; i++) {
            if (filled == 5) {
                circles[i].setImageResource(R.drawable.invalid_pin_circle);
            } else if (i < filled) {
                circles[i].setImageResource(R.drawable.shape_green_circle);
            } else {
                circles[i].setImageResource(R.drawable.rectangleshapetransparent);
            }
        }
    }
}
