/*
 * Declares the shared holder for the auth and SDK objects, an error stream and an access token,
 * and create returns ObdanexRepositoryImpl.
 */
package obdanex.models.repository

import android.app.Application

import com.obdanex.auth.ERAuth
import com.obdanex.sdk.ersdk.ERError
import com.obdanex.sdk.ersdk.ERSDK

import io.reactivex.Flowable

interface ObdanexRepository {

  val erAuth: ERAuth

  val erSdk: ERSDK

  val iiideaUpdateErrors: Flowable<ERError>

  var awsAccessToken: String?

  fun initialize(piecePackageName: String)

  /**
   * Pushes the error to current subscribers of iiideaUpdateErrors.
   */
  fun notifyIiideaUpdateError(error: ERError)

  companion object {
    public fun create(application: Application): ObdanexRepository {
      return ObdanexRepositoryImpl(application)
    }
  }
}
