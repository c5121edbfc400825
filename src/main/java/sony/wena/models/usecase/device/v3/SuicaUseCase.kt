/*
 * Defines the operations on stored-value cards held on the device: listing, issuing, deleting,
 * recovering and closing cards, topping up within a limit, and reading the balance, gate state,
 * usage history and holder profile. Queries return Single and state changes return Completable, so
 * callers chain them with RxJava. The companion constants and nested objects hold fixed
 * identifiers, a fee amount, a settlement type code and term-page links shared by implementations.
 */
package sony.wena.models.usecase.device.v3

import android.net.Uri

import com.dorvero.wdpsdk.GetRestrictionPeriodResult
import com.dorvero.wdpsdk.PaymentInfo
import com.dorvero.wdpsdk.UsageHistory

import io.reactivex.Completable
import io.reactivex.Single

import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.NfcCard
import sony.wena.models.entity.nfc.SuicaUserProfile
import sony.wena.models.entity.nfc.TransferInfo

interface SuicaUseCase {
    companion object {
        const val seType: String = "10"
        const val sepId: String = "100008"
        const val REFUND_FEE: Int = 220
    }

    val cardList: Single<List<MyNfcCard>>

    val suicaUserProfile: Single<SuicaUserProfile>

    val commonIdm: Single<List<Byte>>

    /**
     * 退会規約
     */
    val secessionTerms: CharSequence

    fun isInitializedNfc(): Single<Boolean>

    fun initializeNfc(): Completable

    /**
     * トップアップの利用限度額を取得する
     */
    fun getTopUpRestriction(card: NfcCard? = null): Single<GetRestrictionPeriodResult>

    /**
     * 決済区分
     */
    object SettlementType {
        /**
         * Google Pay
         */
        const val GOOGLE_PAY = "1"
    }

    /**
     * Suicaを発行する
     */
    fun issueCard(suicaUserProfile: SuicaUserProfile, paymentInfo: PaymentInfo): Single<MyNfcCard>

    /**
     * Suicaを削除する
     *
     * @param force 強制削除かどうか
     */
    fun deleteCard(cid: Cid.Ascii, force: Boolean = false): Completable

    /**
     * When force is not given, the delete is not forced, as with deleteCard.
     */
    fun deleteAllCards(force: Boolean = false): Completable

    fun getSuicaBalance(card: MyNfcCard): Single<Int>

    /**
     * Unlike deleteCard, this takes the whole card together with TransferInfo rather than only a
     * Cid.
     */
    fun secessionCard(card: MyNfcCard, transferInfo: TransferInfo?): Completable

    fun isInTheGate(card: MyNfcCard): Single<Boolean>

    /**
     * Suicaを復活させる
     */
    fun recoveryCard(card: MyNfcCard): Completable

    fun topUp(card: MyNfcCard, paymentInfo: PaymentInfo): Completable

    fun getCardUsageHistory(card: MyNfcCard): Single<List<UsageHistory>>

    /**
     * This updates the profile of an existing card, while issueCard supplies the profile when the
     * card is created.
     */
    fun setSuicaUserProfile(card: MyNfcCard, suicaUserProfile: SuicaUserProfile): Completable

    /**
     * 公式のリンク集
     */
    object Terms {
        /**
         * Each link is parsed into a Uri once, when Terms is first used.
         */
        val mobileSuica: Uri =
            Uri.parse("https://www.jreast.co.jp/mobilesuica/wearablesuica/index.html")
        val mobileSuicaAfterIssued: Uri =
            Uri.parse("https://www.jreast.co.jp/mobilesuica/kiyaku/")
        val storedFare: Uri =
            Uri.parse("http://www.jreast.co.jp/mobilesuica/use/sf/")
        val wenaSupport: Uri =
            Uri.parse("https://vendor.example/support.html")
        val usingSuicaForWena3: Uri =
            Uri.parse("https://vendor.example/supports/app/suica_tos.html")
    }
}
