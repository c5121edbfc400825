/*
 * Turns any failure thrown during NFC wallet card work into a dialog or a screen change for one
 * activity. handleError logs the throwable and passes it to handleErrorInner, which sorts it by
 * type and walks the cause chain when nothing matches, routing to the device, service, card or
 * default handlers. Almost every path ends by finishing the activity: from a dialog button, from a
 * cancel, or right after another screen or a background task is started. Message text comes from
 * companion functions that fill one template with the use case code, a two-digit error type and
 * codes from ErrorInfo, with fixed fallbacks for missing values.
 */
package sony.wena.ui.settings.payment.suica

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.IOException
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import jp.co.draratro.wena.R
import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.repository.nfc.GpException
import sony.wena.models.repository.nfc.StatusException
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.exception.ErrorInfo
import sony.wena.models.usecase.exception.NfcException
import sony.wena.models.usecase.exception.WenaDeviceException
import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.ui.component.Dialogs
import sony.wena.ui.help.version.VersionInfoActivity
import sony.wena.ui.settings.account.AccountSettingsActivity
import sony.wena.ui.settings.payment.suica.secession.SecessionSuicaActivity
import sony.wena.ui.tutorial.pairing.PairingActivity
import sony.wena.util.extension.getIntent
import sony.wena.util.viewutils.LinkSpannableBuilder
import sony.wena.views.customdialog.CustomAlertDialogBuilder
import timber.log.Timber

/**
 * Suicaエラーハンドリング
 */
open class SuicaErrorHandler(
    protected val activity: Activity,
    protected val useCase: SuicaUseCaseInfo
) {
    // 依存関係
    protected val deviceManager = DeviceManagementUseCase()
    /**
     * A getter over the activity passed in, so every dialog and string lookup uses that activity.
     */
    protected val context: Context get() = activity

    /**
     * エラーハンドリング
     */
    fun handleError(e: Throwable) {
        // Every error is logged as a warning before any dialog appears, including errors that are
        // only recognised later through their cause.
        Timber.w(e)
        handleErrorInner(e)
    }

    /**
     * エラーハンドリング（内部）
     */
    protected open fun handleErrorInner(e: Throwable) {
        // Branches are tried top to bottom and the first type match wins. StatusException and
        // GpException share type code 20, timeouts get 11 and other IOExceptions get 10.
        when (e) {
            // Wena固有の例外
            is WenaDeviceException -> handleWenaDeviceException(e)
            is WenaServiceException -> handleWenaServiceException(e)
            // Suica固有の例外
            is NfcException -> handleNfcException(e)
            is StatusException, is GpException -> showDefaultError(ErrorType.Seapi)
            // ネットワーク障害
            is TimeoutException -> showDefaultError(ErrorType.Timeout)
            is IOException -> showDefaultError(ErrorType.Io)
            // 原因の例外があればそちらをハンドリング
            else -> {
                // Unrecognised wrappers are unwrapped recursively, so a RuntimeException whose
                // cause is an IOException ends in the Io dialog with type code 10. The recursion
                // stops at the first throwable with no cause, which gets type 99 (Unknown).
                e.cause?.let {
                    handleErrorInner(it)
                } ?: showDefaultError(ErrorType.Unknown)
            }
        }
    }

    /**
     * Wena デバイス例外のハンドリング
     */
    protected open fun handleWenaDeviceException(e: WenaDeviceException) {
        // Device failures never show a coded message; they send the user to pairing or to the
        // version screen, and each case closes the current activity.
        when (e) {
            is WenaDeviceException.NotBonded -> {
                Dialogs.showWenaNotBondedDialog(context) {
                    // The device is removed before the pairing screen is started, and the activity
                    // finishes last; NotInitialized below repeats the same three steps.
                    deviceManager.thirdDeviceUseCase.remove()
                    startActivity(getIntent(PairingActivity::class))
                    finish()
                }
            }
            is WenaDeviceException.NotInitialized -> {
                Dialogs.showWenaNotInitializedDialog(context) {
                    deviceManager.thirdDeviceUseCase.remove()
                    startActivity(getIntent(PairingActivity::class))
                    finish()
                }
            }
            is WenaDeviceException.FirmwareUpdateRequired -> {
                // Unlike the other device cases, no dialog is shown first and the version screen
                // opens at once.
                startActivity(VersionInfoActivity.intent())
                finish()
            }
        }
    }

    /**
     * Wena サービス例外のハンドリング
     */
    protected open fun handleWenaServiceException(e: WenaServiceException) {
        // Both service cases wait for the dialog's callback before leaving, one for the store
        // listing and the other for account settings.
        when (e) {
            is WenaServiceException.AppUpdateRequired -> {
                Dialogs.showAppUpdateDialogBuilder(context) {
                    startActivity(GooglePlayStore.intentForWena3)
                    finish()
                }
            }
            is WenaServiceException.NotLoggedIn -> {
                // The activity finishes only after account settings has been started, inside the
                // dialog callback.
                Dialogs.showNotLoggedInDialog(context) { startActivity(AccountSettingsActivity.intent())
                    finish()
                }
            }
        }
    }

    /**
     * Suica 例外のハンドリング
     */
    protected open fun handleNfcException(e: NfcException) {
        // Each card case starts from defaultAlertDialogBuilder, so pressing the positive button
        // finishes the activity unless a branch sets its own positive button; AlertDialog.Builder
        // keeps only the last listener set for a button. Branches that call setCancelable(true)
        // also let back or an outside tap close the dialog, which finishes the activity through
        // the cancel listener.
        return when (e) {
            // エラーダイアログを表示して終了
            is NfcException.SuicaInTheGate -> {
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.suicaErrorInsideTheGateTitle)
                    .setMessage(R.string.suicaErrorInsideTheGateMessage)
                showIgnoreResult(builder)
            }
            // エラーダイアログを表示して終了
            is NfcException.InsufficientFunds -> {
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.suicaErrorInsufficientFundsTitle)
                    .setMessage(R.string.suicaErrorInsufficientFundsMessage)
                showIgnoreResult(builder)
            }
            // Retry
            is NfcException.Retry -> {
                // Retry shares the error-occurred title with several cases below; only the message
                // template differs.
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.errorOccurred)
                    .setMessage(errorMessageRetry(e))
                    .setCancelable(true)
                showIgnoreResult(builder)
            }
            is NfcException.RetryLater -> {
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.errorOccurred)
                    .setMessage(errorMessageRetryLater(e))
                    .setCancelable(true)
                showIgnoreResult(builder)
            }
            is NfcException.InMaintenance -> {
                // Shown directly rather than through showIgnoreResult, so the fixed word link is
                // not applied here. The message is a span built by errorMessageInMaintenance, and
                // setting LinkMovementMethod is what lets that span respond to taps.
                val dialog = defaultAlertDialogBuilder()
                    .setTitle(R.string.errorOccurred)
                    .setMessage(errorMessageInMaintenance(e))
                    .setCancelable(true)
                    .show()
                dialog.findViewById<TextView>(android.R.id.message)!!.movementMethod = LinkMovementMethod.getInstance()
            }
            is NfcException.ReAuthentication -> {
                // The OK button is replaced here: it opens account settings and then finishes,
                // instead of only finishing.
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.suicaErrorReAuthenticationTitle)
                    .setMessage(errorMessageReAuthentication(e))
                    .setPositiveButton(R.string.generalOk) { _, _ ->
                        activity.startActivity(AccountSettingsActivity.intent())
                        finish()
                    }
                showIgnoreResult(builder)
            }
            is NfcException.DeleteCard -> {
                // Two fixed strings are joined with a newline. OK deletes the card named by the
                // exception's cid with force set and passes the exception as the task's cause;
                // delete finishes the activity itself.
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.errorOccurred)
                    .setMessage(context.getString(R.string.suicaErrorOperation) + "\n" + context.getString(R.string.suicaErrorNeedDelete))
                    .setPositiveButton(R.string.generalOk) { _, _ ->
                        e.run { delete(cid, type, this, force = true) }
                    }
                showIgnoreResult(builder)
            }
            is NfcException.RefundCard -> {
                // OK hands the exception's card to the secession screen and then closes this one.
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.errorOccurred)
                    .setMessage(context.getString(R.string.suicaErrorOperation) + "\n" + context.getString(R.string.suicaErrorNeedRefund))
                    .setPositiveButton(R.string.generalOk) { _, _ ->
                        startActivity(SecessionSuicaActivity.intent(e.myNfcCard))
                        finish()
                    }
                showIgnoreResult(builder)
            }
            is NfcException.RecoverCard -> {
                // OK starts a recovery task for the exception's card, and recovery finishes the
                // activity.
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.errorOccurred)
                    .setMessage(context.getString(R.string.suicaErrorOperation) + "\n" + context.getString(R.string.suicaErrorNeedRecover))
                    .setPositiveButton(R.string.generalOk) { _, _ ->
                        recovery(e.myNfcCard)
                    }
                showIgnoreResult(builder)
            }
            is NfcException.ContactToCallCenter -> {
                // errorMessageContactToCallCenter accepts a nullable ErrorInfo, but this branch
                // always passes the exception.
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.errorOccurred)
                    .setMessage(context.getString(R.string.suicaErrorOperation) + "\n" + errorMessageContactToCallCenter(e))
                showIgnoreResult(builder)
            }
            // 他のアカウントで利用したカード
            is NfcException.IssuedByAnotherAccount -> showSwitchAccountDialog()
            // 発行可能枚数の上限に達しました
            is NfcException.IssueLimit -> {
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.suicaErrorIssueLimitTitle)
                    .setMessage(R.string.suicaErrorIssueLimitMessage)
                showIgnoreResult(builder)
            }
            is NfcException.CreditCardChargeLimit -> {
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.errorOccurred)
                    .setMessage(errorMessageCreditCardChargeLimit(e))
                showIgnoreResult(builder)
            }
            is NfcException.OtherWalletException -> {
                // Uses the same title as the default error dialog, but the message carries type 30
                // and the codes from the exception instead of the fixed defaults.
                val builder = defaultAlertDialogBuilder()
                    .setTitle(R.string.suicaErrorIoTitle)
                    .setMessage(errorMessageDefault(e))
                showIgnoreResult(builder)
            }
        }
    }

    /**
     * Wraps the wallet's delete operation in a DeleteCardTask, registers it with a new TaskUseCase
     * and starts it with the activity as context. finish comes last, after the task has been
     * started from the activity.
     */
    private fun delete(cid: Cid.Ascii, type: SuicaUseCaseInfo.Delete.Type, cause: NfcException.DeleteCard, force: Boolean = false) {
        val wallet = deviceManager.thirdDeviceUseCase.suica
        val task = DeleteCardTask(wallet.deleteCard(cid, force), type, cause)
        TaskUseCase().registerTask(task)
        task.startComponents(context)
        finish()
    }

    /**
     * Deletes every card, with force defaulting to false, and is reached only from the
     * confirmation step of the account-switch flow; the task carries type DeleteOnly and no cause
     * exception.
     */
    private fun deleteAll(force: Boolean = false) {
        val wallet = deviceManager.thirdDeviceUseCase.suica
        val task = DeleteCardTask(wallet.deleteAllCards(force), SuicaUseCaseInfo.Delete.Type.DeleteOnly, null)
        TaskUseCase().registerTask(task)
        task.startComponents(context)
        finish()
    }

    /**
     * Uses the same register, start and finish sequence as delete, but for a RecoveryTask built
     * from the wallet's recoveryCard call.
     */
    private fun recovery(nfcCard: MyNfcCard) {
        // 呼び出し元を終了する
        val wallet = deviceManager.thirdDeviceUseCase.suica
        val task = RecoveryTask(wallet.recoveryCard(nfcCard))
        TaskUseCase().registerTask(task)
        task.startComponents(context)
        finish()
    }

    /**
     * アカウント切替ダイアログ生成
     */
    private fun showSwitchAccountDialog() {
        // First step of the account-switch flow. Yes goes to account settings and finishes. No
        // moves on to showDeleteCardDialog without finishing, so the activity stays open until a
        // later dialog ends it. Cancelling finishes through the default cancel listener.
        defaultAlertDialogBuilder()
            .setTitle(R.string.suicaSwitchAccountTitle)
            .setMessage(R.string.suicaSwitchAccountMessage)
            .setPositiveButton(R.string.generalYes) { _, _ ->
                activity.startActivity(AccountSettingsActivity.intent())
                finish()
            }
            .setNegativeButton(R.string.generalNo) { _, _ ->
                showDeleteCardDialog()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * カード削除ダイアログ生成
     */
    private fun showDeleteCardDialog() {
        // Second step: Yes opens the final confirmation, and No finishes the activity.
        defaultAlertDialogBuilder()
            .setTitle(R.string.suicaDeleteTitle)
            .setMessage(R.string.suicaDeleteMessage)
            .setPositiveButton(R.string.generalYes) { _, _ ->
                showDeleteCardConfirmationDialog()
            }
            .setNegativeButton(R.string.generalNo) { _, _ ->
                finish()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * カード削除確認ダイアログ生成
     */
    private fun showDeleteCardConfirmationDialog() {
        // Last step: Delete runs deleteAll, which finishes the activity after starting the task,
        // and Cancel finishes without deleting.
        defaultAlertDialogBuilder()
            .setTitle(R.string.suicaDeleteConfirmTitle)
            .setMessage(R.string.suicaDeleteConfirmMessage)
            .setPositiveButton(R.string.generalDelete) { _, _ ->
                deleteAll()
            }
            .setNegativeButton(R.string.generalCancel) { _, _ ->
                finish()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * Okボタンのみのダイアログ
     */
    private fun defaultAlertDialogBuilder(): AlertDialog.Builder = CustomAlertDialogBuilder(context)
        .setPositiveButton(R.string.ok_button) { _, _ ->
            finish()
        }
        .setCancelable(false)
        .setOnCancelListener {
            // Runs whenever a dialog built here is cancelled. Because setCancelable(false) is the
            // default, back or an outside tap cancels only for builders that turn cancelling back
            // on.
            finish()
        }

    /**
     * Each error type carries a fixed numeric code, printed in messages as the ERROR TYPE field.
     */
    sealed class ErrorType(val code: Int) {
        /**
         * Zero-padded to at least two digits, so 5 would print as "05". Every code defined below
         * already has two digits and prints unchanged, for example Io as "10".
         */
        val codeString: String get() = "%02d".format(code)

        object Io: ErrorType(10)
        object Timeout: ErrorType(11)
        object WalletSdk: ErrorType(30)
        object Seapi: ErrorType(20)
        object Unknown: ErrorType(99)
    }

    /**
     * Used for exceptions that carry no ErrorInfo: the message gets the given type code plus the
     * fixed fallbacks for the other fields.
     */
    private fun showDefaultError(errorType: ErrorType) {
        defaultAlertDialogBuilder()
            .setTitle(R.string.suicaErrorIoTitle)
            .setMessage(errorMessageDefault(errorType))
            .let(::showIgnoreResult)
    }

    /**
     * Dialog表示共通処理
     */
    private fun showIgnoreResult(builder: AlertDialog.Builder) {
        // The dialog must be shown before findViewById can return its message view. Every
        // occurrence of the word こちら in the message becomes a link; the empty scheme and the
        // transform filter make each match open one fixed support page. If the message view is
        // missing, both steps are skipped.
        val dialog = builder.show()
        dialog.findViewById<TextView>(android.R.id.message)?.apply {
            Linkify.addLinks(this, Pattern.compile("こちら"), "", null)
            { _, _ -> "https://support.example/supports/suica_call.html" }
        }
        // Without LinkMovementMethod, the links added above would be drawn but would not respond
        // to taps.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun startActivity(intent: Intent) {
        activity.startActivity(intent)
    }

    private fun finish() {
        activity.finish()
    }

    /**
     * These wrappers only bind this handler's context and use case to the companion formatters,
     * which can also be called without a handler instance.
     */
    private fun errorMessageDefault(errorType: ErrorType): String = SuicaErrorHandler.errorMessageDefault(context, useCase, errorType)
    private fun errorMessageDefault(errorInfo: ErrorInfo): String = SuicaErrorHandler.errorMessageDefault(context, useCase, errorInfo)
    private fun errorMessageRetry(errorInfo: ErrorInfo): String = SuicaErrorHandler.errorMessageRetry(context, useCase, errorInfo)
    private fun errorMessageRetryLater(errorInfo: ErrorInfo): String = SuicaErrorHandler.errorMessageRetryLater(context, useCase, errorInfo)
    /**
     * The link callback opens a fixed support page through an ACTION_VIEW intent, and unlike the
     * OK button it does not finish the activity.
     */
    private fun errorMessageInMaintenance(errorInfo: ErrorInfo): CharSequence =
        SuicaErrorHandler.errorMessageInMaintenance(context, useCase, errorInfo) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/supports/faq.html#suica_usage_time"))
            activity.startActivity(intent)
        }
    private fun errorMessageReAuthentication(errorInfo: ErrorInfo): String = SuicaErrorHandler.errorMessageReAuthentication(context, useCase, errorInfo)
    private fun errorMessageContactToCallCenter(errorInfo: ErrorInfo): String = SuicaErrorHandler.errorMessageContactToCallCenter(context, useCase, errorInfo)
    private fun errorMessageCreditCardChargeLimit(errorInfo: ErrorInfo): String = SuicaErrorHandler.errorMessageCreditCardChargeLimit(context, useCase, errorInfo)

    companion object {
        // Fills the shared template in this order: use case code, two-digit type, SDK code, SP
        // code, idi. With no ErrorInfo the last three are always "0000", "-" and "-", so Timeout
        // yields the use case code, "11", "0000", "-", "-".
        fun errorMessageDefault(context: Context, useCase: SuicaUseCaseInfo, errorType: ErrorType): String = context.getString(
            R.string.suicaErrorIoMessage,
            useCase.code,
            errorType.codeString, /* ERROR TYPE */
            "0000", /* SDK_ERROR_CODE */
            "-", /* SP_ERROR_CODE */
            "-" /* idi */
        )

        // The type is always 30 (WalletSdk) here, and each missing field falls back on its own. An
        // ErrorInfo with only an SDK code of "1234" yields the use case code, "30", "1234", "-",
        // "-".
        fun errorMessageDefault(context: Context, useCase: SuicaUseCaseInfo, errorInfo: ErrorInfo): String = context.getString(
            R.string.suicaErrorIoMessage,
            useCase.code,
            ErrorType.WalletSdk.codeString, /* ERROR TYPE */
            errorInfo.sdkErrorCode ?: "0000", /* SDK_ERROR_CODE */
            errorInfo.spErrorCode ?: "-", /* SP_ERROR_CODE */
            errorInfo.idi ?: "-" /* idi */
        )

        // Takes the same arguments and fallbacks as errorMessageDefault with ErrorInfo; only the
        // template differs, as in the retry-later, re-authentication and charge-limit formatters
        // below.
        fun errorMessageRetry(context: Context, useCase: SuicaUseCaseInfo, errorInfo: ErrorInfo): String = context.getString(
            R.string.suicaErrorRetryMessage,
            useCase.code,
            ErrorType.WalletSdk.codeString, /* ERROR TYPE */
            errorInfo.sdkErrorCode ?: "0000", /* SDK_ERROR_CODE */
            errorInfo.spErrorCode ?: "-", /* SP_ERROR_CODE */
            errorInfo.idi ?: "-" /* idi */
        )

        fun errorMessageRetryLater(context: Context, useCase: SuicaUseCaseInfo, errorInfo: ErrorInfo): String = context.getString(
            R.string.suicaErrorRetryLaterMessage,
            useCase.code,
            ErrorType.WalletSdk.codeString, /* ERROR TYPE */
            errorInfo.sdkErrorCode ?: "0000", /* SDK_ERROR_CODE */
            errorInfo.spErrorCode ?: "-", /* SP_ERROR_CODE */
            errorInfo.idi ?: "-" /* idi */
        )

        // Only three values go into this template, with no SP code or idi. The formatted text is
        // then given to LinkSpannableBuilder together with the link text resource and onLinkClick
        // as its callback.
        fun errorMessageInMaintenance(context: Context, useCase: SuicaUseCaseInfo, errorInfo: ErrorInfo, onLinkClick: () -> Unit): CharSequence =
            context.getString(
                R.string.suicaErrorInMaintenanceMessage,
                useCase.code,
                ErrorType.WalletSdk.codeString, /* ERROR TYPE */
                errorInfo.sdkErrorCode ?: "0000"
            ).let {
                LinkSpannableBuilder(context, it)
                    .addLinkSpan(R.string.suicaErrorInMaintenanceMessageLink, onClick = onLinkClick)
                    .build()
            }

        fun errorMessageReAuthentication(context: Context, useCase: SuicaUseCaseInfo, errorInfo: ErrorInfo): String = context.getString(
            R.string.suicaErrorReAuthenticationMessage,
            useCase.code,
            ErrorType.WalletSdk.codeString, /* ERROR TYPE */
            errorInfo.sdkErrorCode ?: "0000", /* SDK_ERROR_CODE */
            errorInfo.spErrorCode ?: "-", /* SP_ERROR_CODE */
            errorInfo.idi ?: "-" /* idi */
        )

        fun errorMessageCreditCardChargeLimit(context: Context, useCase: SuicaUseCaseInfo, errorInfo: ErrorInfo): String = context.getString(
            R.string.suciaErrorCreditCardChargeLimit,
            useCase.code,
            ErrorType.WalletSdk.codeString, /* ERROR TYPE */
            errorInfo.sdkErrorCode ?: "0000", /* SDK_ERROR_CODE */
            errorInfo.spErrorCode ?: "-", /* SP_ERROR_CODE */
            errorInfo.idi ?: "-" /* idi */
        )

        // This is the only formatter taking a nullable ErrorInfo, and a null value gives the same
        // "0000", "-", "-" fallbacks as missing fields.
        fun errorMessageContactToCallCenter(context: Context, useCase: SuicaUseCaseInfo, errorInfo: ErrorInfo?): String = context.getString(
            R.string.suicaErrorPleaseContactToCallCenterMessage,
            useCase.code,
            ErrorType.WalletSdk.codeString, /* ERROR TYPE */
            errorInfo?.sdkErrorCode ?: "0000", /* SDK_ERROR_CODE */
            errorInfo?.spErrorCode ?: "-", /* SP_ERROR_CODE */
            errorInfo?.idi ?: "-" /* idi */
        )
    }
}
