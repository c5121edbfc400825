/*
 * Lists the spans in which activity data can be requested, from a single day to a year, with an
 * ordinal-based lookup that falls back to DAY.
 */
package sony.wena.models.entity.activitylog

/**
 * Date unit for getting activity data.
 */
enum class DateUnit {

    /**
     * Duration of 24 hours.
     */
    DAY,

    /**
     * Duration of 7 * 24 hours.
     */
    WEEK,

    /**
     * Duration of 4 * 7 * 24 hours.
     */
    FOUR_WEEKS,

    /**
     * Traditional 1 month.
     */
    MONTH,

    /**
     * Duration of 180 days.
     */
    DAYS_180,

    /**
     * Duration of 365 days.
     */
    DAYS_365,

    /**
     * Traditional 1 year.
     */
    YEAR;

    /**
     * valueOf(2) returns FOUR_WEEKS, while -1 or 7 returns DAY. The Int parameter keeps it apart
     * from the built-in valueOf(String).
     */
    companion object {
        /**
         * Returns a [DateUnit] instance of defined ordinal or [DateUnit.DAY] if out of range
         */
        fun valueOf(ordinal: Int) = values().let { values ->
            if (ordinal in values.indices) values[ordinal] else DAY
        }
    }
}
