/*
 * Adds Context helpers: system service getters that are never null, a service start that picks
 * foreground mode on newer platforms, and theme lookups. All theme helpers go through
 * resolveAttribute, which fills a TypedValue the caller can pass in, so repeated lookups can share
 * one instance instead of allocating a new one.
 */
package sony.wena.util.extension

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.AudioManager
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Each getter asserts non-null, so a missing service throws NullPointerException at the call site.
 */
inline val Context.powerManager
    get() = getSystemService(PowerManager::class.java)!!

inline val Context.alarmManager
    get() = getSystemService(AlarmManager::class.java)!!

inline val Context.locationManager
    get() = getSystemService(LocationManager::class.java)!!

inline val Context.audioManager
    get() = getSystemService(AudioManager::class.java)!!

inline val Context.telephonyManager
    get() = getSystemService(TelephonyManager::class.java)!!

fun Context.startServiceAsForeground(intent: Intent): ComponentName? {
    // On O and later the service is started as a foreground service, so it must call
    // startForeground soon after it starts; older releases use a plain start.
    return if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
        startForegroundService(intent)
    } else {
        startService(intent)
    }
}

fun Context.getColorInt(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun Context.getThemeColorInt(@AttrRes attr: Int, reuse: TypedValue = TypedValue()): Int {
    return resolveAttribute(attr, reuse).data
}

fun Context.getThemeDrawable(@AttrRes attr: Int, reuse: TypedValue = TypedValue()): Drawable {
    val resId = getThemeResId(attr, reuse)
    return getDrawable(resId) ?: throw IllegalStateException("Drawable is null. attr:$attr drawable:$resId")
}

fun Context.getThemeResId(@AttrRes attr: Int, reuse: TypedValue = TypedValue()): Int {
    return resolveAttribute(attr, reuse).resourceId
}

private fun Context.resolveAttribute(@AttrRes attr: Int, reuse: TypedValue = TypedValue()): TypedValue {
    // Passing true follows references, so the result is the final value rather than another
    // attribute.
    theme.resolveAttribute(attr, reuse, true)
    return reuse
}
