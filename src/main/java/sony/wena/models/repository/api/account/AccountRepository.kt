/*
 * Forwards account calls to AccountApi.service, turning AccessToken into its raw value and IdToken
 * into a bearer string. Every method reads service afresh, so each call gets a newly built client.
 * No scheduler is set, so a request runs on whichever thread subscribes.
 */
package sony.wena.models.repository.api.account

import io.reactivex.Single
import sony.wena.models.entity.account.AccessToken
import sony.wena.models.entity.account.IdToken
import sony.wena.models.entity.account.MdcimUserProfile
import sony.wena.models.entity.account.ResponseResult
import sony.wena.models.entity.account.ResponseToken
import sony.wena.models.entity.api.ObjectResponse
import sony.wena.models.entity.api.SimpleResponse

/**
 * A repository that wraps the network layer to provide a clean interface to the rest of the app.
 */
class AccountRepository {
    fun deleteAccount(accessToken: AccessToken, idToken: IdToken): Single<SimpleResponse> {
        return AccountApi.service.deleteAccount(accessToken.value, idToken.toBearerString())
    }
    
    /**
     * Unlike the other methods, both tokens arrive as plain strings and go out unchanged. The
     * caller must already format authString for the Authorization header.
     */
    fun refreshAccount(refreshToken: String, authString: String): Single<ObjectResponse<ResponseToken>> {
        return AccountApi.service.refreshAccount(refreshToken, authString)
    }
    
    fun getToken(code: String): Single<ObjectResponse<ResponseToken>> {
        return AccountApi.service.getToken(code)
    }
    
    fun accessTokenWithAuth(accessToken: AccessToken, idToken: IdToken): Single<ObjectResponse<ResponseResult>> {
        return AccountApi.service.accessTokenWithAuth(accessToken.value, idToken.toBearerString())
    }
    
    fun getUserProfile(accessToken: AccessToken, idToken: IdToken): Single<ObjectResponse<MdcimUserProfile>> {
        return AccountApi.service.getUserProfile(accessToken.value, idToken.toBearerString())
    }
}
