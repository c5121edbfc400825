/*
 * Opens web pages in a Custom Tab and builds the intents for the system notification settings of
 * this app and for notification access.
 */
package sony.wena.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.browser.customtabs.CustomTabsIntent

fun openCustomTab(context: Context, uri: Uri) {
    CustomTabsIntent.Builder().build().launchUrl(context, uri)
}

fun getNotificationSettingsIntent(context: Context): Intent =
    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

fun getNotificationAccessSettingsIntent(): Intent =
    Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
