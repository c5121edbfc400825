/*
 * Exposes card and payment operations as calls that return at once and report later through
 * callbacks. Each public method starts a worker thread that logs its arguments with idToken
 * masked, checks ServiceCheck.isReady(), validates inputs with require, then delegates to the sdk.server
 * functions or to the client from ServiceLocator.platformModule. ServiceCheck is state shared by every
 * call: a call that passes the readiness check runs clear() on both its success and failure paths
 * before invoking a callback, while a call that fails the check returns without clearing.
 * Callbacks run on the worker thread, each wrapped by runSafely.
 */
package com.dorvero.wdpsdk

import android.content.Context
import app.base.error.factory.createError
import app.log.LogLevel
import app.net.param.RequestParam
import sdk.server.InstanceScope as ScopeType
import sdk.server.isLength
import app.di.ScopeRegistry
import app.wdp.sdk.check.ServiceCheck
import app.validation.*
import app.di2.ClientProvider as ApduLoggerProvider
import app.di2.DeviceProvider as CommandApduInfoStoreProvider
import app.di2.SpeechProvider
import app.di2.ProfileProvider
import app.di2.ServerProvider
import app.di2.ServiceLocator
import wallet.info.SpeechComponent
import app.callback.apdu.ApduLogger
import app.wdp.phone.ProfileComponent
import app.server.model.ApiClient
import app.apdu.store.CommandApduInfoStore
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.concurrent.thread

/**
 * Holds no fields of its own: each operation's inputs live only in its parameters, which the
 * nested local function captures so the worker thread can use them after the public method has
 * returned.
 */
class WdpSdk {
    init {
        // A fresh registry is built on every construction and filled with five type-to-provider
        // bindings, all given ScopeType.SINGLETON, before anything is handed to ServiceLocator.
        val registry = ScopeRegistry()
        registry.register(ApduLogger::class.java, ScopeType.SINGLETON, ApduLoggerProvider)
        registry.register(CommandApduInfoStore::class.java, ScopeType.SINGLETON, CommandApduInfoStoreProvider)
        registry.register(ProfileComponent::class.java, ScopeType.SINGLETON, ProfileProvider)
        registry.register(ApiClient::class.java, ScopeType.SINGLETON, ServerProvider)
        registry.register(SpeechComponent::class.java, ScopeType.SINGLETON, SpeechProvider)
        // Setup runs after every register call, so ServiceLocator receives the complete registry.
        // ServiceLocator is called through its type name, so this is process-wide state that later
        // ServiceLocator calls from any WdpSdk instance or thread go through, including the
        // apduLogger() lookups in every method below.
        ServiceLocator.initialize(registry)
    }

    /**
     * Runs a caller-supplied callback and swallows any Exception it throws, writing the stack
     * trace to the APDU logger at ERROR level. Every callback below goes through it because the
     * onSuccess calls sit inside each method's try block: without the wrapper, a throwing
     * onSuccess would land in that method's catch and trigger onError for an operation that
     * already succeeded. Throwables that are not Exception, such as Error, are not caught and
     * still propagate.
     */
    fun runSafely(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            // StringWriter plus PrintWriter captures the printStackTrace output as a String,
            // including any "Caused by" chain, so the whole trace goes into one log entry instead
            // of to standard error.
            val sw = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            ServiceLocator.apduLogger().log(LogLevel.ERROR, sw.toString())
        }
    }
    // ---------------- Payment SDK ----------------
    fun beginCharge(
        context: Context,
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        paymentInfo: PaymentInfo,
        cid: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (BeginChargeResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        // The whole operation sits in this local function so it can capture the outer parameters
        // and run on the worker thread started at the end of beginCharge. The outer call returns
        // as soon as that thread starts, before any logging, validation or network work has
        // happened.
        fun beginCharge() {
            // Arguments are logged before the readiness check, so even calls rejected as not ready
            // leave a record. idToken is replaced by a fixed mask so the token value never reaches
            // the log. A null newAuthenticationServeFlg prints as "null" through Kotlin's nullable
            // toString.
            ServiceLocator.apduLogger().logApiRequest(
                "beginCharge",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("sequenceCounter", sequenceCounter),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("paymentInfo", paymentInfo.toString()),
                RequestParam("cid", cid),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            // When ServiceCheck is not ready, the call fails fast with an error from
            // createError(), skips validation and WdpCore entirely, and returns without calling
            // ServiceCheck.clear(), so the readiness state is left exactly as it was found.
            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "beginCharge",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                // Returning here keeps the try block from running, so on this path onError is the
                // only callback and no WdpCore work starts.
                return
            }

            try {
                // All validator calls are evaluated as arguments before sdk.server.allTrue runs, so
                // every validator executes even after an earlier one has failed. If allTrue
                // returns false, require throws IllegalArgumentException, which the catch below
                // turns into ErrorData like any WdpCore failure, and clear() still runs. idToken
                // and newAuthenticationServeFlg are passed on without any check here.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        sequenceCounter.validateSequenceCounter(),
                        deviceInfo.validateDeviceInfo(),
                        paymentInfo.validatePaymentInfo(),
                        cid.validateCid()
                    )
                )

                // Reached only when validation passed. The returned BeginChargeResult goes to let,
                // so clearing, logging and onSuccess happen only after sdk.server.beginCharge has
                // returned without throwing.
                sdk.server.beginCharge(
                    context,
                    tenantId,
                    idToken,
                    sequenceCounter,
                    deviceInfo,
                    paymentInfo,
                    cid,
                    newAuthenticationServeFlg
                ).let {
                    // Clearing before the callback means a follow-up SDK call started from inside
                    // onSuccess already sees ServiceCheck in its cleared state.
                    ServiceCheck.clear()
                    // The result is logged before onSuccess runs, so the entry exists even if the
                    // caller's handler throws.
                    ServiceLocator.apduLogger().logApiResponse(
                        "beginCharge",
                        RequestParam("BeginChargeResult", it.toString())
                    )
                    runSafely {
                        onSuccess(it)
                    }
                }
            } catch (e: Exception) {
                // This catch covers every failure after the readiness check, including the require
                // failure from validation, so failed calls reset ServiceCheck the same way
                // successful ones do.
                ServiceCheck.clear()
                // toErrorData converts whatever was thrown, whether the IllegalArgumentException
                // from require or an exception from WdpCore, into the single ErrorData that is
                // both logged and handed to onError.
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "beginCharge",
                    RequestParam("ErrorData", errorData.toString())
                )
                // onError is wrapped as well because this catch block has no outer handler: an
                // exception from the caller's handler would otherwise leave the worker thread
                // uncaught, which Android's default handler treats as a crash.
                runSafely {
                    onError(errorData)
                }
            }
        }
        // kotlin.concurrent.thread starts the thread immediately, so both callbacks arrive on this
        // background thread rather than the caller's; any UI work inside them has to be posted to
        // the main thread by the caller.
        thread { beginCharge() }
    }
    /**
     * Same pipeline as beginCharge, but keyed by transactionId instead of sequenceCounter.
     * onSuccess takes no argument because the return value of sdk.server.endCharge is not used.
     */
    fun endCharge(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun endCharge() {
            ServiceLocator.apduLogger().logApiRequest(
                "endCharge",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            // Unlike beginCharge, the not-ready path here writes only the ErrorData entry, with no
            // name-only line before it.
            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                     "endCharge",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                // The end step checks only three inputs: tenantId, transactionId and deviceInfo.
                // It takes no sequenceCounter, paymentInfo or cid, so none of those validators
                // apply.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo()
                    )
                )
                // Any return value is ignored; reaching the next line without an exception is the
                // only success signal.
                sdk.server.endCharge(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    newAuthenticationServeFlg
                )
                ServiceCheck.clear()
                // Success is logged with the operation name alone because there is no result
                // object to record.
                ServiceLocator.apduLogger().logApiResponse(
                    "endCharge",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "endCharge",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        // Like every method here, returns before the work begins, so returning normally tells the
        // caller nothing about whether validation or the operation succeeded.
        thread { endCharge() }
    }

    // ---------------- Card SDK ----------------
    fun beginInitializeChip(
        context: Context,
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        seInfo: SeInfo,
        deviceInfo: DeviceInfo,
        appletInfoList: List<AppletInfo>,
        tsmConfiguration: String,
        sdInfoList: List<SdInfo>,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (BeginInitializeChipResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun beginInitializeChip() {
            // The operation name is held once in logApiName and reused by every log call in this
            // method, where the other methods repeat the string literal.
            val logApiName = "beginInitializeChip"
            // tsmConfiguration is already a String, so its toString() returns it unchanged. The
            // two lists are logged through List.toString, which prints each element's own toString
            // inside brackets, for example "[a, b]".
            ServiceLocator.apduLogger().logApiRequest(
                logApiName,
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("sequenceCounter", sequenceCounter),
                RequestParam("seInfo", seInfo.toString()),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("appletInfoList", appletInfoList.toString()),
                RequestParam("tsmConfiguration", tsmConfiguration.toString()),
                RequestParam("sdInfoList", sdInfoList.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString()),
            )

            // Not-ready rejection, same as the other methods: an error from createError(), no
            // validation, no clear().
            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    logApiName,
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                // Besides the shared validators, tsmConfiguration is checked inline. Infix and
                // evaluates both operands, so hasLength runs even when the regex fails.
                // Regex.matches must match the whole string: "0a1B" fails on its lowercase
                // letters, and an empty string fails because + needs at least one character. Both
                // lists go through their own list validators rather than being checked element by
                // element here.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        sequenceCounter.validateSequenceCounter(),
                        seInfo.validateSeInfo(),
                        deviceInfo.validateDeviceInfo(),
                        appletInfoList.validateAppletInfoList(),
                        // tsmConfiguration must be an uppercase hex string of the expected length
                        Regex("[0-9A-F]+").matches(tsmConfiguration) and tsmConfiguration.isLength(32),
                        sdInfoList.validateSdInfoList()
                    )
                )
                // Both lists and the configuration string are passed on exactly as they were
                // validated; the returned value is named result inside let.
                sdk.server.beginInitializeChip(
                    context,
                    tenantId,
                    idToken,
                    sequenceCounter,
                    seInfo,
                    deviceInfo,
                    appletInfoList,
                    tsmConfiguration,
                    sdInfoList,
                    newAuthenticationServeFlg,
                ).let { result ->
                    ServiceCheck.clear()
                    // The result is logged under BeginInitializeChipResult before delivery, so a
                    // throwing onSuccess still leaves the entry.
                    ServiceLocator.apduLogger().logApiResponse(
                        logApiName,
                        RequestParam("BeginInitializeChipResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                // Any failure, whether from validation or from sdk.server.beginInitializeChip, clears
                // ServiceCheck here before onError.
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    logApiName,
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        // Runs the local function on a new thread and returns at once.
        thread { beginInitializeChip() }
    }
    /**
     * End step for chip initialization: same shape as endCharge, keyed by transactionId, with
     * onSuccess taking no argument because sdk.server.endInitializeChip's return value is not used.
     */
    fun endInitializeChip(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun endInitializeChip() {
            ServiceLocator.apduLogger().logApiRequest(
                "endInitializeChip",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString()),
            )

            // Not-ready calls report through onError and leave ServiceCheck uncleared.
            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "endInitializeChip",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo()
                    )
                )
                // Success is signalled only by returning without an exception.
                sdk.server.endInitializeChip(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    newAuthenticationServeFlg
                )
                // Cleared before the name-only log entry and before onSuccess, matching the order
                // used on the failure path.
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "endInitializeChip",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "endInitializeChip",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { endInitializeChip() }
    }
    /**
     * Card issue start: the widest input set in this class, adding applet instance, language, user
     * and payment data to the tenant, token, counter, SE and device arguments.
     */
    fun beginIssueCard(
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
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (BeginIssueCardResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun beginIssueCard() {
            // languageCode is logged as given; the structured arguments are logged through their
            // toString, with only idToken masked.
            ServiceLocator.apduLogger().logApiRequest(
                "beginIssueCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("sequenceCounter", sequenceCounter),
                RequestParam("seInfo", seInfo.toString()),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("appletInstanceInfo", appletInstanceInfo.toString()),
                RequestParam("languageCode", languageCode),
                RequestParam("userInfo", userInfo.toString()),
                RequestParam("paymentInfo", paymentInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "beginIssueCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                // Eight validators, the most of any method here. All of them run before require
                // decides, so a single bad field still causes every other validator to execute.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        sequenceCounter.validateSequenceCounter(),
                        seInfo.validateSeInfo(),
                        deviceInfo.validateDeviceInfo(),
                        appletInstanceInfo.validateAppletInstanceInfo(),
                        languageCode.validateLanguageCode(),
                        userInfo.validateUserInfo(),
                        paymentInfo.validatePaymentInfo()
                    )
                )
                // All ten inputs are passed on in declaration order; the returned
                // BeginIssueCardResult is named result inside let.
                sdk.server.beginIssueCard(
                    context,
                    tenantId,
                    idToken,
                    sequenceCounter,
                    seInfo,
                    deviceInfo,
                    appletInstanceInfo,
                    languageCode,
                    userInfo,
                    paymentInfo,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    ServiceLocator.apduLogger().logApiResponse(
                        "beginIssueCard",
                        RequestParam("BeginIssueCardResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                // Validation failures and WdpCore failures both arrive here and take the same
                // clear, log and onError path.
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "beginIssueCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { beginIssueCard() }
    }
    /**
     * Unlike endCharge and endInitializeChip, this end step produces a result: the
     * EndIssueCardResult is logged and then passed to onSuccess.
     */
    fun endIssueCard(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (EndIssueCardResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun endIssueCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "endIssueCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString()),
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "endIssueCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                // Same three checks as the other end steps: tenantId, transactionId and
                // deviceInfo.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo()
                    )
                )
                // The result is consumed by let, so onSuccess runs only once sdk.server.endIssueCard
                // has returned without throwing.
                sdk.server.endIssueCard(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    ServiceLocator.apduLogger().logApiResponse(
                        "endIssueCard",
                        RequestParam("EndIssueCardResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "endIssueCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { endIssueCard() }
    }

    /**
     * Same shape as beginCharge, with RefundInfo taking the place of PaymentInfo; cid identifies
     * the card for the operation.
     */
    fun beginRestrictAccessCard(
        context: Context,
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        refundInfo: RefundInfo,
        cid: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (BeginRestrictAccessCardResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun beginRestrictAccessCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "beginRestrictAccessCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("sequenceCounter", sequenceCounter),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("refundInfo", refundInfo.toString()),
                RequestParam("cid", cid),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "beginRestrictAccessCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                // refundInfo goes through validateRefundInfo; the other checks match
                // beginCharge's.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        sequenceCounter.validateSequenceCounter(),
                        deviceInfo.validateDeviceInfo(),
                        refundInfo.validateRefundInfo(),
                        cid.validateCid()
                    )
                )
                sdk.server.beginRestrictAccessCard(
                    context,
                    tenantId,
                    idToken,
                    sequenceCounter,
                    deviceInfo,
                    refundInfo,
                    cid,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    ServiceLocator.apduLogger().logApiResponse(
                        "beginRestrictAccessCard",
                        RequestParam("BeginRestrictAccessCardResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "beginRestrictAccessCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { beginRestrictAccessCard() }
    }
    /**
     * End step with a result: EndRestrictAccessCardResult is logged and then delivered to
     * onSuccess.
     */
    fun endRestrictAccessCard(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (EndRestrictAccessCardResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun endRestrictAccessCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "endRestrictAccessCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString()),
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "endRestrictAccessCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo()
                    )
                )
                // Only tenantId, transactionId and deviceInfo were checked before this call;
                // idToken and the flag go through unvalidated.
                sdk.server.endRestrictAccessCard(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    ServiceLocator.apduLogger().logApiResponse(
                        "endRestrictAccessCard",
                        RequestParam("EndRestrictAccessCardResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "endRestrictAccessCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { endRestrictAccessCard() }
    }

    /**
     * Recovery start: beyond tenant, token and counter it takes only device info and cid, with no
     * SE, payment or refund data.
     */
    fun beginRecoverCard(
        context: Context,
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        cid: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (BeginRecoverCardResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun beginRecoverCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "beginRecoverCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("sequenceCounter", sequenceCounter),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("cid", cid),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "beginRecoverCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                // Four checks; cid is validated here, while the matching end step validates
                // transactionId instead.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        sequenceCounter.validateSequenceCounter(),
                        deviceInfo.validateDeviceInfo(),
                        cid.validateCid()
                    )
                )
                sdk.server.beginRecoverCard(
                    context,
                    tenantId,
                    idToken,
                    sequenceCounter,
                    deviceInfo,
                    cid,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    ServiceLocator.apduLogger().logApiResponse(
                        "beginRecoverCard",
                        RequestParam("BeginRecoverCardResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "beginRecoverCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { beginRecoverCard() }
    }
    /**
     * End step with a result that is logged as EndRecoverCardResult and delivered to onSuccess.
     */
    fun endRecoverCard(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (EndRecoverCardResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun endRecoverCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "endRecoverCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString()),
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "endRecoverCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo()
                    )
                )
                sdk.server.endRecoverCard(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    ServiceLocator.apduLogger().logApiResponse(
                        "endRecoverCard",
                        RequestParam("EndRecoverCardResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "endRecoverCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { endRecoverCard() }
    }

    /**
     * Deletion start: same inputs and checks as beginRecoverCard, returning a
     * BeginDeleteCardResult.
     */
    fun beginDeleteCard(
        context: Context,
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        deviceInfo: DeviceInfo,
        cid: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (BeginDeleteCardResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun beginDeleteCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "beginDeleteCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("sequenceCounter", sequenceCounter),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("cid", cid),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "beginDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        sequenceCounter.validateSequenceCounter(),
                        deviceInfo.validateDeviceInfo(),
                        cid.validateCid()
                    )
                )
                sdk.server.beginDeleteCard(
                    context,
                    tenantId,
                    idToken,
                    sequenceCounter,
                    deviceInfo,
                    cid,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    ServiceLocator.apduLogger().logApiResponse(
                        "beginDeleteCard",
                        RequestParam("BeginDeleteCardResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "beginDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { beginDeleteCard() }
    }
    /**
     * Deletion end step without a result: onSuccess takes no argument.
     */
    fun endDeleteCard(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun endDeleteCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "endDeleteCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "endDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo()
                    )
                )
                // The return value is not used; success is signalled only by returning without an
                // exception.
                sdk.server.endDeleteCard(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    newAuthenticationServeFlg
                )
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "endDeleteCard",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "endDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { endDeleteCard() }
    }

    /**
     * Takes no Context or DeviceInfo and bypasses WdpCore: after validation it calls the client
     * from ServiceLocator.platformModule directly. Unlike the other begin methods, it validates
     * both a transactionId and a sequenceCounter.
     */
    fun beginPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        sequenceCounter: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun beginPermanentDeleteCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "beginPermanentDeleteCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("sequenceCounter", sequenceCounter),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "beginPermanentDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        sequenceCounter.validateSequenceCounter()
                    )
                )
                // The client call's return value is discarded; returning without an exception is
                // treated as success and leads straight to clear() and onSuccess.
                ServiceLocator.platformModule.beginPermanentDeleteCard(tenantId, idToken, transactionId, sequenceCounter, newAuthenticationServeFlg)
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "beginPermanentDeleteCard",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "beginPermanentDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { beginPermanentDeleteCard() }
    }
    /**
     * The end step goes back through WdpCore with Context and DeviceInfo, unlike its begin
     * counterpart, which uses the card API client directly.
     */
    fun endPermanentDeleteCard(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun endPermanentDeleteCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "endPermanentDeleteCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "endPermanentDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo()
                    )
                )
                sdk.server.endPermanentDeleteCard(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    newAuthenticationServeFlg
                )
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "endPermanentDeleteCard",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "endPermanentDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { endPermanentDeleteCard() }
    }

    /**
     * Mirrors beginPermanentDeleteCard: no Context or DeviceInfo, validates tenantId,
     * transactionId and sequenceCounter, then calls the card API client directly with the same
     * argument order.
     */
    fun beginRecoverPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        sequenceCounter: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun beginRecoverPermanentDeleteCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "beginRecoverPermanentDeleteCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("sequenceCounter", sequenceCounter),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "beginRecoverPermanentDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        sequenceCounter.validateSequenceCounter()
                    )
                )
                // Arguments are passed in the order tenantId, idToken, transactionId,
                // sequenceCounter, flag; any return value is ignored.
                ServiceLocator.platformModule.beginRecoverPermanentDeleteCard(tenantId, idToken, transactionId, sequenceCounter, newAuthenticationServeFlg)
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "beginRecoverPermanentDeleteCard",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "beginRecoverPermanentDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { beginRecoverPermanentDeleteCard() }
    }
    /**
     * End step through WdpCore with no result: onSuccess takes no argument.
     */
    fun endRecoverPermanentDeleteCard(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun endRecoverPermanentDeleteCard() {
            ServiceLocator.apduLogger().logApiRequest(
                "endRecoverPermanentDeleteCard",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "endRecoverPermanentDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo()
                    )
                )
                sdk.server.endRecoverPermanentDeleteCard(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    newAuthenticationServeFlg
                )
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "endRecoverPermanentDeleteCard",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "endRecoverPermanentDeleteCard",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { endRecoverPermanentDeleteCard() }
    }

    /**
     * Read operation that needs neither a sequenceCounter nor a transactionId; validates the SE
     * and device data plus the language code, then returns a GetCardListResult.
     */
    fun getCardList(
        context: Context,
        tenantId: String,
        idToken: String,
        seInfo: SeInfo,
        deviceInfo: DeviceInfo,
        languageCode: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (GetCardListResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun getCardList() {
            ServiceLocator.apduLogger().logApiRequest(
                "getCardList",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("seInfo", seInfo.toString()),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("languageCode", languageCode)
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "getCardList",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        seInfo.validateSeInfo(),
                        deviceInfo.validateDeviceInfo(),
                        languageCode.validateLanguageCode()
                    )
                )
                // The flag is passed to WdpCore here even though it is not among the logged
                // arguments above.
                sdk.server.getCardList(
                    context,
                    tenantId,
                    idToken,
                    seInfo,
                    deviceInfo,
                    languageCode,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    // Only the operation name is logged on success; the card list itself is not
                    // written to the log.
                    ServiceLocator.apduLogger().logApiResponse(
                        "getCardList",
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "getCardList",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        // 別スレッドで実行
        thread { getCardList() }
    }
    /**
     * The only method whose cid is nullable. It talks to the card API client directly and builds
     * its own result object from the response.
     */
    fun getRestrictionPeriod(
        tenantId: String,
        idToken: String,
        cid: String?,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (GetRestrictionPeriodResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun getRestrictionPeriod() {
            // RequestParam receives the nullable cid as it is, with no toString() conversion,
            // unlike the flag on the next line.
            ServiceLocator.apduLogger().logApiRequest(
                "getRestrictionPeriod",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("cid", cid),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "getRestrictionPeriod",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                // The if-else is an expression that yields a Boolean, so it can sit in the
                // argument list. With cid = null it yields the literal true and validateCid is
                // never called, and the null cid then reaches the client unchanged. With a
                // non-null cid, validateCid takes part like any other check.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        if (cid != null) { cid.validateCid() } else { true }
                    )
                )
                // Called with tenantId, idToken, the possibly null cid and the flag; resp is read
                // only for the three fields used on the next line.
                val resp = ServiceLocator.platformModule.getRestrictionPeriod(tenantId, idToken, cid, newAuthenticationServeFlg)
                // The result is built from exactly these three response fields, passed in the
                // constructor order restrictionEndDate, upperLimitAmount, isRestriction; nothing
                // else from resp reaches the caller.
                val result = GetRestrictionPeriodResult(resp.restrictionEndDate, resp.upperLimitAmount, resp.isRestriction)
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "getRestrictionPeriod",
                )
                runSafely {
                    onSuccess(result)
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "getRestrictionPeriod",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        // 別スレッドで実行
        thread { getRestrictionPeriod() }
    }

    /**
     * Takes a transactionId and device data and returns a CreateScriptResult; validation is the
     * same three checks as the end steps.
     */
    fun createScript(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (CreateScriptResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun createScript() {
            ServiceLocator.apduLogger().logApiRequest(
                "createScript",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "createScript",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo()
                    )
                )
                // The result is logged in full under CreateScriptResult before onSuccess receives
                // it.
                sdk.server.createScript(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    ServiceLocator.apduLogger().logApiResponse(
                        "createScript",
                        RequestParam("CreateScriptResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "createScript",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        // 別スレッドで実行
        thread { createScript() }
    }

    /**
     * Needs no Context or device data: after tenantId and cid pass validation, it calls
     * sdk.server.getCardArt with just the tenant, token, cid and flag.
     */
    fun getCardArt(
        tenantId: String,
        idToken: String,
        cid: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (GetCardArtResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun getCardArt() {
            ServiceLocator.apduLogger().logApiRequest(
                "getCardArt",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("cid", cid),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "getCardArt",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        cid.validateCid()
                    )
                )
                // The result is delivered to onSuccess but is not written to the log; only the
                // name is logged.
                val result = sdk.server.getCardArt(tenantId, idToken, cid, newAuthenticationServeFlg)
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "getCardArt",
                )
                runSafely {
                    onSuccess(result)
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "getCardArt",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { getCardArt() }
    }

    /**
     * Needs Context and device data in addition to cid; the history result is logged in full
     * before delivery.
     */
    fun getCardUsageHistory(
        context: Context,
        tenantId: String,
        idToken: String,
        deviceInfo: DeviceInfo,
        cid: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (GetCardUsageHistoryResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun getCardUsageHistory() {
            ServiceLocator.apduLogger().logApiRequest(
                "getCardUsageHistory",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("cid", cid),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "getCardUsageHistory",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        deviceInfo.validateDeviceInfo(),
                        cid.validateCid()
                    )
                )
                // Arguments are passed positionally in the order context, tenantId, idToken,
                // deviceInfo, cid, flag.
                val result = sdk.server.getCardUsageHistory(context, tenantId, idToken, deviceInfo, cid, newAuthenticationServeFlg)
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "getCardUsageHistory",
                    RequestParam("GetCardUsageHistoryResult", result.toString())
                )
                runSafely {
                    onSuccess(result)
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "getCardUsageHistory",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { getCardUsageHistory() }
    }

    /**
     * Updates card data from a UserInfo; onSuccess takes no argument.
     */
    fun updateCardInfo(
        context: Context,
        tenantId: String,
        idToken: String,
        deviceInfo: DeviceInfo,
        userInfo: UserInfo,
        cid: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun updateCardInfo() {
            ServiceLocator.apduLogger().logApiRequest(
                "updateCardInfo",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("userInfo", userInfo.toString()),
                RequestParam("cid", cid),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "updateCardInfo",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                // userInfo goes through validateUserInfoOneRequired, a different validator from
                // the validateUserInfo used by beginIssueCard, so the two methods can accept
                // different UserInfo contents.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        deviceInfo.validateDeviceInfo(),
                        userInfo.validateUserInfoOneRequired(),
                        cid.validateCid()
                    )
                )
                // The return value, if any, is not used; success is signalled only by returning
                // without an exception.
                sdk.server.updateCardInfo(context, tenantId, idToken, deviceInfo, userInfo, cid, newAuthenticationServeFlg)
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "updateCardInfo",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "updateCardInfo",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { updateCardInfo() }
    }

    /**
     * The smallest input set: only tenantId is validated before sdk.server.getUserInfo is called
     * without a Context.
     */
    fun getUserInfo(
        tenantId: String,
        idToken: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (GetUserInfoResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun getUserInfo() {
            ServiceLocator.apduLogger().logApiRequest(
                "getUserInfo",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "getUserInfo",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId()
                    )
                )
                // The result goes to onSuccess without being logged.
                val result = sdk.server.getUserInfo(tenantId, idToken, newAuthenticationServeFlg)
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "getUserInfo",
                )
                runSafely {
                    onSuccess(result)
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "getUserInfo",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { getUserInfo() }
    }

    /**
     * Calls the card API client directly. Only tenantId is validated, so oldFcmToken and
     * newFcmToken reach the client exactly as given.
     */
    fun updateFcmToken(
        tenantId: String,
        idToken: String,
        oldFcmToken: String,
        newFcmToken: String,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun updateFcmToken() {
            ServiceLocator.apduLogger().logApiRequest(
                "updateFcmToken",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("oldFcmToken", oldFcmToken),
                RequestParam("newFcmToken", newFcmToken),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "updateFcmToken",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId()
                    )
                )
                // Arguments are passed in the order tenantId, idToken, old token, new token, flag;
                // the return value is ignored.
                ServiceLocator.platformModule.updateFcmToken(tenantId, idToken, oldFcmToken, newFcmToken, newAuthenticationServeFlg)
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "updateFcmToken",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "updateFcmToken",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { updateFcmToken() }
    }

    /**
     * Calls the card API client directly. fcmToken may be null, and mailAddress is declared after
     * the flag in the signature; only tenantId is validated.
     */
    fun registerDevice(
        tenantId: String,
        idToken: String,
        fcmToken: String?,
        newAuthenticationServeFlg: Boolean?,
        mailAddress: String,
        onSuccess: () -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun registerDevice() {
            // The nullable fcmToken is handed to RequestParam as it is, so an absent token is
            // logged as null.
            ServiceLocator.apduLogger().logApiRequest(
                "registerDevice",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("fcmToken", fcmToken),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString()),
                RequestParam("mailAddress", mailAddress),
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "registerDevice",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId()
                    )
                )
                // The argument order here matches the signature, with mailAddress last; the
                // trailing comma and extra space are only syntax.
                ServiceLocator.platformModule.registerDevice(tenantId, idToken, fcmToken,  newAuthenticationServeFlg, mailAddress,)
                ServiceCheck.clear()
                ServiceLocator.apduLogger().logApiResponse(
                    "registerDevice",
                )
                runSafely {
                    onSuccess()
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "registerDevice",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        thread { registerDevice() }
    }

    /**
     * Takes the response APDU data for a transaction and returns a ResponseScriptResult; the APDU
     * data is checked by validateResponseApduInfo along with the usual end-step checks.
     */
    fun responseScript(
        context: Context,
        tenantId: String,
        idToken: String,
        transactionId: String,
        deviceInfo: DeviceInfo,
        responseApduInfo: ResponseApduInfo,
        newAuthenticationServeFlg: Boolean?,
        onSuccess: (ResponseScriptResult) -> Unit,
        onError: (ErrorData) -> Unit
    ) {
        fun responseScript() {
            ServiceLocator.apduLogger().logApiRequest(
                "responseScript",
                RequestParam("tenantId", tenantId),
                RequestParam("idToken", "***"),
                RequestParam("transactionId", transactionId),
                RequestParam("deviceInfo", deviceInfo.toString()),
                RequestParam("responseApduInfo", responseApduInfo.toString()),
                RequestParam("newAuthenticationServeFlg", newAuthenticationServeFlg.toString())
            )

            if (!ServiceCheck.isReady()) {
                val errorData = createError()
                ServiceLocator.apduLogger().logApiResponse(
                    "responseScript",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
                return
            }

            try {
                // Four checks: the three shared by the end steps plus validateResponseApduInfo for
                // the APDU data.
                require(
                    sdk.server.allTrue(
                        tenantId.validateTenantId(),
                        transactionId.validateTransactionId(),
                        deviceInfo.validateDeviceInfo(),
                        responseApduInfo.validateResponseApduInfo()
                    )
                )
                // The ResponseScriptResult is logged in full before onSuccess receives it.
                sdk.server.responseScript(
                    context,
                    tenantId,
                    idToken,
                    transactionId,
                    deviceInfo,
                    responseApduInfo,
                    newAuthenticationServeFlg
                ).let { result ->
                    ServiceCheck.clear()
                    ServiceLocator.apduLogger().logApiResponse(
                        "responseScript",
                        RequestParam("ResponseScriptResult", result.toString())
                    )
                    runSafely {
                        onSuccess(result)
                    }
                }
            } catch (e: Exception) {
                ServiceCheck.clear()
                val errorData = sdk.server.toErrorData(e)
                ServiceLocator.apduLogger().logApiResponse(
                    "responseScript",
                    RequestParam("ErrorData", errorData.toString())
                )
                runSafely {
                    onError(errorData)
                }
            }
        }
        // Starts the worker thread and returns at once; the outcome arrives only through the
        // callbacks.
        thread { responseScript() }
    }
}
