/*
 * Debug logging tree that, besides normal logcat output, starts a logcat process writing the
 * device log into wena.log under the app's external files directory. Construction starts the
 * attempt at once, and the running process is kept in logDumpProcess.
 */
package sony.wena.util.logging

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler

import androidx.core.content.ContextCompat

import java.io.File

import sony.wena.App

import timber.log.Timber

class WenaDebugTree(val context: App) : Timber.DebugTree() {

    private var logDumpProcess: Process? = null
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so retries run on
     * that thread.
     */
    private val handler = Handler()
    init {
        launchDumpLogcat()
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)
    }

    // Dumps logcat to a file once storage permission is granted; retries every minute otherwise.
    private fun launchDumpLogcat() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            val file = File(context.getExternalFilesDir(null), "wena.log")
            file!!.createNewFile()
            Timber.i("file path: " + file)
            // "-v time" prefixes each line with a timestamp, and "-f" sends output to the file
            // instead of stdout.
            val cmd = "logcat -v time -f " + file + "\n"

            logDumpProcess = Runtime.getRuntime().exec(cmd)
        } else {
            Timber.i("No permission.")
            // Clearing pending posts first keeps at most one retry queued.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(this::launchDumpLogcat, 60 * 1000L)
        }
    }
}
