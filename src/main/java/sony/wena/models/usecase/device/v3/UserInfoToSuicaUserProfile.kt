/*
 * Wraps the userInfo of a GetUserInfoResult in a SuicaUserProfile, so a user-info fetch result
 * maps into the app's profile type.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.GetUserInfoResult

import sony.wena.models.entity.nfc.SuicaUserProfile

/**
 * UserInfoをSuicaUserProfileに変換する。
 */
internal object UserInfoToSuicaUserProfile
    : (GetUserInfoResult) -> SuicaUserProfile {
    override fun invoke(it: GetUserInfoResult): SuicaUserProfile {
        return SuicaUserProfile(it.userInfo)
    }
}
