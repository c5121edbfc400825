package com.dorvero.wdpsdk

/**
 * 次アクション（リカバリ）
 */
enum class RecoverNextAction {
    /** getAuthScriptのコールなし */
    WITHOUT_GET_SCRIPT,
    /** 「チャージ」 */
    TOP_UP,
    /** 「払戻し」 */
    REFUND
}
