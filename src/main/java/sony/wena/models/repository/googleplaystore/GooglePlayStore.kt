/*
 * Fetches this app's update info from the in-app update service as an RxJava Single. Also builds
 * intents that open the store listing for either watch companion app id.
 */
package sony.wena.models.repository.googleplaystore

import android.content.Intent
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import io.reactivex.Single
import sony.wena.App

class GooglePlayStore(app: App) {

    private val appInstaller = AppUpdateManagerFactory.create(app)

    fun getAppUpdateInfo(): Single<AppUpdateInfo> {
        // Both listeners check isDisposed, so a result that arrives after the subscriber has
        // disposed is dropped rather than emitted.
        return Single.create { em ->
            appInstaller
                .appUpdateInfo
                .addOnSuccessListener {
                    if (!em.isDisposed) em.onSuccess(it)
                }
                .addOnFailureListener {
                    if (!em.isDisposed) em.onError(it)
                }
        }
    }

    companion object {
        const val WENA_3_APP_ID = "jp.co.draratro.wena3"
        const val WENA_LEGACY_APP_ID = "jp.co.draratro.wena"

        val intentForWenaLegacy: Intent
            get() = intentFor(WENA_LEGACY_APP_ID)

        val intentForWena3: Intent
            get() = intentFor(WENA_3_APP_ID)

        fun intentFor(applicationId: String): Intent {
            // The view intent points at the store details page for the given id and is limited to
            // the store app's package, so no browser or other handler is offered.
            return Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=${applicationId}"))
                .setPackage("com.android.vending")
        }
    }
}
