/*
 * Maps each piece input, output and preference field to the JSON key string that the executors
 * read or write.
 */
package sony.wena.controller.piece

enum class PieceIoJsonKey(val value: String) {

    TEXT_STRING("text"),
    PRE_TEXT_STRING("preText"),
    POST_TEXT_STRING("postText"),
    LED_COLOR_STRING("ledColor"),
    VIBRATION_STRING("vibration"),
    NUMBER_INT("number"),
    BALANCE_INT("balance"),
    E_MONEY_THRESHOLD("eMoneyThreshold"),
    E_MONEY_TYPE1_STRING("eMoneyType1");
}
