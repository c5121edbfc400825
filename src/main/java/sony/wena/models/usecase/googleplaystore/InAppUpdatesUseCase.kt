/*
 * Fetches a version list from a remote URL, parses it as JSON and shows a blocking notice dialog
 * that sends the user to the Play Store when a prod entry's Android version passes a fixed
 * threshold. The public checkAppVersion runs the request on the IO scheduler and passes the parsed
 * prod list to the private overload on the main thread, where dialogs can be shown; request or
 * parse errors are only logged.
 */
package sony.wena.models.usecase.googleplaystore

import android.content.Context
import android.view.View
import android.widget.TextView

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.co.draratro.wena.R

import okhttp3.ResponseBody

import sony.wena.models.entity.version.AppVersion
import sony.wena.models.entity.version.AppVersionList
import sony.wena.models.repository.api.version.VersionApi
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.views.customdialog.CustomAlertDialogBuilder

import timber.log.Timber

class InAppUpdatesUseCase {
    fun checkAppVersion(context: Context) {
        VersionApi.getService().getVersionContent(VersionApi.VERSION_URL)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body: ResponseBody ->
                val text = body.byteStream().bufferedReader(Charsets.UTF_8).use { it.readText() }
                val list = Gson().fromJson(text, AppVersionList::class.java)
                // Only the prod list is checked, so a null list or a missing android field shows
                // no dialog.
                checkAppVersion(context, list.prod)
            }, {
                Timber.e(it)
            })
    }

    private fun checkAppVersion(context: Context, list: List<AppVersion>?) {

        list?.forEach {
            // Versions above 130 require an update
            it.android?.takeIf { ver -> ver > 130 }?.let { _ ->
                CustomAlertDialogBuilder(context).show().let { dialog ->
                    dialog.setContentView(R.layout.notice_dialog)
                    dialog.setCanceledOnTouchOutside(false)

                    // Tapping close opens the store listing for this app's own package but does
                    // not dismiss the dialog.
                    dialog.findViewById<TextView>(R.id.close)?.setOnClickListener {
                        val packageName = context.packageName
                        context.startActivity(GooglePlayStore.intentFor(packageName))
                    }

                    dialog.findViewById<TextView>(R.id.title)?.let { title ->
                        title.visibility = View.GONE
                    }

                    dialog.findViewById<TextView>(R.id.message)?.let { message ->
                        message.text = context.getString(R.string.foreUpdateMessage)
                    }

                    dialog.findViewById<TextView>(R.id.close)?.let { message ->
                        message.text = context.getString(R.string.generalOk)
                    }
                }
            }
        }
    }

    companion object {
        const val FLAVOR = "production"
    }
}
