/*
 * Starts a Login with Amazon authorization-code request with PKCE for Alexa scopes bound to one
 * product id and device serial. login wraps one authorize call in a Single, and a listener on the
 * shared request context maps success, error or cancel to the Single's outcome. onResume must be
 * forwarded from the host so that listener receives the result.
 */
package amazon.lwa

import android.content.Context

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.ScopeFactory
import com.amazon.identity.auth.device.api.workflow.RequestContext

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import net.openid.appauth.CodeVerifierUtil

import org.json.JSONObject

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener

class LoginWithAmazon(
    private val context: Context,
    productId: String,
    deviceSerialNumber: String
) {
    private val requestContext = RequestContext.create(context)

    /**
     * The scope data names this device, so every authorization issued here is tied to the given
     * product and serial.
     */
    private val alexaAllScope = ScopeFactory.scopeNamed(
        "alexa:all",
        JSONObject()
            .put("productID", productId)
            .put("productInstanceAttributes", JSONObject().put("deviceSerialNumber", deviceSerialNumber))
    )

    fun onResume() {
        requestContext.onResume()
    }

    /**
     * Emits the authorization result paired with the verifier, which the caller needs when
     * exchanging the returned code for tokens.
     */
    fun login(): Single<Pair<AuthorizeResult, String>> {
        return Single.create<Pair<AuthorizeResult, String>> { em ->
            val codeVerifier = CodeVerifierUtil.generateRandomCodeVerifier()
            // Throws if the verifier breaks PKCE rules; because it is thrown inside create, it
            // reaches the subscriber as an error.
            CodeVerifierUtil.checkCodeVerifier(codeVerifier)
            val listener = object : AuthorizeListener() {
                override fun onSuccess(result: AuthorizeResult) {
                    em.onSuccess(result to codeVerifier)
                }

                override fun onError(e: AuthError) {
                    em.onError(LwaException.AuthErrorException(e))
                }

                override fun onCancel(cause: AuthCancellation) {
                    em.onError(LwaException.CancelledException(cause))
                }
            }
            // Registered before authorize so no callback is missed; disposing the Single
            // unregisters it, so a late result is dropped.
            requestContext.registerListener(listener)
            em.setCancellable { requestContext.unregisterListener(listener) }
            val codeChallenge = CodeVerifierUtil.deriveCodeVerifierChallenge(codeVerifier)
            val codeChallengeMethod = CodeVerifierUtil.getCodeVerifierChallengeMethod()
            AuthorizationManager.authorize(AuthorizeRequest.Builder(requestContext)
                .addScope(alexaAllScope).addScope(avsPreAuthScope)
                .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                .shouldReturnUserData(false)
                .withProofKeyParameters(codeChallenge, codeChallengeMethod).build())
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Declared after login but still set during construction, before any login can run.
     */
    private val avsPreAuthScope = ScopeFactory.scopeNamed("alexa:voice_service:pre_auth")
}
