/*
 * Holds the ERAuth and ERSDK instances built by initialize and publishes update errors through a
 * processor. The auth, SDK and token fields may only be read or written on the main thread, and
 * any other thread gets an IllegalArgumentException from require. initialize must run before
 * erAuth or erSdk is read.
 */
package obdanex.models.repository

import android.app.Application
import android.os.Looper

import com.obdanex.auth.ERAuth
import com.obdanex.sdk.ersdk.ERError
import com.obdanex.sdk.ersdk.ERSDK

import io.reactivex.processors.PublishProcessor

class ObdanexRepositoryImpl(private val app: Application) : ObdanexRepository {

  private var _erAuth: ERAuth? = null
    set(value) {
      requireMainThread()
      field = value
    }
    get() {
      requireMainThread()
      return field
    }

  /**
   * Throws NullPointerException until initialize has set the backing field.
   */
  override val erAuth: ERAuth
    get() = _erAuth!!

  private var _erSdk: ERSDK? = null
    set(value) {
      requireMainThread()
      field = value
    }
    get() {
      requireMainThread()
      return field
    }

  override val erSdk: ERSDK
    get() = _erSdk!!

  /**
   * A PublishProcessor replays nothing, so a subscriber only receives errors notified after it
   * subscribes.
   */
  override val iiideaUpdateErrors: PublishProcessor<ERError> by lazy {
    PublishProcessor.create<ERError>()
  }

  override var awsAccessToken: String? = null
    set(value) {
      requireMainThread()
      field = value
    }
    get() {
      requireMainThread()
      return field
    }

  override fun initialize(piecePackageName: String) {
    this._erAuth = ERAuth.getInstance().also { auth ->
      auth.initialize(this.app)
    }
    // Registers the package name so the built SDK includes block executors from that package.
    this._erSdk = ERSDK.Builder.with(this.app).includeBlockExecutorPackageName(piecePackageName)
      .build()
  }

  override fun notifyIiideaUpdateError(error: ERError) {
    this.iiideaUpdateErrors.onNext(error)
  }

  // State may only be accessed from the main thread.
  private fun requireMainThread() {
    require(Looper.myLooper() == Looper.getMainLooper())
  }
}
