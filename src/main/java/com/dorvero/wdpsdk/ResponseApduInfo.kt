package com.dorvero.wdpsdk

/**
 * レスポンスAPDU情報
 */
data class ResponseApduInfo(
    val apduListIndex: String,
    val apduListId: String,
    val apduBlockList: List<ResponseApduBlock>
)
