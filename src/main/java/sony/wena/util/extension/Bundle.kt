/*
 * Passes one Parcelable argument and one Parcelable result through Intents and Bundles under fixed
 * keys, so the sending and receiving sides must both use these helpers.
 */
package sony.wena.util.extension

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

private const val ARGS_KEY = "Parcelable Arguments"
private const val RESULT_KEY = "Parcelable Result"

/**
 * putExtras merges the new Bundle into any existing extras instead of replacing them.
 */
fun Intent.setArgs(args: Parcelable) = putExtras(Bundle().setArgs(args))

fun Bundle.setArgs(args: Parcelable) = apply {
    putParcelable(ARGS_KEY, args)
}

/**
 * The !! throws NullPointerException when there are no extras or no stored argument.
 */
fun <Args : Parcelable> Intent.getArgs(): Args =
    getArgsOrNull<Args>()!!

fun <Args : Parcelable> Intent.getArgsOrNull(): Args? =
    extras?.getArgsOrNull<Args>()

fun <Args : Parcelable> Bundle.getArgs(): Args =
    getArgsOrNull<Args>()!!

fun <Args : Parcelable> Bundle.getArgsOrNull(): Args? =
    getParcelable(ARGS_KEY)


fun Intent.setResult(result: Parcelable) = apply {
    putExtra(RESULT_KEY, result)
}

fun Bundle.setResult(result: Parcelable) = apply {
    putParcelable(RESULT_KEY, result)
}

/**
 * Both extras!! and the !! in Bundle.getResult throw NullPointerException when no result was
 * stored.
 */
fun <Result : Parcelable> Intent.getResult(): Result =
    extras!!.getResult<Result>()

fun <Result : Parcelable> Bundle.getResult(): Result =
    this.getParcelable<Result>(RESULT_KEY)!!
