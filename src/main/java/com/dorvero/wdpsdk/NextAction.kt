package com.dorvero.wdpsdk

/**
 * 次アクション情報
 *
 * @property action Actionオブジェクト
 * @property reason Reasonオブジェクト
 */
data class NextAction(val action: Action, val reason: Reason)
