/*
 * Turns failures from the Obdanex SDK, its auth library and I/O into dialogs or toasts on the
 * given activity, tagged with a code built from the use case. handleError is the single entry
 * point: it routes by exception type, and each branch picks one dialog. All dialogs come from one
 * non-cancelable builder. Some dialogs report back through the optional onEventOccurred callback
 * when the user confirms or dismisses them. Error codes join useCase.code with an ErrorType number
 * and, for SDK errors, the SDK code or the auth message.
 */
package sony.wena.ui.settings.obdanex.errorhandler

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.obdanex.auth.ERAuthError
import com.obdanex.sdk.ersdk.ERError
import java.io.IOException
import java.util.concurrent.TimeoutException
import jp.co.draratro.wena.R
import obdanex.models.entity.UseCase
import sony.wena.views.customdialog.CustomAlertDialogBuilder
import timber.log.Timber

class ObdanexErrorHandler(
    private val activity: Activity,
    private val useCase: UseCase,
    private val onEventOccurred: ((ObdanexErrorHandlerEvent) -> Unit)? = null) {

    /**
     * Order matters: ERAuthError and ERError are tested before IOException. Any other throwable is
     * unwrapped by recursing on its cause until a known type turns up. For example, a
     * RuntimeException wrapping an IOException ends at the network dialog. A chain with no known
     * type ends at the Unknown code 99.
     */
    fun handleError(error: Throwable) {
        when (error) {
            is ERAuthError -> handleErAuthError(error)
            is ERError -> handleErError(error)
            is IOException -> handleIoError(error)
            is TimeoutException -> handleDefaultError(error, ErrorType.Timeout)
            else -> {
                if (error.cause != null) {
                    handleError(error.cause!!)
                } else {
                    handleDefaultError(
                        error,
                        ErrorType.Unknown)
                }
            }
        }
    }

    private fun handleErError(throwable: ERError) {
        when (throwable.erErrorCode) {
            ERError.ERErrorCode.ER_ERROR_CODE_NO_CREDENTIAL,
            ERError.ERErrorCode.ER_ERROR_CODE_CREDENTIAL_INVALID,
            ERError.ERErrorCode.ER_ERROR_CODE_NO_SERVER_URL_ERROR -> {
                // ログイン情報無い場合、再ログイン
                showReLoginError()
            }
            ERError.ERErrorCode.ER_ERROR_CODE_FAILED_NETWORK -> {
                // ネットワークエラーの場合、ネットワークエラー表示
                showNetworkError()
            }
            ERError.ERErrorCode.ER_ERROR_CODE_PERMISSION_ERROR -> {
                // アプリにアクセス権が無い場合
                showPermissionError()
            }
            // No dialog, toast or event is produced for this code.
            ERError.ERErrorCode.ER_ERROR_CODE_APPLET_DOUBLE_STARTUP -> {
                // アプリ実行済みの場合
            }
            ERError.ERErrorCode.ER_ERROR_CODE_SUSPENDED_APPLET -> {
                // 一時停止の場合、通知する
                showToast(R.string.obdanexSettingsErrorSuspendAppletMessage)
            }
            // The OK button set here replaces the builder's default one, so confirming emits
            // DELETE_ACTIVE_IIIDEA_ERROR_CONFIRMED.
            ERError.ERErrorCode.ER_ERROR_CODE_ACTIVATED_APPLET -> {
                // アクティブアプリケーションの場合、削除不可のエラーを通知する
                defaultAlertDialogBuilder()
                    .setTitle(R.string.obdanexSettingsErrorDeleteActiveIiideaTitle)
                    .setMessage(R.string.obdanexSettingsErrorDeleteActiveIiideaMessage)
                    .setPositiveButton(R.string.generalOk) { _, _ ->
                        onEventOccurred?.invoke(ObdanexErrorHandlerEvent.DELETE_ACTIVE_IIIDEA_ERROR_CONFIRMED)
                    }.showIgnoreResult()
            }
            ERError.ERErrorCode.ER_ERROR_CODE_RUNNING_APPLET -> {
                // アプリ実行済みの場合、実行失敗のエラーを通知する
                showToast(R.string.obdanexSettingsErrorRunningApplet)
            }
            ERError.ERErrorCode.ER_ERROR_CODE_NOT_SET_USER_PREF -> {
                // ユーザー設定が未設定の場合
                showPreferenceError()
            }
            else -> showErErrorCode(throwable.erErrorCode)
        }
    }

    /**
     * An ERError cause takes priority over the message text. Only when the cause is not an ERError
     * is the message matched against AuthErrorMessage.
     */
    private fun handleErAuthError(throwable: ERAuthError) {
        Timber.w(throwable, "usecase code=${useCase.code}")
        val cause = throwable.cause
        if (cause != null && cause is ERError) {
            if (cause.erErrorCode == ERError.ERErrorCode.ER_ERROR_CODE_FAILED_NETWORK) {
                // ネットワークエラーの場合、ネットワークエラー表示
                showNetworkError()
            } else {
                showErErrorCode(cause.erErrorCode)
            }
        } else {
            // A message with no exact match yields null and falls to showAuthErrorCode, whose code
            // then leaves out the message part.
            when (AuthErrorMessage.find(throwable.message)) {
                AuthErrorMessage.NO_SESSION,
                AuthErrorMessage.USER_NAME_OR_PASSWORD_IS_INVALID -> {
                    // For LOGOUT, a missing session or rejected credentials close the activity
                    // with no dialog and no event.
                    if (useCase == UseCase.LOGOUT) {
                        // ログアウトの場合はダイアログ表示せず画面を閉じる
                        finish()
                    } else {
                        // ログイン情報無い場合、再ログイン
                        showReLoginError()
                    }
                }

                AuthErrorMessage.NO_WEB_TOKEN,
                AuthErrorMessage.WEB_TOKEN_MISSING,
                AuthErrorMessage.INVALID_TOKEN,
                AuthErrorMessage.AUTH_TOKEN_ERROR -> {
                    // ログイン情報無い場合、再ログイン
                    showReLoginError()
                }

                AuthErrorMessage.GET_LOGIN_URL_ERROR -> {
                    // ネットワークを接続できない場合、ネットワークエラー表示
                    showNetworkError()
                }
                else -> showAuthErrorCode(AuthErrorMessage.find(throwable.message))
            }
        }
    }

    /**
     * Both branches end at the network dialog; only the logged code differs, 11 for Timeout versus
     * 10 for Io.
     */
    private fun handleIoError(throwable: IOException) {
        if ((throwable as Any) is TimeoutException) {
            handleDefaultError(throwable, ErrorType.Timeout)
        } else {
            handleDefaultError(throwable, ErrorType.Io)
        }
    }

    /**
     * Timeout and Io show the network dialog. Any other type shows a generic dialog, for example
     * "<useCase.code>-99" for Unknown.
     */
    private fun handleDefaultError(throwable: Throwable, errorType: ErrorType) {
        Timber.w(throwable, "error code: ${errorType.code}")
        when (errorType) {
            ErrorType.Timeout,
            ErrorType.Io -> {
                // インターネットに接続できない場合、ネットワークエラー表示
                showNetworkError()
            }
            else -> {
                showErrorCode(errorType)
            }
        }
    }

    private fun showToast(message: Int) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * This dialog has no title, and its OK button emits NETWORK_ERROR_CONFIRMED.
     */
    private fun showNetworkError() {
        defaultAlertDialogBuilder()
            .setMessage(R.string.errorInternetCommunication)
            .setPositiveButton(R.string.generalOk) { _, _ ->
                onEventOccurred?.invoke(ObdanexErrorHandlerEvent.NETWORK_ERROR_CONFIRMED)
            }.show()
    }

    /**
     * LOGOUT_REQUIRED fires from the dismiss listener rather than a button, so it is sent after
     * the dialog closes. The only button is the default no-op OK from defaultAlertDialogBuilder.
     */
    private fun showReLoginError() {
        defaultAlertDialogBuilder()
            .setTitle(R.string.obdanexSettingsErrorReLoginTitle)
            .setMessage(R.string.obdanexSettingsErrorReLoginMessage)
            .setOnDismissListener {
                onEventOccurred?.invoke(ObdanexErrorHandlerEvent.LOGOUT_REQUIRED)
            }
            .showIgnoreResult()
    }

    /**
     * With use case code X, INTERNAL_SERVER_ERROR gives "X-2-Internal Server Error", and null
     * gives just "X-2".
     */
    private fun showAuthErrorCode(authError: AuthErrorMessage?) {
        defaultAlertDialogBuilder()
            .setTitle(R.string.errorOccurred)
            .setMessage(authErrorCodeMessage(useCase, authError))
            .showIgnoreResult()
    }

    /**
     * The message reads "X-1-" followed by the ERErrorCode's string form.
     */
    private fun showErErrorCode(erError: ERError.ERErrorCode) {
        defaultAlertDialogBuilder()
            .setTitle(R.string.errorOccurred)
            .setMessage(erErrorCodeMessage(useCase, erError))
            .showIgnoreResult()
    }

    private fun showErrorCode(errorType: ErrorType) {
        defaultAlertDialogBuilder()
            .setTitle(R.string.errorOccurred)
            .setMessage(defaultErrorCodeMessage(useCase, errorType))
            .showIgnoreResult()
    }

    private fun showPermissionError() {
        defaultAlertDialogBuilder()
            .setTitle(R.string.obdanexSettingsErrorPermissionTitle)
            .setMessage(R.string.obdanexSettingsErrorPermissionMessage)
            .setPositiveButton(R.string.generalOk) { _, _ ->
                onEventOccurred?.invoke(ObdanexErrorHandlerEvent.PERMISSION_ERROR_CONFIRMED)
            }.showIgnoreResult()
    }

    private fun showPreferenceError() {
        defaultAlertDialogBuilder()
            .setTitle(R.string.obdanexSettingsErrorIiideaNoPreferenceTitle)
            .setMessage(R.string.obdanexSettingsErrorIiideaNoPreferenceMessage)
            .setPositiveButton(R.string.generalOk) { _, _ ->
                onEventOccurred?.invoke(ObdanexErrorHandlerEvent.PREFERENCE_ERROR_CONFIRMED)
            }.showIgnoreResult()
    }

    /**
     * Every dialog starts non-cancelable with an OK button that does nothing, so back or an
     * outside touch cannot close it. Dialogs that need an event replace that button.
     */
    private fun defaultAlertDialogBuilder() = CustomAlertDialogBuilder(activity)
        .setPositiveButton(R.string.ok_button) { _, _ -> }
        .setCancelable(false)

    /**
     * Drops the AlertDialog returned by show(), so the when branches all evaluate to Unit.
     */
    private fun AlertDialog.Builder.showIgnoreResult() {
        show()
    }

    private fun finish() {
        activity.finish()
    }

    /**
     * These numbers are the middle part of every shown error code. ErError and ErAuthError are
     * only read by the message builders and never reach handleDefaultError.
     */
    private sealed class ErrorType(val code: Int) {
        object ErError : ErrorType(1)
        object ErAuthError : ErrorType(2)
        object Unknown : ErrorType(99)
        object Io : ErrorType(10)
        object Timeout : ErrorType(11)
    }

    /**
     * A value must equal the throwable's message exactly, case included, for find to match it.
     */
    private enum class AuthErrorMessage(val value: String) {
        NO_SESSION("no session"),
        GET_LOGIN_URL_ERROR("get login url error"),
        INTERNAL_SERVER_ERROR("Internal Server Error"),
        NO_WEB_TOKEN("no webtoken"),
        WEB_TOKEN_MISSING("web token missing"),
        UNKNOWN("unknown"),
        SYSTEM_ERROR_HAS_OCCURRED("A system error has occurred"),
        USER_NAME_OR_PASSWORD_IS_INVALID("User name or password is invalid"),
        ERROR_DETAIL_MISSING("errorDetail Missing"),
        INVALID_TOKEN("Invalid token"),
        SERVER_ERROR("server error"),
        AUTH_TOKEN_ERROR("Auth Token Error");

        companion object {
            /**
             * Scans the constants in declaration order and returns the first with an equal value.
             * A null or unmatched message returns null.
             */
            fun find(value: String?): AuthErrorMessage? {
                for (message in values()) {
                    if (message.value == value) {
                        return message
                    }
                }
                return null // 該当なし
            }
        }
    }

    /**
     * The message builders take useCase explicitly and produce "<useCase.code>-<type code>", with
     * an optional "-<detail>" at the end.
     */
    companion object {

        private fun authErrorCodeMessage(useCase: UseCase, authError: AuthErrorMessage?): String {
            return if (authError == null) {
                "${useCase.code}-${ErrorType.ErAuthError.code}"
            } else {
                "${useCase.code}-${ErrorType.ErAuthError.code}-${authError.value}"
            }
        }

        private fun erErrorCodeMessage(useCase: UseCase, erError: ERError.ERErrorCode): String {
            return "${useCase.code}-${ErrorType.ErError.code}-$erError"
        }

        private fun defaultErrorCodeMessage(useCase: UseCase, errorType: ErrorType): String {
            return "${useCase.code}-${errorType.code}"
        }
    }
}
