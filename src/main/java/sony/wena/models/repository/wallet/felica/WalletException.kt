/*
 * Wraps an error reported by the payment SDK as a serializable exception whose message combines
 * the SDK code and text. The code is parsed once into an integer, and each Boolean property tests
 * it against one of the fixed code sets in the companion object. wrapNfcException walks those
 * tests in priority order to choose an NfcException subtype, attaching the card, CID or IDI that
 * the chosen case needs. The throw variants build the same result and throw it, and the companion
 * helpers dig a WalletException out of a cause chain.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.CardInfo
import com.dorvero.wdpsdk.ErrorData
import java.io.Serializable
import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.usecase.exception.NfcException
import sony.wena.ui.settings.payment.suica.SuicaUseCaseInfo

/**
 * 電子マネーSDKからスローされる例外
 */
class WalletException(errorData: ErrorData) :
    Exception("(${errorData.errorCode}) ${errorData.errorMessage}", errorData.cause),
    Serializable {

    val errorCode = errorData.errorCode
    /**
     * Null when the SDK code is not a decimal integer. In that case every code-set test below is
     * false and wrapNfcException falls through to OtherWalletException.
     */
    val errorCodeAsInt = errorCode.toIntOrNull()

    /**
     * SDKのエラーメッセージ
     */
    val errorMessage = errorData.errorMessage

    /**
     * SPのエラーコード
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val spErrorCode: String? by lazy {
        // Computed on first access as the message text after its first ':', or null when the message
        // has no ':'.
        errorMessage.substringAfterOrNull(':')
    }

    val isFirstIssueOnGetUserInfo: Boolean
        get() = errorCodeAsInt == firstIssueCode

    /** SDKへ処置を通知する必要があるか */
    val shouldCallEndApi: Boolean
        get() = shouldCallEndApiCodes.contains(errorCodeAsInt)

    /** 処置が失敗したため再度処置可能か */
    val needRetry: Boolean
        get() = needRetryCodes.contains(errorCodeAsInt)

    /** 処置が失敗したため一定時間経過後に再度処置可能か */
    val needRetryLater: Boolean
        get() = needRetryLaterCodes.contains(errorCodeAsInt)

    /** 処置が失敗したがタイミングによっては再実行時に成功する可能性がある */
    val inMaintenance: Boolean
        get() = inMaintenanceCodes.contains(errorCodeAsInt)

    /** 再認証が必要か */
    val needReAuthentication: Boolean
        get() = needReAuthenticationCodes.contains(errorCodeAsInt)

    /** リカバリが必要か */
    val needRecover: Boolean
        get() = needRecoverCodes.contains(errorCodeAsInt)

    /** 削除が必要か */
    val needDelete: Boolean
        get() = needDeleteCodes.contains(errorCodeAsInt)

    /** コールセンターへの問い合わせが必要か */
    val needContactToCallCenter: Boolean
        get() = needContactToCallCenterCodes.contains(errorCodeAsInt)

    /** クレジットカードのチャージ金額上限にたっしたか */
    val creditCardChargeLimit: Boolean
        get() = creditCardChargeLimitCodes.contains(errorCodeAsInt)

    /**
     * 削除とコールセンターへの問い合わせが必要か
     *
     * カードは端末からは削除するが保存データ(Wenaクラウド)からは削除しない。コールセンターへの問い合わせが必要
     */
    val needDeleteAndContactToCallCenter: Boolean
        get() = needDeleteAndContactToCallCenterCodes.contains(errorCodeAsInt)

    /**
     * 削除とコールセンターへの問い合わせが必要か。払い戻し時
     *
     * カードは端末からは削除するが保存データ(Wenaクラウド)からは削除しない。コールセンターへの問い合わせが必要
     */
    val needDeleteAndContactToCallCenterForRefund: Boolean
        get() = needDeleteAndContactToCallCenterForRefundCodes.contains(errorCodeAsInt)

    /**
     * 別のアカウントで発行済みか
     */
    val issuedByAnotherAccount: Boolean
        get() = issuedByAnotherAccountCodes.contains(errorCodeAsInt)

    /**
     * 発行回数の上限に達したか
     */
    val issueLimit: Boolean
        get() = issueLimitCodes.contains(errorCodeAsInt)

    /**
     * The defaults take the CID and IDI from myCard first and fall back to cardInfo, so an
     * explicit cid argument overrides both. The card-specific branches below fail with
     * IllegalArgumentException carrying this exception's message when the value they need is
     * missing.
     */
    fun wrapNfcException(
        myCard: MyNfcCard?,
        cardInfo: CardInfo?,
        cid: Cid.Ascii? = myCard?.cid ?: cardInfo?.let { Cid.Ascii(it.cid) },
        idi: String? = myCard?.idi ?: cardInfo?.idi,
    ): NfcException {
        // 優先順は下に行けば行くほど下げる
        return when {
            // A code can sit in several sets, and the first matching branch wins. For example,
            // 1101 is a retry code and also a shouldCallEndApi code, yet here it only ever yields
            // Retry. shouldCallEndApi and isFirstIssueOnGetUserInfo take no part in this choice.
            needRetry -> NfcException.Retry(this)
            needRetryLater -> NfcException.RetryLater(this)
            inMaintenance -> NfcException.InMaintenance(this)
            needReAuthentication -> NfcException.ReAuthentication(this)

            // Recovery needs the full card, so a cardInfo or cid alone is not enough here.
            needRecover -> NfcException.RecoverCard(
                myNfcCard = requireNotNull(myCard) { message!! },
                cause = this
            )

            // The three delete branches differ only in the delete type they carry. Each needs a
            // cid from one of the sources, while idi may stay null.
            needDelete -> NfcException.DeleteCard(
                type = SuicaUseCaseInfo.Delete.Type.DeleteOnly,
                cid = requireNotNull(cid) { message!! },
                idi = idi,
                cause = this,
            )

            needDeleteAndContactToCallCenter -> NfcException.DeleteCard(
                type = SuicaUseCaseInfo.Delete.Type.DeleteAndCallCenter,
                cid = requireNotNull(cid) { message!! },
                idi = idi,
                cause = this,
            )

            needDeleteAndContactToCallCenterForRefund -> NfcException.DeleteCard(
                type = SuicaUseCaseInfo.Delete.Type.DeleteAndCallCenterForRefund,
                cid = requireNotNull(cid) { message!! },
                idi = idi,
                cause = this,
            )

            // From here on the card is optional and is passed through as given, possibly null.
            needContactToCallCenter -> NfcException.ContactToCallCenter(myCard, this)
            creditCardChargeLimit -> NfcException.CreditCardChargeLimit(myCard, this)
            issuedByAnotherAccount -> NfcException.IssuedByAnotherAccount(this)
            issueLimit -> NfcException.IssueLimit(this)
            else -> NfcException.OtherWalletException(this)
        }
    }

    fun wrapNfcException(myCard: MyNfcCard): NfcException {
        return wrapNfcException(myCard = myCard, cardInfo = null)
    }

    fun wrapNfcException(cardInfo: CardInfo): NfcException {
        return wrapNfcException(myCard = null, cardInfo = cardInfo)
    }

    fun wrapNfcException(cid: Cid.Ascii): NfcException {
        return wrapNfcException(myCard = null, cardInfo = null, cid = cid)
    }

    /**
     * With no card sources, the recover and delete branches cannot succeed, so codes 4209, 4210,
     * 4215, 4216, 4218 and 4219 make this call fail with IllegalArgumentException.
     */
    fun wrapNfcExceptionWithoutCardInfo(): NfcException {
        return wrapNfcException(myCard = null, cardInfo = null)
    }

    /**
     * There is no idi parameter, so the IDI always comes from the defaults, taken from myCard or
     * cardInfo, even when cid is given explicitly.
     */
    fun throwNfcException(
        myCard: MyNfcCard?,
        cardInfo: CardInfo?,
        cid: Cid.Ascii? = myCard?.cid ?: cardInfo?.let { Cid.Ascii(it.cid) }
    ): Nothing {
        throw wrapNfcException(
            myCard = myCard,
            cardInfo = cardInfo,
            cid = cid
        )
    }

    fun throwNfcException(myCard: MyNfcCard): Nothing {
        throwNfcException(myCard = myCard, cardInfo = null)
    }

    fun throwNfcException(cardInfo: CardInfo): Nothing {
        throwNfcException(myCard = null, cardInfo = cardInfo)
    }

    fun throwNfcException(cid: Cid.Ascii): Nothing {
        throwNfcException(myCard = null, cardInfo = null, cid = cid)
    }

    fun throwNfcExceptionWithoutCardInfo(): Nothing {
        throwNfcException(myCard = null, cardInfo = null)
    }

    private fun String.substringAfterOrNull(delimiter: Char): String? =
        this.indexOf(delimiter).takeUnless { it < 0 }?.let { substring(it + 1) }

    @Suppress("unused")
    companion object {
        /**
         * Compared only by isFirstIssueOnGetUserInfo; it belongs to no set that wrapNfcException
         * consults.
         */
        private const val firstIssueCode = 2201

        /**
         * Read only through shouldCallEndApi, which wrapNfcException never checks. This set
         * overlaps others: 4005 also needs a retry and 4220 also means maintenance.
         */
        private val shouldCallEndApiCodes = setOf(
            1101, 3101, 4002, 4003, 4005, 4101, 4102, 4104, 4107, 4108, 4111,
            4201, 4202, 4205, 4207, 4220
        )
        private val needRetryCodes = setOf(
            1101, 4005, 4101, 4107, 4109, 4204, 4213, 4214,
            6001, 6003
        )
        private val needRetryLaterCodes = setOf(3101, 4102, 4104)
        private val inMaintenanceCodes = setOf(4220, 4221, 9002)
        private val needReAuthenticationCodes = setOf(2202, 2204)
        private val needRecoverCodes = setOf(4209, 4210, 4215)
        private val needDeleteCodes = setOf(4216)
        private val needDeleteAndContactToCallCenterCodes = setOf(4219)
        private val needDeleteAndContactToCallCenterForRefundCodes = setOf(4218)
        private val needContactToCallCenterCodes = setOf(4002, 4003, 4004, 4207, 4211, 4212)
        private val creditCardChargeLimitCodes = setOf(4217)
        private val issuedByAnotherAccountCodes = setOf(4208)
        private val issueLimitCodes = setOf(4206)

        /**
         * [this]やその `cause` の中から、 最初に見つけた [WalletException] を返す。
         * [this]が null または [WalletException] を含まない場合 null を返す。
         *
         * @receiver ルートの例外
         */
        fun Throwable?.findWalletExceptionOrNull(): WalletException? {
            // Walks the cause chain recursively and returns the match nearest the root.
            return when {
                this is WalletException -> this
                // Stops at a null receiver or at a Throwable that is its own cause, so a
                // self-referencing exception ends the walk instead of recursing forever.
                this == null || this == cause -> null
                else -> cause.findWalletExceptionOrNull()
            }
        }

        /**
         * [this]やその `cause` の中に [WalletException] が含まれている場合、その [WalletException] を返す。
         * [WalletException] を含んでいない場合は、この [Throwable] を返す。
         *
         * @receiver ルートの例外
         */
        fun Throwable.findWalletExceptionOrThis(): Throwable = findWalletExceptionOrNull() ?: this
    }

}

/**
 * Falls back to the literal "0000" when there is no exception, so the result is always a non-null
 * String.
 */
val WalletException?.errorCodeOrDefault: String
    get() = this?.errorCode ?: "0000"
