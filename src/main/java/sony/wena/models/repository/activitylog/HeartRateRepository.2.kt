/*
 * Turns a Fit read response into a heart-rate segment keyed by time. A point is kept only if it
 * comes from one app package and ends exactly on a minute, and it is then stored under its end
 * time.
 */
package sony.wena.models.repository.activitylog

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import sony.wena.models.entity.activitylog.HeartRate
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

fun DataReadResponse.toHeartRate(): HeartRate.Segment {
    val map = HashMap<Date, Int>()
    getDataSet(DataType.TYPE_HEART_RATE_BPM).dataPoints
        // Only points written by the wena app, ending on a whole minute
        .filter { it.originalDataSource.appPackageName?.startsWith("jp.co.draratro.wena3") ?: false }
        .filter { (it.getEndTime(TimeUnit.MILLISECONDS) % 60000) == 0L }
        .forEach {
            // The float reading is truncated, so 72.9 bpm becomes 72.
            val value = it.getValue(Field.FIELD_BPM).asFloat().toInt()
            val time = Date(it.getEndTime(TimeUnit.MILLISECONDS))
            map[time] = value
        }
    return HeartRate.Segment(map)
}
