package com.dorvero.wdpsdk

/**
 * 種別値：理由
 */
enum class Reason {
    /** カードステータスが"処理中"ですでにカードが処理中の状態を表す場合にReasonに設定される値 */
    CARD_STATUS_IN_PROCESS,
    /** カードステータスが"リカバリー中"ですでにリカバリが必要な状態を表す場合にReasonに設定される値 */
    RECOVERY_TRUE,
    /** カードステータスが"ブラックリスト登録中"ですでにカードがブラックリスト登録されている状態を表す場合にReasonに設定される値 */
    BLACKLIST_TRUE,
    /** カードステータスが"強制再登録中"ですでにカードが強制再登録された状態
     * を表す場合にReasonに設定される値  */
    FORCE_REISSUE_TRUE,
    /** SFカードステータスが"無効"ですでにSFカードが無効化された状態を表す場合にReasonに設定される値 */
    SP_CARD_STATUS_DISABLED,
    /** SFカードステータスが"ロック中"ですでに利用停止中の状態を表す場合にReasonに設定される値 */
    SP_CARD_STATUS_LOCKED,
    /** SFカードステータスが"退会"ですでに退会した状態を表す場合にReasonに設定される値  */
    SP_CARD_STATUS_QUITTED,
    /** チップ上の情報からステータスを判定したがどのステータスにも該当しない場合
     * にReasonに設定される値  */
    UNKNOWN_CHIP_STATUS
}
