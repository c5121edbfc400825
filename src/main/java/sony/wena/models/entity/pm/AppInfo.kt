/*
 * Wraps an installed application's ApplicationInfo with its label and icon, sorts apps by label
 * ignoring case in the default locale, and filters app lists by package name.
 */
package sony.wena.models.entity.pm

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import java.util.ArrayList
import java.util.Locale

class AppInfo(private val info: ApplicationInfo, val label: CharSequence, val icon: Drawable) : Comparable<AppInfo> {

    val packageName: String get() = info.packageName

    override fun compareTo(other: AppInfo): Int {
        val s1 = label.toString().lowercase(Locale.getDefault())
        val s3 = other.label.toString().lowercase(Locale.getDefault())
        return s1.compareTo(s3)
    }

    companion object {

        /**
         * Builds a new list in the original order, leaving out apps whose package name is in
         * packageNames; an empty collection keeps every entry.
         */
        fun List<AppInfo>.ignore(packageNames: Collection<String>): List<AppInfo> {
            val result = ArrayList<AppInfo>()
            for (appInfo in this) {
                if (!packageNames.contains(appInfo.packageName)) {
                    result.add(appInfo)
                }
            }
            return result
        }
    }
}
