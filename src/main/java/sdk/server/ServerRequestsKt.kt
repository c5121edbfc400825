/*
 * Wraps a card server's API for an SDK. Each request function reads phone info and wallet app info
 * from services fetched through ServiceLocator, converts the caller's SDK models into server
 * models, calls apiClient and maps the reply into an SDK result type. Begin calls return a
 * transactionId that the script and end calls then take. responseScript and createScript share
 * state through commandApduInfoStore, keyed by transactionId, so command APDU info returned with
 * one response is handed out by the next createScript without another server call. Functions that
 * send personal or bank data first fetch a server public key and encrypt those fields; the rest of
 * the file holds JSON builders and parsers, input checks, certificate pin checking, error mapping
 * and a logging POST helper.
 */
package sdk.server

import android.content.Context
import android.util.Base64
import app.net.param.RequestParam
import crypto.jose.RsaDecryptor
import crypto.jose.RsaEncryptor
import app.apdu.store.CommandApduInfoStore
import app.server.model.ApiClient
import wdp.server.log.WdpServerLogger
import app.data.profile.ProfileClient
import app.data.speech.SpeechClient
import app.di2.ServiceLocator
import app.apdu.cache.CommandApduInfoRepository
import app.wdp.phone.PhoneInfo
import app.server.model.AppletInstanceInfo2
import app.server.model.CardInfo2
import app.server.model.CardStatuses
import app.server.model.CommandApduBlock2
import app.server.model.CommandApduInfo2
import app.server.model.ServerApduCommand
import app.server.model.ServerAppletInfo
import app.server.model.ServerDeviceInfo
import app.server.model.ServerNextActionResource
import app.server.model.ServerPaymentInfo
import app.server.model.ServerPhoneInfo
import app.server.model.ServerRefundInfo
import app.server.model.ServerResponseApduBlock
import app.server.model.ServerResponseApduInfo
import app.server.model.ServerSdInfo
import app.server.model.ServerSeInfo
import app.server.model.ServerSettlementInfo
import app.server.model.ServerSubStatus
import app.server.model.ServerTransferInfo
import app.server.model.ServerUsageHistory
import app.server.model.ServerUserInfo
import app.server.model.ServerWalletAppInfo
import wallet.info.WalletAppInfo
import app.error.ApiException
import app.net.CertificatePin as CertificatePinner
import app.net.ClientConfig
import app.net.HeaderMap
import app.net.HttpMethod
import app.net.HttpRequest
import app.net.HttpResponse
import app.net.protocol.Protocol
import app.net.exchange.HttpExchange
import app.net.exchange.plain.PlainHttpExchange
import app.net.exchange.secure.SecureHttpExchange
import app.sdk.net.exchange.pinning.PinningException
import app.di.ScopeRegistry
import com.dorvero.wdpsdk.Action
import com.dorvero.wdpsdk.ApduCommand
import com.dorvero.wdpsdk.AppletInfo
import com.dorvero.wdpsdk.AppletInstanceInfo
import com.dorvero.wdpsdk.BeginChargeResult
import com.dorvero.wdpsdk.BeginDeleteCardResult
import com.dorvero.wdpsdk.BeginInitializeChipResult
import com.dorvero.wdpsdk.BeginIssueCardResult
import com.dorvero.wdpsdk.BeginRecoverCardResult
import com.dorvero.wdpsdk.BeginRestrictAccessCardResult
import com.dorvero.wdpsdk.CardInfo
import com.dorvero.wdpsdk.CardStatus
import com.dorvero.wdpsdk.CommandApduBlock
import com.dorvero.wdpsdk.CommandApduInfo
import com.dorvero.wdpsdk.CreateScriptResult
import com.dorvero.wdpsdk.DeleteCardInfo
import com.dorvero.wdpsdk.DeviceInfo
import com.dorvero.wdpsdk.EndIssueCardResult
import com.dorvero.wdpsdk.EndRecoverCardResult
import com.dorvero.wdpsdk.EndRestrictAccessCardResult
import com.dorvero.wdpsdk.ErrorData
import com.dorvero.wdpsdk.GetCardArtResult
import com.dorvero.wdpsdk.GetCardListResult
import com.dorvero.wdpsdk.GetCardUsageHistoryResult
import com.dorvero.wdpsdk.GetPublicKeyResult
import com.dorvero.wdpsdk.GetUserInfoResult
import com.dorvero.wdpsdk.NextAction
import com.dorvero.wdpsdk.PaymentInfo
import com.dorvero.wdpsdk.Reason
import com.dorvero.wdpsdk.RefundInfo
import com.dorvero.wdpsdk.ResponseApduBlock
import com.dorvero.wdpsdk.ResponseApduInfo
import com.dorvero.wdpsdk.ResponseScriptResult
import com.dorvero.wdpsdk.SdInfo
import com.dorvero.wdpsdk.SeInfo
import com.dorvero.wdpsdk.SubStatus
import com.dorvero.wdpsdk.TransferInfo
import com.dorvero.wdpsdk.UsageHistory
import com.dorvero.wdpsdk.UsageRecord
import com.dorvero.wdpsdk.UserInfo
import java.security.KeyPairGenerator
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject

/**
 * These properties are getters with no backing field, so every access asks ServiceLocator again
 * and nothing is cached here; a cast throws ClassCastException if the locator returns another
 * type.
 */
private val apduLogger get() = ServiceLocator.authModule as WdpServerLogger
private val apiClient get() = ServiceLocator.platformModule
/**
 * Resolves the store registered under CommandApduInfoStore through the scope registry on each
 * access; responseScript and createScript use it to pass command APDU info between calls.
 */
private val commandApduInfoStore
    get() = (ServiceLocator.requireContext() as ScopeRegistry)
        .get(CommandApduInfoStore::class.java)
private val profileService get() = ServiceLocator.deviceModule as ProfileClient
private val speechService get() = ServiceLocator.speechModule as SpeechClient


/**
 * Starts a charge with freshly read phone and wallet app info and returns only the transactionId,
 * which the later script and endCharge calls take. Any exception from apiClient propagates to the
 * caller unchanged.
 */
internal fun beginCharge(
    context: Context,
    tenantId: String,
    idToken: String,
    sequenceCounter: String,
    deviceInfo: DeviceInfo,
    paymentInfo: PaymentInfo,
    cid: String,
    isCancel: Boolean?
): BeginChargeResult {
    // isCancel is passed through as is; a null value is forwarded, not replaced with a default
    // here.
    val response = apiClient.beginCharge(
        tenantId = tenantId,
        idToken = idToken,
        sequenceCounter = sequenceCounter,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        paymentInfo = paymentInfo.toServerPaymentInfo(),
        cid = cid,
        isCancel = isCancel
    )
    return BeginChargeResult(response.transactionId)
}

/**
 * Same shape as beginCharge without payment data; the result also carries recoverNextAction from
 * the response so the caller can pick the next step.
 */
internal fun beginRecoverCard(
    context: Context,
    tenantId: String,
    idToken: String,
    sequenceCounter: String,
    deviceInfo: DeviceInfo,
    cid: String,
    isCancel: Boolean?
): BeginRecoverCardResult {
    val response = apiClient.beginRecoverCard(
        tenantId = tenantId,
        idToken = idToken,
        sequenceCounter = sequenceCounter,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        cid = cid,
        isCancel = isCancel
    )
    return BeginRecoverCardResult(response.transactionId, response.recoverNextAction)
}

internal fun beginDeleteCard(
    context: Context,
    tenantId: String,
    idToken: String,
    sequenceCounter: String,
    deviceInfo: DeviceInfo,
    cid: String,
    isCancel: Boolean?
): BeginDeleteCardResult {
    val response = apiClient.beginDeleteCard(
        tenantId = tenantId,
        idToken = idToken,
        sequenceCounter = sequenceCounter,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        cid = cid,
        isCancel = isCancel
    )
    return BeginDeleteCardResult(response.transactionId)
}

/**
 * Builds the chip initialization request from the secure element, applet and security domain data.
 * List(size) copies each input list in index order, so the server sees entries in the caller's
 * order and an empty input list becomes an empty list.
 */
internal fun beginInitializeChip(
    context: Context,
    tenantId: String,
    idToken: String,
    sequenceCounter: String,
    seInfo: SeInfo,
    deviceInfo: DeviceInfo,
    appletInfoList: List<AppletInfo>,
    tsmConfiguration: String,
    sdInfoList: List<SdInfo>,
    isCancel: Boolean?
): BeginInitializeChipResult {
    val response = apiClient.beginInitializeChip(
        tenantId = tenantId,
        idToken = idToken,
        sequenceCounter = sequenceCounter,
        seInfo = seInfo.toServerSeInfo(),
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        appletInfoList = List(appletInfoList.size) {
            appletInfoList[it].run {
                // Fields come from the AppletInfo receiver of run and are passed positionally in
                // the ServerAppletInfo constructor's order.
                ServerAppletInfo(
                    type,
                    binaryVersion,
                    appletVersion,
                    packageKeyVersion,
                    applicationLifeCycleState
                )
            }
        },
        tsmConfiguration = tsmConfiguration,
        sdInfoList = List(sdInfoList.size) {
            sdInfoList[it].run {
                ServerSdInfo(
                    type,
                    keyVersion,
                    sequenceCounter
                )
            }
        },
        isCancel = isCancel
    )
    return BeginInitializeChipResult(response.transactionId)
}

/**
 * Fetches user info whose fields come back encrypted: a fresh RSA key pair is made on every call,
 * its public half goes out with the request, and the private half, which never leaves this
 * function, decrypts each field of the reply.
 */
internal fun getUserInfo(
    tenantId: String,
    idToken: String,
    isCancel: Boolean?
): GetUserInfoResult {
    val generator = KeyPairGenerator.getInstance("RSA")
    // Generating a 4096-bit key is costly and happens on the calling thread each time this
    // function runs.
    generator.initialize(4096)
    val keyPair = generator.generateKeyPair()
    val privateKey = keyPair.private as RSAPrivateKey
    // encoded on an RSAPublicKey is its X.509 SubjectPublicKeyInfo DER form; Base64.DEFAULT also
    // inserts line breaks into the output string.
    val publicKey =
        Base64.encodeToString((keyPair.public as RSAPublicKey).encoded, Base64.DEFAULT)
    val decoder = RsaDecryptor(privateKey)
    val response = apiClient.getUserInfo(
        tenantId = tenantId,
        idToken = idToken,
        jwePublicKey = publicKey,
        isCancel = isCancel
    )
    // First pass copies the server fields into an SDK UserInfo exactly as they arrived, still
    // encrypted.
    var userInfo = response.userInfo.let {
        UserInfo(
            lastNameKana = it.lastNameKana,
            firstNameKana = it.firstNameKana,
            birthday = it.birthday,
            gender = it.gender,
            mobilePhoneNumber = it.mobilePhoneNumber,
            mailAddress = it.mailAddress
        )
    }
    // Second pass decrypts only non-null fields; a field the server left null stays null and never
    // reaches the decryptor. A decryption failure propagates out of this function.
    userInfo = userInfo.run {
        UserInfo(
            lastNameKana = lastNameKana?.let(decoder::decrypt),
            firstNameKana = firstNameKana?.let(decoder::decrypt),
            birthday = birthday?.let(decoder::decrypt),
            gender = gender?.let(decoder::decrypt),
            mobilePhoneNumber = mobilePhoneNumber?.let(decoder::decrypt),
            mailAddress = mailAddress?.let(decoder::decrypt)
        )
    }
    return GetUserInfoResult(userInfo)
}

/**
 * Makes three calls in order: getPublicKey for an encryption key, beginIssueCard with the
 * encrypted user info, then getCardArt for the cid the server assigned. If an earlier call throws,
 * the later ones never run.
 */
internal fun beginIssueCard(
    context: Context,
    tenantId: String,
    idToken: String,
    sequenceCounter: String,
    seInfo: SeInfo,
    deviceInfo: DeviceInfo,
    appletInstanceInfo: AppletInstanceInfo,
    languageCode: String,
    userInfo: UserInfo,
    paymentInfo: PaymentInfo,
    isCancel: Boolean?
): BeginIssueCardResult {
    // The server key is fetched on every call rather than reused from an earlier one.
    val encoder = getPublicKey(tenantId, idToken, isCancel).jwePublicKey.run {
        RsaEncryptor(this)
    }
    val response = apiClient.beginIssueCard(
        tenantId = tenantId,
        idToken = idToken,
        sequenceCounter = sequenceCounter,
        seInfo = seInfo.toServerSeInfo(),
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        appletInstanceInfo = appletInstanceInfo.run {
            // Copies the applet instance fields positionally without changing any value.
            AppletInstanceInfo2(
                appletInstanceAid,
                appletInstanceBinaryVersion,
                appletInstanceAppletVersion,
                appletInstancePackageKeyVersion
            )
        },
        languageCode = languageCode,
        userInfo = userInfo.run { encrypt(encoder) }.run { toServerUserInfo() },
        paymentInfo = paymentInfo.toServerPaymentInfo(),
        isCancel = isCancel
    )
    // Card art is requested with the same tenant, token and cancel flag, for the cid taken from
    // the issue response.
    val cardList = getCardArt(tenantId, idToken, response.cardInfo.cid, isCancel)
    // The value named cardList is a GetCardArtResult; only its cardArtData goes into the result.
    return BeginIssueCardResult(response.transactionId, cardList.cardArtData)
}

/**
 * Sends refund data for a restrict-access flow; sfBalance is sent as given while each bank
 * transfer field is encrypted with the server key fetched just before.
 */
internal fun beginRestrictAccessCard(
    context: Context,
    tenantId: String,
    idToken: String,
    sequenceCounter: String,
    deviceInfo: DeviceInfo,
    refundInfo: RefundInfo,
    cid: String,
    isCancel: Boolean?
): BeginRestrictAccessCardResult {
    val encoder = getPublicKey(tenantId, idToken, isCancel).jwePublicKey.run {
        RsaEncryptor(this)
    }
    val response = apiClient.beginRestrictAccessCard(
        tenantId = tenantId,
        idToken = idToken,
        sequenceCounter = sequenceCounter,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        refundInfo = refundInfo.run {
            // Builds an intermediate RefundInfo whose transfer fields hold ciphertext. A null
            // transferInfo stays null, so no bank fields are sent and no encryption call is made.
            RefundInfo(
                sfBalance,
                transferInfo?.run {
                    // Each of the five fields is encrypted separately, in the order of the
                    // TransferInfo constructor.
                    TransferInfo(
                        encoder.encrypt(bankCode),
                        encoder.encrypt(branchCode),
                        encoder.encrypt(accountType),
                        encoder.encrypt(accountNumber),
                        encoder.encrypt(accountName)
                    )
                }
            )
        }.run {
            // Copies the already encrypted values into the server model without further change.
            ServerRefundInfo(
                sfBalance,
                transferInfo?.run {
                    ServerTransferInfo(
                        bankCode,
                        branchCode,
                        accountType,
                        accountNumber,
                        accountName
                    )
                }
            )
        },
        cid = cid,
        isCancel = isCancel
    )
    return BeginRestrictAccessCardResult(response.transactionId)
}

/**
 * Reports the card's response APDUs for a transaction. When the reply carries a further set of
 * command APDUs, it is stored under transactionId so the next createScript call for that
 * transaction returns it without contacting the server.
 */
internal fun responseScript(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    responseApduInfo: ResponseApduInfo,
    isCancel: Boolean?
): ResponseScriptResult {
    val response = apiClient.responseScript(
        tenantId = tenantId,
        idToken = idToken,
        transactionId = transactionId,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        responseApduInfo = responseApduInfo.toServerResponseApduInfo(),
        isCancel = isCancel
    )
    // A null commandApduInfo stores nothing, so the next createScript asks the server.
    response.commandApduInfo?.let {
        commandApduInfoStore.saveCommandApduInfo(transactionId, it)
    }
    // needsContinue tells the caller whether another createScript round is expected.
    return ResponseScriptResult(response.needsContinue)
}

/**
 * Fetches the server public key that the issue, restrict-access and card info update flows wrap in
 * RsaEncryptor. apduLogger is called once before and once after the request.
 */
internal fun getPublicKey(
    tenantId: String,
    idToken: String,
    isCancel: Boolean?
): GetPublicKeyResult {
    apduLogger.logApiRequest(
        "getPublicKey",
        RequestParam("tenantId", tenantId),
        RequestParam("idToken", idToken)
    )
    val response = apiClient.getPublicKey(
        tenantId = tenantId,
        idToken = idToken,
        isCancel = isCancel
    )
    apduLogger.logApiResponse("getPublicKey")
    return GetPublicKeyResult(response.jwePublicKey)
}

/**
 * Returns the server's bitmapData for one cid unchanged.
 */
internal fun getCardArt(
    tenantId: String,
    idToken: String,
    cid: String,
    isCancel: Boolean?
): GetCardArtResult {
    val response = apiClient.getCardArt(
        tenantId = tenantId,
        idToken = idToken,
        cid = cid,
        isCancel = isCancel
    )
    return GetCardArtResult(response.bitmapData)
}

/**
 * Lists the device's cards. Each active card passes through toCardInfo, which throws
 * IllegalStateException when a card has no nextAction and IllegalArgumentException when its action
 * or reason isn't a known constant name, so one bad entry fails the whole call.
 */
internal fun getCardList(
    context: Context,
    tenantId: String,
    idToken: String,
    seInfo: SeInfo,
    deviceInfo: DeviceInfo,
    languageCode: String,
    isCancel: Boolean?
): GetCardListResult {
    val response = apiClient.getCardList(
        tenantId = tenantId,
        idToken = idToken,
        seInfo = seInfo.toServerSeInfo(),
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        languageCode = languageCode,
        isCancel = isCancel
    )
    return GetCardListResult(
        response.cardList.map {
            it.toCardInfo()
        },
        response.deleteCardList.map {
            // Deleted cards keep only cid and serviceId.
            it.run {
                DeleteCardInfo(cid, serviceId)
            }
        }
    )
}

/**
 * A null usage history list from the server becomes a null list in the result.
 */
internal fun getCardUsageHistory(
    context: Context,
    tenantId: String,
    idToken: String,
    deviceInfo: DeviceInfo,
    cid: String,
    isCancel: Boolean?
): GetCardUsageHistoryResult {
    val response = apiClient.getCardUsageHistory(
        tenantId = tenantId,
        idToken = idToken,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        cid = cid,
        isCancel = isCancel
    )
    return GetCardUsageHistoryResult(response.usageHistoryList.toUsageHistoryList())
}

/**
 * Produces the next command APDUs for a transaction. If responseScript stored some, they are used
 * and needsContinue is forced to true; otherwise the server is asked and its own needsContinue is
 * kept.
 */
internal fun createScript(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    isCancel: Boolean?
): CreateScriptResult {
    // A cached command APDU info means the script continues without asking the server
    var commandApduInfo =
        commandApduInfoStore.retrieveCommandApduInfo(transactionId) as CommandApduInfo2?
    val needsContinue: Boolean
    // Example: after responseScript stored info for transaction T, createScript for T makes no
    // network call and returns that info with needsContinue true.
    if (commandApduInfo == null) {
        val response = apiClient.createScript(
            tenantId = tenantId,
            idToken = idToken,
            transactionId = transactionId,
            phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
            walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
            deviceInfo = deviceInfo.toServerDeviceInfo(),
            isCancel = isCancel
        )
        // The server may return no command APDU info, in which case the result carries null.
        commandApduInfo = response.commandApduInfo
        needsContinue = response.needsContinue
    } else {
        needsContinue = true
    }
    return CreateScriptResult(
        commandApduInfo?.let {
            // Converts the server model into SDK types block by block and command by command,
            // keeping list order.
            CommandApduInfo(
                it.apduListIndex,
                it.apduListId,
                it.apduBlockList.toCommandApduBlockList()
            )
        },
        needsContinue
    )
}

/**
 * Closes a charge; nothing is returned, so only an exception from apiClient signals failure.
 */
internal fun endCharge(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    isCancel: Boolean?
) {
    apiClient.endCharge(
        tenantId = tenantId,
        idToken = idToken,
        transactionId = transactionId,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        isCancel = isCancel
    )
}

/**
 * Closes issuing and maps the final card through toCardInfo, which throws when the server gave no
 * nextAction.
 */
internal fun endIssueCard(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    isCancel: Boolean?
): EndIssueCardResult {
    val response = apiClient.endIssueCard(
        tenantId = tenantId,
        idToken = idToken,
        transactionId = transactionId,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        isCancel = isCancel
    )
    return EndIssueCardResult(response.cardInfo.toCardInfo())
}

/**
 * Returns the transactionId from the end response rather than the one passed in.
 */
internal fun endRecoverCard(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    isCancel: Boolean?
): EndRecoverCardResult {
    val response = apiClient.endRecoverCard(
        tenantId = tenantId,
        idToken = idToken,
        transactionId = transactionId,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        isCancel = isCancel
    )
    return EndRecoverCardResult(response.transactionId)
}

internal fun endRecoverPermanentDeleteCard(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    isCancel: Boolean?
) {
    apiClient.endRecoverPermanentDeleteCard(
        tenantId = tenantId,
        idToken = idToken,
        transactionId = transactionId,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        isCancel = isCancel
    )
}

/**
 * Like endRecoverCard, the result carries the transactionId from the response.
 */
internal fun endRestrictAccessCard(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    isCancel: Boolean?
): EndRestrictAccessCardResult {
    val response = apiClient.endRestrictAccessCard(
        tenantId = tenantId,
        idToken = idToken,
        transactionId = transactionId,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        isCancel = isCancel
    )
    return EndRestrictAccessCardResult(response.transactionId)
}

/**
 * This and the remaining end calls share one shape: the same request fields and no return value.
 */
internal fun endDeleteCard(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    isCancel: Boolean?
) {
    apiClient.endDeleteCard(
        tenantId = tenantId,
        idToken = idToken,
        transactionId = transactionId,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        isCancel = isCancel
    )
}

internal fun endPermanentDeleteCard(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    isCancel: Boolean?
) {
    apiClient.endPermanentDeleteCard(
        tenantId = tenantId,
        idToken = idToken,
        transactionId = transactionId,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        isCancel = isCancel
    )
}

internal fun endInitializeChip(
    context: Context,
    tenantId: String,
    idToken: String,
    transactionId: String,
    deviceInfo: DeviceInfo,
    isCancel: Boolean?
) {
    apiClient.endInitializeChip(
        tenantId = tenantId,
        idToken = idToken,
        transactionId = transactionId,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        isCancel = isCancel
    )
}

/**
 * The server key is fetched first and every non-null user field is encrypted with it before the
 * update request is sent.
 */
internal fun updateCardInfo(
    context: Context,
    tenantId: String,
    idToken: String,
    deviceInfo: DeviceInfo,
    userInfo: UserInfo,
    cid: String,
    isCancel: Boolean?
) {
    val encoder = getPublicKey(tenantId, idToken, isCancel).jwePublicKey.run {
        RsaEncryptor(this)
    }
    apiClient.updateCardInfo(
        tenantId = tenantId,
        idToken = idToken,
        phoneInfo = profileService.phoneInfo().toServerPhoneInfo(),
        walletAppInfo = speechService.walletAppInfo(context).toServerWalletAppInfo(),
        deviceInfo = deviceInfo.toServerDeviceInfo(),
        userInfo = userInfo.run { encrypt(encoder) }.run { toServerUserInfo() },
        cid = cid,
        isCancel = isCancel
    )
}

/**
 * Builds the user info JSON body. org.json's put removes the key when the value is null, so null
 * fields are left out of the object rather than sent as JSON null.
 */
internal fun ServerUserInfo.toJson(): JSONObject {
    return JSONObject().also {
        it.put("lastNameKana", lastNameKana)
        it.put("firstNameKana", firstNameKana)
        it.put("birthday", birthday)
        it.put("gender", gender)
        it.put("mobilePhoneNumber", mobilePhoneNumber)
        it.put("mailAddress", mailAddress)
    }
}

/**
 * isNull is true both when the key is absent and when it holds JSON null, so either case returns
 * null; otherwise getString returns the value, converting a non-string to its string form.
 */
internal fun JSONObject.toStringNullAllow(name: String): String? = if (isNull(name)) {
    null
} else {
    getString(name)
}

/**
 * Reads the nested cardInfo object of a response. Required fields use getString and getBoolean,
 * which throw JSONException when missing; only idi, spCardStatus and nextAction may be absent.
 */
internal fun JSONObject.toServerCardInfo(): CardInfo2 {
    val cardInfo = getJSONObject("cardInfo")
    val cid = cardInfo.getString("cid")
    val appletInstanceAid = cardInfo.getString("appletInstanceAid")
    val serviceId = cardInfo.getString("serviceId")
    val spId = cardInfo.getString("spId")
    // Statuses and next action are read from the nested cardInfo, not from the outer object.
    val cardStatuses = cardInfo.toServerCardStatuses()
    val idi = cardInfo.toStringNullAllow("idi")
    val isCardArtDataUpdated = cardInfo.getBoolean("isCardArtDataUpdated")
    val nextActionResource = cardInfo.toServerNextActionResource()
    return CardInfo2(
        cid = cid,
        appletInstanceAid = appletInstanceAid,
        serviceId = serviceId,
        spId = spId,
        cardStatuses = cardStatuses,
        idi = idi,
        isCardArtDataUpdated = isCardArtDataUpdated,
        nextActionResource = nextActionResource
    )
}

/**
 * Parses cardStatuses and its required subStatus object; finish is read as a string while the
 * other three flags are read as booleans.
 */
internal fun JSONObject.toServerCardStatuses(): CardStatuses {
    val cardStatuses = getJSONObject("cardStatuses")
    val cardStatus = cardStatuses.getString("cardStatus")
    val subStatus = cardStatuses.getJSONObject("subStatus").run {
        val finish = getString("finish")
        val blacklist = getBoolean("blacklist")
        val recovery = getBoolean("recovery")
        val forceReissue = getBoolean("forceReissue")
        ServerSubStatus(
            finish = finish,
            blacklist = blacklist,
            recovery = recovery,
            forceReissue = forceReissue
        )
    }
    // spCardStatus may be absent or null and then becomes null.
    val spCardStatus = cardStatuses.toStringNullAllow("spCardStatus")
    return CardStatuses(
        cardStatus = cardStatus,
        subStatus = subStatus,
        spCardStatus = spCardStatus
    )
}

/**
 * optJSONObject returns null when nextAction is absent or isn't an object, so the result is null;
 * CardInfo2.toCardInfo later rejects that null.
 */
internal fun JSONObject.toServerNextActionResource(): ServerNextActionResource? =
    optJSONObject("nextAction")?.let {
        it.run {
            val action = getString("action")
            val reason = getString("reason")
            ServerNextActionResource(action, reason)
        }
    }

/**
 * Returns null when commandApduInfo is absent. Blocks and their commands are copied in array order
 * into new lists; apduName and a block's aid may be null, while every other field is required.
 */
internal fun JSONObject.toServerCommandApduInfoNullAllow(): CommandApduInfo2? =
    optJSONObject("commandApduInfo")?.let {
        val apduListIndex = it.getString("apduListIndex")
        val apduListId = it.getString("apduListId")
        val apduBlockList = it.getJSONArray("apduBlockList")
        val apduBlock = ArrayList<CommandApduBlock2>()
        val size = apduBlockList.length()
        // element is the block index from 0 up to size minus 1; an empty apduBlockList yields an
        // empty block list.
        repeat(size) { element ->
            val block = apduBlockList.getJSONObject(element)
            val apduCommandList = block.getJSONArray("apduCommandList")
            val apduCommand = ArrayList<ServerApduCommand>()
            val apduCommandListSize = apduCommandList.length()
            // Rebuilds one block's commands in array order.
            repeat(apduCommandListSize) { number ->
                val command = apduCommandList.getJSONObject(number)
                val apduName = command.toStringNullAllow("apduName")
                val apduId = command.getString("apduId")
                val apdu = command.getString("apdu")
                apduCommand.add(
                    ServerApduCommand(
                        apduName = apduName,
                        apduId = apduId,
                        apdu = apdu
                    )
                )
            }
            // A missing or null aid gives a block with a null aid.
            val aid = block.toStringNullAllow("aid")
            apduBlock.add(CommandApduBlock2(aid = aid, apduCommandList = apduCommand))
        }
        CommandApduInfo2(
            apduListIndex = apduListIndex,
            apduListId = apduListId,
            apduBlockList = apduBlock
        )
    }

/**
 * Regex.matches needs the whole string to match, and the + makes all four checks reject an empty
 * string. Here only ASCII digits and Latin letters pass, so full-width characters fail.
 */
internal fun String.isHankakuEisu(): Boolean = Regex("[0-9a-zA-Z]+").matches(this)

/**
 * The class runs from space to tilde, so every printable ASCII character passes while tabs,
 * newlines and non-ASCII text fail.
 */
internal fun String.isHankakuEisukigo(): Boolean = Regex("[ -~]+").matches(this)

/**
 * Only ASCII digits pass; a sign or decimal point fails.
 */
internal fun String.isHankakuSuzi(): Boolean = Regex("[0-9]+").matches(this)

/**
 * Upper-case hex only: "0A" passes, "0a" fails.
 */
internal fun String.isHex(): Boolean = Regex("[0-9A-F]+").matches(this)

/**
 * Compares UTF-16 char count, so a character outside the Basic Multilingual Plane counts as two.
 */
internal fun String.isLength(length: Int): Boolean {
    return this.length == length
}

/**
 * Both ends are inclusive: with from 1 and to 3, lengths 1, 2 and 3 pass.
 */
internal fun String.isLengthInRange(from: Int, to: Int): Boolean {
    return (from <= this.length) and (this.length <= to)
}

// Voiced and semi-voiced katakana count as two characters
internal fun String.isKanaLengthInRange(from: Int, to: Int): Boolean {
    // Only these precomposed katakana count double; every other char, hiragana with voicing marks
    // included, counts one.
    val kana = arrayOf(
        "ガ",
        "ギ",
        "グ",
        "ゲ",
        "ゴ",
        "ザ",
        "ジ",
        "ズ",
        "ゼ",
        "ゾ",
        "ダ",
        "ヂ",
        "ヅ",
        "デ",
        "ド",
        "バ",
        "ビ",
        "ブ",
        "ベ",
        "ボ",
        "パ",
        "ピ",
        "プ",
        "ペ",
        "ポ",
        "ヴ"
    )
    val effectiveLength = this.let {
        // Example: "ガス" gives 2 for ガ plus 1 for ス, so 3; with from 1 and to 3 it passes, with to
        // 2 it fails. An empty string has length 0.
        it.toCharArray().fold(0) { total, value ->
            val character = if (kana.contains(value.toString())) 2 else 1
            total + character
        }
    }
    // Inclusive on both ends, as in isLengthInRange.
    return (from <= effectiveLength) and (effectiveLength <= to)
}

/**
 * With no arguments all returns true, so an empty list of checks passes.
 */
internal fun allTrue(vararg results: Boolean): Boolean = results.all { it }

/**
 * As in the user info builder, put drops null fields from the object.
 */
internal fun ServerDeviceInfo.toJson(): JSONObject {
    return JSONObject().also {
        it.put("deviceIdentificationData", deviceIdentificationData)
        it.put("chipDestinationId", chipDestinationId)
        it.put("deviceVersion", deviceVersion)
    }
}

/**
 * settlementInfo becomes a nested object, and null values at either level are dropped by put.
 */
internal fun ServerPaymentInfo.toJson(): JSONObject {
    return JSONObject().also {
        it.put("sfAmount", sfAmount)
        it.put("settlementInfo", settlementInfo.run {
            JSONObject().also { settlement ->
                settlement.put("settlementType", settlementType)
                settlement.put("paymentToken", paymentToken)
            }
        })
    }
}

internal fun ServerPhoneInfo.toJson(): JSONObject {
    return JSONObject().also {
        it.put("phoneName", phoneName)
        it.put("phonePlatformName", phonePlatformName)
        it.put("phonePlatformVersion", phonePlatformVersion)
    }
}

internal fun ServerSeInfo.toJson(): JSONObject {
    return JSONObject().also {
        it.put("sepId", sepId)
        it.put("seType", seType)
        it.put("seId", seId)
    }
}

internal fun ServerWalletAppInfo.toJson(): JSONObject {
    return JSONObject().also {
        it.put("walletAppName", walletAppName)
        it.put("walletAppVersion", walletAppVersion)
    }
}

/**
 * This and the following mappers copy fields between SDK and server models without checking or
 * changing values.
 */
internal fun PaymentInfo.toServerPaymentInfo(): ServerPaymentInfo =
    ServerPaymentInfo(
        sfAmount,
        settlementInfo.run {
            ServerSettlementInfo(settlementType, paymentToken)
        }
    )

internal fun PhoneInfo.toServerPhoneInfo(): ServerPhoneInfo =
    ServerPhoneInfo(phoneName, phonePlatformName, phonePlatformVersion)

internal fun WalletAppInfo.toServerWalletAppInfo(): ServerWalletAppInfo =
    ServerWalletAppInfo(walletAppName, walletAppVersion)

internal fun DeviceInfo.toServerDeviceInfo(): ServerDeviceInfo =
    ServerDeviceInfo(deviceIdentificationData, chipDestinationId, deviceVersion)

internal fun SeInfo.toServerSeInfo(): ServerSeInfo = ServerSeInfo(sepId, seType, seId)

internal fun UserInfo.toServerUserInfo(): ServerUserInfo =
    ServerUserInfo(
        lastNameKana,
        firstNameKana,
        birthday,
        gender,
        mobilePhoneNumber,
        mailAddress
    )

/**
 * A null list maps to null; each entry's usageRecord may be null and stays null, and list order is
 * kept.
 */
private fun List<ServerUsageHistory>?.toUsageHistoryList() = this?.run {
    map {
        it.let {
            UsageHistory(
                it.order,
                it.valid,
                it.record?.run {
                    UsageRecord(
                        date,
                        type1,
                        type2,
                        place1,
                        place2,
                        balance,
                        amount
                    )
                },
                it.message
            )
        }
    }
}

/**
 * Encrypts each non-null field separately with the given encryptor; null fields stay null and are
 * never passed to it. beginIssueCard and updateCardInfo call this before toServerUserInfo.
 */
internal fun UserInfo.encrypt(encrypter: RsaEncryptor): UserInfo {
    return UserInfo(
        lastNameKana = lastNameKana?.let(encrypter::encrypt),
        firstNameKana = firstNameKana?.let(encrypter::encrypt),
        birthday = birthday?.let(encrypter::encrypt),
        gender = gender?.let(encrypter::encrypt),
        mobilePhoneNumber = mobilePhoneNumber?.let(encrypter::encrypt),
        mailAddress = mailAddress?.let(encrypter::encrypt)
    )
}

/**
 * Keeps block order and each block's command order.
 */
private fun List<CommandApduBlock2>.toCommandApduBlockList(): List<CommandApduBlock> =
    map {
        CommandApduBlock(it.aid, it.apduCommandList.toApduCommandList())
    }

private fun List<ServerApduCommand>.toApduCommandList(): List<ApduCommand> =
    map {
        ApduCommand(it.apduName, it.apduId, it.apdu)
    }

/**
 * A card without nextActionResource throws IllegalStateException. Action and Reason are matched by
 * exact constant name through valueOf, which throws IllegalArgumentException for any other string;
 * toErrorData turns that into its invalid-parameter error.
 */
internal fun CardInfo2.toCardInfo(): CardInfo {
    val actionResource = nextActionResource ?: throw IllegalStateException()
    val nextAction = actionResource.run {
        NextAction(
            Action.valueOf(action),
            Reason.valueOf(reason)
        )
    }
    val status = cardStatuses.run {
        CardStatus(
            cardStatus,
            subStatus.run {
                SubStatus(
                    finish,
                    blacklist,
                    recovery,
                    forceReissue
                )
            },
            spCardStatus
        )
    }
    return CardInfo(
        cid,
        appletInstanceAid,
        serviceId,
        spId,
        status,
        idi,
        isCardArtDataUpdated,
        nextAction
    )
}

// Every pinner has to match at least one of the server certificates
internal fun checkCertificatePins(
    serverCertificates: Array<Certificate>,
    pinnerList: List<CertificatePinner>
) {
    // Non-X509 certificates are dropped first and take no part in matching.
    val certificateList = toX509Certificates(serverCertificates)
    // Each pinner is checked on its own; an empty pinner list throws nothing.
    pinnerList.forEach { pinner ->
        var matches = false
        certificateList.forEach { certificate ->
            val encodedCertificate = certificate.encoded
            // A pin matches only when its bytes equal a certificate's whole DER encoding, and any
            // certificate in the chain may supply the match. Example: pinners A and B with a chain
            // of leaf and intermediate; A equals the leaf, B equals neither, so PinningException
            // is thrown for B.
            pinner.pins.forEach { pin ->
                if (Arrays.equals(pin, encodedCertificate)) {
                    matches = true
                }
            }
        }
        // A pinner with no pins can never match, so it always throws.
        if (!matches) throw PinningException()
    }
}

/**
 * Maps response APDU info into the server model, keeping block and command order.
 */
internal fun ResponseApduInfo.toServerResponseApduInfo(): ServerResponseApduInfo {
    return ServerResponseApduInfo(
        apduListIndex,
        apduListId,
        apduBlockList.map {
            it.toServerResponseApduBlock()
        }
    )
}

/**
 * selectResult and errorMessage are copied unchanged.
 */
internal fun ResponseApduBlock.toServerResponseApduBlock(): ServerResponseApduBlock {
    return ServerResponseApduBlock(
        selectResult,
        apduCommandList.map {
            ServerApduCommand(it.apduName, it.apduId, it.apdu)
        },
        errorMessage
    )
}

/**
 * The first matching branch wins. ApiException keeps its own code, message and cause;
 * IllegalArgumentException, such as an unknown Action or Reason name from toCardInfo, gets a fixed
 * invalid-parameter code; anything else gets a fixed system error code with the exception as
 * cause.
 */
internal fun toErrorData(exception: Exception): ErrorData = when (exception) {
    is ApiException -> ErrorData(exception.errorCode, exception.errorMessage, exception.errorCause)
    is IllegalArgumentException -> ErrorData("6002", "Invalid request parameter.", exception)
    else -> ErrorData("6099", "System error.", exception)
}

/**
 * Sends a POST and returns the response as received. The body is logged before sending and the
 * response after; an exception from the exchange skips the response log and propagates.
 */
internal fun postRequest(url: String, headers: HeaderMap, requestBody: String): HttpResponse {
    val request = HttpRequest(HttpMethod.POST, url, headers = headers, body = requestBody)
    apduLogger.logRequest(url, requestBody)
    // 10 second connect and 40 second read timeouts, both given in milliseconds.
    val config = ClientConfig(mutableListOf(), 10000, 40000)
    // The exchange type follows the request's protocol: PlainHttpExchange for HTTP,
    // SecureHttpExchange for HTTPS.
    val exchange: HttpExchange = when (request.protocol) {
        Protocol.HTTP -> PlainHttpExchange(config, request)
        Protocol.HTTPS -> SecureHttpExchange(config, request)
    }
    // Dispatches on the method stored in the request.
    val response = when (exchange.request.method) {
        HttpMethod.GET -> exchange.doGet()
        HttpMethod.POST -> exchange.doPost()
    }
    val logger = apduLogger
    val responseCode = response.responseCode
    // Only a body that parses as a JSON object is re-indented with four spaces for the log; arrays
    // or plain text fail to parse and are logged as received. The returned response is not
    // affected.
    val prettyBody = try {
        JSONObject(response.body).toString(4)
    } catch (exception: JSONException) {
        response.body
    }
    logger.logResponse(url, responseCode, prettyBody)
    return response
}

/**
 * Keeps only X509Certificate instances in their original order; other types are skipped without
 * error.
 */
private fun toX509Certificates(certificates: Array<Certificate>): List<X509Certificate> {
    val list = mutableListOf<X509Certificate>()
    certificates.forEach {
        if (it is X509Certificate) {
            list.add(it)
        }
    }
    return list
}
