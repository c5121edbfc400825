/*
 * Shared watchdog that force-closes an activity left in front too long. start cancels any running
 * timer and starts one with its own counter, and stop cancels it. Because the state is static, only one
 * activity is watched at a time.
 */
package com.ralvelor.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class WenapayForceQuitTimer {
    private static final int TIMEOUT_INTERVAL_IN_SEC = 15;

    private static Timer mTimer = null;

    public WenapayForceQuitTimer(){
    }

    public static void start(Activity activity){
        if(mTimer != null){
            mTimer.cancel();
        }
        mTimer= new Timer(true);
        // Runs at once and then every 15 seconds. The immediate run only bumps the counter, so the
        // earliest force quit comes 15 seconds after start.
        mTimer.schedule(new TimerTask(){
            private int timeoutEventFiredCount = 0;

            @Override
            public void run(){
                if(timeoutEventFiredCount > 0 && activity != null && !activity.isDestroyed() && !activity.isFinishing()){
                    activity.runOnUiThread(() -> {
                        // Acts only while the foreground activity is of the watched class. The
                        // broadcast goes out before the SE connection is closed and the activity
                        // finishes.
                        if(activity.getClass().isInstance(((FacadeApplication) activity.getApplicationContext()).getCurrentActivity())){
                            Toast.makeText(activity,"Error occurred. Please try again later ", Toast.LENGTH_LONG).show();
                            Timber.d("TIMEOUTDEBUG: finish");
                            Intent intent = new Intent("FORCE_QUIT_WENAPAY");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                            ((BaseActivity)activity).closeSEConnection();
                            activity.finish();
                        }
                    });
                }else{
                    timeoutEventFiredCount++;
                }
            }
        },0,TIMEOUT_INTERVAL_IN_SEC*1000);
    }

    public static void stop(){
        if(mTimer != null){
            mTimer.cancel();
        }
    }
}
