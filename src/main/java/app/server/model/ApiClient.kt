/*
 * The card server's API: one call per endpoint. The last flag, when not null, is sent as
 * newAuthenticationServeFlg.
 */
package app.server.model

/**
 * Every call takes tenantId and idToken first and carries a nullable isCancel. In registerDevice,
 * isCancel is followed by mailAddress, so there it is not the last parameter. Each call either
 * returns a typed server response or returns nothing.
 */
interface ApiClient {
    /**
     * Opens issuance with a sequenceCounter. Among the begin calls, only
     * beginRecoverPermanentDeleteCard and beginPermanentDeleteCard also take a transactionId, and
     * those two send no phone, wallet app or device info.
     */
    fun beginIssueCard(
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
        isCancel: Boolean?
    ): BeginIssueCardServerResponse

    /**
     * Each end call takes a transactionId plus phone, wallet app and device info. endIssueCard,
     * endRecoverCard and endRestrictAccessCard return a typed response; the other end calls return
     * nothing.
     */
    fun endIssueCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        isCancel: Boolean?
    ): EndIssueCardServerResponse

    /**
     * Calls that target one card identify it by cid, which here comes after the device
     * descriptors.
     */
    fun beginRecoverCard(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        cid: String,
        isCancel: Boolean?
    ): BeginRecoverCardServerResponse

    fun endRecoverCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        isCancel: Boolean?
    ): EndRecoverCardServerResponse

    /**
     * The only call that carries a ServerRefundInfo, sent just before the cid.
     */
    fun beginRestrictAccessCard(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        refundInfo: ServerRefundInfo,
        cid: String,
        isCancel: Boolean?
    ): BeginRestrictAccessCardServerResponse

    fun endRestrictAccessCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        isCancel: Boolean?
    ): EndRestrictAccessCardServerResponse

    /**
     * The only call that takes lists, applet info and SD info, with tsmConfiguration as a plain
     * String between them.
     */
    fun beginInitializeChip(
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
        isCancel: Boolean?
    ): BeginInitializeChipServerResponse

    fun endInitializeChip(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        isCancel: Boolean?
    )

    fun beginDeleteCard(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        cid: String,
        isCancel: Boolean?
    ): BeginDeleteCardServerResponse

    fun endDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        isCancel: Boolean?
    )

    /**
     * Permanent deletion is split in two: beginPermanentDeleteCard sends only ids and counters,
     * and this end call sends the usual device descriptors.
     */
    fun endPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        isCancel: Boolean?
    )

    /**
     * Sends a JWE public key string and no device descriptors, and returns
     * GetUserInfoServerResponse.
     */
    fun getUserInfo(
        tenantId: String,
        idToken: String,
        jwePublicKey: String,
        isCancel: Boolean?
    ): GetUserInfoServerResponse

    /**
     * Returns nothing and takes both a transactionId and a sequenceCounter, unlike the begin calls
     * that return a response.
     */
    fun beginRecoverPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        sequenceCounter: String,
        isCancel: Boolean?
    )

    fun endRecoverPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        isCancel: Boolean?
    )

    fun beginPermanentDeleteCard(
        tenantId: String,
        idToken: String,
        transactionId: String,
        sequenceCounter: String,
        isCancel: Boolean?
    )

    /**
     * beginCharge pairs paymentInfo with a cid. beginIssueCard sends paymentInfo together with
     * seInfo and userInfo but no cid.
     */
    fun beginCharge(
        tenantId: String,
        idToken: String,
        sequenceCounter: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        paymentInfo: ServerPaymentInfo,
        cid: String,
        isCancel: Boolean?
    ): BeginChargeServerResponse

    /**
     * Sends userInfo for an existing card, chosen by cid, and returns nothing.
     */
    fun updateCardInfo(
        tenantId: String,
        idToken: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        userInfo: ServerUserInfo,
        cid: String,
        isCancel: Boolean?
    )

    fun endCharge(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        isCancel: Boolean?
    )

    /**
     * Carries both FCM tokens, old and new, with no device descriptors.
     */
    fun updateFcmToken(
        tenantId: String,
        idToken: String,
        oldFcmToken: String,
        newFcmToken: String,
        isCancel: Boolean?
    )

    /**
     * The only call whose cid may be null.
     */
    fun getRestrictionPeriod(
        tenantId: String,
        idToken: String,
        cid: String?,
        isCancel: Boolean?
    ): GetRestrictionPeriodServerResponse

    /**
     * Pairs with responseScript through the same transactionId; neither of the two takes a
     * sequenceCounter.
     */
    fun createScript(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        isCancel: Boolean?
    ): CreateScriptServerResponse

    /**
     * Needs only the cid beyond the common ids; no device descriptors are sent.
     */
    fun getCardArt(
        tenantId: String,
        idToken: String,
        cid: String,
        isCancel: Boolean?
    ): GetCardArtServerResponse

    /**
     * Of all the calls, only this one and beginIssueCard take a languageCode, and both also send
     * seInfo.
     */
    fun getCardList(
        tenantId: String,
        idToken: String,
        seInfo: ServerSeInfo,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        languageCode: String,
        isCancel: Boolean?
    ): GetCardListServerResponse

    /**
     * Takes nothing beyond the common ids and the isCancel flag.
     */
    fun getPublicKey(
        tenantId: String,
        idToken: String,
        isCancel: Boolean?
    ): GetPublicKeyServerResponse

    /**
     * Device descriptors come before cid here, in the same order as beginDeleteCard and
     * beginRecoverCard.
     */
    fun getCardUsageHistory(
        tenantId: String,
        idToken: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        cid: String,
        isCancel: Boolean?
    ): GetCardUsageHistoryServerResponse

    /**
     * fcmToken may be null here, unlike the two tokens of updateFcmToken; mailAddress is required
     * and comes after isCancel.
     */
    fun registerDevice(
        tenantId: String,
        idToken: String,
        fcmToken: String?,
        isCancel: Boolean?,
        mailAddress: String
    )

    /**
     * Sends the card's reply as ServerResponseApduInfo and returns ResponseScriptServerResponse
     * for the same transaction.
     */
    fun responseScript(
        tenantId: String,
        idToken: String,
        transactionId: String,
        phoneInfo: ServerPhoneInfo,
        walletAppInfo: ServerWalletAppInfo,
        deviceInfo: ServerDeviceInfo,
        responseApduInfo: ServerResponseApduInfo,
        isCancel: Boolean?
    ): ResponseScriptServerResponse
}
