/*
 * Builds a Behavior.Segment from a Fit session read: for every session, each data set's points are
 * kept only if their source app package starts with the given prefix. Each kept point becomes an
 * entry of converted sleep type plus start and end dates, gathered into one set.
 */
package sony.wena.models.repository.activitylog

import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.SessionReadResponse

import java.util.Date
import java.util.concurrent.TimeUnit

import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.activitylog.convertWenaType

fun SessionReadResponse.toBehavior(): Behavior.Segment {
    val recordedActivities = mutableSetOf<Behavior.Entry>()
    // No sessions gives an empty segment, the same result the loop would give.
    sessions.apply { if (isEmpty()) return Behavior.Segment(recordedActivities) }
        .forEach { session ->
            getDataSet(session).forEach { dataSet ->
                val segments = dataSet.dataPoints.filter {
                    // A null package becomes empty, so such points fail the prefix check and are
                    // dropped.
                    val appPackageName = it.originalDataSource.appPackageName ?: ""
                    appPackageName.startsWith("jp.co.draratro.wena3")
                }.map {
                    val sleepType = convertWenaType(it.getValue(Field.FIELD_SLEEP_SEGMENT_TYPE).asInt())
                    // Times are read in milliseconds because Date takes epoch milliseconds.
                    val startTime = it.getStartTime(TimeUnit.MILLISECONDS).run(::Date)
                    val endTime = it.getEndTime(TimeUnit.MILLISECONDS).run(::Date)
                    Behavior.Entry(sleepType, startTime, endTime)
                }
                recordedActivities.addAll(segments)
            }
        }

    return Behavior.Segment(recordedActivities)
}
