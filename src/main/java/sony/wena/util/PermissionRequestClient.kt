/*
 * Asks the user for the app's runtime permissions and reports whether contacts or phone-state
 * access is granted. checkPermissionSetting assembles the permission set for the device's API
 * level and hands it to requirePermission. requirePermission explains the request in a custom
 * dialog before calling the system prompt. The two check methods only query state and never
 * prompt.
 */
package sony.wena.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import jp.co.draratro.wena.R
import sony.wena.views.customdialog.CustomAlertDialogBuilder

class PermissionRequestClient {

    companion object {

        /**
         * The base set requested on every API level. It is never modified, because the
         * version-specific entries are added to a copy.
         */
        private val requestPermissionListRelease = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CALENDAR
        )

        /**
         * Results of the system prompt reach the activity's onRequestPermissionsResult with this
         * code.
         */
        private const val PERMISSION_REQUEST_CODE = 0

        @JvmStatic
        fun checkPermissionSetting(activity: Activity) {

            // A mutable copy lets the Bluetooth and notification entries accumulate without
            // touching the shared array.
            val permissionList = requestPermissionListRelease.toMutableList()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionList.add(Manifest.permission.BLUETOOTH_CONNECT)
                permissionList.add(Manifest.permission.BLUETOOTH_SCAN)
            }

            // Android 13 is above Android 12, so on these devices this list already holds the
            // Bluetooth permissions as well as notifications.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionList.add(Manifest.permission.POST_NOTIFICATIONS)
                requirePermission(activity, permissionList.toTypedArray())
            } else {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                requirePermission(activity, permissionList.toTypedArray())
            }
        }

        private fun requirePermission(
            activity: Activity,
            permissionArray: Array<String>,
        ) {
            // Stops at the first permission that is not granted, so each call shows at most one
            // dialog. When everything is granted, nothing is shown.
            permissionArray.forEach { permission ->
                if (ActivityCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    CustomAlertDialogBuilder(activity).setTitle(
                        activity.getString(
                            R.string.permissio_requirement_title,
                        ),
                    ).setMessage(activity.getString(R.string.permission_requirement)).setPositiveButton(activity.getString(R.string.ok_button)) { _, _ ->
                        ActivityCompat.requestPermissions(
                            activity,
                            permissionArray,
                            PERMISSION_REQUEST_CODE,
                        )
                    }.show()
                    return
                }
            }
        }

        @JvmStatic
        fun checkContactPermission(activity: Activity): Boolean {
            // Only checks the current grant. Callers must prompt separately when this returns
            // false.
            return ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_CONTACTS,
            ) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun checkPhonePermission(context: Context): Boolean {
            return ActivityCompat.checkSelfPermission(
                context, Manifest.permission.READ_PHONE_STATE,
            ) == PackageManager.PERMISSION_GRANTED
        }
    }
}
