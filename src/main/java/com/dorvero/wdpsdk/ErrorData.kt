package com.dorvero.wdpsdk

/**
 * Callbackレスポンスのエラーデータ
 *
 * @property errorCode エラーコード
 * @property errorMessage エラーメッセージ
 * @property cause エラーの原因(発生している場合)
 */
data class ErrorData(val errorCode: String, val errorMessage: String, val cause: Throwable?)
