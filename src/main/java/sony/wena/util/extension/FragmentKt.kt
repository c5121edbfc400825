/*
 * Fragment helpers for passing one Parcelable as arguments, reaching the hosting AppCompatActivity
 * and its action bar, and checking the back stack. The non-null variants throw when the fragment
 * is detached, the host is not an AppCompatActivity or there is no action bar; the OrNull variants
 * return null instead.
 */
package sony.wena.util.extension

import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import jp.co.draratro.wena.R

import sony.wena.views.ProgressLayout

/**
 * Replaces any existing arguments and returns the fragment for chaining.
 */
fun <F : Fragment> F.setArgs(args: Parcelable): F {
    arguments = Bundle().setArgs(args)
    return this
}

inline fun <reified Args : Parcelable> Fragment.getArgs(): Args {
    return getArgsOrNull<Args>()!!
}

inline fun <reified Args : Parcelable> Fragment.getArgsOrNull(): Args? {
    return arguments?.getArgsOrNull()
}

inline val Fragment.appCompatActivity
    get() = requireActivity() as AppCompatActivity

inline val Fragment.appCompatActivityOrNull
    get() = activity as? AppCompatActivity

inline val Fragment.supportActionBar: ActionBar
    get() = appCompatActivity.supportActionBar!!

inline val Fragment.supportActionBarOrNull: ActionBar?
    get() = appCompatActivityOrNull?.supportActionBar

fun Fragment.setTitle(@StringRes resId: Int) {
    supportActionBar.setTitle(resId)
}

fun Fragment.setTitle(title: CharSequence) {
    supportActionBar.title = title
}

/**
 * Needs the fragment's view to exist, with a child whose id is progress.
 */
inline val Fragment.progress: ProgressLayout
    get() = view!!.findViewById(R.id.progress)

inline val FragmentManager.isNotBackStackEmpty
    get() = backStackEntryCount > 0

inline val FragmentManager.isBackStackEmpty
    get() = !isNotBackStackEmpty
