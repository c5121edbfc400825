package app.server.model

/**
 * レスポンススクリプト - サーバーレスポンス情報
 *
 * @property commandApduInfo 実行するAPDUコマンド
 * @property needsContinue 継続が必要かどうか
 */
data class ResponseScriptServerResponse(
    val commandApduInfo: CommandApduInfo2?,
    val needsContinue: Boolean
)
