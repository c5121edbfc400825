/*
 * Supplies user-facing Alexa messages, with English defaults in the base class and Japanese
 * overrides in Ja. get() chooses a set by language code only, so region is ignored. The format
 * strings expect one %s argument for String.format. Several messages end with a zero-width space,
 * U+200B, which callers that compare text must keep in mind.
 */
package alexa

import java.util.Locale

open class AlexaStrings {
    /**
     * 接続エラー
     */
    open val errorConnection = "Connection error. Connect your phone to the internet."

    /**
     * デバイスが未対応
     */
    open val errorUnsupported = "This device cannot respond."

    /**
     * Reminders をこれ以上追加できない
     */
    open val errorReminderLimit =
        "Your reminder list has reached its limit.\nPlease delete existing reminders to make room on the list.\u200b"

    /**
     * タイマー満了
     */
    open val timerMessage = "Timer: Time is up!"

    /**
     * タイマー満了、書式付き
     */
    open val timerMessageFormat = "Timer: It's %s time!"

    /**
     * アラーム満了
     */
    open val alarmMessage = "Alarm: Time is up!"


    /**
     * リマインダー満了
     */
    open val reminderMessageFormat = "Remind: %s"

    /**
     * 通知受信
     */
    open val notificationMessage =
        "Notice: Notification received. Ask Alexa \"What's the notification?\"\u200b"

    /**
     * Alexaの終了告知
     */
    open val alexaExpired = "This feature is no longer supported."

    /**
     * Overrides every base message, so no English text appears for Japanese locales.
     */
    object Ja : AlexaStrings() {
        override val errorConnection = "接続エラー\nスマートフォンをインターネットに接続してください。"

        override val errorUnsupported = "このデバイスでは応答できません。"

        override val errorReminderLimit =
            "リマインダーリストが上限に達しました。\n新たにリマインダーを追加するには、既存のリマインダーを削除してください。\u200b"

        override val timerMessage = "タイマー：時間です！"

        override val timerMessageFormat = "タイマー：%sの時間です！"

        override val alarmMessage = "アラーム：時間です！"

        override val reminderMessageFormat = "リマインド：%s"

        override val notificationMessage =
            "通知：通知が届いています。Alexaに「通知は何？」と聞いてみてください。\u200b"

        override val alexaExpired = "この機能のサポートは終了しました。"
    }

    companion object {
        /**
         * Built on the first lookup that is not Japanese, then reused.
         */
        private val default by lazy { AlexaStrings() }

        fun get(locale: Locale): AlexaStrings {
            // Example: Locale.JAPAN has language "ja" and gets Ja, while Locale.FRANCE falls
            // through to the default set.
            return when (locale.language) {
                Locale.JAPANESE.language -> Ja
                else -> default
            }
        }
    }
}
