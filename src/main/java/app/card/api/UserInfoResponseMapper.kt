/*
 * Maps a response body holding a userInfo object to GetUserInfoServerResponse by copying six
 * string fields into ServerUserInfo.
 */
package app.card.api

import app.net.HttpResponse
import app.server.model.GetUserInfoServerResponse
import app.server.model.ServerUserInfo
import org.json.JSONObject

internal object UserInfoResponseMapper : (HttpResponse) -> GetUserInfoServerResponse {
    override fun invoke(response: HttpResponse): GetUserInfoServerResponse {
        val json = JSONObject(response.body)
        // getJSONObject throws if userInfo is missing, and every field below uses getString, so
        // any absent field fails the whole mapping instead of yielding null.
        val userInfoJson = json.getJSONObject("userInfo")
        return GetUserInfoServerResponse(
            userInfo = ServerUserInfo(
                lastNameKana = userInfoJson.getString("lastNameKana"),
                firstNameKana = userInfoJson.getString("firstNameKana"),
                birthday = userInfoJson.getString("birthday"),
                gender = userInfoJson.getString("gender"),
                mobilePhoneNumber = userInfoJson.getString("mobilePhoneNumber"),
                mailAddress = userInfoJson.getString("mailAddress"),
            )
        )
    }
}
