/*
 * Turns a Google Fit read response into a calories segment keyed by sample end time. It keeps only
 * calorie data points whose source app package name starts with a fixed prefix and whose end time
 * falls on a whole minute.
 */
package sony.wena.models.repository.activitylog

import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.DataReadResponse
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import sony.wena.models.entity.activitylog.Calories

fun DataReadResponse.toCalories(): Calories.Segment {
    val calorieMap = HashMap<Date, Int>()

    this.getDataSet(DataType.TYPE_CALORIES_EXPENDED)
            .dataPoints
            .filter {
                // A null package name counts as no match and drops the point.
                it.originalDataSource.appPackageName?.startsWith("jp.co.draratro.wena3") ?: false
            }
            .filter {
                // Example: an end time of 12:00:30 leaves 30000 ms, so that point is dropped.
                it.getEndTime(TimeUnit.MILLISECONDS) % 60000 == 0L
            }
            .map {
                val calorie = Calories.toCalorieInt(it.getValue(Field.FIELD_CALORIES).asFloat())
                val timestamp = Date(it.getEndTime(TimeUnit.MILLISECONDS))
                Pair(timestamp, calorie)
            }
            .forEach {
                // If two points share an end time, the later one overwrites the earlier.
                calorieMap[it.first] = it.second
            }

    return Calories.Segment(calorieMap)
}
