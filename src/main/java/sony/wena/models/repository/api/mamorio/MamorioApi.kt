/*
 * Declares the one endpoint that fetches a MamorioId for a device. It builds its Retrofit service
 * with RxJava2 and Moshi over EnvironmentImpl.wenaApiServerDomainV2. The companion sets up the
 * same pieces as AccountApi: a fixed base URI, a logger at level NONE and a new OkHttp client on
 * each service read.
 */
package sony.wena.models.repository.api.mamorio

import android.net.Uri
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import sony.wena.environment.EnvironmentImpl
import sony.wena.models.entity.api.ObjectResponse
import sony.wena.models.entity.device.v3.mamorio.MamorioId
import sony.wena.util.json.defaultMoshi

interface MamorioApi {
    /**
     * model and serialNumber are substituted into the path and URL-encoded by Retrofit. The
     * Authorization header carries the caller's bearer string.
     */
    @GET("mamorio_id/{model}/{serialNumber}")
    fun getMamorioId(
            @Header("Authorization") idToken: String,
            @Path("model") model: String,
            @Path("serialNumber") serialNumber: String): Single<ObjectResponse<MamorioId>>
    
    companion object {
        private val baseUrl =
                Uri.Builder()
                        .scheme("https")
                        .path(EnvironmentImpl.wenaApiServerDomainV2)
                        .build()
        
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
        
        // A getter, so each read creates a fresh client and Retrofit. MamorioRepository reads it
        // once per repository instance.
        val service: MamorioApi
            get() = Retrofit
                    .Builder()
                    .baseUrl(baseUrl.toString())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(defaultMoshi))
                    .client(buildClient())
                    .build()
                    .create(MamorioApi::class.java)
    }
}
