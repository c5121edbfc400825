/*
 * Handles the user's login session: it turns an authorization redirect intent into a stored token,
 * keeps that token fresh, and builds login and logout URLs guarded by a stored random state.
 * requestCode encrypts the redirect's code and hands it to requestToken. requestToken fetches
 * tokens and the profile and registers a device, then writes the token into the preference
 * LiveData that loggedInState observes. getValidatedToken reads that token, refreshes it through
 * refreshToken when it is near expiry, and posts the result back; getUserProfile builds on it.
 * createLoginUri or createLogoutUri store the state and operation type that validateState and
 * getOperationType later read, and initializeOperationAndState resets both.
 */
package sony.wena.models.usecase.account

import android.content.Context
import android.content.Intent
import android.util.Base64

import androidx.lifecycle.LiveData

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.security.SecureRandom
import java.util.concurrent.CountDownLatch

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import net.openid.appauth.AuthorizationException

import org.apache.commons.lang3.RandomStringUtils

import sony.wena.environment.Environment
import sony.wena.models.entity.account.AccessToken
import sony.wena.models.entity.account.AuthToken
import sony.wena.models.entity.account.Guid
import sony.wena.models.entity.account.IdToken
import sony.wena.models.entity.account.MdcimUserProfile
import sony.wena.models.repository.Repository
import sony.wena.models.repository.api.account.AccountRepository
import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.models.util.TimestampUtil
import sony.wena.util.extension.map

import timber.log.Timber

/**
 * The repo argument supplies the preference, wallet and account objects used throughout; it
 * defaults to the shared Repository instance.
 */
class AccountUseCase(private val repo: Repository = Repository.instance) {

    enum class OperationType(val value: String) {
        None("none"),
        Login("login"),
        Logout("logout");

        companion object {
            /**
             * Searches the three entries by their stored string and returns null for any string
             * that matches none, so getOperationType can return null.
             */
            fun valueOrNull(value: String): OperationType? {
                for (t in values()) {
                    if (t.value == value) {
                        return t
                    }
                }
                return null
            }
        }
    }

    private val pref = repo.preference

    /**
     * True whenever any token is stored, whether or not it has expired; getValidatedToken clearing
     * the token turns this false.
     */
    val loggedInState: LiveData<Boolean> = pref.loggedInUserToken.map { it != null }

    @Deprecated(message = "Token が無効になっている場合があるため、 getValidatedToken を利用して有効かどうか確認してください。", replaceWith = ReplaceWith("""getValidatedToken()
.subscribe()
.addTo(disposable)""")
    )
    val isLoggedIn
        get() = pref.loggedInUserToken.value != null

    fun requestCode(intent: Intent): Completable {
        // A missing code parameter makes the Single fail with the intent's AuthorizationException,
        // or with IllegalStateException if the intent has none, so requestToken never runs; the
        // resulting token is dropped because requestToken already stores it.
        return Single.create<String> { emitter->
            val data = intent.data
            val code = data?.getQueryParameter("code")
            if (code != null) {
                // 暗号化
                val key = SecretKeySpec(hexStringToByteArray(Environment.clientSecret), "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val encrypt = cipher.doFinal(code.toByteArray())
                // NO_WRAP keeps the Base64 output on one line with no trailing newline.
                emitter.onSuccess(Base64.encodeToString(encrypt, Base64.NO_WRAP))
            } else {
                val ex = AuthorizationException.fromIntent(intent) ?: IllegalStateException()
                emitter.onError(ex)
            }
        }.flatMap(this::requestToken).ignoreElement()
    }

    private fun hexStringToByteArray(hexString: String): ByteArray {
        // Each pair of hex characters becomes one byte, e.g. "0aff" gives 0x0a and 0xff (stored as
        // -1); an odd last character is dropped by the integer division, and any non-hex pair
        // throws NumberFormatException.
        val arr = ByteArray(hexString.length / 2)
        for (i in 0 until hexString.length / 2) {
            arr[i] = hexString.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return arr
    }
    /**
     * リクエストトークン
     * @param code 認証コード
     *
     * @return [AuthToken]
     */
    private fun requestToken(code: String): Single<AuthToken> = AccountRepository().getToken(code).flatMap { r ->
        val token = AuthToken(
            IdToken(r.result.idToken),
            AccessToken(r.result.accessToken),
            r.result.refreshToken,
            r.result.password,
            r.result.expiresIn,
            r.result.refreshTokenExpiresIn)
        // The token is stored only after the profile request and the wallet registration both
        // succeed; if either fails, the Single errors and the previously stored token is left
        // unchanged.
        AccountRepository().getUserProfile(token.accessToken, token.idToken)
                .flatMap {
                    repo.wallet.registerDevice(token.idToken, it.result, null)
                            .doOnComplete { Timber.d("Wallet registered") }
                            .toSingleDefault(token)
                }
    }.observeOn(AndroidSchedulers.mainThread()).doOnSuccess{
        // observeOn(mainThread) above is needed because LiveData.value may only be set on the main
        // thread.
        pref.loggedInUserToken.value = it
        Timber.d("token updated")
    }

    fun getUserProfile(): Single<MdcimUserProfile> {
        return getValidatedToken().flatMap { token->
            AccountRepository().getUserProfile(token.accessToken, token.idToken).observeOn(Schedulers.io())
        }.flatMap {
            Single.just(it.result)
        }.observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // createAuthString reads this stored guid when it builds the credentials for a
                    // refresh.
                    pref.loggedInGuid.value = Guid(it.guid)
                }
    }

    // 有効な token をもっていない場合、取得し直す。
    // 有効性を評価するため、 ネットワークアクセスする場合あるので、取得結果は Single.
    fun getValidatedToken(): Single<AuthToken> {
        return Single.create<AuthToken> { emitter ->
            if (TimestampUtil.isInLoginTerminationPhase()) {
                // During the termination phase the stored token is cleared, so the check below
                // ends in NotLoggedIn.
                pref.loggedInUserToken.value = null
            }
            val token = pref.loggedInUserToken.value
            if (token != null) {
                emitter.onSuccess(token)
            } else {
                emitter.onError(WenaServiceException.NotLoggedIn())
            }
        }.observeOn(Schedulers.io())
            .map{
                // Blocks the io thread until the refresh ends; a refresh error is rethrown here
                // and becomes this Single's error.
                var newToken = refreshTokenIfExpireWithin(it).await()
                // postValue is used because this runs off the main thread; the token is posted
                // even when no refresh took place.
                pref.loggedInUserToken.postValue(newToken)
                newToken
            }
    }

    private fun refreshToken(token: AuthToken): Single<AuthToken> {
        // The refresh call sends the Basic credentials from createAuthString along with the stored
        // refresh token.
        return AccountRepository().refreshAccount(token.refreshToken, createAuthString()).subscribeOn(Schedulers.io())
                .flatMap { r ->
                    val newToken = AuthToken(
                            IdToken(r.result.idToken),
                            AccessToken(r.result.accessToken),
                            r.result.refreshToken,
                            r.result.password,
                            r.result.expiresIn,
                            r.result.refreshTokenExpiresIn
                    )
                    Single.create<AuthToken> { token ->
                        token.onSuccess(newToken)
                    }.subscribeOn(Schedulers.io())
                }
    }

    private fun refreshTokenIfExpireWithin(token: AuthToken): Single<AuthToken> {
        // A token whose isExpireWithin() returns true is exchanged for a new one; otherwise the
        // same token is passed on unchanged.
        return if (token.isExpireWithin()) {
            refreshToken(token)
        } else {
            Single.just(token)
        }
    }

    /**
     * Mdcim アカウントを削除
     */
    fun deleteMdcimAccount(): Completable = getUserProfile()
        .flatMap { getValidatedToken() }
        .flatMap { token -> getUserProfile().flatMap{ Single.just(token) } }
        .flatMap { token -> repo.account.deleteAccount(token.accessToken, token.idToken).subscribeOn(Schedulers.io()) }
        .flatMapCompletable { response ->  Completable.create { Timber.d(response.toString()); it.onComplete() } }.observeOn(Schedulers.newThread())

    /**
     * ログインのURLを作成する
     * @param context Context
     * @return String URL
     */
    fun createLoginUri(context: Context): String {
        // 1024 letters and digits drawn with SecureRandom (start and end of 0 use the whole
        // character range). The state is stored before it is returned so validateState can later
        // compare it with the redirect's state; the nonce is not stored.
        val state = RandomStringUtils.random(1024, 0, 0, true, true, null, SecureRandom())
        val nonce = RandomStringUtils.random(256, 0, 0, true, true, null, SecureRandom())
        pref.storeState(context, state)
        pref.storeOperationType(context, OperationType.Login.value)
        // The login URL template receives the state first and the nonce second.
        return String.format(Environment.wenaLoginUrl, state, nonce)
    }

    /**
     * ログアウトのURLを作成する
     * @param context Context
     * @return String URL
     */
    fun createLogoutUri(context: Context): String {
        val state = RandomStringUtils.random(1024, 0, 0, true, true, null, SecureRandom())
        pref.storeState(context, state)
        pref.storeOperationType(context, OperationType.Logout.value)

        // The logout template receives only the state; no nonce is generated.
        return String.format(Environment.wenaLogoutUrl, state)
    }


    /**
     * 保存しているOperationTypeを取得する
     * @param context Context
     */
    fun getOperationType(context: Context): OperationType? {
        val optType = pref.getStoredOperationType(context)
        return OperationType.valueOrNull(optType)
    }

    /**
     * ステートの妥当性を評価する
     * @param context Context
     */
    fun validateState(context: Context, state: String): Boolean {
        // Returns true only when the state exactly equals the value stored by the last
        // createLoginUri or createLogoutUri call.
        return state == pref.getStoredState(context)
    }

    /**
     * OperationType,state の保存情報を初期化する
     * @param context Context
     */
    fun initializeOperationAndState(context: Context) {
        pref.storeOperationType(context, OperationType.None.value)
        pref.storeState(context, "")
    }

    private fun createAuthString(): String {
        val guid = pref.loggedInGuid.value?.guid
        val token = pref.loggedInUserToken.value
        val password = token?.password
        // Kotlin string templates print a missing guid or password as the text "null", e.g.
        // "null:null".
        val str = "$guid:$password"
        // Builds an HTTP Basic header value: "Basic " followed by Base64 of "guid:password".
        return "Basic " + Base64.encodeToString(str.toByteArray(), Base64.NO_WRAP)
    }

    // Blocks the calling thread until the Single terminates.
    private fun <T> Single<T>.await(): T {
        // doAfterTerminate counts the latch down after either the success or the error callback,
        // so the wait below always ends once the Single terminates.
        var finished = CountDownLatch(1)
        var token: T? = null
        var error: Throwable? = null
        this.doAfterTerminate { finished.countDown() }
            .subscribe({
                token = it
            },{
                error = it
            })
        // Interrupts cannot end this wait early; it returns only after the Single terminates.
        finished.awaitIgnoreInterrupt()
        if (null != error) {
            // Rethrows the Single's error on the calling thread.
            throw (error!!)
        }
        // A Single that succeeded but left no value is reported as IllegalStateException.
        return token ?: throw IllegalStateException("token is null")
    }

    private fun CountDownLatch.awaitIgnoreInterrupt() {
        // Each InterruptedException is logged and the wait starts again, so the loop exits only
        // through the break after await returns normally.
        while (true) {
            try {
                this.await()
                Timber.d("await Done")
                break
            } catch(e: InterruptedException) {
                Timber.d("await ignore Interrupt")
            }
        }
    }
}
