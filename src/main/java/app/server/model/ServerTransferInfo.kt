package app.server.model

/**
 * 口座情報
 *
 * @property bankCode 銀行コード
 * @property branchCode 支店番号
 * @property accountType 口座種別
 * @property accountNumber 口座番号
 * @property accountName 口座名義
 */
data class ServerTransferInfo(
    val bankCode: String,
    val branchCode: String,
    val accountType: String,
    val accountNumber: String,
    val accountName: String
)
