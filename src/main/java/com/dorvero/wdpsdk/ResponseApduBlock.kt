package com.dorvero.wdpsdk

/**
 * Response Apdu のJSONブロックの情報
 *
 * @property selectResult selectResult
 * @property apduCommandList 後続のコマンド情報
 * @property errorMessage 処理中断時のエラー情報(異常発生時のみ）
 */
data class ResponseApduBlock(val selectResult: String?, val apduCommandList: List<ApduCommand>, val errorMessage: String?)
