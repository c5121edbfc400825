/*
 * Reports whether the current device time is past a fixed cutoff, built fresh in the default time
 * zone on each call.
 */
package alexa

import java.util.Calendar

object TimestampUtil {
    /**
     * 現在の時刻が、終了のタイムスタンプ(2026年3月1日 0時0分0秒0ミリ秒)を超えている場合に、trueを返す
     *
     * @return 終了フェーズであればtrue
     */
    @JvmStatic
    fun isInAlexaTerminationPhase(): Boolean {
        // Calendar months are zero-based, so month index 2 means the third month.
        val alexaTerminationTimestamp = Calendar.getInstance().apply {
            set(2026, 2, 1, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val now = Calendar.getInstance()
        // The check is strictly after, so the exact cutoff millisecond still returns false.
        return now.after(alexaTerminationTimestamp)
    }
}
