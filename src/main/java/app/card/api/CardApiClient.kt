/*
 * Implements ApiClient as JSON POST calls for card issue, recovery, access restriction, chip
 * initialisation, deletion, charging and script exchange, each sent to baseUrl/tenantId/endpoint.
 * Every method copies its arguments into a JSONObject, serialises it with four-space indentation
 * and passes the text to post with a mapper. The mapper is either the response mapper object that
 * parses the body into the matching response type, or an empty lambda when only success matters. post adds the
 * optional VerificationAccess header, sends the request, accepts only HTTP 201 and turns every
 * other outcome into a project exception. The client keeps only its constructor values, so calls
 * share no state and the order of begin and end calls is left to callers.
 */
package app.card.api

import app.error.BasicApiException
import app.error.ConnectionException
import app.error.SystemErrorException
import app.net.HeaderMap
import app.net.HttpResponse
import app.server.model.ApiClient
import app.server.model.ServerAppletInfo
import app.server.model.AppletInstanceInfo2
import app.server.model.BeginChargeServerResponse
import app.server.model.BeginDeleteCardServerResponse
import app.server.model.BeginInitializeChipServerResponse
import app.server.model.BeginIssueCardServerResponse
import app.server.model.BeginRecoverCardServerResponse
import app.server.model.BeginRestrictAccessCardServerResponse
import app.server.model.CreateScriptServerResponse
import app.server.model.EndIssueCardServerResponse
import app.server.model.EndRecoverCardServerResponse
import app.server.model.EndRestrictAccessCardServerResponse
import app.server.model.GetCardArtServerResponse
import app.server.model.GetCardListServerResponse
import app.server.model.GetCardUsageHistoryServerResponse
import app.server.model.GetPublicKeyServerResponse
import app.server.model.GetRestrictionPeriodServerResponse
import app.server.model.GetUserInfoServerResponse
import app.server.model.ResponseScriptServerResponse
import app.server.model.ServerDeviceInfo
import app.server.model.ServerPaymentInfo
import app.server.model.ServerPhoneInfo
import app.server.model.ServerRefundInfo
import app.server.model.ServerResponseApduInfo
import app.server.model.ServerSdInfo
import app.server.model.ServerSeInfo
import app.server.model.ServerUserInfo
import app.server.model.ServerWalletAppInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.server.postRequest as sendRequest
import sdk.server.toJson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * サーバAPI呼び出し実装クラス<br>
 */
class CardApiClient(
    val baseUrl: String,
    val isVerificationAccess: Boolean
) : ApiClient {
    /**
     * Starts card issue. Unlike the other blocks, appletInstanceInfo is written field by field
     * into its own object instead of going through toJson, so a new field on AppletInstanceInfo2
     * reaches the server only if it is added here. The reply is parsed into
     * BeginIssueCardServerResponse. A body that is not a JSON object makes JSONObject throw
     * JSONException, which post turns into SystemErrorException.
     */
    override fun beginIssueCard(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        seInfo: ServerSeInfo,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        appletInstanceInfo: AppletInstanceInfo2,
        languageCode: String,
        userInfo: ServerUserInfo,
        paymentInfo: ServerPaymentInfo,
        verificationAccessKeyId: Boolean?
    ): BeginIssueCardServerResponse {
        // The tenant id becomes the first path segment. With baseUrl "B" and tenantId "T", post
        // sends to "B/T/beginIssueCard". No escaping is done, so the id is used exactly as given.
        val path = "${tenantId}/beginIssueCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("sequenceCounter", sequenceCounter)
            it.put("seInfo", seInfo.toJson())
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())

            // The four appletInstance fields keep their full key names inside the nested object. A
            // field whose value is null is removed by put rather than sent as JSON null.
            val appletInstanceInfoJson = JSONObject()
            appletInstanceInfoJson.put("appletInstanceAid", appletInstanceInfo.appletInstanceAid)
            appletInstanceInfoJson.put("appletInstanceBinaryVersion", appletInstanceInfo.appletInstanceBinaryVersion)
            appletInstanceInfoJson.put("appletInstanceAppletVersion", appletInstanceInfo.appletInstanceAppletVersion)
            appletInstanceInfoJson.put("appletInstancePackageKeyVersion", appletInstanceInfo.appletInstancePackageKeyVersion)

            it.put("appletInstanceInfo", appletInstanceInfoJson)
            it.put("languageCode", languageCode)
            it.put("userInfo", userInfo.toJson())
            it.put("paymentInfo", paymentInfo.toJson())
            // verificationAccessKeyId is a Boolean?, so this resolves to org.json's put(String,
            // Object). With null, org.json removes the key, so newAuthenticationServeFlg is absent
            // from the body rather than sent as JSON null. Every method here sends this key the
            // same way.
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        // post is generic. The mapper runs only on a 201 reply, and its return value becomes this
        // method's result.
        return post(requestBody, path, BeginIssueCardResponseMapper)
    }

    /**
     * Closing half of the issue pair. Like the other end calls, it sends a caller-supplied
     * transactionId instead of a sequenceCounter and leaves out the SE, applet, user and payment
     * data.
     */
    override fun endIssueCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        verificationAccessKeyId: Boolean?
    ): EndIssueCardServerResponse {
        val path = "${tenantId}/endIssueCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, EndIssueCardResponseMapper)
    }

    /**
     * Starts recovering the card identified by cid. It sends the same phone, wallet app and device
     * blocks as the other begin calls, plus the caller's sequenceCounter.
     */
    override fun beginRecoverCard(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        cid: String,
        verificationAccessKeyId: Boolean?
    ): BeginRecoverCardServerResponse {
        val path = "$tenantId/beginRecoverCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("sequenceCounter", sequenceCounter)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("cid", cid)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, BeginRecoverCardResponseMapper)
    }

    /**
     * Closing half of the recovery pair. It has the same body shape as endIssueCard; only the path
     * and the response type differ.
     */
    override fun endRecoverCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        verificationAccessKeyId: Boolean?
    ): EndRecoverCardServerResponse {
        val path = "$tenantId/endRecoverCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, EndRecoverCardResponseMapper)
    }

    /**
     * Starts restricting access to card cid and carries refund data. refundInfo is flattened by
     * hand here rather than through toJson, so its key names are fixed in this method.
     */
    override fun beginRestrictAccessCard(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        refundInfo: ServerRefundInfo,
        cid: String,
        verificationAccessKeyId: Boolean?
    ): BeginRestrictAccessCardServerResponse {
        val path = "$tenantId/beginRestrictAccessCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("sequenceCounter", sequenceCounter)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            // sfBalance is always written. The bank block below is nested under transferInfo only
            // when refundInfo.transferInfo is present.
            val refundInfoJson = JSONObject()
            refundInfoJson.put("sfBalance", refundInfo.sfBalance)
            val sfBankInfo = refundInfo.transferInfo
            if (sfBankInfo != null) {
                val sfBankInfoJson = JSONObject()
                sfBankInfoJson.put("bankCode", sfBankInfo.bankCode)
                sfBankInfoJson.put("branchCode", sfBankInfo.branchCode)
                sfBankInfoJson.put("accountType", sfBankInfo.accountType)
                sfBankInfoJson.put("accountNumber", sfBankInfo.accountNumber)
                sfBankInfoJson.put("accountName", sfBankInfo.accountName)
                refundInfoJson.put("transferInfo", sfBankInfoJson)
            } else {
                // The cast picks the put(String, Object) overload so a null can be passed.
                // org.json then removes the key, so with no bank data the refundInfo object holds
                // only sfBalance and has no transferInfo entry at all.
                refundInfoJson.put("transferInfo", null as JSONObject?)
            }
            it.put("refundInfo", refundInfoJson)
            it.put("cid", cid)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, BeginRestrictAccessCardResponseMapper)
    }

    /**
     * Closing half of the restriction pair, with the same transaction-based body as the other end
     * calls.
     */
    override fun endRestrictAccessCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        verificationAccessKeyId: Boolean?
    ): EndRestrictAccessCardServerResponse {
        val path = "$tenantId/endRestrictAccessCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, EndRestrictAccessCardResponseMapper)
    }

    /**
     * Starts chip initialisation and is the only call that sends lists. Each applet and
     * security-domain entry becomes a JSON object in an array, in list order. An empty list still
     * sends an empty array, so both keys are always present. tsmConfiguration is passed through as
     * a plain string.
     */
    override fun beginInitializeChip(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        seInfo: ServerSeInfo,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        appletInfoList: List<ServerAppletInfo>,
        tsmConfiguration: String,
        sdInfoList: List<ServerSdInfo>,
        verificationAccessKeyId: Boolean?
    ): BeginInitializeChipServerResponse {
        val path = "$tenantId/beginInitializeChip"
        val requestBody = JSONObject().also {
            // This runs inside the outer also block, but the inner forEach rebinds it to each
            // ServerAppletInfo. The outer request object is not touched until the puts further
            // down.
            val appletInfoListJson = JSONArray()
            appletInfoList.forEach {
                val appletInfoJson = JSONObject()
                appletInfoJson.put("type", it.type)
                appletInfoJson.put("binaryVersion", it.binaryVersion)
                appletInfoJson.put("appletVersion", it.appletVersion)
                appletInfoJson.put("packageKeyVersion", it.packageKeyVersion)
                appletInfoJson.put("applicationLifeCycleState", it.applicationLifeCycleState)
                appletInfoListJson.put(appletInfoJson)
            }

            // Each ServerSdInfo contributes type, keyVersion and its own sequenceCounter, which is
            // separate from the top-level sequenceCounter argument.
            val sdInfoListJson = JSONArray()
            sdInfoList.forEach {
                val sdInfoJson = JSONObject()
                sdInfoJson.put("type", it.type)
                sdInfoJson.put("keyVersion", it.keyVersion)
                sdInfoJson.put("sequenceCounter", it.sequenceCounter)
                sdInfoListJson.put(sdInfoJson)
            }

            it.put("idToken", idToken)
            it.put("sequenceCounter", sequenceCounter)
            it.put("seInfo", seInfo.toJson())
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("appletInfoList", appletInfoListJson)
            it.put("tsmConfiguration", tsmConfiguration)
            it.put("sdInfoList", sdInfoListJson)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, BeginInitializeChipResponseMapper)
    }

    /**
     * Closes chip initialisation and returns Unit. The empty mapper means the 201 body is never
     * read.
     */
    override fun endInitializeChip(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        verificationAccessKeyId: Boolean?
    ) {
        val path = "$tenantId/endInitializeChip"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        // Only the status matters here: a 201 returns normally, and anything else throws from
        // post.
        post(requestBody, path) { }
    }

    /**
     * Starts deleting card cid. It is the only deletion call whose reply is parsed; the end and
     * permanent-deletion calls below return Unit.
     */
    override fun beginDeleteCard(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        cid: String,
        verificationAccessKeyId: Boolean?
    ): BeginDeleteCardServerResponse {
        val path = "$tenantId/beginDeleteCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("sequenceCounter", sequenceCounter)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("cid", cid)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, BeginDeleteCardResponseMapper)
    }

    /**
     * Closes the delete pair. No reply data is read, so success is shown only by returning without
     * an exception.
     */
    override fun endDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        verificationAccessKeyId: Boolean?
    ) {
        val path = "$tenantId/endDeleteCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        post(requestBody, path) { }
    }

    /**
     * Closing call for permanent deletion. It has the same body as endDeleteCard but its own path.
     */
    override fun endPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        verificationAccessKeyId: Boolean?
    ) {
        val path = "${tenantId}/endPermanentDeleteCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        post(requestBody, path) { }
    }

    /**
     * Sends the idToken with jwePublicKey exactly as given and wraps the reply in
     * GetUserInfoServerResponse. Nothing here reads or checks the key.
     */
    override fun getUserInfo(
        tenantId: String,
        idToken: String,
        jwePublicKey: String,
        verificationAccessKeyId: Boolean?
    ): GetUserInfoServerResponse {
        val path = "$tenantId/getUserInfo"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("jwePublicKey", jwePublicKey)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, UserInfoResponseMapper)
    }

    /**
     * Unlike the other begin calls, this one sends a transactionId together with sequenceCounter,
     * sends no phone, wallet app or device blocks, and returns nothing.
     */
    override fun beginRecoverPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        sequenceCounter: String,
        verificationAccessKeyId: Boolean?
    ) {
        val path = "${tenantId}/beginRecoverPermanentDeleteCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("sequenceCounter", sequenceCounter)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        post(requestBody, path) { }
    }

    /**
     * Closing half of the permanent-deletion recovery. Unlike its begin call, it carries the
     * phone, wallet app and device blocks.
     */
    override fun endRecoverPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        verificationAccessKeyId: Boolean?
    ) {
        val path = "${tenantId}/endRecoverPermanentDeleteCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        post(requestBody, path) { }
    }

    /**
     * Same body shape as beginRecoverPermanentDeleteCard; only the path differs. No reply data is
     * returned.
     */
    override fun beginPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        sequenceCounter: String,
        verificationAccessKeyId: Boolean?
    ) {
        val path = "${tenantId}/beginPermanentDeleteCard"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("sequenceCounter", sequenceCounter)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        post(requestBody, path) { }
    }

    /**
     * Starts a charge on card cid. It sends paymentInfo through toJson, as beginIssueCard does,
     * and parses the reply into BeginChargeServerResponse.
     */
    override fun beginCharge(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        paymentInfo: ServerPaymentInfo,
        cid: String,
        verificationAccessKeyId: Boolean?
    ): BeginChargeServerResponse {
        val path = "${tenantId}/beginCharge"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("sequenceCounter", sequenceCounter)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("paymentInfo", paymentInfo.toJson())
            it.put("cid", cid)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, BeginChargeResponseMapper)
    }

    /**
     * Sends updated userInfo for card cid. This is a single call, not a begin/end pair, and the
     * 201 body is ignored.
     */
    override fun updateCardInfo(
        tenantId: String,
        idToken: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        userInfo: ServerUserInfo,
        cid: String,
        verificationAccessKeyId: Boolean?
    ) {
        val path = "$tenantId/updateCardInfo"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("userInfo", userInfo.toJson())
            it.put("cid", cid)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        post(requestBody, path) { }
    }

    /**
     * Closes a charge. The body has the usual transaction-based shape, and the 201 body is
     * ignored.
     */
    override fun endCharge(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        verificationAccessKeyId: Boolean?
    ) {
        val path = "${tenantId}/endCharge"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        post(requestBody, path) { }
    }

    /**
     * Sends both the old and the new token as given. Neither is compared or checked for emptiness
     * here.
     */
    override fun updateFcmToken(
        tenantId: String,
        idToken: String,
        oldFcmToken: String,
        newFcmToken: String,
        verificationAccessKeyId: Boolean?
    ) {
        val path = "${tenantId}/updateFcmToken"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("oldFcmToken", oldFcmToken)
            it.put("newFcmToken", newFcmToken)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        post(requestBody, path) { }
    }

    /**
     * Card-scoped query where the card id may be absent. The reply becomes
     * GetRestrictionPeriodServerResponse.
     */
    override fun getRestrictionPeriod(
        tenantId: String,
        idToken: String,
        cid: String?,
        verificationAccessKeyId: Boolean?
    ): GetRestrictionPeriodServerResponse {
        val path = "$tenantId/getRestrictionPeriod"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            // cid is nullable here. When it is null, org.json removes the key, so the body then
            // holds only idToken and, if non-null, newAuthenticationServeFlg.
            it.put("cid", cid)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, RestrictionPeriodResponseMapper)
    }

    /**
     * サーバAPIを呼び出す
     *
     * @param requestBody リクエストボディ
     * @param path API呼び出し先
     * @param mapper レスポンス変換用ラムダ
     * @return レスポンス
     */
    fun <T> post(requestBody: String, path: String, mapper: (HttpResponse) -> T): T {
        // Everything from building the URL to running the mapper is inside runCatching. Network
        // errors, status-driven errors and parsing errors raised by the mapper all end in
        // getOrElse, which maps them to project exceptions.
        return runCatching {
            // Plain concatenation: baseUrl "B" with path "T/getCardList" gives "B/T/getCardList".
            val url = "$baseUrl/$path"
            // The VerificationAccess header depends only on the constructor flag, so it is the
            // same for every call on this instance. It is independent of the per-call
            // verificationAccessKeyId that goes into the body.
            val headers = if (isVerificationAccess) {
                HeaderMap(mapOf("VerificationAccess" to "true"))
            } else {
                HeaderMap()
            }
            val response = sendRequest(url, headers, requestBody)
            // 408, 503 and 504 become SocketTimeoutException before the body is read. For these
            // codes a non-JSON error page never reaches the parser, and the caller gets
            // ConnectionException instead of SystemErrorException.
            when(response.responseCode) {
                HttpURLConnection.HTTP_CLIENT_TIMEOUT, HttpURLConnection.HTTP_UNAVAILABLE, HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> {
                    // ステータスコードが「タイムアウト/サービス利用不可/ゲートウェイタイムアウト」の場合、SocketTimeoutException発生
                    throw SocketTimeoutException()
                }
            }
            // Only 201 counts as success. A 200 reply goes to the error branch, and if its body
            // lacks errorCode, getString throws JSONException, which ends as SystemErrorException.
            if(response.responseCode == HttpURLConnection.HTTP_CREATED){
                mapper(response)
            } else {
                // Every non-201 reply other than the three timeout codes is read as a JSON object
                // with errorCode and errorMessage. For example, a 400 body
                // {"errorCode":"E1","errorMessage":"m"} yields BasicApiException("E1", "m"). A
                // missing key or a non-JSON body throws JSONException instead.
                val responseError = JSONObject(response.body)
                val errorCode = responseError.getString("errorCode")
                val errorMessage = responseError.getString("errorMessage")
                // This exception also passes through getOrElse. There, IllegalArgumentException
                // and JSONException become SystemErrorException, and SocketTimeoutException and
                // other IOException become ConnectionException. Anything else, including this one
                // unless its type derives from a listed type, is rethrown unchanged.
                throw BasicApiException(errorCode, errorMessage)
            }
        }.getOrElse {
            // プロジェクトのカスタム例外に変換処理
            throw when (it) {
                is IllegalArgumentException -> SystemErrorException(errorCause = it)
                is JSONException -> SystemErrorException(errorCause = it)
                is SocketTimeoutException -> ConnectionException(errorCause = it)
                is IOException -> ConnectionException(errorCause = it)
                else -> throw it
            }
        }
    }

    /**
     * Sends the transaction-based body shared by the end calls but, unlike most of them, parses
     * the reply into CreateScriptServerResponse.
     */
    override fun createScript(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        verificationAccessKeyId: Boolean?
    ): CreateScriptServerResponse {
        val path = "$tenantId/createScript"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, CreateScriptResponseMapper)
    }

    /**
     * Smallest card-scoped request: idToken, cid and the optional flag. The reply becomes
     * GetCardArtServerResponse.
     */
    override fun getCardArt(
        tenantId: String,
        idToken: String,
        cid: String,
        verificationAccessKeyId: Boolean?
    ): GetCardArtServerResponse {
        val path = "$tenantId/getCardArt"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("cid", cid)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, CardArtResponseMapper)
    }

    /**
     * Sends the SE, phone, wallet app and device blocks plus languageCode, the same set
     * beginIssueCard uses, and parses the reply into GetCardListServerResponse.
     */
    override fun getCardList(
        tenantId: String,
        idToken: String,
        seInfo: ServerSeInfo,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        languageCode: String,
        verificationAccessKeyId: Boolean?
    ): GetCardListServerResponse {
        val path = "$tenantId/getCardList"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("seInfo", seInfo.toJson())
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("languageCode", languageCode)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, CardListResponseMapper)
    }

    /**
     * Builds the path inline instead of through a path variable. The request holds only idToken
     * and the optional flag.
     */
    override fun getPublicKey(
        tenantId: String, idToken: String, verificationAccessKeyId: Boolean?
    ): GetPublicKeyServerResponse {
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, "$tenantId/getPublicKey", PublicKeyResponseMapper)
    }

    /**
     * Card-scoped read for cid with the phone, wallet app and device blocks. The reply becomes
     * GetCardUsageHistoryServerResponse.
     */
    override fun getCardUsageHistory(
        tenantId: String,
        idToken: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        cid: String,
        verificationAccessKeyId: Boolean?
    ): GetCardUsageHistoryServerResponse {
        val path = "$tenantId/getCardUsageHistory"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())
            it.put("cid", cid)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, UsageHistoryResponseMapper)
    }

    /**
     * fcmToken is optional here, but mailAddress is always sent. The call returns nothing, so only
     * the status is checked.
     */
    override fun registerDevice(
        tenantId: String,
        idToken: String,
        fcmToken: String?,
        verificationAccessKeyId: Boolean?,
        mailAddress: String
    ) {
        val requestBody =
            JSONObject().also {
                it.put("idToken", idToken)
                // With a null token the fcmToken key is never added. This matches what put would
                // do with null anyway.
                fcmToken?.let { token ->
                    it.put("fcmToken", token)
                }
                it.put("newAuthenticationServeFlg", verificationAccessKeyId)
                it.put("mailAddress", mailAddress)
            }.toString(4)
        post(requestBody, "$tenantId/registerDevice") { }
    }

    /**
     * Reports APDU results as a three-level structure: responseApduInfo holds apduBlockList, and
     * each block holds an optional apduCommandList. The reply is parsed into
     * ResponseScriptServerResponse.
     */
    override fun responseScript(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        responseApduInfo: ServerResponseApduInfo,
        verificationAccessKeyId: Boolean?
    ): ResponseScriptServerResponse {
        val path = "$tenantId/responseScript"
        val requestBody = JSONObject().also {
            it.put("idToken", idToken)
            it.put("transactionId", transactionId)
            it.put("phoneInfo", phoneInfo.toJson())
            it.put("walletAppInfo", walletAppInfo.toJson())
            it.put("deviceInfo", deviceInfo.toJson())

            val apduBlockList = JSONArray()
            // Blocks are written in list order, so their positions in the JSON array match
            // responseApduInfo.apduBlockList.
            responseApduInfo.apduBlockList.forEach { apduBlockInfo ->
                // 内部の apduCommandList の JSONArray を作成
                val apduInfoArray = apduBlockInfo.apduCommandList?.let { apduList ->
                    JSONArray().also { apduListArray ->
                        apduList.forEach { apduInfo ->
                            val apduInfoObject = JSONObject().apply {
                                put("apduName", apduInfo.apduName) // apduName
                                put("apduId", apduInfo.apduId) // apduId
                                put("apdu", apduInfo.apdu) // apdu
                            }
                            apduListArray.put(apduInfoObject)
                        }
                    }
                }
                // When a block's apduCommandList is null, apduInfoArray is null and put removes
                // the key, so that block is sent without apduCommandList; an empty list still
                // yields an empty array. For two blocks where only the first has commands, the
                // second object holds just selectResult and, if non-null, errorMessage.
                val apduBlockObject = JSONObject().apply {
                    put("selectResult", apduBlockInfo.selectResult) // selectResult
                    put("apduCommandList", apduInfoArray) // apduCommandListのJSONArray
                    put("errorMessage", apduBlockInfo.errorMessage) // errorMessage
                }
                apduBlockList.put(apduBlockObject)
            }

            // responseApduInfo の JSONObject を作成
            val responseApduInfoObject = JSONObject().apply {
                // apduListIndex and apduListId are copied as given. Nothing here checks them
                // against the block list.
                put("apduListIndex", responseApduInfo.apduListIndex) // apduListIndex
                put("apduListId", responseApduInfo.apduListId) // apduListId
                put("apduBlockList", apduBlockList) // apduBlockList
            }

            // 最終的なJSONObjectにresponseApduInfoを追加
            it.put("responseApduInfo", responseApduInfoObject)
            it.put("newAuthenticationServeFlg", verificationAccessKeyId)
        }.toString(4)
        return post(requestBody, path, ResponseScriptResponseMapper)
    }
}
