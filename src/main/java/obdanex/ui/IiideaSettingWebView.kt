/*
 * Hosts an ERPreferencesView and relays its permission and authentication requests to optional
 * callbacks. Requests with a null argument are logged and dropped. The rest are posted to the
 * view's message queue so the callbacks run on the UI thread, and each posted task uses whichever
 * callback is set at the moment it runs. Callers show an item with loadIiidea and can refresh it
 * with reloadScreen.
 */
package obdanex.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.obdanex.sdk.ersdk.preferences.ERPreferencesView
import com.obdanex.sdk.ersdk.preferences.ERPreferencesViewPermissionListener

import java.net.URL

import obdanex.models.Iiidea
import obdanex.models.entity.Permission

import timber.log.Timber

private typealias onTokenRequested = (String) -> Unit
private typealias onPermissionRequested = (Permission) -> Unit

class IiideaSettingWebView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyle: Int = 0,
  defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyle, defStyleRes) {

  private val webView: ERPreferencesView

  /**
   * Receives the block id from an auth screen request; this class never assigns it, so the request
   * does nothing while it is null.
   */
  var onAuthScreenRequested: onTokenRequested? = null
  var onRevokeAuthRequested: onTokenRequested? = null
  var onPermissionRequested: onPermissionRequested? = null

  init {
    this.webView = ERPreferencesView(context)
    this.addView(this.webView)
    webView.permissionListener = object : ERPreferencesViewPermissionListener {
      override fun requestPermissionScreen(permissionType: String?) {
        if (permissionType == null) {
          Timber.w("permissionType == null")
          return
        }
        post {
          // A string that find cannot match, for example "camera", is dropped without any log
          // entry.
          Permission.find(permissionType)?.let { permission ->
            this@IiideaSettingWebView.onPermissionRequested?.invoke(
              permission
            )
          }
        }
      }

      override fun requestAuthScreen(blockId: String?) {
        if (blockId == null) {
          Timber.w("blockId == null")
          return
        }
        this@IiideaSettingWebView.post {
          this@IiideaSettingWebView.onAuthScreenRequested?.invoke(
            blockId
          )
        }
      }

      override fun requestDeleteAuthScreen(blockId: String?) {
        if (blockId == null) {
          Timber.w("blockId == null")
          return
        }
        this@IiideaSettingWebView.post {
          this@IiideaSettingWebView.onRevokeAuthRequested?.invoke(
            blockId
          )
        }
      }
    }
  }

  public fun loadIiidea(iiidea: Iiidea, url: URL) {
    // Passes the wrapped ERApplet, which is reachable here because data is internal to the module.
    this.webView.loadPreferences(iiidea.data, url)
  }

  public fun reloadScreen() {
    this.webView.reloadPreferences()
  }
}
