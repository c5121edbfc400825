/*
 * Manages transit-card applets on a wearable's secure element by combining direct chip commands
 * sent through Seapi with server-side wallet transactions sent through WalletSdk. Most public
 * operations first get a validated ID token. They then turn on the wired secure-element link, run
 * their steps as blocking calls on the io scheduler, and turn the link off again whether the steps
 * succeed or fail. Each server transaction follows the same pattern: the code reads descriptors of
 * the device, the secure element and its security domains from the chip, and a begin call returns
 * a transaction id. ScriptExecutor then relays the server's scripts to the chip, and the end call
 * is made before any script failure is rethrown. Errors are wrapped into NfcException variants,
 * with card information attached when a card or cid is known.
 */
package sony.wena.models.usecase.device.v3

import androidx.core.text.HtmlCompat

import com.dorvero.wdpsdk.Action
import com.dorvero.wdpsdk.AppletInfo
import com.dorvero.wdpsdk.AppletInstanceInfo
import com.dorvero.wdpsdk.DeviceInfo
import com.dorvero.wdpsdk.GetCardListResult
import com.dorvero.wdpsdk.GetRestrictionPeriodResult
import com.dorvero.wdpsdk.PaymentInfo
import com.dorvero.wdpsdk.RecoverNextAction
import com.dorvero.wdpsdk.RefundInfo
import com.dorvero.wdpsdk.SdInfo
import com.dorvero.wdpsdk.SeInfo
import com.dorvero.wdpsdk.UsageHistory

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.concatAll
import io.reactivex.schedulers.Schedulers

import java.io.File

import okio.buffer

import sony.wena.environment.Environment
import sony.wena.models.device.FwVersion
import sony.wena.models.entity.account.IdToken
import sony.wena.models.entity.device.v3.payment.FelicaInfo
import sony.wena.models.entity.nfc.Aid
import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.FileControlInformation
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.NfcCard
import sony.wena.models.entity.nfc.SuicaUserProfile
import sony.wena.models.entity.nfc.TransferInfo
import sony.wena.models.entity.nfc.TsmConfiguration
import sony.wena.models.repository.Repository
import sony.wena.models.repository.bluetooth.GattClient
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.models.repository.file.FileRepository
import sony.wena.models.repository.nfc.Seapi
import sony.wena.models.repository.wallet.felica.WalletException
import sony.wena.models.repository.wallet.felica.WalletSdk
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.models.usecase.exception.NfcException
import sony.wena.ui.settings.payment.suica.SuicaUseCaseInfo
import sony.wena.util.extension.completableError
import sony.wena.util.extension.singleError
import sony.wena.util.extension.toHexString

import timber.log.Timber

/**
 * Keeps no mutable state of its own. Every operation rebuilds its descriptors from the chip at
 * call time, so nothing read in one call is reused by the next.
 */
class SuicaUseCaseImpl(
    val repo: Repository,
    val device: DeviceRepository
) : BaseSuicaUseCase() {
    /**
     * Server-side wallet API. Every begin and end pair, as well as card, user-info and card-art
     * requests, goes through it.
     */
    private val wallet: WalletSdk = repo.wallet

    /**
     * Local card-art store. It caches PNG files keyed by cid and deletes them when a card is
     * removed.
     */
    private val file: FileRepository = repo.file
    /**
     * Because this is a getter, every access builds a fresh Seapi over the same device. Nothing is
     * cached between calls.
     */
    internal val seapi: Seapi
        get() = Seapi(device)

    /**
     * The transaction helpers below switch the wired link themselves. These two let a caller
     * bracket the plain descriptor getters that follow, which do not switch it.
     */
    fun open(): Completable {
        return seapi.setWiredEnabled(true)
    }

    fun close(): Completable {
        return seapi.setWiredEnabled(false)
    }

    /**
     * Unlike the overridden operations, these getters neither enable the wired link nor fetch a
     * token, so they depend on the caller having called open first.
     */
    fun getDeviceInfo(): Single<DeviceInfo> {
        return makeDeviceInfo()
    }

    fun getTsmConfigurationAndSeInfo(): Single<Pair<TsmConfiguration, SeInfo>> {
        return getTsmConfigAndMakeSeInfo()
    }

    fun getSdInfoList(): Single<List<SdInfo>> {
        // Kotlin's toMap keeps insertion order, so the list comes out as Amsd, Clsd, FnSsd.
        return makeSdInfoMap().map { map -> map.values.toList() }
    }

    fun getFnSsdSequenceCounter(): Single<String> {
        // This FnSsd counter is the value every begin call on the wallet receives.
        return getSequenceCounter(Aid.FnSsd)
    }

    fun getAppletInfoList(): Single<List<AppletInfo>> {
        return makeAppletInfoList()
    }

    fun getAppletInstanceInfo(aid: Aid): Single<AppletInstanceInfo> {
        return makeAppletInstanceInfo(aid)
    }

    fun getScriptExecutor(): ScriptExecutor {
        // Returns a new executor, so a caller can run scripts for a transaction it began
        // elsewhere.
        return ScriptExecutor(repo, device)
    }

    /**
     * Uses the token-free wrapper, so no ID token is requested, unlike the card operations.
     */
    override fun isInitializedNfc(): Single<Boolean> {
        return executeTransactionSingle {
            isNotInitializedSe().blockingGet().not() // not -> is
        }
    }

    override fun initializeNfc(): Completable {
        // Checks the state and initializes only when needed, within one wired session, so calling
        // it on an initialized chip just logs and completes.
        return executeTransactionWithUserCompletable { user ->
            if (isNotInitializedSe().blockingGet()) {
                Timber.i("SE is not initialized")
                initializeSe(user).blockingAwait()
            } else {
                Timber.i("SE is already initialized")
            }
        }
    }

    // True when the Common or the ManagementSystem instance is still selectable (not yet set up)
    private fun isNotInitializedSe(): Single<Boolean> {
        return Single.concat(
            seapi.selectInstance(Aid.Common),
            seapi.selectInstance(Aid.ManagementSystem)
        ).any { fileControlInformation -> fileControlInformation.proprietaryData.isSelectable }
            .subscribeOn(Schedulers.io())
    }

    /**
     * All descriptors are gathered before beginInitializeChip, one after another, because each
     * descriptor read selects its own applet on the chip. sdInfoList.getValue(Aid.FnSsd) finds its
     * key because makeSdInfoMap always builds an entry for FnSsd.
     */
    private fun initializeSe(user: IdToken): Completable {
        return Completable.fromRunnable {
            val deviceInfo = makeDeviceInfo().blockingGet()
            val (tsmConfiguration, seInfo) = getTsmConfigAndMakeSeInfo().blockingGet()
            val sdInfoList = makeSdInfoMap().blockingGet()
            val appletInfoList = makeAppletInfoList().blockingGet()
            val transactionId =
                wallet.beginInitializeChip(
                    user,
                    sdInfoList.getValue(Aid.FnSsd).sequenceCounter,
                    seInfo,
                    deviceInfo,
                    appletInfoList,
                    tsmConfiguration.value.toHexString(),
                    sdInfoList.values.toList()
                ).blockingGet().transactionId

            // Completable.blockingGet yields the terminal error or null. A wallet error flagged to
            // still call the end API is kept here, while any other error is thrown at once and
            // skips endInitializeChip.
            val exception = executeScriptSequence(user, transactionId, deviceInfo)
                .blockingGet().throwOrGetWalletExceptionForExecuteScript()

            // Runs even when a kept script exception exists, so the server transaction is closed
            // before that exception surfaces.
            wallet.endInitializeChip(user, transactionId, deviceInfo).blockingAwait()

            // The kept exception is rethrown only after the end call has completed.
            exception?.run {
                throwNfcExceptionWithoutCardInfo()
            }
        }
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error -> error.wrapNfcExceptionWithoutCardInfo().completableError() }
            .doOnSubscribe { Timber.i("start initializeSe") }
            .doOnComplete { Timber.i("success initializeSe") }
    }

    /**
     * Reads the IDm from the Common instance's proprietary data, inside a token-free wired
     * session.
     */
    override val commonIdm: Single<List<Byte>> get() {
        return executeTransactionSingle {
            seapi.selectInstance(Aid.Common)
                .blockingGet().proprietaryData.idm
        }
    }

    /**
     * Builds a MyNfcCard for each card the server lists for this account, using the applet's FCI
     * and the card art. Cached art is used unless the server flags the art as updated. The whole
     * call fails on the first card whose server action or state needs attention, and the exception
     * carries that card. On success the list is written to the device-control characteristic as
     * FelicaInfo before it is emitted. That write runs after the wired session has already been
     * closed.
     */
    override val cardList: Single<List<MyNfcCard>> get() {
        return executeTransactionWithUserSingle { user ->
            val (myWdpCardList, walletCardList) = getCardListInner(user)
                .map { result -> result.cardList to result.deleteCardList }
                .blockingGet()
            myWdpCardList.map { cardInfo ->
                val fci =
                    seapi.selectInstance(Aid.valueOf(cardInfo.appletInstanceAid)).blockingGet()
                val cardArt = getCardArt(
                    Cid.Ascii(cardInfo.cid),
                    cardInfo.isCardArtDataUpdated
                ).blockingGet()
                val card = MyNfcCard(cardInfo, fci, cardArt)
                // Example: nextAction RECOVERY gives NfcException.RecoverCard, while DELETE and
                // DELETE_AND_CALL_CENTER both give DeleteCard but with different delete types.
                when (cardInfo.nextAction.action) {
                    Action.DELETE -> throw NfcException.DeleteCard(
                        SuicaUseCaseInfo.Delete.Type.DeleteOnly,
                        card
                    )
                    Action.RECOVERY -> throw NfcException.RecoverCard(card)
                    Action.CALL_CENTER -> throw NfcException.ContactToCallCenter(card)
                    Action.DELETE_AND_CALL_CENTER -> throw NfcException.DeleteCard(
                        SuicaUseCaseInfo.Delete.Type.DeleteAndCallCenter,
                        card
                    )
                    else -> {
                        // A card with no server action can still fail. An error flag on the card
                        // maps to delete-and-call-center.
                        if (card.hasError)
                            throw NfcException.DeleteCard(SuicaUseCaseInfo.Delete.Type.DeleteAndCallCenter, card)

                        // Any status string other than exactly "Active", including a different
                        // letter case, is treated as a card to refund.
                        if (cardInfo.cardStatus.cardStatus != "Active") {
                            throw NfcException.RefundCard(card)
                        }
                    }
                }
                card
            }.also {
                // If another account's Suica exists, throw an exception.
                if (walletCardList.isNotEmpty()) {
                    // This runs only after every own card has passed the checks above, so an own
                    // card that needs action is reported ahead of this exception.
                    throw NfcException.IssuedByAnotherAccount()
                }
            }
        }.onErrorResumeNext { err ->
            err.wrapNfcExceptionWithoutCardInfo().singleError()
        }
            .flatMap { myNfcCardList ->
                GattClient(device)
                    .write(
                        ThirdGatt.StatusAndConfig.deviceControl,
                        FelicaInfo(myNfcCardList)
                    )
                    .toSingle { myNfcCardList }
            }
            .doOnSubscribe { Timber.i("start getCardList") }
            .doOnSuccess { Timber.i("success getCardList") }
    }

    /**
     * Makes a server-only call with no wired session. When card is null, the error wrapper also
     * receives a null cid.
     */
    override fun getTopUpRestriction(card: NfcCard?): Single<GetRestrictionPeriodResult> {
        return getIdToken().flatMap { user ->
            wallet.getRestrictionPeriod(user, card)
        }.onErrorResumeNext { err ->
            err.wrapNfcException(null, null, card?.cid).singleError()
        }
            .doOnSubscribe { Timber.i("start getTopUpRestriction") }
            .doOnSuccess { Timber.i("success getTopUpRestriction") }
    }

    /**
     * Prefers the profile the server already holds and falls back to the caller's profile if
     * fetching it fails. After issuing, the caller's profile is pushed only when it differs (by
     * !=) from the one sent to beginIssueCard. Example: if getUserInfo fails, both profiles are
     * the same object and updateCardInfo is skipped.
     */
    override fun issueCard(suicaUserProfile: SuicaUserProfile, paymentInfo: PaymentInfo): Single<MyNfcCard> {
        return executeTransactionWithUserSingle { user ->
            val serverOfUserProfile = wallet.getUserInfo(user)
                .map { SuicaUserProfile(it.userInfo) }
                .onErrorResumeNext { Single.just(suicaUserProfile) }
                .blockingGet()

            // A null result means no free applet instance is available. The resulting
            // NoSuchElementException is wrapped like any other error.
            val selectedApplet =
                seapi.findAvailableInstance().blockingGet()
                    ?: throw NoSuchElementException("There is no space.")

            val deviceInfo = makeDeviceInfo().blockingGet()
            val seInfo = makeSeInfo().blockingGet()
            val sequenceCounter = getSequenceCounter(Aid.FnSsd).blockingGet()
            val appletInstanceInfo = makeAppletInstanceInfo(selectedApplet.aid).blockingGet()
            // The region's three-letter language code is sent to the server as the target country.
            val targetCountry = device.productModel.targetRegion.languageCode3
            val transactionId = wallet.beginIssueCard(
                user,
                sequenceCounter,
                seInfo,
                deviceInfo,
                appletInstanceInfo,
                targetCountry,
                serverOfUserProfile.toUserInfo(),
                paymentInfo
            ).blockingGet().transactionId

            val exception =
                executeScriptSequence(user, transactionId, deviceInfo).blockingGet().throwOrGetWalletExceptionForExecuteScript()

            // The end call runs before the kept script exception is rethrown, just as in
            // initialization.
            val endResult = wallet.endIssueCard(user, transactionId, deviceInfo).blockingGet()

            exception?.run {
                throwNfcExceptionWithoutCardInfo()
            }

            // Selects the instance named in the end result rather than selectedApplet, so the card
            // is built from what the server reports.
            val fci =
                seapi.selectInstance(Aid.valueOf(endResult.cardInfo.appletInstanceAid)).blockingGet()
            // Downloads the art directly, skipping the cache, because the card was just issued.
            val cardArt = downloadCardArt(Cid.Ascii(endResult.cardInfo.cid)).blockingGet()
            val card = MyNfcCard(endResult.cardInfo, fci, cardArt)

            if (suicaUserProfile != serverOfUserProfile) {
                wallet.updateCardInfo(
                    user,
                    deviceInfo,
                    card,
                    suicaUserProfile.toUserInfo()
                ).blockingAwait()
            }

            card
        }.onErrorResumeNext { err ->
            err.wrapNfcExceptionWithoutCardInfo().singleError()
        }
            .doOnSubscribe { Timber.i("start issueCard") }
            .doOnSuccess { Timber.i("success issueCard $it") }
    }

    /**
     * With reload true the cache is never consulted. Otherwise an empty cache Maybe makes
     * blockingGet return null, and the elvis operator falls through to a download.
     */
    private fun getCardArt(cid: Cid.Ascii, reload: Boolean = false): Single<File> {
        return Single.fromCallable {
            (if (reload) null else getCardArtCache(cid).blockingGet())
                ?: downloadCardArt(cid).blockingGet()
        }
    }

    /**
     * Fetches its own token, asks the server for the art, and emits the file that
     * storeCardArtAsPng writes for that cid.
     */
    private fun downloadCardArt(cid: Cid.Ascii): Single<File> {
        return getIdToken()
            .flatMap { user -> wallet.getCardArt(user, cid) }
            .flatMap { file.storeCardArtAsPng(cid, it.cardArtData) }
    }

    private fun getCardArtCache(cid: Cid.Ascii): Maybe<File> {
        // Wraps the nullable file lookup so an absent file becomes an empty Maybe instead of an
        // error.
        return file.getCardArtOrNull(cid)?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    override fun getSuicaBalance(card: MyNfcCard): Single<Int> {
        // Reads the balance straight from the chip after the select-and-check step. No wallet call
        // is made.
        return executeTransactionWithUserSingle {
            getSuicaBalanceWithCheckEnabled(card).blockingGet()
        }
            .doOnSubscribe { Timber.i("start getSuicaBalance") }
            .doOnSuccess { Timber.i("success getSuicaBalance $it") }
    }

    override fun isInTheGate(card: MyNfcCard): Single<Boolean> {
        return executeTransactionWithUserSingle {
            // Uses the IDm from the checked FCI, together with the dummy-card flag, to read the
            // gate (punching) state.
            selectAndCheckEnabled(card).flatMap { fci ->
                seapi.getSuicaPunchingState(fci.proprietaryData.idm, isDummy)
            }.blockingGet()
        }
            .doOnSubscribe { Timber.i("start isInTheGate") }
            .doOnSuccess { Timber.i("success isInTheGate") }
    }

    /**
     * Device info and the counter are read first. The card is then validated on the chip before
     * beginCharge, so an invalid card never opens a server transaction.
     */
    override fun topUp(card: MyNfcCard, paymentInfo: PaymentInfo): Completable {
        return executeTransactionWithUserCompletable { user ->
            val deviceInfo = makeDeviceInfo().blockingGet()
            val sequenceCounter = getSequenceCounter(Aid.FnSsd).blockingGet()
            selectAndCheckEnabled(card).ignoreElement().blockingAwait()
            val transactionId = wallet.beginCharge(user, sequenceCounter, deviceInfo, paymentInfo, card)
                .blockingGet().transactionId
            val exception =
                executeScriptSequence(user, transactionId, deviceInfo).blockingGet().throwOrGetWalletExceptionForExecuteScript()
            wallet.endCharge(user, transactionId, deviceInfo).blockingAwait()
            exception?.run {
                throwNfcException(card)
            }
        }
            .onErrorResumeNext { err -> err.wrapNfcException(card).completableError() }
            .doOnSubscribe { Timber.i("start topUp") }
            .doOnComplete { Timber.i("success topUp") }
    }

    /**
     * Server-only call. No wired session is opened and nothing is read from the chip.
     */
    override val suicaUserProfile: Single<SuicaUserProfile> get() {
        return getIdToken()
            .flatMap { user ->
                wallet.getUserInfo(user)
            }
            .map { SuicaUserProfile(it.userInfo) }
            .onErrorResumeNext { error -> error.wrapNfcExceptionWithoutCardInfo().singleError() }
            .doOnSubscribe { Timber.i("start getSuicaUserProfile") }
            .doOnSuccess { Timber.i("success getSuicaUserProfile") }
    }

    override fun setSuicaUserProfile(card: MyNfcCard, suicaUserProfile: SuicaUserProfile): Completable {
        // The chip is used only to build device info. The profile update itself is a single server
        // call with no scripts.
        return executeTransactionWithUserCompletable { user ->
            val deviceInfo = makeDeviceInfo().blockingGet()
            wallet.updateCardInfo(
                user,
                deviceInfo,
                card,
                suicaUserProfile.toUserInfo()
            ).blockingAwait()
        }
            .onErrorResumeNext { err -> err.wrapNfcException(card).completableError() }
            .doOnSubscribe { Timber.i("start setSuicaUserProfile") }
            .doOnComplete { Timber.i("success setSuicaUserProfile") }
    }

    override fun getCardUsageHistory(card: MyNfcCard): Single<List<UsageHistory>> {
        // The history comes from the server. The wired session exists only for makeDeviceInfo.
        return executeTransactionWithUserSingle {
            val deviceInfo = makeDeviceInfo().blockingGet()
            wallet.getCardUsageHistory(it, deviceInfo, card)
                .map { result -> result.usageHistoryList.orEmpty() }
                .blockingGet()
        }
            .onErrorResumeNext { err -> err.wrapNfcException(card).singleError() }
            .doOnSubscribe { Timber.i("start getCardUsageHistory") }
            .doOnSuccess { Timber.i("success getCardUsageHistory") }
    }

    /**
     * The bundled HTML asset is read and parsed again on every access, with compact mode and CSS
     * colours honoured.
     */
    override val secessionTerms: CharSequence
        get() = HtmlCompat.fromHtml(
            repo.assets
                .open("legal/SuicaSecession.JP.html")
                .buffer()
                .use { it.readUtf8() },
            HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
        )

    /**
     * Removes a card in two server stages. First an access restriction carries the refund, then a
     * permanent delete reuses the transaction id returned by the restriction's end call. The call
     * fails early while the card is in a gate. When transferInfo is given, it also fails early for
     * a balance of 220 or less.
     */
    override fun secessionCard(card: MyNfcCard, transferInfo: TransferInfo?): Completable {
        return executeTransactionWithUserCompletable { user ->
            val idm = selectAndCheckEnabled(card).blockingGet().proprietaryData.idm
            val isInTheGate = seapi.getSuicaPunchingState(
                idm = idm,
                dummy = isDummy
            ).blockingGet()
            if (isInTheGate) {
                throw NfcException.SuicaInTheGate()
            }
            val balance = seapi.getSuicaBalance(
                idm = idm,
                dummy = isDummy
            ).blockingGet().toInt()
            // Example: with transferInfo set, a balance of 220 fails and 221 proceeds. With
            // transferInfo null, any balance, including 0, proceeds.
            if (transferInfo != null && balance <= 220) {
                throw NfcException.InsufficientFunds()
            }

            val deviceInfo = makeDeviceInfo().blockingGet()
            val sequenceCounter = getSequenceCounter(Aid.FnSsd).blockingGet()
            // The whole chip balance is sent as a decimal string.
            val refundInfo = RefundInfo(
                sfBalance = balance.toString(),
                transferInfo = transferInfo?.toWdpTransferInfo()
            )
            val restrictionTransactionId = wallet.beginRestrictAccessCard(
                user = user,
                sequenceCounter = sequenceCounter,
                deviceInfo = deviceInfo,
                refundInfo = refundInfo,
                card = card
            ).blockingGet().transactionId

            val exception =
                executeScriptSequence(
                    user,
                    restrictionTransactionId,
                    deviceInfo
                ).blockingGet().throwOrGetWalletExceptionForExecuteScript()

            val restrictionResult = wallet.endRestrictAccessCard(
                user,
                restrictionTransactionId,
                deviceInfo
            ).blockingGet()

            // A restriction-stage script failure stops here, before contactless access is touched
            // or the delete stage begins.
            exception?.run {
                throwNfcException(card)
            }

            // The delete stage has no begin call of its own that returns an id. It continues under
            // the id handed back by endRestrictAccessCard.
            val refundTransactionId = restrictionResult.transactionId

            // Contactless access on the card's applet is turned off only after the restriction
            // stage has fully succeeded.
            setContactLessAccessEnabled(card.aid, false).blockingAwait()

            // The counter is read again instead of reusing sequenceCounter, so the delete stage
            // starts with the chip's value as it stands after the first script run.
            val sequenceCounter2 = getSequenceCounter(Aid.FnSsd).blockingGet()
            wallet.beginPermanentDeleteCard(
                user,
                refundTransactionId,
                sequenceCounter2
            ).blockingAwait()

            val exception2 =
                executeScriptSequence(
                    user,
                    refundTransactionId,
                    deviceInfo
                ).blockingGet().throwOrGetWalletExceptionForExecuteScript()

            wallet.endPermanentDeleteCard(user, refundTransactionId, deviceInfo).blockingAwait()

            exception2?.run {
                throwNfcException(card)
            }

            // Local card art is removed only when both stages finished without error.
            file.deleteCardArt(card.cid)
        }
            .onErrorResumeNext { err -> err.wrapNfcException(card).completableError() }
            .doOnSubscribe { Timber.i("start secessionCard") }
            .doOnComplete { Timber.i("success secessionCard") }
    }

    override fun deleteCard(cid: Cid.Ascii, force: Boolean): Completable {
        // Errors are wrapped with the cid, because the card may not exist on the chip.
        return executeTransactionWithUserCompletable { user ->
            deleteCardInner(user, cid, force).blockingAwait()
        }
            .onErrorResumeNext { err -> err.wrapNfcException(cid).completableError() }
            .doOnSubscribe { Timber.i("start deleteCard") }
            .doOnComplete { Timber.i("success deleteCard") }
    }

    override fun deleteAllCards(force: Boolean): Completable {
        // Deletes only this account's cards (myWdpCardList). Each deletion blocks on the
        // subscribing io thread, so they run one after another. The first failure ends the call,
        // and cards already deleted stay deleted.
        return executeTransactionWithUserCompletable { user ->
            getCardListInner(user)
                .flattenAsFlowable { result -> result.cardList }
                .flatMapCompletable { cardInfo -> deleteCardInner(user, Cid.Ascii(cardInfo.cid), force) }
                .blockingAwait()
        }
            .onErrorResumeNext { err -> err.wrapNfcExceptionWithoutCardInfo().completableError() }
            .doOnSubscribe { Timber.i("start deleteAllCards") }
            .doOnComplete { Timber.i("success deleteAllCards") }
    }

    /**
     * The server's recoverNextAction decides the path. TOP_UP and REFUND run scripts, while any
     * other value only calls begin and end. REFUND adds a permanent-delete stage shaped like the
     * second stage of secessionCard.
     */
    override fun recoveryCard(card: MyNfcCard): Completable {
        return executeTransactionWithUserCompletable { user ->
            val deviceInfo = makeDeviceInfo().blockingGet()
            val sequenceCounter = getSequenceCounter(Aid.FnSsd).blockingGet()
            val recoveryResult = wallet.beginRecoverCard(
                user,
                sequenceCounter,
                deviceInfo,
                card
            ).blockingGet()

            val transactionId = recoveryResult.transactionId
            val recoveryNextAction = recoveryResult.recoverNextAction

            // 2. execute scripts
            val exception = when (recoveryNextAction) {
                RecoverNextAction.TOP_UP,
                RecoverNextAction.REFUND -> executeScriptSequence(
                    user,
                    transactionId,
                    deviceInfo
                ).blockingGet().throwOrGetWalletExceptionForExecuteScript()
                else -> null
            }

            // 3. call end api
            val endResult = wallet.endRecoverCard(
                user,
                transactionId,
                deviceInfo
            ).blockingGet()

            exception?.run {
                throwNfcException(card)
            }

            // 4. call permanent delete api
            if (recoveryNextAction == RecoverNextAction.REFUND) {

                // For REFUND the end result's transaction id is asserted non-null. A null here
                // throws, and the error is wrapped with the card.
                val refundTransactionId = endResult.transactionId!!

                // Contactless access is disabled before the delete stage, after the recovery
                // stage's scripts and end call have succeeded.
                setContactLessAccessEnabled(card.aid, false).blockingAwait()

                val sequenceCounter2 = getSequenceCounter(Aid.FnSsd).blockingGet()
                wallet.beginRecoverPermanentDeleteCard(
                    user,
                    refundTransactionId,
                    sequenceCounter2
                ).blockingAwait()

                // 5. execute scripts
                val exception2 = executeScriptSequence(
                    user,
                    refundTransactionId,
                    deviceInfo
                ).blockingGet().throwOrGetWalletExceptionForExecuteScript()

                // 6. call end api
                wallet.endRecoverPermanentDeleteCard(
                    user,
                    refundTransactionId,
                    deviceInfo
                ).blockingAwait()

                exception2?.run {
                    throwNfcException(card)
                }
            }
        }
            .onErrorResumeNext { err -> err.wrapNfcException(card).completableError() }
            .doOnSubscribe { Timber.i("start recoveryCard") }
            .doOnComplete { Timber.i("success recoveryCard") }
    }

    private fun executeTransactionWithUserCompletable(transaction: (IdToken) -> Unit): Completable {
        // The order is: token, wired link on, body on io, wired link off. The error branch sits
        // after both the enable step and the body, so a failure in either still turns the link off
        // before the error is re-emitted.
        return getIdToken().flatMapCompletable { user ->
            seapi.setWiredEnabled(true)
                .andThen(
                    Completable.fromRunnable { transaction(user) }
                        .subscribeOn(Schedulers.io())
                )
                .onErrorResumeNext { error -> seapi.setWiredEnabled(false).andThen(Completable.error(error)) }
                .andThen(seapi.setWiredEnabled(false))
        }
    }

    /**
     * Same sequence as the Completable variant. On success the result is held until the wired link
     * has been turned off, then emitted.
     */
    private fun <T> executeTransactionWithUserSingle(transaction: (IdToken) -> T): Single<T> {
        return getIdToken().flatMap { user ->
            seapi.setWiredEnabled(true)
                .andThen(
                    Single.fromCallable { transaction(user) }
                        .subscribeOn(Schedulers.io())
                )
                .onErrorResumeNext { error -> seapi.setWiredEnabled(false).andThen(Single.error<T>(error)) }
                .flatMap { result -> seapi.setWiredEnabled(false).andThen(Single.just(result)) }
        }
    }

    /**
     * Same wired bracket, but no token is requested, so callers such as isInitializedNfc and
     * getCommonIdm do not need a signed-in account.
     */
    private fun <T> executeTransactionSingle(transaction: () -> T): Single<T> {

        return Completable.complete()
            .andThen(seapi.setWiredEnabled(true))
            .andThen(
                Single.fromCallable { transaction() }
                    .subscribeOn(Schedulers.io())
            )
            .onErrorResumeNext { error ->
                seapi.setWiredEnabled(false).andThen(Single.error(error))
            }
            .flatMap { result ->
                seapi.setWiredEnabled(false).andThen(Single.just(result))
            }
    }

    private fun getIdToken(): Single<IdToken> {
        // Builds a new AccountUseCase on each call and keeps only the idToken from the validated
        // token.
        return AccountUseCase(repo)
            .getValidatedToken()
            .map {
                it.idToken
            }
    }

    private fun getCardListInner(user: IdToken): Single<GetCardListResult> {
        // Deferred with fromCallable, so the chip reads and the server query happen only on
        // subscription. The result separates this account's cards (myWdpCardList) from other
        // accounts' cards (walletCardList).
        return Single.fromCallable {
            val deviceInfo = makeDeviceInfo().blockingGet()
            val seInfo = makeSeInfo().blockingGet()

            wallet.getCardList(
                user,
                seInfo,
                deviceInfo,
                device.productModel.targetRegion.languageCode3
            ).blockingGet()
        }
    }

    /**
     * A null result from findBy means the cid has no applet on the chip. The server delete still
     * runs, but the gate check and the contactless disable are skipped. force skips only the gate
     * check. Example: with force false and the card in a gate, SuicaInTheGate is thrown before any
     * server call.
     */
    internal fun deleteCardInner(user: IdToken, cid: Cid.Ascii, force: Boolean): Completable {
        return Completable.fromRunnable {
            val targetApplet = seapi.findBy(cid).blockingGet()

            // not force -> check Suica in / out
            if (!force && targetApplet != null) {
                val isInTheGate = seapi.getSuicaPunchingState(
                    idm = targetApplet.proprietaryData.idm,
                    dummy = isDummy
                ).blockingGet()
                if (isInTheGate) {
                    throw NfcException.SuicaInTheGate()
                }
            }

            if (targetApplet != null) {
                setContactLessAccessEnabled(targetApplet.aid, false).blockingAwait()
            }

            val deviceInfo = makeDeviceInfo().blockingGet()
            val sequenceCounter = getSequenceCounter(Aid.FnSsd).blockingGet()
            val transactionId = wallet.beginDeleteCard(
                user,
                sequenceCounter,
                deviceInfo,
                cid
            ).blockingGet().transactionId

            val exception =
                executeScriptSequence(user, transactionId, deviceInfo).blockingGet().throwOrGetWalletExceptionForExecuteScript()

            wallet.endDeleteCard(user, transactionId, deviceInfo).blockingAwait()

            exception?.run {
                throwNfcException(cid)
            }

            // The art file is deleted only when the scripts and end call produced no kept
            // exception.
            file.deleteCardArt(cid)
        }
    }

    private fun makeDeviceInfo(): Single<DeviceInfo> {
        // Selects Clsd so that getSdManagementData reads from it. DeviceInfoMapper combines that
        // data with the target region and the firmware version.
        return Completable.complete()
            .doOnSubscribe { Timber.d("start makeDeviceInfo") }
            .andThen(seapi.select(Aid.Clsd).ignoreElement())
            .andThen(seapi.getSdManagementData())
            .flatMap { sdManagementData ->
                FwVersion.loadDeviceVersion(device)
                    .map(DeviceInfoMapper(this, sdManagementData))
            }
            .doOnSuccess { Timber.d("success makeDeviceInfo") }
    }

    private fun getTsmConfigAndMakeSeInfo(): Single<Pair<TsmConfiguration, SeInfo>> {
        // Selects Clsd, then reads the TSM configuration and part of the SE id. The SeInfo holds
        // the SE id made from both as a hex string.
        return Completable.complete()
            .doOnSubscribe { Timber.d("start getTsmConfigAndMakeSeInfo") }
            .andThen(seapi.select(Aid.Clsd)).ignoreElement()
            .andThen(seapi.getTsmConfiguration())
            .flatMap { tsm ->
                seapi.getPartOfSeId().map(TsmConfigSeInfoMapper(tsm))
            }
            .doOnSuccess { Timber.d("success getTsmConfigAndMakeSeInfo") }
    }

    private fun makeSeInfo(): Single<SeInfo> {
        // Still reads the TSM configuration from the chip and then drops it. Only the SeInfo is
        // kept.
        return getTsmConfigAndMakeSeInfo()
            .map { it.second }
    }

    /**
     * Reads each security domain in the fixed order Amsd, Clsd, FnSsd, giving types 2, 3 and 4.
     * concatAll subscribes to them one at a time. This matters because getSequenceCounter and
     * getKeyVersionOfSd take no aid and read from whichever domain was selected last.
     */
    private fun makeSdInfoMap(): Single<Map<Aid, SdInfo>> {
        val appletList = listOf(Aid.Amsd, Aid.Clsd, Aid.FnSsd)
        return appletList.mapIndexed { index, appletInstanceAid ->
            seapi.select(appletInstanceAid)
                .ignoreElement()
                .andThen(seapi.getSequenceCounter())
                .flatMap { sequenceCounter ->
                    seapi.getKeyVersionOfSd()
                        .map(SdInfoPairMapper(appletInstanceAid, index, sequenceCounter))
                }
        }
            .concatAll()
            .toList()
            .map { it.toMap() }
            .doOnSubscribe { Timber.d("start makeSdInfo") }
            .doOnSuccess { Timber.d("success makeSdInfo") }
    }

    private fun getSequenceCounter(aid: Aid): Single<String> {
        // Selects aid, then reads its counter and returns the value as a hex string.
        return Completable.complete()
            .doOnSubscribe { Timber.d("start getSequenceCounter") }
            .andThen(seapi.select(aid).ignoreElement())
            .andThen(seapi.getSequenceCounter()).map { it.value.toHexString() }
            .doOnSuccess { Timber.d("success getSequenceCounter") }
    }

    private fun makeAppletInfoList(): Single<List<AppletInfo>> {
        // Types follow this list: ManagementSystem is 1 and Common is 2. The versions come from
        // the FCI's proprietary data.
        val appletList = listOf(Aid.ManagementSystem, Aid.Common)
        return appletList.mapIndexed { index, appletInstanceAid ->
            seapi.selectInstance(appletInstanceAid)
                .map(AppletInfoMapper(index, this))
        }
            .concatAll()
            .toList()
            .doOnSubscribe { Timber.d("start makeAppletInfo") }
            .doOnSuccess { Timber.d("success makeAppletInfo") }
    }

    private fun makeAppletInstanceInfo(aid: Aid): Single<AppletInstanceInfo> {
        // Pairs the requested aid with the versions found in that instance's FCI proprietary data.
        return Completable.complete()
            .doOnSubscribe { Timber.d("start makeAppletInstanceInfoList") }
            .andThen(
                seapi.selectInstance(aid)
                    .map(AppletInstanceInfoMapper(aid, this))
            )
            .doOnSuccess { Timber.d("success makeAppletInstanceInfoList") }
    }

    private fun setContactLessAccessEnabled(aid: Aid, enable: Boolean): Completable {
        // Selects Crs first. setStatus then turns contactless access on or off for the given aid.
        return Completable.complete()
            .doOnSubscribe { Timber.d("start setContactlessAccessEnabled($aid, $enable)") }
            .andThen(seapi.select(Aid.Crs).ignoreElement())
            .andThen(seapi.setStatus(aid, enable))
            .doOnComplete { Timber.d("success setContactlessAccessEnabled($aid, $enable)") }
    }

    private fun getSuicaBalanceWithCheckEnabled(card: NfcCard): Single<Int> {
        // The dummy-card flag is passed through to the balance read, just as it is for gate
        // checks.
        return selectAndCheckEnabled(card).flatMap {
            seapi.getSuicaBalance(
                idm = it.proprietaryData.idm,
                dummy = isDummy
            )
        }
    }

    /**
     * Checks run in this order: the instance must not be selectable, its cid must match the
     * card's, and isFelicaEnabled must be true. The first failing check decides the
     * IllegalStateException message. Exceptions thrown by the blocking reads inside create also
     * reach the subscriber as errors.
     */
    private fun selectAndCheckEnabled(card: NfcCard): Single<FileControlInformation> {
        return Single.create { em ->
            val fci = seapi.selectInstance(card.aid).blockingGet()
            if (fci.proprietaryData.isSelectable) {
                em.onError(IllegalStateException("Not initialized"))
            } else if (fci.proprietaryData.cid != card.cid) {
                em.onError(IllegalStateException("CID does not match"))
            } else if (!seapi.isFelicaEnabled().blockingGet()) {
                em.onError(IllegalStateException("FeliCa is not enable"))
            } else {
                em.onSuccess(fci)
            }
        }
    }

    /**
     * Each call uses a fresh ScriptExecutor over the same repository and device.
     */
    private fun executeScriptSequence(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Completable {
        return ScriptExecutor(repo, device).execute(user, transactionId, deviceInfo)
    }

    /**
     * Receives the error from Completable.blockingGet. Null gives null. A WalletException found in
     * the error with shouldCallEndApi set is returned, so the caller can run the end API and throw
     * it afterwards. Any other error is thrown immediately.
     */
    private fun Throwable?.throwOrGetWalletExceptionForExecuteScript(): WalletException? {
        return this?.let {
            with(WalletException) { it.findWalletExceptionOrNull() }?.takeIf { e -> e.shouldCallEndApi }
                ?: throw it
        }
    }

    companion object {
        /**
         * Read once, when the companion initializes, and passed to every balance and gate-state
         * read.
         */
        internal val isDummy = Environment.Companion.isDummyCard
    }

    object SettlementType {
        const val GOOGLE_PAY = "1"
    }
}
