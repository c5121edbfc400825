/*
 * Handles the redirect URI that returns to the app after a login or logout, choosing what to do
 * from the URI's state parameter and the operation type stored by AccountUseCase. For a login,
 * onCreate either exchanges the redirect intent for a token (requestToken, then success, then
 * getUserProfile) or fetches the profile straight away when a token is already stored. For a
 * logout, it calls the logout API and clears the stored token and GUID. getUserProfile chains the
 * profile fetch, the selected-device check, the Suica card lookup and an optional Suica profile
 * update, and each step ends in updateSuccess or updateError. Every subscription is added to one
 * CompositeDisposable that onDestroy disposes.
 */
package sony.wena.ui.settings.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.RedirectProcessingActivityBinding

import sony.wena.models.entity.account.MdcimUserProfile
import sony.wena.models.entity.nfc.NfcCard
import sony.wena.models.entity.nfc.SuicaUserProfile
import sony.wena.models.repository.Repository
import sony.wena.models.repository.api.account.AccountRepository
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase

import timber.log.Timber

// ログイン、ログアウトに伴うリダイレクトURIを受け取る Activity
class RedirectUriReceiverActivity : AppCompatActivity() {
    companion object {
        /**
         * Name of the query parameter read from the redirect URI and passed to validateState.
         */
        private const val STATE = "state"
        /**
         * Logout API code counted as success; it is compared as a string with
         * response.result.code.
         */
        private const val LOGOUT_RESULT_CODE = "200"
    }

    private lateinit var disposable: CompositeDisposable

    /**
     * The order of checks is: state present, operation type known, state validated. Only then does
     * the code branch on the operation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = RedirectProcessingActivityBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this

        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        setTitle(R.string.generalAppName)

        // Created before any subscription is added, because every Rx chain in this class calls
        // addTo(disposable).
        disposable = CompositeDisposable()

        val accountUseCase = AccountUseCase()
        // The result is null both when the intent has no data URI and when the URI lacks the state
        // parameter.
        val resultState = intent.data?.getQueryParameter(STATE)

        // A missing state resets the stored operation and state and closes the Activity without
        // any user message.
        if (resultState == null) {
            Timber.e("state is null")
            accountUseCase.initializeOperationAndState(this)
            finish()
            return
        }

        val callOperation = accountUseCase.getOperationType(this)
        if (callOperation == null) {
            Timber.e("operationType is unknown")
            accountUseCase.initializeOperationAndState(this)
            finish()
            return
        }

        // Validation runs here, before the Login branch calls initializeOperationAndState, so the
        // result is fixed before the stored values are reset.
        val isValidState = accountUseCase.validateState(this, resultState)

        when (callOperation) {
            AccountUseCase.OperationType.Login -> {
                // Login resets the stored operation and state at once, whether or not validation
                // passed. Logout resets them only after the API reports success.
                accountUseCase.initializeOperationAndState(this)

                if (!isValidState) {
                    Timber.i("Login failed")
                    Toast.makeText(this, R.string.accountSettingsLoginFailed, Toast.LENGTH_LONG).show()
                    finish()
                    return
                }

                // A stored token means only the profile needs fetching. Without one, the redirect
                // intent is exchanged for a token first.
                val token = Repository.instance.preference.loggedInUserToken.value
                if (token != null) {
                    // Login済みの場合ユーザープロフィールを取得する
                    getUserProfile()
                } else {
                    // Login未のばあい、トークンを取得する
                    requestToken(intent)
                }
            }
            AccountUseCase.OperationType.Logout -> {
                if (!isValidState) {
                    Timber.i("Logout failed")
                    Toast.makeText(this, R.string.accountSettingsLogoutFailed, Toast.LENGTH_LONG).show()
                    finish()
                    return
                }

                // API を通じてログアウトする
                Repository.instance.preference.loggedInUserToken.value?.let { token ->
                    val single = AccountRepository()
                        .accessTokenWithAuth(token.accessToken, token.idToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread, so Toast and finish run on the UI thread.
                    single.subscribe({ response ->
                        if (response.result.code == LOGOUT_RESULT_CODE) {
                            Timber.i("Logout success")

                            // On success the order is: wenaPay logout, reset the operation and
                            // state, clear the token and GUID, then show a Toast and finish.
                            Repository.instance.wenaPay.logout()
                            accountUseCase.initializeOperationAndState(this)

                            // ユーザーログインステータスがクリアになったら Preference のもつトークンおよび GUID をクリアする
                            Repository.instance.preference.loggedInUserToken.value = null
                            Repository.instance.preference.loggedInGuid.value = null

                            Toast.makeText(this, R.string.accountSettingsLogoutCompleted, Toast.LENGTH_LONG).show()
                            finish()
                        } else {
                            // For any other code, for example "401" compared with "200", the
                            // stored token and GUID are left unchanged.
                            Timber.i("resultCode = " + response.result.code + ", message = " + response.result.message)
                            Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }, { e ->
                        Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
                        // A network or parsing error also leaves the stored token, GUID and
                        // operation state unchanged.
                        finish()
                    }).addTo(disposable)
                } ?: run {
                    Timber.i("Logout without stored token")
                    accountUseCase.initializeOperationAndState(this)
                    finish()
                }
            }
            else -> {
                // Any operation type other than Login or Logout resets the stored values and
                // closes.
                Timber.i("operationType is none")
                accountUseCase.initializeOperationAndState(this)
                finish()
            }
        }
    }

    private fun requestToken(result: Intent?) {
        // Throws IllegalArgumentException when the intent is null.
        requireNotNull(result)
        val completable = AccountUseCase()
            .requestCode(result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // success runs when the completable finishes, and failure receives the error.
        completable.subscribe(this::success, this::failure).addTo(disposable)
    }

    private fun getUserProfile() {
        // Unlike requestToken, no subscribeOn is applied here; only delivery is moved to the main
        // thread.
        val single = AccountUseCase()
            .getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())

        // Each nested stage stops early with updateSuccess when there is nothing more to do, and
        // any stage's error goes to updateError.
        single.subscribe({ profile ->
            val dmuc = DeviceManagementUseCase()
            // With no selected device, login succeeds without touching any Suica data.
            if (dmuc.selectedDeviceUseCase == null) {
                // 選択デバイスが無い場合はここで通知
                updateSuccess(profile)
                return@subscribe
            }

            dmuc.thirdDeviceUseCase.suica.cardList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cards ->
                    val suicaCard = cards.firstOrNull { it.service == NfcCard.Service.SUICA }
                    // Uses the first card whose service is SUICA. If there is none, the Suica
                    // profile is not read.
                    if (suicaCard == null) {
                        // Suicaカードがデバイス上に無い場合はここで通知
                        updateSuccess(profile)
                        return@subscribe
                    }

                    // The Suica profile is rewritten only when it exists and its email differs
                    // from the account's. A null profile or a matching email goes straight to
                    // updateSuccess.
                    dmuc.thirdDeviceUseCase.suica.suicaUserProfile
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ userProfile ->
                            if (userProfile != null && userProfile.email != profile.email) {
                                // SUICAのユーザープロフィール取得結果にアカウントのメアドを設定する
                                val newUserProfile = SuicaUserProfile(
                                    userProfile.lastName,
                                    userProfile.firstName,
                                    userProfile.dateOfBirth,
                                    userProfile.gender,
                                    userProfile.mobilePhoneNumber,
                                    profile.email
                                )
                                // SUICAカードにユーザープロフィールを設定
                                dmuc.thirdDeviceUseCase.suica.setSuicaUserProfile(suicaCard, newUserProfile)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        // 正常終了を通知する
                                        updateSuccess(profile)
                                    }, { e ->
                                        // 更新失敗を通知する
                                        updateError(e)
                                    }).addTo(disposable)
                            } else {
                                // 正常終了を通知する
                                updateSuccess(profile)
                            }
                        }, { e ->
                            // SUICAユーザー情報を取得できなかった場合
                            // 更新失敗を通知する
                            updateError(e)
                        }).addTo(disposable)
                }, { e ->
                    // カード一覧を取得できなかった場合
                    // 更新失敗を通知する
                    updateError(e)
                }).addTo(disposable)
        }, { e ->
            updateError(e)
        }).addTo(disposable)
    }

    /**
     * 更新成功
     */
    fun updateSuccess(profile: MdcimUserProfile) {
        Timber.d("profile:$profile")

        // This is the only place that sets the signed-in flag to true. It is reached only after
        // the whole profile chain completes.
        Repository.instance.preference.storeSignedInFlag(this, true)
        finish()
    }


    fun updateError(error: Throwable) {
        // The token is cleared but the stored GUID and the signed-in flag are not touched.
        Timber.e("error $error")

        // トークンをクリアすることでログインステータスをクリアする
        Repository.instance.preference.loggedInUserToken.value = null

        Toast.makeText(this, R.string.accountSettingsErrorOccurred, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun success() {
        Timber.i("login successful")

        // RESULT_OK is set before the profile fetch. updateError does not change it, so a later
        // profile failure still finishes with RESULT_OK.
        setResult(Activity.RESULT_OK)

        // ログイン後のユーザープロフィールを取得する
        getUserProfile()
    }

    fun failure(throwable: Throwable) {
        // Called when the token exchange fails. No stored token or state is cleared here.
        Timber.w(throwable, "login failed")
        Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending API calls, so no callback runs Toast or finish on a destroyed
        // Activity.
        disposable.dispose()
    }
}
