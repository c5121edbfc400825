/*
 * The WDP SDK's calls to the card server: WalletSdkImpl, as the Suica use cases call it, posts
 * to the card server whose base URL the setting points at this machine, and hands the replies and
 * the server's errors back as the app reads them; command APDUs that a script reply carries are
 * kept for the next createScript of that transaction.
 */
package sony.wena.models.repository.wallet.felica

import com.dorvero.wdpsdk.Action
import com.dorvero.wdpsdk.ApduCommand
import com.dorvero.wdpsdk.DeviceInfo
import com.dorvero.wdpsdk.ResponseApduBlock
import com.dorvero.wdpsdk.ResponseApduInfo
import com.dorvero.wdpsdk.SeInfo
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.RSASSASigner
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.util.Date
import java.util.UUID
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sony.wena.App
import sony.wena.models.entity.account.IdToken
import sony.wena.models.usecase.exception.NfcException

@RunWith(RobolectricTestRunner::class)
class WalletSdkServerTest {

    private lateinit var server: HttpServer
    /**
     * The path and parsed JSON body of each request, in order. Tests count these to tell whether a
     * call reached the server.
     */
    private val requests = mutableListOf<Pair<String, JSONObject>>()
    /**
     * One queued reply is used per request, so each test queues exactly as many as it expects to
     * be sent. On an empty queue, removeFirst throws inside the handler.
     */
    private val replies = ArrayDeque<Pair<Int, String>>()

    /**
     * The token is a JWT signed with a fresh 2048-bit RSA key, issued now and expiring in an hour.
     * The tests only check that its serialized value is posted back as idToken.
     */
    private val token = IdToken(
        SignedJWT(
            JWSHeader(JWSAlgorithm.RS256),
            JWTClaimsSet.Builder().subject("user").audience(UUID.randomUUID().toString())
                .issuer("https://localhost/account").issueTime(Date()).claim("auth_time", System.currentTimeMillis() / 1000).expirationTime(Date(System.currentTimeMillis() + 3600_000))
                .build()
        ).apply { sign(RSASSASigner(KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private)) }
            .serialize()
    )
    private val deviceInfo = DeviceInfo("0011223344", "01", "100")
    private val seInfo = SeInfo("100008", "10", "00112233445566778899")
    private val transactionId = "0123abcd-0123-4567-89ab-0123456789ab"
    private val apduId = "0123456789abcdef0123456789abcdef"

    @Before
    fun server() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The root context catches every path, which is why the full path, including the /wdp
        // base, is recorded.
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path to JSONObject(exchange.requestBody.readBytes().decodeToString())
            val (code, body) = replies.removeFirst()
            val bytes = body.toByteArray()
            // The length is the body's byte count. For the empty 503 body it is 0, which this
            // server sends as a chunked response with no data.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // WalletSdkImpl takes the card server base from this property, so requests land on
        // /wdp/... here.
        System.setProperty("wena.cardServerBaseUrl", "http://localhost:${server.address.port}/wdp")
    }

    @After
    fun stop() {
        server.stop(0)
        // Cleared so later tests do not pick up this test's port.
        System.clearProperty("wena.cardServerBaseUrl")
    }

    /**
     * A new WalletSdkImpl is made for every call. In the script test, the APDUs kept by one
     * instance are still returned by the next.
     */
    private fun wallet() = WalletSdkImpl(RuntimeEnvironment.getApplication() as App)

    @Test
    fun cardListIsPostedAndMapped() {
        // One card, with a RECOVERY action, and one card to delete. Each cid is 63 characters
        // long.
        replies += 201 to """{"cardList":[{"cid":"${"A".repeat(63)}","appletInstanceAid":"A0000000030000",
            "serviceId":"SUICA","spId":"SUICA-SP","idi":"0123456789ABCDEF","isCardArtDataUpdated":false,
            "cardStatuses":{"cardStatus":"Active","subStatus":{"finish":"0","blacklist":false,"recovery":true,"forceReissue":false}},
            "nextAction":{"action":"RECOVERY","reason":"RECOVERY_TRUE"}}],
            "deleteCardList":[{"cid":"${"B".repeat(63)}","serviceId":"SUICA"}]}"""

        val result = wallet().getCardList(token, seInfo, deviceInfo, "jpn").blockingGet()

        val card = result.cardList.single()
        assertEquals("A".repeat(63), card.cid)
        assertEquals("Active", card.cardStatus.cardStatus)
        assertEquals(true, card.cardStatus.subStatus.recovery)
        assertEquals(Action.RECOVERY, card.nextAction.action)
        assertEquals("B".repeat(63), result.deleteCardList.single().cid)

        val (path, body) = requests.single()
        // The call posts to this fixed path under the base URL.
        assertEquals("/wdp/01001/getCardList", path)
        assertEquals(token.value, body.getString("idToken"))
        assertEquals("100008", body.getJSONObject("seInfo").getString("sepId"))
        assertEquals("Android", body.getJSONObject("phoneInfo").getString("phonePlatformName"))
        assertTrue(body.getJSONObject("walletAppInfo").has("walletAppName"))
        assertEquals("jpn", body.getString("languageCode"))
        // The request also carries newAuthenticationServeFlg set to true, alongside the phone and
        // wallet-app details checked above.
        assertEquals(true, body.getBoolean("newAuthenticationServeFlg"))
    }

    @Test
    fun serverAndInputErrorsReachTheAppAsWalletExceptions() {
        // An error reply. The assertions show errorCode comes from the JSON and spErrorCode is the
        // text after the colon in errorMessage.
        replies += 400 to """{"errorCode":"4208","errorMessage":"Issued by another account:SP13"}"""
        val refused = wallet().getCardList(token, seInfo, deviceInfo, "jpn").blockingGetError()
        assertEquals("4208", refused.errorCode)
        assertEquals("SP13", refused.spErrorCode)
        // That code and SP code map to NfcException.IssuedByAnotherAccount through
        // wrapNfcExceptionWithoutCardInfo.
        assertTrue(refused.wrapNfcExceptionWithoutCardInfo() is NfcException.IssuedByAnotherAccount)

        // A 503 with an empty body becomes error code 6003 with needRetry set.
        replies += 503 to ""
        val unavailable = wallet().getCardList(token, seInfo, deviceInfo, "jpn").blockingGetError()
        assertEquals("6003", unavailable.errorCode)
        assertTrue(unavailable.needRetry)

        // The language code "JP" is refused with 6002 before any request is posted, so only two
        // requests are recorded.
        val invalid = wallet().getCardList(token, seInfo, deviceInfo, "JP").blockingGetError()
        assertEquals("6002", invalid.errorCode)
        assertEquals(2, requests.size)
    }

    @Test
    fun commandApdusFromAScriptReplyAreKeptForTheNextCreateScript() {
        // A script reply that asks to continue and carries one command APDU, which createScript
        // should return.
        replies += 201 to """{"needsContinue":true,"commandApduInfo":{"apduListIndex":"2","apduListId":"$apduId",
            "apduBlockList":[{"aid":"A0000000030000","apduCommandList":[{"apduName":"READ","apduId":"$apduId","apdu":"00B0000000"}]}]}}"""
        val responses = ResponseApduInfo("1", apduId, listOf(ResponseApduBlock("9000", listOf(ApduCommand("SELECT", apduId, "9000")), null)))

        // Two separate instances are used: responseScript posts to the server, and createScript
        // then answers from the kept APDUs.
        assertTrue(wallet().responseScript(token, transactionId, deviceInfo, responses).blockingGet().needsContinue)
        val next = wallet().createScript(token, transactionId, deviceInfo).blockingGet()

        // Only the responseScript call reached the server; createScript sent nothing.
        assertEquals(1, requests.size)
        assertEquals("/wdp/01001/responseScript", requests.single().first)
        assertTrue(next.needsContinue)
        assertEquals("2", next.commandApduInfo!!.apduListIndex)
        assertEquals("00B0000000", next.commandApduInfo!!.apduBlockList.single().apduCommandList.single().apdu)
    }

    /**
     * For a failed Single, ignoreElement().blockingGet() returns the Throwable rather than
     * throwing it. A success would return null and fail the cast.
     */
    private fun <T : Any> io.reactivex.Single<T>.blockingGetError(): WalletException =
        ignoreElement().blockingGet() as WalletException
}
