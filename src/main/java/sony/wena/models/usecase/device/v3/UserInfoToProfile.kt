/*
 * Builds a SuicaUserProfile from the userInfo field of a GetUserInfoResult, passing nothing else
 * from the result.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.GetUserInfoResult
import sony.wena.models.entity.nfc.SuicaUserProfile

private object UserInfoToProfile : (GetUserInfoResult) -> SuicaUserProfile {
    override fun invoke(
        it: GetUserInfoResult
    ): SuicaUserProfile {
        return SuicaUserProfile(it.userInfo)
    }
}
