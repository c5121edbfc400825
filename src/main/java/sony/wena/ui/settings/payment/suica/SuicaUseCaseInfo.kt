/*
 * Names the Suica operation that an error came from. Its code is the first field of the error
 * code that the Suica error messages show, so support can tell which operation failed.
 */
package sony.wena.ui.settings.payment.suica

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SuicaUseCaseInfo(val code: String) : Parcelable {

    @Parcelize
    object GetCardList : SuicaUseCaseInfo("01")

    @Parcelize
    object GetSuicaUserProfile : SuicaUseCaseInfo("02")

    @Parcelize
    data class SetSuicaUserProfile(val type: Type) : SuicaUseCaseInfo(type.code) {
        enum class Type(val code: String) {
            Set("03");

            val useCase: SuicaUseCaseInfo
                get() = SetSuicaUserProfile(this)
        }
    }

    @Parcelize
    object GetUsageHistory : SuicaUseCaseInfo("04")

    @Parcelize
    object Initialize : SuicaUseCaseInfo("05")

    @Parcelize
    object IssueCard : SuicaUseCaseInfo("06")

    @Parcelize
    object TopUp : SuicaUseCaseInfo("07")

    @Parcelize
    object Recovery : SuicaUseCaseInfo("08")

    @Parcelize
    data class Delete(val type: Type) : SuicaUseCaseInfo(type.code) {
        enum class Type(val code: String) {
            DeleteOnly("09"),
            DeleteAndCallCenter("10"),
            DeleteAndCallCenterForRefund("11");

            val useCase: SuicaUseCaseInfo
                get() = Delete(this)
        }
    }

    @Parcelize
    data class Secession(val type: Type) : SuicaUseCaseInfo(type.code) {
        enum class Type(val code: String) {
            Refund("12"),
            NoRefund("13"),
            LessThanFee("14")
        }
    }
}
