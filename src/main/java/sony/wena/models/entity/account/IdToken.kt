/*
 * Wraps a signed JWT ID token string: the constructor parses it, decodes its claims into a Payload
 * through a shared Moshi adapter, and rejects any header algorithm other than RS256. Callers then
 * run the require* checks (signature against a key, expiry, issuer, audience and nonce), each of
 * which throws on a mismatch. The isExpired and equals* methods run the same tests but return a
 * Boolean. Parceling stores only the raw string, so unparceling repeats the whole parse and
 * algorithm check.
 */
package sony.wena.models.entity.account

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.common.base.VerifyException
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.crypto.factories.DefaultJWSVerifierFactory
import com.nimbusds.jwt.SignedJWT
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import java.security.Key
import java.util.Date
import java.util.UUID
import javax.security.cert.CertificateExpiredException
import sony.wena.models.entity.calendar.UnixDate
import sony.wena.util.json.defaultMoshi
import timber.log.Timber

class IdToken(override val value: String) : Token, Parcelable {

    /**
     * JWT of id_token.
     */
    val jwt: SignedJWT = SignedJWT.parse(value)

    /**
     * Assigned in init once the claims JSON is decoded.
     */
    val payload: Payload

    init {
        val token = jwt.payload.toString()
        Timber.d("token:$token")
        payload = adapter.fromJson(token)!!
        // Runs after the claims are decoded, so a token whose claims fail to decode throws before
        // its algorithm is checked. A failure here throws IllegalArgumentException.
        require(jwt.header.algorithm == JWSAlgorithm.RS256)
    }

    val hasNonce: Boolean get() = payload.nonce != null

    fun verify(key: Key) {
        // The factory picks a verifier from the header's algorithm and the key's type, so the key
        // must suit RS256.
        val verifier = DefaultJWSVerifierFactory().createJWSVerifier(jwt.header, key)
        val verified = jwt.verify(verifier)
        if (!verified) {
            throw VerifyException()
        }
    }

    fun requireNotExpired(current: Date = Date()) {
        if (isExpired(current)) {
            throw CertificateExpiredException("Expired at ${payload.expireAt}")
        }
    }

    fun requireEqualsIssuer(issuer: Uri) {
        if (!equalsIssuer(issuer)) {
            throw VerifyException("Issuer is not same.")
        }
    }

    fun requireEqualsAudience(clientId: UUID) {
        if (!equalsAudience(clientId)) {
            throw VerifyException("Client ID is not same.")
        }
    }

    fun requireEqualsNonceIfExist(nonce: String) {
        // A token without a nonce claim passes whatever nonce is given.
        if (hasNonce && !equalsNonce(nonce))
            throw VerifyException("Nonce is not same.")
    }

    /**
     * The comparison is strict, so a token whose exp equals current counts as not expired.
     */
    fun isExpired(current: Date = Date()): Boolean = payload.expireAt.toDate() < current

    fun equalsIssuer(issuer: Uri): Boolean = issuer == payload.issuer

    fun equalsAudience(clientId: UUID): Boolean = clientId == payload.audience

    /**
     * Passing null matches only a token that has no nonce claim.
     */
    fun equalsNonce(nonce: String?): Boolean = nonce == payload.nonce

    override fun toString(): String {
        return "IdToken(alg=${jwt.header.algorithm}, payload=$payload)"
    }

    override fun describeContents(): Int = 0

    /**
     * The Creator rebuilds the token from this single string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    data class Payload(
        /**
         * ユーザ識別子.
         */
        @Json(name = "sub")
        val subject: String,

        /**
         * 当該 ID Token の Client ID.
         */
        @Json(name = "aud")
        val audience: UUID,

        @Json(name = "exp")
        val expireAt: UnixDate,

        /**
         * 当該 ID Token の発行者.
         */
        @Json(name = "iss")
        val issuer: Uri,

        @Json(name = "iat")
        val issuedAt: UnixDate,

        /**
         * 要求時のnonce.
         */
        @Json(name = "nonce")
        val nonce: String?,

        /**
         * 認証成功時のUnix Time.
         */
        @Json(name = "auth_time")
        val authTime: UnixDate
    )

    class Creator : Parcelable.Creator<IdToken> {
        /**
         * The !! throws if the parcel holds a null string.
         */
        override fun createFromParcel(src: Parcel): IdToken = IdToken(src.readString()!!)

        override fun newArray(size: Int): Array<IdToken?> = arrayOfNulls(size)
    }

    companion object {
        private val adapter: JsonAdapter<Payload> = defaultMoshi.adapter<Payload>(Payload::class.java)

        @JvmField
        val CREATOR: Parcelable.Creator<IdToken> = Creator()
    }
}
