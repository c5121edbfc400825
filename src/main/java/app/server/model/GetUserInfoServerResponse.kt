package app.server.model

/**
 * ユーザー情報取得 - サーバーレスポンス情報
 *
 * @property userInfo ユーザー情報
 */
data class GetUserInfoServerResponse(
    val userInfo: ServerUserInfo
)
