/*
 * Server APIs: the app's Retrofit server builders. The Wena API builder takes its address from
 * the Environment settings; a Retrofit service built the app's way (RxJava adapter, Moshi) calls
 * a server on this machine and reads its account answers, and an HTTP error reaches the caller.
 */
package sony.wena.models.repository.api

import android.net.Uri
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import sony.wena.environment.Environment
import sony.wena.models.repository.api.account.AccountApi

/**
 * Runs under Robolectric so that android.net.Uri and the app's Environment settings work in a
 * plain JVM test.
 */
@RunWith(RobolectricTestRunner::class)
class ApiServerTest {

    /**
     * Holds one "method URI Authorization" line per exchange, in arrival order. The final
     * assertion compares the whole list, so the order of calls in the test matters; a missing
     * header prints as "null".
     */
    private val requests = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     * JUnit makes a new instance per test, so each test gets its own started server.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/wena/v2/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("Authorization")}"
            // Only the accesstoken path answers 200. Every other path, userprofile included, gets
            // 500, which is how the test gets its HttpException.
            val (status, body) = when (exchange.requestURI.path) {
                "/wena/v2/accesstoken" -> 200 to """{"requestId":"r1","message":"OK","result":{"access_token":"access-1",
                    "token_type":"Bearer","expires_in":3600,"refresh_token":"refresh-1","refresh_token_expires_in":86400,
                    "id_token":"id-1","password":"pw"}}"""
                else -> 500 to """{"requestId":"r2","message":"error"}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Headers must be sent before the body is written, with the exact byte count; closing
            // the body stream ends the exchange.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /** The app's builder, pointed at this machine's server. */
    private val account = object : ApiServer.Builder<AccountApi>() {
        // Retrofit resolves the service's relative paths against this base, giving
        // /wena/v2/accesstoken as the recorded requests show.
        override val baseUrl: Uri = Uri.parse("http://localhost:${server.address.port}/wena/v2/")
        // The getter builds a new Retrofit and service on each read; the trailing .service reads
        // it once, so account keeps a single AccountApi.
        override val service: AccountApi get() = retrofitBuilder.build().create(AccountApi::class.java)
    }.service

    /**
     * stop(0) closes at once without waiting for open exchanges.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun wenaApiAddressComesFromSettingsAndAnswersAreRead() {
        val wena = object : WenaApiServer.Builder<AccountApi>() {
            override val service: AccountApi get() = retrofitBuilder.build().create(AccountApi::class.java)
            val address get() = baseUrl.toString()
        }
        // The expected address is "https:" joined directly to the setting, so the builder adds
        // only the scheme to Environment.wenaApiServerDomain.
        assertEquals("https:" + Environment.wenaApiServerDomain, wena.address)

        // The code goes out as the query parameter code=code-1, and result is the JSON "result"
        // object.
        val token = account.getToken("code-1").blockingGet().result
        assertEquals("access-1", token.accessToken)
        assertEquals(3600L, token.expiresIn)
        assertEquals("refresh-1", token.refreshToken)

        // map<Any> widens the type so that onErrorReturn can hand back the Throwable itself;
        // blockingGet then returns it instead of throwing.
        val failure = account.getUserProfile("access-1", "Bearer id-1").map<Any> { it.result }.onErrorReturn { it }.blockingGet()
        assertTrue(failure is HttpException && failure.code() == 500)
        // The first call sends no Authorization header, while the second sends the id token as
        // given.
        assertEquals(listOf("GET /wena/v2/accesstoken?code=code-1 null", "GET /wena/v2/userprofile?token=access-1 Bearer id-1"), requests)
    }
}
