/*
 * Defines the closed set of NFC card errors the use cases can raise. Each one is serializable and
 * exposes ErrorInfo. The optional cause is attached in the base initializer. The SDK and SP error
 * codes are read from a WalletException that is looked up through that cause. Subclasses tied to a
 * card also report the card's idi. DeleteCard can be built from raw values, from a CardInfo or
 * from a MyNfcCard, and all three routes end in one primary constructor.
 */
package sony.wena.models.usecase.exception

import com.dorvero.wdpsdk.CardInfo
import java.io.Serializable
import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.repository.wallet.felica.WalletException
import sony.wena.ui.settings.payment.suica.SuicaUseCaseInfo

sealed class NfcException(cause: Throwable? = null) :
    Exception(),
    Serializable,
    ErrorInfo {

    /**
     * Exception() is built without a cause, so the cause is set here even when it is null.
     * Throwable allows initCause only once, so a later call on any subclass will fail.
     */
    init {
        initCause(cause)
    }

    // Final so that calling it from the initializer is safe
    final override fun initCause(cause: Throwable?): Throwable {
        return super.initCause(cause)
    }

    /**
     * The lookup runs once, on first access, and its result is cached. The value is null when no
     * WalletException is found from the cause.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val walletException by lazy {
        with(WalletException) { cause.findWalletExceptionOrNull() }
    }

    /**
     * Both error codes are null whenever walletException is null.
     */
    override val spErrorCode: String?
        get() = walletException?.spErrorCode

    override val sdkErrorCode: String?
        get() = walletException?.errorCode

    /**
     * The card is optional here, so idi can be null even though it is overridden.
     */
    class CreditCardChargeLimit(val myNfcCard: MyNfcCard? = null, cause: Throwable? = null) : NfcException(cause) {

        override val idi: String?
            get() = myNfcCard?.idi
    }

    class ContactToCallCenter(val myNfcCard: MyNfcCard? = null, cause: Throwable? = null) : NfcException(cause) {

        override val idi: String?
            get() = myNfcCard?.idi
    }

    /**
     * The card is required here, so idi comes straight from it.
     */
    class RefundCard(val myNfcCard: MyNfcCard, cause: Throwable? = null) : NfcException(cause) {
        override val idi: String?
            get() = myNfcCard.idi
    }

    class RecoverCard(val myNfcCard: MyNfcCard, cause: Throwable? = null) : NfcException(cause) {
        override val idi: String?
            get() = myNfcCard.idi
    }

    class SuicaInTheGate : NfcException()

    class Retry(cause: Throwable? = null) : NfcException(cause)

    class RetryLater(cause: Throwable? = null) : NfcException(cause)

    /**
     * The message comes from the WalletException found from the cause, not from the cause itself.
     * It is null if none is found.
     */
    class OtherWalletException(cause: Throwable) : NfcException(cause) {
        override val message: String?
            get() = walletException?.message
    }

    class IssuedByAnotherAccount(cause: Throwable? = null) : NfcException(cause)

    /**
     * The idi is kept in its own field because each constructor gets it from a different source: a
     * plain value, CardInfo or MyNfcCard.
     */
    class DeleteCard : NfcException {

        val type: SuicaUseCaseInfo.Delete.Type
        val cid: Cid.Ascii

        private val cacheIdi: String?

        override val idi: String?
            get() = cacheIdi

        constructor(
            type: SuicaUseCaseInfo.Delete.Type,
            cid: Cid.Ascii,
            idi: String?,
            cause: Throwable? = null
        ) : super(cause) {
            this.type = type
            this.cid = cid
            this.cacheIdi = idi
        }

        /**
         * The raw cid from CardInfo is wrapped as Cid.Ascii before it reaches the primary
         * constructor.
         */
        constructor(type: SuicaUseCaseInfo.Delete.Type, cardInfo: CardInfo, cause: Throwable? = null) : this(
            type,
            Cid.Ascii(cardInfo.cid),
            cardInfo.idi,
            cause
        )

        constructor(type: SuicaUseCaseInfo.Delete.Type, myNfcCard: MyNfcCard, cause: Throwable? = null) : this(
            type,
            myNfcCard.cid,
            myNfcCard.idi,
            cause
        )
    }

    class InsufficientFunds : NfcException()

    class IssueLimit(cause: Throwable? = null) : NfcException(cause)

    class ReAuthentication(cause: Throwable? = null) : NfcException(cause)

    class InMaintenance(cause: Throwable? = null) : NfcException(cause)
}
