/*
 * Wraps the repository's auth client (erAuth) and SDK (erSdk) behind the Obdanex interface. Their
 * callback APIs become RxJava Single and Completable values, or are forwarded to caller lambdas.
 * Every applet operation first runs loadAwsToken, which stores the current access token on the
 * repository. Only after that succeeds does the chained SDK call run through andThen.
 * observeIiideaError installs one SDK delegate that reports start and end errors to the caller and
 * pushes list-update errors into the repository stream returned by iiideaUpdateErrors.
 */
package obdanex

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView

import androidx.browser.customtabs.CustomTabsIntent

import com.obdanex.auth.ERAuthToken
import com.obdanex.auth.IERAuthCallback
import com.obdanex.auth.IERAuthChallengeCallback
import com.obdanex.auth.IERAuthGetTokenCallback
import com.obdanex.auth.IERAuthProfileWebViewDelegate
import com.obdanex.auth.IERAuthStoreWebViewDelegate
import com.obdanex.auth.IERAuthWebLoginCallback
import com.obdanex.sdk.ersdk.ERApplet
import com.obdanex.sdk.ersdk.ERError
import com.obdanex.sdk.ersdk.ERSDKDelegate
import com.obdanex.sdk.ersdk.ReachBlock

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.InterruptedIOException

import obdanex.models.Iiidea
import obdanex.models.entity.UseCase
import obdanex.models.repository.ObdanexRepository

import timber.log.Timber

class ObdanexImpl(private val repository: ObdanexRepository) : Obdanex {

  override fun initialize(context: Context, piecePackageName: String) {
    repository.initialize(piecePackageName)
  }

  /**
   * Emits the login page Uri when the auth client asks for it to be opened. Single.create is cold,
   * so each subscription starts a new web login.
   */
  override fun getLoginScreenUri(): Single<Uri> = Single.create { em ->
    repository.erAuth.startWebLogin(listOf(deviceId), object : IERAuthWebLoginCallback {
      override fun openUrl(blowserLoginUri: Uri) {
        em.onSuccess(blowserLoginUri)
      }

      override fun onError(e: Exception) {
        em.onError(e)
      }
    })
  }

  /**
   * Completes whenever the challenge succeeds, even if the returned token is null. The token
   * itself is discarded here.
   */
  override fun login(browserLoginIntent: Intent): Completable = Completable.create { em ->
    repository.erAuth.challengeAuthByWebLogin(browserLoginIntent, object : IERAuthChallengeCallback {
      override fun onSuccess(authToken: ERAuthToken?) {
        em.onComplete()
      }

      override fun onError(error: Exception) {
        em.onError(error)
      }
    })
  }

  override fun isLoggedIn(): Boolean = repository.erAuth.isLoggedIn

  override fun logout(): Completable =
      Completable.create { em ->
        repository.erAuth.logout(object : IERAuthCallback {
          override fun onSuccess() {
            em.onComplete()
          }

          // A user cancel is surfaced as an error rather than as completion, so subscribers must
          // treat InterruptedIOException as the cancel case.
          override fun onCancel() {
            em.onError(InterruptedIOException("ログアウトがキャンセルされました。"))
          }

          override fun onError(error: Exception) {
            em.onError(error)
          }
        })
      }

  override fun loadAccountSettingsScreen(webView: WebView, onError: (Exception) -> Unit) {
    repository.erAuth.openProfile(webView, listOf(deviceId), object : IERAuthProfileWebViewDelegate {
      // Logging out from the profile page is only logged, and the caller is not told.
      override fun onLogout() {
        Timber.d("onLogout")
      }

      override fun onError(e: Exception) {
        onError.invoke(e)
      }
    })
  }

  override fun loadStoreScreen(
      webView: WebView,
      onStartWebPageRequested: (Uri) -> Unit,
      onError: (Exception) -> Unit
  ) {
    // Clears every cookie in the app's WebView cookie store before the store opens. No callback is
    // passed, so nothing waits for the removal to finish.
    CookieManager.getInstance().removeAllCookies(null)
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    repository.erAuth.openStore(webView, listOf(deviceId), object : IERAuthStoreWebViewDelegate {
      override fun openUrl(uri: Uri) {
        onStartWebPageRequested(uri)
      }

      override fun onError(e: Exception) {
        onError.invoke(e)
      }
    })
  }

  /**
   * The token is fetched first. If that fails, getMyApplets is never called and the error reaches
   * the Single directly.
   */
  override fun getIiideaList(): Single<List<Iiidea>> =
      loadAwsToken().andThen(
          Single.create { em ->
            repository.erSdk.getMyApplets(arrayOf(deviceId)) { applets, exception ->
              when {
                exception != null -> em.onError(exception)
                // A null list with no exception is turned into an error, so the Single always ends
                // with either a list or an error.
                applets == null -> em.onError(Exception("applets == null"))
                else -> em.onSuccess(applets.map { Iiidea(it) })
              }
            }
          }
      )

  override fun removeIiidea(iiidea: Iiidea) =
      loadAwsToken().andThen(
          Completable.create { em ->
            repository.erSdk.removeMyApplet(iiidea.data) { exception ->
              if (exception == null) {
                em.onComplete()
              } else {
                em.onError(exception)
              }
            }
          }
      )

  override fun setIiideaActivated(context: Context, active: Boolean, iiidea: Iiidea): Completable =
      loadAwsToken().andThen(
          Completable.create { em ->
            if (active) {
              iiidea.data.activate(context) { _, _, error ->
                if (error == null) {
                  em.onComplete()
                } else {
                  em.onError(error)
                }
              }
            } else {
              iiidea.data.deactivate()
              em.onComplete()
            }
          }
      )

  /**
   * The value passed to getClientToken's callback is ignored, and only its success gates opening
   * the browser. The query carries the repository's stored access token as a Bearer value, with
   * %20 standing for the space, plus the SDK uuid.
   */
  override fun showAuthScreen(context: Context, blockId: String) =
      loadAwsToken().andThen(
          Completable.create { em ->
            repository.erSdk.getClientToken { _, exception ->
              if (exception == null) {
                CustomTabsIntent.Builder().build().launchUrl(
                    context,
                    Uri.parse(
                        "$obdanexAuthUri?" +
                            "blockId=$blockId&" +
                            "token=Bearer%20${repository.awsAccessToken}&" +
                            "uuid=${repository.erSdk.uuid}"
                    )
                )
                // Completes once the launch call returns, not when the user finishes authorising
                // in the browser tab.
                em.onComplete()
              } else {
                em.onError(exception)
              }
            }
          }
      )

  override fun revokeAuth(blockId: String): Completable =
      loadAwsToken().andThen(
          Completable.create { em ->
            repository.erSdk.deleteClientAuth(blockId) { exception ->
              if (exception == null) {
                em.onComplete()
              } else {
                em.onError(exception)
              }
            }
          }
      )

  override fun showNotGrantedPermissionDialogIfNeeded(
      context: Context,
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    repository.erSdk.showPermissionsDialog(context, requestCode, permissions, grantResults)
  }

  private fun loadAwsToken(): Completable =
      Completable.create { em ->
        repository.erAuth.getToken(object : IERAuthGetTokenCallback {
          override fun onSuccess(erAuthToken: ERAuthToken?) {
            // A null token or null access token leaves the stored value unchanged but still
            // completes. Later calls then use whatever token the repository last held.
            erAuthToken?.accessToken?.let {
              repository.awsAccessToken = it
            }
            em.onComplete()
          }

          override fun onError(e: Exception) {
            em.onError(e)
          }
        })
      }

  /**
   * Only errors are forwarded. The applet, reach block and output arguments are ignored.
   */
  override fun observeIiideaError(onErrorOccurred: (UseCase, ERError) -> Unit) {
    repository.erSdk.setDelegate(object : ERSDKDelegate {
      override fun didUpdateAppletList(updatedList: List<ERApplet>?, errors: Map<String, ERError>?) {
        // Only one error from the map reaches the repository. With several failures the rest are
        // dropped, and which one is picked depends on the map's iteration order.
        errors?.values?.firstOrNull()?.let {
          repository.notifyIiideaUpdateError(it)
        }
      }

      override fun startApplet(applet: ERApplet?, error: ERError?) {
        error?.let { onErrorOccurred(UseCase.START_IIIDEA, it) }
      }

      override fun endApplet(
          applet: ERApplet?,
          error: ERError?,
          reachBlock: ReachBlock?,
          output: MutableMap<String, Any?>?
      ) {
        error?.let { onErrorOccurred(UseCase.END_IIIDEA, it) }
      }
    })
  }

  override fun iiideaUpdateErrors(): Flowable<ERError> = repository.iiideaUpdateErrors

  companion object {
    /**
     * Sent as the single-element device list to web login, profile, store and getMyApplets.
     */
    private const val deviceId = "YOUR_OBDANEX_APP_ID"

    /**
     * Base address of the page opened by showAuthScreen, which appends a query string after "?".
     */
    private const val obdanexAuthUri = "https://builder.developer.obdanex.com/service_oauth/"
  }
}
