/*
 * Usage record held as strings; only date and balance cannot be null.
 */
package app.server.model

data class ServerUsageRecord(
    val date: String, // 日時
    val type1: String?, // 種別1
    val type2: String?, // 種別2
    val place1: String?, // 場所1
    val place2: String?, // 場所2
    val balance: String, // 残高
    val amount: String? // 金額
)
