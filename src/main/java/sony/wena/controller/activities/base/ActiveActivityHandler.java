/*
 * Application-wide lifecycle hook that themes every activity as it is created. It also tracks
 * which activity is in the foreground on the FacadeApplication and, once the user has accepted,
 * reports each resume as an analytics screen view. The application reference is captured on the
 * first create, and the resume and clear paths do nothing until it is set. A resume stores the
 * activity as current, while a pause or destroy clears it only while it is still the stored one.
 */
package sony.wena.controller.activities.base;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralvelor.wallet.FacadeApplication;

import sony.wena.models.appthemesetting.AppThemeSetting;
import sony.wena.models.repository.Repository;

public class ActiveActivityHandler implements Application.ActivityLifecycleCallbacks {
    FacadeApplication facadeApplication;

    @Override
    public void onActivityCreated(final Activity activity, Bundle bundle) {
        facadeApplication = (FacadeApplication) activity.getApplicationContext();

        // This runs inside the activity's super.onCreate, so the theme is in place before a
        // subclass that calls super first inflates its layout.
        activity.setTheme(AppThemeSetting.getThemeResourceId(activity));

        // On API 35 and later, the license screens get a top padding equal to the theme's action
        // bar height. Their system window insets are consumed, so the content starts below that
        // height and the insets are not applied again further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final String activityName = activity.getClass().toString();
            if (activityName.endsWith("OssLicensesMenuActivity") ||
                    activityName.endsWith("OssLicensesActivity")) {
                activity.findViewById(android.R.id.content).setOnApplyWindowInsetsListener((v, insets) -> {
                    TypedValue tv = new TypedValue();
                    if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                        v.setPadding(0, TypedValue.complexToDimensionPixelSize(tv.data,
                                activity.getResources().getDisplayMetrics()), 0, 0);
                    }
                    return insets.consumeSystemWindowInsets();
                });
            }
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        clearReferences(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (facadeApplication != null) {
            facadeApplication.setCurrentActivity(activity);
            Tracker tracker = facadeApplication.getGATracker();
            String className = activity.getClass().getSimpleName();
            tracker.setScreenName(className);
            if (Boolean.TRUE.equals(Repository.getInstance().getPreference().getLoggedInUserAcceptGA().getValue())) {
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }


    @Override
    public void onActivityPaused(Activity activity) {
        clearReferences(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }


    private void clearReferences(Activity currentActivity) {
        // The equality check stops a late pause or destroy of an older activity from clearing a
        // newer activity that has already been resumed.
        if (facadeApplication != null && currentActivity.equals(facadeApplication.getCurrentActivity())) {
            facadeApplication.setCurrentActivity(null);
        }
    }
}
