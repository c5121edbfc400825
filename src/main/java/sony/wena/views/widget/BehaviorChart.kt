/*
 * Draws a day's behavior log as one horizontal bar: the whole width is first painted in the
 * background color, then each behavior entry paints its own colored span over it. Positions come
 * from mapping each entry's start and end times onto a 24-hour scale that begins at a drawing
 * start time derived from date and startOfDay. Setting either of those properties or the entries
 * invalidates the view, so onDraw recomputes everything.
 */
package sony.wena.views.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import java.util.Calendar
import java.util.Date

import jp.co.draratro.wena.R

import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.getThemeColorInt

import timber.log.Timber

class BehaviorChart(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // 描画に使いまわすPaint
    private val reusePaint: Paint = Paint()

    // 描画領域の幅
    private var graphWidth: Float = 0.toFloat()

    // 描画領域の高さ
    private var graphHeight: Float = 0.toFloat()

    // 描画領域の日時 Calendar
    private val reuseDate = Date()

    // 描画領域の開始時刻
    private lateinit var startTimeOfDrawing: Date

    /** 表示する事に設定された日時 */
    var date: Datestamp = Datestamp(Calendar.getInstance())
        set(value) {
            field = value
            invalidate()
        }

    /** 表示する一日の開始時刻 */
    var startOfDay: DayStartTime = DayStartTime()
        set(value) {
            field = value
            invalidate()
        }

    /** 設定された [Behavior] */
    var behaviors: Collection<Behavior.Entry> = listOf()
        set(value) {
            field = value
            invalidate()
        }

    private val background: Int = context.getThemeColorInt(R.attr.AppThemeBehaviorColorNone)

    override fun onDraw(canvas: Canvas) {
        val targetSize = behaviors.size
        val targetDate = date
        val targetStartHour = startOfDay
        Timber.d("onDraw data size:$targetSize date:$targetDate startHour:$targetStartHour")

        // 描画領域を横横に広がるので取得
        graphWidth = width.toFloat()
        graphHeight = height.toFloat()

        // 描画領域の開始時刻を取得
        startTimeOfDrawing = defaultCalendarOf(date, startOfDay).time

        // The stroke width equals the view height and every line runs along the vertical center,
        // so each line fills the full height.
        reusePaint.strokeWidth = graphHeight
        reusePaint.color = background

        // 線を画像
        drawLine(canvas, 0f, graphWidth, reusePaint)

        // 各セグメント
        for (data in behaviors) {
            Timber.v(data.toString())
            drawBehaviorSegment(canvas, data)
        }
    }

    /**
     * Entries that come later in the collection overdraw earlier ones where they overlap.
     */
    private fun drawBehaviorSegment(canvas: Canvas, behavior: Behavior.Entry) {
        val startX = toXPosition(behavior.startAt)
        val endX = toXPosition(behavior.endAtExclusive)
        val behaviorColor = behavior.type.getColor(context)

        drawLine(canvas, startX, endX, behaviorColor)
    }

    private fun drawLine(canvas: Canvas, begin: Float, end: Float, color: Int) {
        // 使いまわすPaintに色を設定して描画
        reusePaint.color = color
        drawLine(canvas, begin, end, reusePaint)
    }

    private fun drawLine(canvas: Canvas, begin: Float, end: Float, paint: Paint) {
        val centerY = graphHeight / 2
        canvas.drawLine(begin, centerY, end, centerY, paint)
    }

    /**
     * ミリ秒からX座標値に変換
     * @param timestamp: ミリ秒
     * @return 変換したX座標値
     */
    private fun toXPosition(timestamp: Date): Float {
        val tempTimestamp = timestamp.time
        // Fraction of the day times the width: 6 hours after the start on a 960 px view gives
        // 21,600,000 × 960 / 86,400,000 = 240. Times before the start or more than a day after it
        // fall outside 0..width.
        return (tempTimestamp - startTimeOfDrawing.time) * graphWidth / MILLIS_OF_DAY
    }

    companion object {
        /** 1日のミリ秒の定数 */
        private const val MILLIS_OF_DAY = 24 * 60 * 60 * 1000
    }

}
