/*
 * An image button that spins while a sync runs. Starting the spin also broadcasts
 * SYNC_BUTTON_TAPPED through LocalBroadcastManager, so that local receivers can react. The syncing
 * flag and the animation are tracked apart. Stopping clears the flag at once, but the spin lasts
 * until the delay ends, so isSyncing and isSyncAnimating can differ during that delay.
 */
package sony.wena.views.syncbutton;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import sony.wena.views.animation.SyncButtonRotateAnimation;

public class SyncButton extends AppCompatImageView {
    /**
     * Intent action sent on each startRotateAnimation call, and only to receivers registered with
     * the same LocalBroadcastManager.
     */
    public final static String SYNC_BUTTON_TAPPED = "SYNC_BUTTON_TAPPED";

    /**
     * One animation instance is reused for every start, so isSyncAnimating reads the state of the
     * latest run.
     */
    private final SyncButtonRotateAnimation mRotateAnimation = new SyncButtonRotateAnimation();
    private boolean mIsSyncing = false;
    private final Runnable mClearAnimationRunnable = this::clearAnimation;

    public SyncButton(Context context) {
        super(context);
    }

    public SyncButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Start the rotate animation
     */
    public void startRotateAnimation(Context context) {
        mIsSyncing = true;
        removeCallbacks(mClearAnimationRunnable);
        setAlpha(1.0F);
        this.startAnimation(mRotateAnimation);

        //Send broadcast
        Intent intent = new Intent(SYNC_BUTTON_TAPPED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sync animation is ongoing or not
     * @return true if is animating
     */
    public boolean isSyncAnimating() {
        // Returns false both before the first start and after the animation ends.
        return mRotateAnimation.hasStarted() && !mRotateAnimation.hasEnded();
    }

    /**
     * Sync is ongoing or not
     * @return true if is syncing
     */
    public boolean isSyncing() {
        return mIsSyncing;
    }

    /**
     * Stop the rotate animation with desired delay
     */
    public void stopRotateAnimationWithDelay(long delayInMilliSec) {
        mIsSyncing = false;
        postDelayed(mClearAnimationRunnable, delayInMilliSec);
    }
}
