package com.dorvero.wdpsdk

/**
 * カードのサブステータス
 */
data class SubStatus(
    val finish: String,
    val blacklist: Boolean,
    val recovery: Boolean,
    val forceReissue: Boolean
)
