/*
 * Forwards string resource lookups to the app context, either plain or formatted with arguments.
 */
package sony.wena.models.repository.system

import androidx.annotation.StringRes

import sony.wena.App

class Resources(private val app: App) {
    fun getString(@StringRes resId: Int): String {
        return app.getString(resId)
    }

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
        return app.getString(resId, *formatArgs)
    }
}
