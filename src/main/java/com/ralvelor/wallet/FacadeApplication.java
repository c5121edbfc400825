/*
 * Application subclass that publishes the application context and itself through static accessors.
 * It also tracks a current activity that callers set, and observes every activity's lifecycle.
 * Most lifecycle callbacks only log. On resume, it wires the close and add-manually views, when an
 * activity's layout has them, to finish that activity. A second lifecycle observer,
 * ActiveActivityHandler, is registered alongside this one, and one shared analytics tracker is
 * built lazily on first request.
 */
package com.ralvelor.wallet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.wearable.WearableSearchActivity;

import jp.co.draratro.wena.R;

import sony.wena.controller.activities.base.ActiveActivityHandler;

public class FacadeApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so getAppContext returns null if called earlier; volatile makes the write
     * visible to other threads.
     */
    private static volatile Context context;
    private static FacadeApplication instance;
    private final static Logger logger = ConsoleLogger.getNewLogger(FacadeApplication.class.getName());
    private Tracker mTracker;
    /**
     * The lifecycle callbacks here never change this; it holds whatever setCurrentActivity was
     * last given, and is null until then.
     */
    private Activity mCurrentActivity = null;


    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * True only while the current activity is a SplashActivity or a WearableSearchActivity. A null
     * current activity gives false, because instanceof is false for null.
     */
    public boolean isWenapayStarting() {
        if (mCurrentActivity instanceof SplashActivity || mCurrentActivity instanceof WearableSearchActivity) {
            return true;
        }
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        FacadeApplication.context = getApplicationContext();
        instance = this;
        // Observe activity lifecycle events of the whole application.
        registerActivityLifecycleCallbacks(this);
        registerActivityLifecycleCallbacks(new ActiveActivityHandler());
    }

    public static Context getAppContext() {
        return FacadeApplication.context;
    }

    public static FacadeApplication getInstance() {
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        logger.info("<< OnActivityCreated >> " + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logger.info("<< OnActivityStarted >> " + activity);
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        logger.debug("<< OnActivityResumed >> " + activity);
        // findViewById returns null when the resumed activity's layout lacks the view, so only
        // screens containing closeScan or add_manually get a listener. Setting it on every resume
        // replaces the previous listener rather than adding another.
        ImageView closeScan = activity.findViewById(R.id.closeScan);

        if (closeScan != null) {
            closeScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        TextView addManually =  activity.findViewById(R.id.add_manually);

        if (addManually != null) {
            addManually.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logger.info("<< OnActivityPaused >> " + activity);

    }

    @Override
    public void onActivityStopped(Activity activity) {
        logger.info("<< OnActivityStopped >> " + activity);

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        logger.info("<< OnActivitySaveInstanceState >> " + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logger.info("<< OnActivityDestroyed >> " + activity);
    }

    /**
     * synchronized so that concurrent first calls build only one tracker; every later call returns
     * the cached instance.
     */
    synchronized public Tracker getGATracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-00000000-0");
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }
}
