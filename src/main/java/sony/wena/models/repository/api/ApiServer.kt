/*
 * Provides a base for building Retrofit services: a subclass supplies baseUrl and service, and may
 * override logger, moshi or the OkHttp builder. Every property is a getter. Each read of
 * retrofitBuilder therefore builds a new client with a fresh logging interceptor. It then wires
 * RxJava2 call adapting and Moshi conversion around baseUrl.
 */
package sony.wena.models.repository.api

import android.net.Uri
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import sony.wena.util.json.defaultMoshi

interface ApiServer {
    abstract class Builder<Api> {
        /**
         * Level NONE means the interceptor is installed but writes nothing.
         */
        protected open val logger: HttpLoggingInterceptor
            get() = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
        
        protected abstract val baseUrl: Uri
        
        protected open val moshi: Moshi
            get() = defaultMoshi
        
        protected open val clientBuilder: OkHttpClient.Builder
            get() = OkHttpClient
                    .Builder()
                    .addInterceptor(logger)
        
        protected open val retrofitBuilder: Retrofit.Builder
            get() = Retrofit
                    .Builder()
                    .baseUrl(baseUrl.toString())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .client(clientBuilder.build())
        
        abstract val service: Api
    }
}
