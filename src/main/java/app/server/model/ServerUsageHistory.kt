/*
 * One usage history entry; record and message may each be null.
 */
package app.server.model

data class ServerUsageHistory(
    val order: String,
    val valid: String, // 有効/無効
    val record: ServerUsageRecord?, // 利用記録
    val message: String? // メッセージ
)
