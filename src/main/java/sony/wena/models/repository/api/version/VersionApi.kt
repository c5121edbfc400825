/*
 * Builds a Retrofit service whose single endpoint streams a file from whatever absolute URL the
 * caller passes, returning the raw ResponseBody in an RxJava Single. The companion combines three
 * things: a base URL built from the environment domain, an OkHttp client carrying a logging
 * interceptor, and a Moshi converter. Callers get the service from getService and then request a
 * full URL such as VERSION_URL.
 */
package sony.wena.models.repository.api.version

import android.net.Uri
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import sony.wena.environment.EnvironmentImpl
import sony.wena.util.json.defaultMoshi

interface VersionApi {
    companion object {
        private val baseUrl: Uri = Uri.Builder()
                    .scheme("https")
                    .path(EnvironmentImpl.wenaApiServerDomainV2)
                    .build()

        val VERSION_URL: String = EnvironmentImpl.appVersionListUrl

        /**
         * Level NONE makes the interceptor log nothing.
         */
        private val logger: HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(
                    HttpLoggingInterceptor.Level.NONE)

        private fun buildClient(): OkHttpClient {
            return OkHttpClient.Builder().addInterceptor(VersionApi.Companion.logger).build()
        }

        /**
         * Each call builds a new Retrofit instance and OkHttp client, so callers should keep the
         * returned service rather than call this per request.
         */
        fun getService(): sony.wena.models.repository.api.version.VersionApi {
            return Retrofit.Builder()
                .baseUrl(VersionApi.Companion.baseUrl.toString())
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.create())
                .addConverterFactory(
                    MoshiConverterFactory.create(defaultMoshi))
                .client(VersionApi.Companion.buildClient())
                .build()
                .create(sony.wena.models.repository.api.version.VersionApi::class.java)
        }
    }

    @GET
    @Streaming
    fun getVersionContent(@Url fileUrl: String): Single<ResponseBody>
}
