/*
 * Activity helpers built on the Parcelable argument and result keys in Bundle.kt. They read
 * arguments from the launching intent and pack a result Parcelable into a new Intent.
 */
package sony.wena.util.extension

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import jp.co.draratro.wena.R
import sony.wena.views.ProgressLayout

/**
 * Throws NullPointerException when the intent has no extras or no argument under the shared key.
 */
fun <Args : Parcelable> Activity.getArgs(): Args =
    getArgsOrNull<Args>()!!

fun <Args : Parcelable> Activity.getArgsOrNull(): Args? =
    intent.getArgsOrNull<Args>()

/**
 * The request code is the enum's ordinal. With enum A, B, launching with B uses request code 1.
 */
fun Activity.startActivityForResult(intent: Intent, requestCode: Enum<*>) =
    startActivityForResult(intent, requestCode.ordinal)

fun Activity.setResult(result: Parcelable, resultCode: Int = Activity.RESULT_OK) =
    setResult(resultCode, Intent().setResult(result))

fun Activity.finish(result: Parcelable, resultCode: Int = Activity.RESULT_OK) {
    // The result must be set before finish() so it reaches the caller.
    setResult(result, resultCode)
    finish()
}

val Activity.progress: ProgressLayout
    get() = findViewById(R.id.progress)

fun AppCompatActivity.getActivity(): AppCompatActivity = this
