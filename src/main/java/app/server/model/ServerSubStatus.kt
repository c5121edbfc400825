package app.server.model

/**
 * サブステータス
 *
 * @property finish 処理完了状態
 * @property blacklist ブラックリスト
 * @property recovery 再開
 * @property forceReissue 強制再発行
 */
data class ServerSubStatus(
    val finish: String,
    val blacklist: Boolean,
    val recovery: Boolean,
    val forceReissue: Boolean
)
