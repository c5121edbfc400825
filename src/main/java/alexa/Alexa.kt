/*
 * Declares a closeable Alexa client that exposes its auth state as LiveData. It authorizes from an
 * AuthorizeResult and a code verifier, and can log out. It pushes locale and time zone changes as
 * Rx Completables that run when subscribed.
 */
package alexa

import alexa.ama.AmaTransporter
import alexa.avs.AvsAuth
import alexa.avs.AvsConfig
import android.app.Application
import androidx.lifecycle.LiveData
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import io.reactivex.Completable
import java.io.Closeable
import java.util.Locale
import java.util.TimeZone

interface Alexa : Closeable {

    companion object {
        /**
         * Returns an AlexaImpl, whose constructor takes the transporter before the config, the
         * reverse of this method's order.
         */
        fun create(
            app: Application,
            config: AvsConfig,
            amaTransporter: AmaTransporter
        ): Alexa =
            AlexaImpl(app, amaTransporter, config)
    }

    val authState: LiveData<AvsAuth.State>
    fun authorize(
        authorizeResult: AuthorizeResult,
        codeVerifier: String
    ): Completable

    fun logout()

    fun setLocale(locale: Locale): Completable
    fun setTimeZone(timeZone: TimeZone): Completable

    fun isLoggedIn(): Boolean

}
