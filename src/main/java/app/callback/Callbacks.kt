/*
 * The owners that the Dispatch actions in this package deliver SDK results and errors to.
 */
package app.callback

import com.dorvero.wdpsdk.BeginChargeResult
import com.dorvero.wdpsdk.BeginDeleteCardResult
import com.dorvero.wdpsdk.BeginInitializeChipResult
import com.dorvero.wdpsdk.BeginIssueCardResult
import com.dorvero.wdpsdk.EndIssueCardResult
import com.dorvero.wdpsdk.ErrorData
import com.dorvero.wdpsdk.GetCardArtResult
import com.dorvero.wdpsdk.GetCardListResult
import com.dorvero.wdpsdk.GetCardUsageHistoryResult
import com.dorvero.wdpsdk.GetRestrictionPeriodResult

/**
 * Base of every callback interface in this file: each one reports failure through onError with the
 * SDK's ErrorData, next to its own success method.
 */
interface SimpleCallbacks {
    fun onError(error: ErrorData)
}

/**
 * For operations that finish with no result value to hand back, success arrives through
 * onComplete, which takes no arguments.
 */
interface CardCallbacks : SimpleCallbacks {
    fun onComplete()
}

/**
 * Adds no members to CardCallbacks and exists only so that charge-cancel owners have a type of
 * their own.
 */
interface ChargeCancelCallbacks : CardCallbacks

/**
 * Like ChargeCancelCallbacks, this is a distinct type with exactly the onComplete and onError of
 * CardCallbacks.
 */
interface ChargeStatusCallbacks : CardCallbacks

/**
 * Each interface from here on adds one onSuccess that takes its own operation's result type.
 */
interface ChargeCallbacks : SimpleCallbacks {
    fun onSuccess(result: BeginChargeResult)
}

interface CardArtCallbacks : SimpleCallbacks {
    fun onSuccess(result: GetCardArtResult)
}

interface CardListCallbacks : SimpleCallbacks {
    fun onSuccess(result: GetCardListResult)
}

interface DeleteCallbacks : SimpleCallbacks {
    fun onSuccess(result: BeginDeleteCardResult)
}

interface EndIssueCardCallbacks : SimpleCallbacks {
    fun onSuccess(result: EndIssueCardResult)
}

interface InitChipCallbacks : SimpleCallbacks {
    fun onSuccess(result: BeginInitializeChipResult)
}

interface IssueCallbacks : SimpleCallbacks {
    fun onSuccess(result: BeginIssueCardResult)
}

interface RestrictionCallbacks : SimpleCallbacks {
    fun onSuccess(result: GetRestrictionPeriodResult)
}

interface UsageCallbacks : SimpleCallbacks {
    fun onSuccess(result: GetCardUsageHistoryResult)
}
