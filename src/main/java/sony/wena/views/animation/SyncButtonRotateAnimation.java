/*
 * Endless spin for the sync button: one full 0 to 360 degree turn per second around the view's
 * center, at constant speed, repeating until cancelled.
 */
package sony.wena.views.animation;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Sync ButtonのCircle部分を回転させるアニメーション
 */
public class SyncButtonRotateAnimation extends RotateAnimation {

    public SyncButtonRotateAnimation() {
        super(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        setDuration(1000l);
        setRepeatCount(Animation.INFINITE);
        setInterpolator(new LinearInterpolator());
    }
}
