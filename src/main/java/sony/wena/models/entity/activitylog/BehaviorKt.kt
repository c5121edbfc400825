/*
 * Maps sleep behavior types to and from the numeric codes 1, 4, 5 and 6, and groups behavior
 * entries into back-to-back sessions.
 */
@file:JvmName("BehaviorKt")

package sony.wena.models.entity.activitylog

fun Behavior.Type.convertFitType() = when (this) {
    Behavior.Type.SLEEP_AWAKE -> 1
    Behavior.Type.SLEEP_LIGHT -> 4
    Behavior.Type.SLEEP_DEEP-> 5
    Behavior.Type.SLEEP_REM -> 6
    else -> error(this)
}

fun Int.convertWenaType() = when (this) {
    1 -> Behavior.Type.SLEEP_AWAKE
    4 -> Behavior.Type.SLEEP_LIGHT
    5 -> Behavior.Type.SLEEP_DEEP
    6 -> Behavior.Type.SLEEP_REM
    else -> error(this)
}

/**
 * An entry joins the current session only when it starts exactly when the previous one ended; any
 * gap or overlap opens a new session.
 */
fun List<Behavior.Entry>.splitBySession(): List<List<Behavior.Entry>> = fold(mutableListOf(mutableListOf<Behavior.Entry>())) { acc, cur ->
    if (acc.last().isEmpty()) acc.last().add(cur)
    else {
        if (acc.last().last().endAtExclusive.time == cur.startAt.time) {
            acc.last().add(cur)
        }
        else acc.add(mutableListOf(cur))
    }

    acc
}
