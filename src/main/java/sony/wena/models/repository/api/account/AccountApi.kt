/*
 * Declares the account endpoints as a Retrofit interface, and its companion builds the service
 * against EnvironmentImpl.wenaApiServerDomainV2 with RxJava2 and Moshi. Each call returns a
 * Single, so a request runs only when the Single is subscribed. The companion also produces a view
 * intent for the account edit page.
 */
package sony.wena.models.repository.api.account

import android.content.Intent
import android.net.Uri
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.commons.lang3.RandomStringUtils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import sony.wena.environment.Environment
import sony.wena.environment.EnvironmentImpl
import sony.wena.models.entity.account.MdcimUserProfile
import sony.wena.models.entity.account.ResponseResult
import sony.wena.models.entity.account.ResponseToken
import sony.wena.models.entity.api.ObjectResponse
import sony.wena.models.entity.api.SimpleResponse
import sony.wena.util.json.defaultMoshi
import java.security.SecureRandom

interface AccountApi {
    
    @GET("accesstoken")
    fun getToken(@Query("code") code: String): Single<ObjectResponse<ResponseToken>>
    
    /**
     * Header values are sent exactly as passed, so the caller must supply the full Authorization
     * string.
     */
    @GET("refreshtoken")
    fun refreshAccount(@Query("token") refreshToken: String, @Header("Authorization") idToken: String): Single<ObjectResponse<ResponseToken>>
    
    @DELETE("account")
    fun deleteAccount(@Query("accesstoken") accessToken: String, @Header("Authorization") idToken: String): Single<SimpleResponse>
    
    @DELETE("accesstokenwithauth")
    fun accessTokenWithAuth(@Query("token") accessToken: String, @Header("Authorization") idToken: String): Single<ObjectResponse<ResponseResult>>
    
    @GET("userprofile")
    fun getUserProfile(@Query("token") accessToken: String, @Header("Authorization") idToken: String): Single<ObjectResponse<MdcimUserProfile>>
    
    companion object {
        // Built once when the companion initialises, unlike service, which is rebuilt on each
        // read.
        private val baseUrl =
                Uri.Builder()
                        .scheme("https")
                        .path(EnvironmentImpl.wenaApiServerDomainV2)
                        .build()
        
        // A getter, so each read makes a new intent with freshly drawn values in its data URI.
        val editUriIntent: Intent
            get() = Intent(Intent.ACTION_VIEW).also {
                // Random alphanumeric values for the edit URL, drawn from a secure source
                val random = SecureRandom()
                // wenaEditUrl serves as a format string with two arguments: 1024 and then 256
                // random characters. With start and end both 0, the library picks from its default
                // range and keeps only letters and digits.
                it.data =
                        Uri.parse(String.format(
                                Environment.wenaEditUrl,
                                RandomStringUtils.random(1024, 0, 0, true, true, null, random),
                                RandomStringUtils.random(256, 0, 0, true, true, null, random)))
            }
        
        // Shared by every client built here; level NONE logs nothing.
        private val logger: HttpLoggingInterceptor =
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.NONE
                }
        
        private fun buildClient(): OkHttpClient {
            return OkHttpClient
                    .Builder()
                    .addInterceptor(logger)
                    .build()
        }
        
        // Each read builds a new OkHttp client and Retrofit instance, so repeated reads repeat
        // that setup work.
        val service: AccountApi
            get() = Retrofit
                    .Builder()
                    .baseUrl(baseUrl.toString())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(defaultMoshi))
            .client(buildClient())
                    .build()
                    .create(AccountApi::class.java)
    }
}
