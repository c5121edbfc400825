/*
 * Builds explicit intents for classes and wraps them in activity PendingIntents.
 */
package sony.wena.util.extension

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

import kotlin.reflect.KClass
import kotlin.reflect.jvm.jvmName

/**
 * Targets the class by its JVM name inside a fixed package, so it only reaches components of that
 * package.
 */
fun getIntent(kc: KClass<*>): Intent = Intent()
    .setComponent(ComponentName("jp.co.draratro.wena3", kc.jvmName))

/**
 * By default the PendingIntent is immutable and updates the extras of a matching existing one.
 */
fun Intent.pendingActivity(
    context: Context,
    requestCode: Int = 0,
    flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
    options: Bundle? = null
): PendingIntent {
    return PendingIntent.getActivity(
        context,
        requestCode,
        this,
        flags,
        options,
    )
}
