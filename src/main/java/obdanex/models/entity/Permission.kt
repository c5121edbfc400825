/*
 * Maps permission strings to enum values and enum values to Android manifest permission codes, so
 * find and getCode together turn an incoming string into a code to request.
 */
package obdanex.models.entity

import android.Manifest
import android.os.Build

enum class Permission(
  private val value: String
) {
  LOCATION("location"),
  MICROPHONE("microphone"),
  CALENDAR("calendar"),
  NOTIFICATION("notification"),
  NOTIFICATIONACCESS("notificationAccess");

  companion object {
    /**
     * Scans values() in order and compares exact strings, so a string that matches nothing,
     * including one with different letter case, returns null instead of throwing.
     */
    public fun find(value: String): Permission? {
      for (permission in values()) {
        if (permission.value == value) {
          return permission
        }
      }
      return null
    }

    public fun getCode(permission: Permission): String {
      return when(permission) {
        // On Android Q and later, location maps to background location; earlier versions map to
        // fine location.
        LOCATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
          Manifest.permission.ACCESS_FINE_LOCATION
        }
        MICROPHONE -> Manifest.permission.RECORD_AUDIO
        CALENDAR -> Manifest.permission.READ_CALENDAR
        NOTIFICATION -> ""
        NOTIFICATIONACCESS -> ""
        else -> throw UnsupportedOperationException("サポートされていない操作です。 permission=$permission")
      }
    }
  }
}
