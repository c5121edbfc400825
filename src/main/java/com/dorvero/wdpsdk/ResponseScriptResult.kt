package com.dorvero.wdpsdk

/**
 * @property needsContinue 続けてcreateScriptを呼ぶ必要があるか
 */
data class ResponseScriptResult(
    val needsContinue: Boolean
)
