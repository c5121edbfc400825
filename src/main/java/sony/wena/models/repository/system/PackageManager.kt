/*
 * Wraps the Android package manager to list launchable apps and dialing apps, and to look up a
 * package's label, icon and info. Both list queries resolve the matching activities, reduce them
 * to one entry per package, build an AppInfo with its label and icon, and sort the result. Lookups
 * by package name go through getApplicationInfoOrNull, which turns an unknown package into null.
 * The icon and PackageInfo getters instead let the lookup exception reach the caller.
 */
package sony.wena.models.repository.system

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager.NameNotFoundException
import android.graphics.drawable.Drawable

import sony.wena.App
import sony.wena.models.entity.pm.AppInfo

class PackageManager(private val app: App) {

    object AppId {
        @Suppress("SpellCheckingInspection")
        const val WENA3 = "jp.co.draratro.wena3"

        const val PHONE = "com.android.dialer"
        const val PHONE2 = "com.google.android.dialer"
        const val TELECOM = "com.android.server.telecom"
    }

    /**
     * The service is fetched from the app on first use, so building this class does not touch the
     * system service.
     */
    private val packageManager: android.content.pm.PackageManager by lazy { app.packageManager }

    fun getInstalledApps(): List<AppInfo> {
        val intent = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
        // A package with several launcher activities appears only once, because distinctBy keeps
        // its first match. sorted relies on AppInfo's own ordering.
        return packageManager.queryIntentActivities(intent, 0)
                .map { it.activityInfo.applicationInfo }
                .distinctBy { it.packageName }
                .map { toAppInfo(it) }
                .sorted()
    }

    fun getDialer(): List<AppInfo> {
        val intent = Intent(Intent.ACTION_DIAL)
        return packageManager.queryIntentActivities(intent, 0)
                .map { it.activityInfo.applicationInfo }
                .distinctBy { it.packageName }
                .map { toAppInfo(it) }
                .sorted()
    }

    private fun toAppInfo(it: ApplicationInfo): AppInfo {
        return AppInfo(it, it.loadLabel(packageManager), it.loadIcon(packageManager))
    }

    fun getAppInfoOrNull(packageName: String): AppInfo? = getApplicationInfoOrNull(packageName)?.let { toAppInfo(it) }

    fun getAppNameOrNull(packageName: String): CharSequence? = getApplicationInfoOrNull(packageName)?.loadLabel(packageManager)

    fun getAppName(appInfo: ApplicationInfo): CharSequence = packageManager.getApplicationLabel(appInfo)

    @Throws(NameNotFoundException::class)
    fun getAppIconOrNull(packageName: String): Drawable? = packageManager.getApplicationIcon(packageName)

    fun getAppIcon(appInfo: ApplicationInfo): Drawable = packageManager.getApplicationIcon(appInfo)

    fun getPackageInfo(packageName: String): PackageInfo = packageManager.getPackageInfo(packageName, 0)

    /**
     * Only NameNotFoundException is caught. This is what lets getAppInfoOrNull and
     * getAppNameOrNull return null for a package that is not installed.
     */
    private fun getApplicationInfoOrNull(packageName: String): ApplicationInfo? = try {
        packageManager.getApplicationInfo(packageName, 0)
    } catch (e: NameNotFoundException) {
        null
    }
}
