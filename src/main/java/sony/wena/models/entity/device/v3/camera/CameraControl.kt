/*
 * Builds the two-byte camera-control packet that tells the device whether image capture is
 * enabled. packetOf looks up installed apps whose package name matches the Photo Pro constant,
 * checks the first match's version code against a supported half-open range, and writes TYPE
 * followed by the resulting flag byte.
 */
package sony.wena.models.entity.device.v3.camera

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.pm.AppInfo
import sony.wena.models.repository.system.PackageManager
import sony.wena.util.toBitFlag
import sony.wena.util.toPacket
import timber.log.Timber

object CameraControl {

    private const val PHOTOPRO = "com.sonymobile.photopro"
    private const val TYPE: Byte = 0x21

    // Photo Pro version codes supported for wena (upper bound exclusive)
    private const val MIN_AVAILABLE_CAMERAPP_VERSION_CODE = 2360320L
    private const val MAX_AVAILABLE_CAMERAPP_VERSION_CODE = 2490368L

    fun packetOf(packageManager: sony.wena.models.repository.system.PackageManager): Packet = run {
        val installedAppsInPhotopro = getInstalledAppsInPhotopro(packageManager)
        // Capture is enabled when the first matched app's version is supported, or whenever the OS
        // is newer than Android R; with no matching app it is false even on newer OS versions.
        val enableImageCapture = if (installedAppsInPhotopro.isNotEmpty()) {
            checkPhotoproVersionCode(packageManager, installedAppsInPhotopro.first()) || Build.VERSION_CODES.R < SDK_INT
        } else {
            Timber.d("Not installed Photo Pro app.")
            false
        }
        ByteBuffer.allocate(2).order(LITTLE_ENDIAN)
                .put(TYPE)
                .put(enableImageCapture.toBitFlag())
    }.toPacket()

    private fun getInstalledAppsInPhotopro(packageManager: sony.wena.models.repository.system.PackageManager) = packageManager.getInstalledApps()
            .filter { PHOTOPRO.contains(it.packageName) }

    private fun checkPhotoproVersionCode(packageManager: sony.wena.models.repository.system.PackageManager, appInfo: AppInfo) = packageManager.getPackageInfo(appInfo.packageName).let {
        val versionCode = when {
            // longVersionCode exists only from API 28 (P); older releases expose the int
            // versionCode, which is widened to Long so both paths compare against the same range.
            Build.VERSION_CODES.P <= SDK_INT -> it.longVersionCode
            else -> it.versionCode.toLong()
        }
        // until makes the upper bound exclusive: a code equal to MIN is supported, and one equal
        // to MAX is not.
        when (versionCode) {
            in MIN_AVAILABLE_CAMERAPP_VERSION_CODE until MAX_AVAILABLE_CAMERAPP_VERSION_CODE -> true.also { Timber.d("Supported version for wena.") }
            else -> false.also { Timber.d("Not Supported version for wena.") }
        }
    }
}
