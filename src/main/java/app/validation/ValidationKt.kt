/*
 * Checks payment-service data objects and identifier strings with boolean extension functions and
 * returns true only when every rule passes. Each function chains checks with Kotlin's
 * non-short-circuiting and/or, so every operand is evaluated even after one fails. The string
 * validators for sequence counters and response APDU blocks are reused by the list and nested
 * validators below. Optional fields become Boolean values through let with an Elvis default. A
 * null optional counts as a pass in the refund and APDU checks, but as a failure in the user
 * checks.
 */
package app.validation

import sdk.server.isLengthInRange as isBetween
import sdk.server.isKanaLengthInRange as isLengthBetween
import sdk.server.isLength as isLengthEqualTo
import app.util.isNotNull
import sdk.server.isHankakuEisu as isRequiredId
import sdk.server.isHankakuSuzi as isRequiredNumber
import sdk.server.isHankakuEisukigo as isRequiredText
import com.dorvero.wdpsdk.AppletInfo
import com.dorvero.wdpsdk.AppletInstanceInfo
import com.dorvero.wdpsdk.DeviceInfo
import com.dorvero.wdpsdk.PaymentInfo
import com.dorvero.wdpsdk.RefundInfo
import com.dorvero.wdpsdk.ResponseApduBlock
import com.dorvero.wdpsdk.ResponseApduInfo
import com.dorvero.wdpsdk.SdInfo
import com.dorvero.wdpsdk.SeInfo
import com.dorvero.wdpsdk.UserInfo

public fun List<AppletInfo>.validateAppletInfoList(): Boolean {
                       // Kotlin's all returns true for an empty list, so without this guard an
                       // empty applet list would pass.
                       if(isEmpty()) return false
                       return all {
                           it.binaryVersion.isNotNull() and
                           it.binaryVersion.isLengthEqualTo(6) and
                           it.appletVersion.isNotNull() and
                           it.appletVersion.isLengthEqualTo(6) and
                           it.packageKeyVersion.isNotNull() and
                           it.packageKeyVersion.isLengthEqualTo(4) and
                           it.applicationLifeCycleState.isNotNull() and
                           it.applicationLifeCycleState.isLengthEqualTo(2) }
}

/**
 * Regex.matches must match the whole string, so "jpn" passes but "JPN" or "jp" fails.
 */
public fun String.validateLanguageCode(): Boolean {
                       return matches(Regex("[a-z]+")) and
                           isLengthEqualTo(3) }

public fun String.validateSequenceCounter(): Boolean {
                       // Only uppercase hex is accepted, so "00A1F3" passes but "00a1f3" fails.
                       return matches(Regex("[0-9A-F]+")) and
                           isLengthEqualTo(6) }

public fun String.validateTenantId(): Boolean {
                       // Exactly five decimal digits, so "01234" passes and leading zeros are kept
                       // because the value stays a string.
                       return matches(Regex("[0-9]+")) and
                           isLengthEqualTo(5) }

public fun String.validateTransactionId(): Boolean {
                       // Only the lowercase 8-4-4-4-12 hex form is accepted, so an uppercase
                       // identifier of the same shape fails.
                       return matches(Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")) }

public fun String.validateCid(): Boolean {
                       // Only ASCII letters and digits, with the length fixed at 63.
                       return matches(Regex("[0-9a-zA-Z]+")) and
                           isLengthEqualTo(63) }

public fun List<SdInfo>.validateSdInfoList(): Boolean {
                       // The empty-list guard is needed here for the same reason as in
                       // validateAppletInfoList.
                       if(isEmpty()) return false
                       return all {
                           it.keyVersion.isNotNull() and
                           it.keyVersion.isBetween(2, 4096) and
                           // Each entry's sequenceCounter must pass validateSequenceCounter, so it
                           // needs six uppercase hex characters.
                           it.sequenceCounter.validateSequenceCounter() }
}

public fun DeviceInfo.validateDeviceInfo(): Boolean {
                       return deviceIdentificationData.isRequiredText() and
                           deviceIdentificationData.isBetween(1, 255) and
                           chipDestinationId.isNotNull() and
                           chipDestinationId.isLengthEqualTo(2) and
                           // deviceVersion is checked with a regex directly, with no separate
                           // isNotNull step like chipDestinationId has.
                           deviceVersion.matches(Regex("[0-9a-zA-Z-_]+")) and
                           deviceVersion.isBetween(1, 255) }

/**
 * At least one field must be present and valid. A null field yields false and is simply outvoted,
 * so a UserInfo with only a valid eight-digit birthday passes.
 */
public fun UserInfo.validateUserInfoOneRequired(): Boolean {
                       return (lastNameKana?.let {
                           // The name must consist only of characters from the listed Unicode
                           // katakana ranges.
                           it.matches(Regex("[\u30a1-\u30f6\u30fb-\u30fe]+")) and
                           it.isBetween(1, 10) } ?: false) or
                           (firstNameKana?.let {
                           it.matches(Regex("[\u30a1-\u30f6\u30fb-\u30fe]+")) and
                           it.isBetween(1, 10) } ?: false) or
                           (birthday?.let {
                           it.matches(Regex("[0-9]+")) and
                           it.isLengthEqualTo(8) } ?: false) or
                           (gender?.let {
                           it.matches(Regex("[0-9]+")) and
                           it.isLengthEqualTo(1) } ?: false) or
                           (mobilePhoneNumber?.let {
                           it.matches(Regex("[0-9]+")) and
                           it.isLengthEqualTo(11) } ?: false) or
                           (mailAddress?.let {
                           // This needs one or more non-space characters on each side of an @.
                           // Since @ is itself a non-space character, "a@b@c" also matches.
                           it.matches(Regex("[^ ]+@[^ ]+")) } ?: false) }

public fun PaymentInfo.validatePaymentInfo(): Boolean {
                       // sfAmount and sfBalance below are checked with isRequiredNumber and then
                       // isBetween(1, 5), the same bounds as sfAmount.
                       return sfAmount.isRequiredNumber() and
                           sfAmount.isBetween(1, 5) and
                           settlementInfo.settlementType.isRequiredNumber() and
                           settlementInfo.settlementType.isLengthEqualTo(1) and
                           // The token may contain only letters, digits, '/', '+' and '='.
                           settlementInfo.paymentToken.matches(Regex("[0-9a-zA-Z/+=]+")) }

public fun RefundInfo.validateRefundInfo(): Boolean {
                       return sfBalance.isRequiredNumber() and
                           sfBalance.isBetween(1, 5) and
                           (transferInfo?.let {
                               it.bankCode.isRequiredNumber() and
                                   it.bankCode.isLengthEqualTo(4) and
                                   it.branchCode.isRequiredNumber() and
                                   it.branchCode.isLengthEqualTo(3) and
                                   it.accountType.isRequiredNumber() and
                                   it.accountType.isLengthEqualTo(1) and
                                   it.accountNumber.isRequiredNumber() and
                                   it.accountNumber.isLengthEqualTo(7) and
                                   // Only characters from the listed full-width Unicode ranges are
                                   // allowed, so ASCII letters or half-width forms make the
                                   // account name fail.
                                   it.accountName.matches(Regex("[\u30a1-\u30ef\u30f3-\u30f6\u30fc-\u30fe\uff10-\uff19\uff21-\uff3a\uff08\uff09\uff0e\uff0d\u2010\u3000]+")) and
                                   it.accountName.isLengthBetween(1, 30) } ?: true) }

public fun ResponseApduBlock.validateResponseApduBlock(): Boolean {
                       // selectResult and errorMessage are optional and default to true when null.
                       return (selectResult?.let {
                           it.matches(Regex("[0-9A-F]+")) and
                           it.isBetween(2, 4096) } ?: true) and
                           // An empty apduCommandList passes because all returns true on an empty
                           // list.
                           apduCommandList.all {
                               (it.apduName?.let { name ->
                                   name.matches(Regex("[ -~]+")) and
                                   name.isBetween(1, 100) } ?: true) and
                               it.apduId.isRequiredId() and
                               it.apduId.isLengthEqualTo(32) and
                               it.apdu.isNotNull() and
                               it.apdu.isBetween(2, 4096) } and
                           (errorMessage?.let {
                               it.matches(Regex("[ -~]+")) and
                               it.isBetween(1, 512) } ?: true)
}

/**
 * This is the strict counterpart of validateUserInfoOneRequired. Every one of the six fields must
 * be non-null and valid, because a missing field yields false in an and chain.
 */
public fun UserInfo.validateUserInfo(): Boolean {
                       return (lastNameKana?.let {
                           it.matches(Regex("[\u30a1-\u30f6\u30fb-\u30fe]+")) and
                           it.isBetween(1, 10) } ?: false) and
                           (firstNameKana?.let {
                               it.matches(Regex("[\u30a1-\u30f6\u30fb-\u30fe]+")) and
                               it.isBetween(1, 10) } ?: false) and
                           (birthday?.let {
                               it.matches(Regex("[0-9]+")) and
                               it.isLengthEqualTo(8) } ?: false) and
                           (gender?.let {
                               it.matches(Regex("[0-9]+")) and
                               it.isLengthEqualTo(1) } ?: false) and
                           (mobilePhoneNumber?.let {
                               it.matches(Regex("[0-9]+")) and
                               it.isLengthEqualTo(11) } ?: false) and
                           (mailAddress?.let {
                               it.matches(Regex("[^ ]+@[^ ]+")) } ?: false)
}

public fun AppletInstanceInfo.validateAppletInstanceInfo(): Boolean {
                       // The AID uses isBetween(2, 32) while the three version fields have fixed
                       // lengths of 6, 6 and 4, matching the fields checked for each AppletInfo.
                       return appletInstanceAid.isNotNull() and
                           appletInstanceAid.isBetween(2, 32) and
                           appletInstanceBinaryVersion.isNotNull() and
                           appletInstanceBinaryVersion.isLengthEqualTo(6) and
                           appletInstanceAppletVersion.isNotNull() and
                           appletInstanceAppletVersion.isLengthEqualTo(6) and
                           appletInstancePackageKeyVersion.isNotNull() and
                           appletInstancePackageKeyVersion.isLengthEqualTo(4)
}

public fun ResponseApduInfo.validateResponseApduInfo(): Boolean {
                       // apduListIndex is only checked with isRequiredNumber, with no bound
                       // applied here.
                       return apduListIndex.isRequiredNumber() and
                           apduListId.isRequiredId() and
                           apduListId.isLengthEqualTo(32) and
                           // Each block is delegated to validateResponseApduBlock. An empty
                           // apduBlockList passes because all returns true on an empty list.
                           apduBlockList.all {
                               it.validateResponseApduBlock() }
}

public fun SeInfo.validateSeInfo(): Boolean {
                       // sepId and seType are fixed-length identifiers, while seId only has
                       // isBetween bounds of 2 to 128.
                       return sepId.isRequiredId() and
                           sepId.isLengthEqualTo(6) and
                           seType.isRequiredId() and
                           seType.isLengthEqualTo(2) and
                           seId.isNotNull() and
                           seId.isBetween(2, 128) }
