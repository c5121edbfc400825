/*
 * Wraps each callback-based call of one WdpSdk instance in an RxJava Single or Completable, so
 * callers can chain wallet operations: device and user registration, chip initialization, card
 * issue, charge, recovery, restriction, deletion, card listing and details, script exchange, and
 * push token updates. Every method converts the IdToken with toStringForEnv and passes the fixed
 * TENANT_ID. It then maps the SDK's success callback to onSuccess or onComplete, and its failure
 * callback to tryOnError. Nothing runs until subscription, and each subscription sends a new SDK
 * request. Most operations come in begin/end pairs, but this class keeps no state between them, so
 * callers must supply sequence counters and transaction ids and keep the call order themselves.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.AppletInfo
import com.dorvero.wdpsdk.AppletInstanceInfo
import com.dorvero.wdpsdk.BeginChargeResult
import com.dorvero.wdpsdk.BeginDeleteCardResult
import com.dorvero.wdpsdk.BeginInitializeChipResult
import com.dorvero.wdpsdk.BeginIssueCardResult
import com.dorvero.wdpsdk.BeginRecoverCardResult
import com.dorvero.wdpsdk.BeginRestrictAccessCardResult
import com.dorvero.wdpsdk.CreateScriptResult
import com.dorvero.wdpsdk.DeviceInfo
import com.dorvero.wdpsdk.EndIssueCardResult
import com.dorvero.wdpsdk.EndRecoverCardResult
import com.dorvero.wdpsdk.EndRestrictAccessCardResult
import com.dorvero.wdpsdk.GetCardArtResult
import com.dorvero.wdpsdk.GetCardListResult
import com.dorvero.wdpsdk.GetCardUsageHistoryResult
import com.dorvero.wdpsdk.GetRestrictionPeriodResult
import com.dorvero.wdpsdk.GetUserInfoResult
import com.dorvero.wdpsdk.PaymentInfo
import com.dorvero.wdpsdk.RefundInfo
import com.dorvero.wdpsdk.ResponseApduInfo
import com.dorvero.wdpsdk.ResponseScriptResult
import com.dorvero.wdpsdk.SdInfo
import com.dorvero.wdpsdk.SeInfo
import com.dorvero.wdpsdk.UserInfo
import com.dorvero.wdpsdk.WdpSdk
import io.reactivex.Completable
import io.reactivex.Single
import sony.wena.App
import sony.wena.models.entity.account.IdToken
import sony.wena.models.entity.account.MdcimUserProfile
import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.NfcCard
import sony.wena.util.toStringForEnv
import timber.log.Timber

/**
 * Implements WalletSdk. The App instance serves two roles: it is the environment argument for
 * toStringForEnv, and for most calls it is also the first SDK argument. Only the sdk field is
 * held, so an instance carries no per-transaction data.
 */
class WalletSdkImpl(internal val app: App) : WalletSdk {
    /**
     * One WdpSdk, created together with this wrapper and shared by every method. Concurrent
     * subscriptions all reach this same object, and nothing here serializes them.
     */
    private val sdk = WdpSdk()

    //  ユーザ関連　　start    //

    override fun registerDevice(
        user: IdToken,
        mdcimUserProfile: MdcimUserProfile,
        fcmToken: String?
    ): Completable =
        Completable.create { emitter ->
            sdk.registerDevice(
                TENANT_ID,
                user.toStringForEnv(app),
                fcmToken,
                true,
                mdcimUserProfile.email,
                { // 成功
                    // A Completable carries no value, so success only ends the stream. The
                    // doOnComplete log below runs after this.
                    emitter.onComplete()
                },
                {
                    // tryOnError differs from onError when the subscriber has already disposed.
                    // Instead of passing the error to RxJavaPlugins as undeliverable, it returns
                    // false and drops the error. Every method below uses the same pattern.
                    emitter.tryOnError(WalletException(it))
                })
        }.doOnSubscribe { Timber.d("start registerDevice($app, $TENANT_ID, $fcmToken)") }
            .doOnComplete { Timber.d("success registerDevice") }

    /**
     * Like registerDevice, this call passes no App context to the SDK, only the tenant, the
     * converted token and the flag. The SDK's GetUserInfoResult is emitted unchanged, and its
     * toString is written to the debug log.
     */
    override fun getUserInfo(user: IdToken): Single<GetUserInfoResult> =
        Single.create { emitter ->
            sdk.getUserInfo(
                TENANT_ID,
                user.toStringForEnv(app),
                true,
                { // 成功
                    emitter.onSuccess(it)
                },
                {
                    // No cancellable is registered on the emitter, so disposing a subscription
                    // does not abort the SDK request. The later callback reaches a disposed
                    // emitter, where onSuccess is ignored and tryOnError returns false.
                    emitter.tryOnError(WalletException(it))
                })
        }.doOnSubscribe { Timber.d("start getUserInfo($app, $TENANT_ID)") }
            .doOnSuccess { Timber.d("success getUserInfo -> $it") }

    //  ユーザ関連	　end    //


    override fun getRestrictionPeriod(user: IdToken, card: NfcCard?): Single<GetRestrictionPeriodResult> =
        Single.create { emitter ->
            sdk.getRestrictionPeriod(
                TENANT_ID,
                user.toStringForEnv(app),
                card?.cid?.value,
                true,
                { // 成功
                    // The card parameter is nullable. With card = null, the chain card?.cid?.value
                    // yields null, so the SDK receives a null card id and the start log shows
                    // "null". With a card, only its cid value is sent.
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                })
        }.doOnSubscribe { Timber.d("start getRestrictionPeriod($app, $TENANT_ID, ${card?.cid?.value})") }
            .doOnSuccess { Timber.d("success getRestrictionPeriod -> $it") }

    //  カード登録関連　　start    //
    override fun beginInitializeChip(
        user: IdToken,
        sequenceCounter: String,
        seInfo: SeInfo,
        deviceInfo: DeviceInfo,
        appletInfoList: List<AppletInfo>,
        tsmConfiguration: String,
        sdInfoList: List<SdInfo>
    ): Single<BeginInitializeChipResult> =
        Single.create { emitter ->
            sdk.beginInitializeChip(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                sequenceCounter,
                seInfo,
                deviceInfo,
                appletInfoList,
                tsmConfiguration,
                sdInfoList,
                true,
                {
                    // Emits the begin result as is. endInitializeChip is a separate call that
                    // takes a transactionId and deviceInfo, and this wrapper does not link the two
                    // calls.
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start beginInitializeChip($app, $TENANT_ID, $sequenceCounter, $seInfo, $deviceInfo, $appletInfoList, $tsmConfiguration, $sdInfoList)") }
            .doOnSuccess { Timber.d("success beginInitializeChip -> $it") }

    /**
     * Closes the chip initialization through the SDK's endInitializeChip. It completes without a
     * value, so callers learn only success or the SDK error.
     */
    override fun endInitializeChip(user: IdToken, transactionId: String, deviceInfo: DeviceInfo): Completable =
        Completable.create { emitter ->
            sdk.endInitializeChip(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                true,
                { // 成功
                    // The start log in doOnSubscribe runs when create signals onSubscribe. That
                    // signal comes before this block calls the SDK, so "start" always appears in
                    // the log before the request is made.
                    emitter.onComplete()
                },
                {
                    emitter.tryOnError(WalletException(it))
                })
        }.doOnSubscribe { Timber.d("start endInitializeChip($app, $TENANT_ID, $transactionId, $deviceInfo)") }
            .doOnComplete { Timber.d("success endInitializeChip") }

    /**
     * Forwards the issue inputs to the SDK in declared order after app, tenant and token.
     * sequenceCounter and languageCode are both Strings, so swapping them here or in the
     * sdk.beginIssueCard argument list would still compile. Any reordering must be mirrored on
     * both sides.
     */
    override fun beginIssueCard(
        user: IdToken,
        sequenceCounter: String,
        seInfo: SeInfo,
        deviceInfo: DeviceInfo,
        appletInstanceInfo: AppletInstanceInfo,
        languageCode: String,
        userInfo: UserInfo,
        paymentInfo: PaymentInfo
    ): Single<BeginIssueCardResult> =
        Single.create { emitter ->
            sdk.beginIssueCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                sequenceCounter,
                seInfo,
                deviceInfo,
                appletInstanceInfo,
                languageCode,
                userInfo,
                paymentInfo,
                true,
                {
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start beginIssueCard($app, $TENANT_ID, $sequenceCounter, $seInfo, $deviceInfo, $appletInstanceInfo, $languageCode, $userInfo, $paymentInfo)") }
            .doOnSuccess { Timber.d("success beginIssueCard -> $it") }

    /**
     * Unlike endInitializeChip and endCharge, which are Completable, ending an issue yields an
     * EndIssueCardResult. That result is emitted to the caller and logged.
     */
    override fun endIssueCard(user: IdToken, transactionId: String, deviceInfo: DeviceInfo): Single<EndIssueCardResult> =
        Single.create { emitter ->
            sdk.endIssueCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                true,
                {
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start endIssueCard($app, $TENANT_ID, $transactionId, $deviceInfo)") }
            .doOnSuccess { Timber.d("success endIssueCard -> $it") }

    //  カード登録関連　　end    //


    //  クレカチャージ関連　　start    //

    override fun beginCharge(
        user: IdToken,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        paymentInfo: PaymentInfo,
        card: NfcCard
    ): Single<BeginChargeResult> =
        Single.create { emitter ->
            val chargeResultCallback: BeginChargeResult.() -> Unit = {
                emitter.onSuccess(this)
            }
            // The success callback is a lambda with receiver, so the result is `this` inside it.
            // Kotlin treats BeginChargeResult.() -> Unit and (BeginChargeResult) -> Unit as the
            // same function type, which is why it can be passed where the SDK expects an ordinary
            // result callback. Here card is non-null, and only its cid value reaches the SDK.
            sdk.beginCharge(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                sequenceCounter,
                deviceInfo,
                paymentInfo,
                card.cid.value,
                true,
                chargeResultCallback,
                { emitter.tryOnError(WalletException(it)) }
            )
        }.doOnSubscribe { Timber.d("start beginCharge($app, $TENANT_ID, $$sequenceCounter, $deviceInfo, $paymentInfo, ${card.cid.value})") }
            .doOnSuccess { Timber.d("success beginCharge -> $it") }

    /**
     * Finishes a charge using only transactionId and deviceInfo. The card and payment details sent
     * by beginCharge are not sent again.
     */
    override fun endCharge(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Completable =
        Completable.create { emitter ->
            sdk.endCharge(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                true,
                { // 成功
                    emitter.onComplete()
                },
                {
                    emitter.tryOnError(WalletException(it))
                })
        }.doOnSubscribe { Timber.d("start endCharge($app, $TENANT_ID, $transactionId, $deviceInfo)") }
            .doOnComplete { Timber.d("success endCharge") }

    //  クレカチャージ関連　　end    //


    //  カード一覧取得関連	　start    //

    override fun getCardList(
        user: IdToken,
        seInfo: SeInfo,
        deviceInfo: DeviceInfo,
        languageCode: String
    ): Single<GetCardListResult> =
        Single.create { emitter ->
            sdk.getCardList(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                seInfo,
                deviceInfo,
                languageCode,
                true,
                {
                    // The list is requested with seInfo, deviceInfo and languageCode. The whole
                    // GetCardListResult is emitted, and its toString goes to the debug log.
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start getCardList($app, $TENANT_ID, $seInfo, $deviceInfo, $languageCode))") }
            .doOnSuccess { Timber.d("success getCardList -> $it") }

    /**
     * Takes a Cid.Ascii rather than a card object, and its value is the id sent to the SDK. No App
     * is passed. The start log prints the Cid object itself, not its value.
     */
    override fun getCardArt(user: IdToken, cid: Cid.Ascii): Single<GetCardArtResult> =
        Single.create { emitter ->
            sdk.getCardArt(
                TENANT_ID,
                user.toStringForEnv(app),
                cid.value,
                true,
                {
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start getCardArt($app, $TENANT_ID, $cid))") }
            .doOnSuccess { Timber.d("success getCardArt -> $it") }

    //  カード一覧取得関連	　end    //


    //  カード詳細情報取得関連	　start    //
    override fun updateCardInfo(
        user: IdToken,
        deviceInfo: DeviceInfo,
        card: MyNfcCard,
        userInfo: UserInfo
    ): Completable =
        Completable.create { emitter ->
            sdk.updateCardInfo(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                deviceInfo,
                userInfo,
                card.cid.value,
                true,
                { // 成功
                    // The SDK call above receives deviceInfo, then userInfo, then the card id.
                    // That differs from this method's parameter order (deviceInfo, card,
                    // userInfo), so keep the mapping when editing either side. Only card.cid.value
                    // is taken from the MyNfcCard.
                    emitter.onComplete()
                },
                {
                    emitter.tryOnError(WalletException(it))
                })
        }.doOnSubscribe { Timber.d("start updateCardInfo($app, $TENANT_ID, $deviceInfo, $userInfo)") }
            .doOnComplete { Timber.d("success updateCardInfo") }

    /**
     * Reads usage history for one card. The card is identified to the SDK only by card.cid.value,
     * and no other field of the MyNfcCard is used.
     */
    override fun getCardUsageHistory(
        user: IdToken,
        deviceInfo: DeviceInfo,
        card: MyNfcCard
    ): Single<GetCardUsageHistoryResult> =
        Single.create { emitter ->
            sdk.getCardUsageHistory(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                deviceInfo,
                card.cid.value,
                true,
                {
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start getCardUsageHistory($app, $TENANT_ID, $deviceInfo, ${card.cid.value})") }
            .doOnSuccess { Timber.d("success getCardUsageHistory -> $it") }

    //  カード詳細情報取得関連	　end    //

    //  カード復元	　start    //
    override fun beginRecoverCard(
        user: IdToken,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        card: NfcCard
    ): Single<BeginRecoverCardResult> =
        Single.create { emitter ->
            sdk.beginRecoverCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                sequenceCounter,
                deviceInfo,
                card.cid.value,
                true,
                {
                    // Sends the sequenceCounter and the card id, then emits the
                    // BeginRecoverCardResult. The matching endRecoverCard takes only a
                    // transactionId and deviceInfo, not the card.
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start beginRecoverCard($app, $TENANT_ID, $sequenceCounter, $deviceInfo, ${card.cid.value})") }
            .doOnSuccess { Timber.d("success beginRecoverCard -> $it") }

    /**
     * Ends a recovery. Like endIssueCard, it emits a result object rather than just completing.
     */
    override fun endRecoverCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Single<EndRecoverCardResult> =
        Single.create { emitter ->
            sdk.endRecoverCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                true,
                {
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start endRecoverCard($app, $TENANT_ID, $transactionId, $deviceInfo)") }
            .doOnSuccess { Timber.d("success endRecoverCard -> $it") }

    /**
     * Starts a permanent delete within recovery from a transactionId plus a sequenceCounter. It
     * passes no App and no deviceInfo, and it completes without a value.
     */
    override fun beginRecoverPermanentDeleteCard(
        user: IdToken,
        transactionId: String,
        sequenceCounter: String
    ): Completable =
        Completable.create { emitter ->
            sdk.beginRecoverPermanentDeleteCard(
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                sequenceCounter,
                true,
                {
                    emitter.onComplete()
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start beginRecoverPermanentDeleteCard($app, $TENANT_ID, $transactionId, $sequenceCounter)") }
            .doOnComplete { Timber.d("success beginRecoverPermanentDeleteCard") }

    /**
     * Counterpart of beginRecoverPermanentDeleteCard. Unlike the begin step, it passes App and
     * deviceInfo to the SDK.
     */
    override fun endRecoverPermanentDeleteCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Completable =
        Completable.create { emitter ->
            sdk.endRecoverPermanentDeleteCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                true,
                {
                    emitter.onComplete()
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start endRecoverPermanentDeleteCard($app, $TENANT_ID, $transactionId, $deviceInfo)") }
            .doOnComplete { Timber.d("success endRecoverPermanentDeleteCard") }

    //  カード復元	　end    //

    //  カード停止	　start    //
    override fun beginRestrictAccessCard(
        user: IdToken,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        refundInfo: RefundInfo,
        card: NfcCard
    ): Single<BeginRestrictAccessCardResult> =
        Single.create { emitter ->
            sdk.beginRestrictAccessCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                sequenceCounter,
                deviceInfo,
                refundInfo,
                card.cid.value,
                true,
                {
                    // Restriction sends a RefundInfo as well as the card id. Both begin and end of
                    // this pair emit result objects instead of just completing.
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start beginRestrictAccessCard($app, $TENANT_ID, $sequenceCounter, $deviceInfo, $refundInfo, ${card.cid.value})") }
            .doOnSuccess { Timber.d("success beginRestrictAccessCard -> $it") }

    /**
     * Ends a restriction by transactionId and deviceInfo. The EndRestrictAccessCardResult is
     * emitted and logged.
     */
    override fun endRestrictAccessCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Single<EndRestrictAccessCardResult> =
        Single.create { emitter ->
            sdk.endRestrictAccessCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                true,
                {
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start endRestrictAccessCard($app, $TENANT_ID, $transactionId, $deviceInfo)") }
            .doOnSuccess { Timber.d("success endRestrictAccessCard -> $it") }
    //  カード停止	　end    //

    //  カード即時削除	　start    //
    override fun beginPermanentDeleteCard(
        user: IdToken,
        transactionId: String,
        sequenceCounter: String
    ): Completable =
        Completable.create { emitter ->
            sdk.beginPermanentDeleteCard(
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                sequenceCounter,
                true,
                {
                    // Has the same argument shape as beginRecoverPermanentDeleteCard (tenant,
                    // token, transactionId, sequenceCounter, flag) but calls the SDK's
                    // beginPermanentDeleteCard. The two are easy to mix up when editing.
                    emitter.onComplete()
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start beginPermanentDeleteCard($app, $TENANT_ID, $transactionId, $sequenceCounter)") }
            .doOnComplete { Timber.d("success beginPermanentDeleteCard") }

    /**
     * Finishes the immediate delete with App and deviceInfo, and completes with no value.
     */
    override fun endPermanentDeleteCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Completable =
        Completable.create { emitter ->
            sdk.endPermanentDeleteCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                true,
                {
                    emitter.onComplete()
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start endPermanentDeleteCard($app, $TENANT_ID, $transactionId, $deviceInfo)") }
            .doOnComplete { Timber.d("success endPermanentDeleteCard") }

    //  カード即時削除	　end    //

    //  カード削除	　start    //
    override fun beginDeleteCard(
        user: IdToken,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        cid: Cid.Ascii
    ): Single<BeginDeleteCardResult> =
        Single.create { emitter ->
            sdk.beginDeleteCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                sequenceCounter,
                deviceInfo,
                cid.value,
                true,
                {
                    // Like getCardArt, beginDeleteCard takes a Cid.Ascii directly instead of an
                    // NfcCard. Its result is emitted, while the matching endDeleteCard only
                    // completes.
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start beginDeleteCard($app, $TENANT_ID, $sequenceCounter, $deviceInfo, ${cid.value})") }
            .doOnSuccess { Timber.d("success beginDeleteCard -> $it") }

    override fun endDeleteCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Completable =
        Completable.create { emitter ->
            sdk.endDeleteCard(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                true,
                {
                    emitter.onComplete()
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start endDeleteCard($app, $TENANT_ID, $transactionId, $deviceInfo)") }
            .doOnComplete { Timber.d("success endDeleteCard") }

    //  カード削除	　end    //

    //  スクリプト関連	　start    //

    override fun createScript(user: IdToken, transactionId: String, deviceInfo: DeviceInfo): Single<CreateScriptResult> =
        Single.create { emitter ->
            sdk.createScript(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                true,
                {
                    // createScript and responseScript both take a transactionId and deviceInfo,
                    // and responseScript also takes a ResponseApduInfo. No script or transaction
                    // state is stored here, so the caller keeps any link between the two calls.
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start createScript($app, $TENANT_ID, $transactionId, $deviceInfo)") }
            .doOnSuccess { Timber.d("success createScript -> $it") }

    override fun responseScript(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo,
        responseApduInfo: ResponseApduInfo
    ): Single<ResponseScriptResult> =
        Single.create { emitter ->
            sdk.responseScript(
                app,
                TENANT_ID,
                user.toStringForEnv(app),
                transactionId,
                deviceInfo,
                responseApduInfo,
                true,
                {
                    // Emits the ResponseScriptResult unchanged. The start log above also prints
                    // the full responseApduInfo.
                    emitter.onSuccess(it)
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start responseScript($app, $TENANT_ID, $transactionId, $deviceInfo, $responseApduInfo)") }
            .doOnSuccess { Timber.d("success responseScript -> $it") }

    //  スクリプト関連	　end    //

    override fun updateFcmToken(
        user: IdToken,
        oldFcmToken: String,
        newFcmToken: String
    ): Completable =
        Completable.create { emitter ->
            sdk.updateFcmToken(
                TENANT_ID,
                user.toStringForEnv(app),
                oldFcmToken,
                newFcmToken,
                true,
                {
                    // Both tokens are non-null here, whereas registerDevice accepts a null
                    // fcmToken. The old and new values are both sent to the SDK and both written
                    // to the debug log.
                    emitter.onComplete()
                },
                {
                    emitter.tryOnError(WalletException(it))
                }
            )
        }.doOnSubscribe { Timber.d("start updateFcmToken($app, $TENANT_ID, $oldFcmToken, $newFcmToken)") }
            .doOnComplete { Timber.d("success updateFcmToken") }

    /**
     * Holds the one constant shared by all methods of the class.
     */
    companion object {
        /**
         * Passed as the tenant argument to every SDK call and included in every start log, so
         * changing it affects all operations at once.
         */
        private const val TENANT_ID = "01001"
    }
}
