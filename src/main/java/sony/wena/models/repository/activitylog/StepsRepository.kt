/*
 * Turns a Fit read response into a step-count segment keyed by time, using the same source and
 * whole-minute filters as the heart-rate conversion.
 */
package sony.wena.models.repository.activitylog

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import sony.wena.models.entity.activitylog.Steps
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

fun DataReadResponse.toSteps(): Steps.Segment {
    val map = HashMap<Date, Int>()
    getDataSet(DataType.TYPE_STEP_COUNT_DELTA).dataPoints
        // Only points written by the wena app, ending on a whole minute
        .filter { it.originalDataSource.appPackageName?.startsWith("jp.co.draratro.wena3") ?: false }
        .filter { (it.getEndTime(TimeUnit.MILLISECONDS) % 60000) == 0L }
        .forEach {
            val value = it.getValue(Field.FIELD_STEPS).asInt()
            val time = Date(it.getEndTime(TimeUnit.MILLISECONDS))
            // Points that share an end time use the same map key, so the last one read replaces
            // the earlier ones instead of being added to them.
            map[time] = value
        }
    return Steps.Segment(map)
}
