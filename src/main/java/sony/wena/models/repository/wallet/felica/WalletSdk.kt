/*
 * Declares the remote wallet card operations: issuing cards, initializing the chip, deleting,
 * recovering, charging and restricting cards, and querying card lists, card art, usage history,
 * user info and restriction periods. Nearly every call takes the user's IdToken. Calls that yield
 * data return an RxJava Single, and calls that only succeed or fail return a Completable.
 * Multi-step operations are split into begin and end calls: the begin call takes a
 * sequenceCounter, and the matching end call takes a transactionId and the DeviceInfo. The nested
 * Factory builds the concrete implementation from the App.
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
import io.reactivex.Completable
import io.reactivex.Single
import sony.wena.App
import sony.wena.models.entity.account.IdToken
import sony.wena.models.entity.account.MdcimUserProfile
import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.NfcCard

interface WalletSdk {

    /**
     * Unlike the other begin calls, this one carries SE, applet-instance, user and payment details
     * together with a language code.
     */
    fun beginIssueCard(
        user: IdToken,
        sequenceCounter: String,
        seInfo: SeInfo,
        deviceInfo: DeviceInfo,
        appletInstanceInfo: AppletInstanceInfo,
        languageCode: String,
        userInfo: UserInfo,
        paymentInfo: PaymentInfo
    ): Single<BeginIssueCardResult>

    fun endIssueCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Single<EndIssueCardResult>

    /**
     * Takes lists of AppletInfo and SdInfo plus a tsmConfiguration string, but its end counterpart
     * returns only a Completable.
     */
    fun beginInitializeChip(
        user: IdToken,
        sequenceCounter: String,
        seInfo: SeInfo,
        deviceInfo: DeviceInfo,
        appletInfoList: List<AppletInfo>,
        tsmConfiguration: String,
        sdInfoList: List<SdInfo>
    ): Single<BeginInitializeChipResult>

    fun endInitializeChip(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo,
    ): Completable

    /**
     * Identifies the card by Cid.Ascii. Recover, charge and restrict-access calls take a full
     * NfcCard instead, and updateCardInfo and getCardUsageHistory take a MyNfcCard.
     */
    fun beginDeleteCard(
        user: IdToken,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        card: Cid.Ascii
    ): Single<BeginDeleteCardResult>

    fun endDeleteCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo,
    ): Completable

    fun getUserInfo(user: IdToken): Single<GetUserInfoResult>

    fun updateCardInfo(
        user: IdToken,
        deviceInfo: DeviceInfo,
        card: MyNfcCard,
        userInfo: UserInfo
    ): Completable

    fun beginRecoverCard(
        user: IdToken,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        card: NfcCard
    ): Single<BeginRecoverCardResult>

    fun endRecoverCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo,
    ): Single<EndRecoverCardResult>

    fun getCardArt(user: IdToken, cid: Cid.Ascii): Single<GetCardArtResult>

    fun beginCharge(
        user: IdToken,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        paymentInfo: PaymentInfo,
        card: NfcCard
    ): Single<BeginChargeResult>

    fun endCharge(user: IdToken, transactionId: String, deviceInfo: DeviceInfo): Completable

    fun getCardList(
        user: IdToken,
        seInfo: SeInfo,
        deviceInfo: DeviceInfo,
        languageCode: String
    ): Single<GetCardListResult>

    fun getCardUsageHistory(
        user: IdToken,
        deviceInfo: DeviceInfo,
        card: MyNfcCard
    ): Single<GetCardUsageHistoryResult>

    fun registerDevice(
        user: IdToken,
        mdcimUserProfile: MdcimUserProfile,
        fcmToken: String?
    ): Completable

    /**
     * Callers must supply the previous token as well as the new one, so they have to keep the
     * token given to registerDevice or to the last update.
     */
    fun updateFcmToken(
        user: IdToken,
        oldFcmToken: String,
        newFcmToken: String
    ): Completable

    fun beginRestrictAccessCard(
        user: IdToken,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        refundInfo: RefundInfo,
        card: NfcCard
    ): Single<BeginRestrictAccessCardResult>

    fun endRestrictAccessCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo,
    ): Single<EndRestrictAccessCardResult>

    /**
     * The card defaults to null, so callers may omit it. In Kotlin an override cannot redeclare
     * this default, so it applies to every implementation called through this interface.
     */
    fun getRestrictionPeriod(
        user: IdToken,
        card: NfcCard? = null
    ): Single<GetRestrictionPeriodResult>


    /**
     * Both script calls are keyed by a transactionId and DeviceInfo. responseScript also passes a
     * ResponseApduInfo.
     */
    fun createScript(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo
    ): Single<CreateScriptResult>


    fun responseScript(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo,
        responseApduInfo: ResponseApduInfo
    ): Single<ResponseScriptResult>

    /**
     * Unlike the other begin calls, the permanent-delete begin calls take a transactionId as well
     * as a sequenceCounter and no DeviceInfo. Their end calls take DeviceInfo, and all four return
     * only a Completable.
     */
    fun beginRecoverPermanentDeleteCard(
        user: IdToken,
        transactionId: String,
        sequenceCounter: String,
    ): Completable

    fun endRecoverPermanentDeleteCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo,
    ): Completable

    fun beginPermanentDeleteCard(
        user: IdToken,
        transactionId: String,
        sequenceCounter: String
    ): Completable

    fun endPermanentDeleteCard(
        user: IdToken,
        transactionId: String,
        deviceInfo: DeviceInfo,
    ): Completable

    object Factory {
        /**
         * Builds a new WalletSdkImpl on every call, so callers who want one shared instance must
         * keep the result themselves.
         */
        fun create(app: App): WalletSdk {
            return WalletSdkImpl(app)
        }
    }
}
