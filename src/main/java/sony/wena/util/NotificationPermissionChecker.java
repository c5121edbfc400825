/*
 * Reports whether NotificationHandleService is among the notification listeners enabled in the
 * secure system settings.
 */
package sony.wena.util;

import android.app.Activity;
import android.content.ComponentName;
import android.provider.Settings;

import sony.wena.controller.notification.NotificationHandleService;

public class NotificationPermissionChecker {

    private static final String NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    public static boolean isEnabled(final Activity activity) {

        final ComponentName cn = new ComponentName(activity, NotificationHandleService.class);
        final String flat = Settings.Secure.getString(activity.getContentResolver(), NOTIFICATION_LISTENERS);
        // The setting holds flattened component names. Null means it is not set, and a substring
        // match finds this service's entry.
        return flat != null && flat.contains(cn.flattenToString());
    }
}
