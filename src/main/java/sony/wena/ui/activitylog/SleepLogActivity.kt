/*
 * Shows the wearable's sleep log for one day, week, month or year as a chart plus a summary pie
 * chart and per-phase times. The selected date and unit live in LiveData; a date change, or any
 * resume, calls refreshData, which cancels the previous load, hides every chart, asks
 * ActivityLogUseCase for the sleep segment and its date range, and sends the result on the main
 * thread to the chart builder for the unit and to setSummary. The chart builders share theme
 * colors that are resolved lazily and ordered awake, REM, light, deep. toFloatArrayBySleepDepth
 * keeps that same order, so stacked bar and pie slices line up with their colors.
 */
package sony.wena.ui.activitylog

import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.MutableLiveData

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SleepLogActivityBinding

import kotlinx.parcelize.Parcelize

import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.ui.settings.night.NightSettingsActivity
import sony.wena.util.DateRange
import sony.wena.util.activity.WenaDeviceLogActivity
import sony.wena.util.extension.getActivity
import sony.wena.util.extension.addMonth
import sony.wena.util.extension.applyOnGlobalLayout
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getDayOfWeekList
import sony.wena.util.extension.getHour
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.getMinute
import sony.wena.util.extension.monthRange
import sony.wena.util.extension.getThemeColorInt
import sony.wena.util.extension.setArgs
import sony.wena.util.step
import sony.wena.util.until
import sony.wena.views.chart.horizontalbar.HorizontalMappingBarChart
import sony.wena.views.showcase.ShowcaseData
import sony.wena.views.showcase.ShowcaseSequenceHelper

import timber.log.Timber

/**
 * The binding is created in onCreate and must exist before refreshData runs, because every chart
 * setter and the loading view reach the layout through it.
 */
class SleepLogActivity : WenaDeviceLogActivity() {
    /**
     * 引数一覧。
     */
    @Parcelize
    data class Args(
        val date: Date,
    ) : Parcelable

    /**
     * Holds the intent factory and the mapping from sleep phase to the y value that the day chart
     * uses.
     */
    companion object {
        /**
         * インテントを生成する。
         *
         * @param date 表示する日付
         * @return インテント
         */
        fun intent(date: Date = Date()): Intent = getIntent(SleepLogActivity::class).setArgs(Args(date))

        /**
         * Gives each sleep phase its own level on the day chart: awake sits just above zero and
         * REM, light and deep step down by 2 below it. Any non-sleep type throws through error, so
         * only sleep entries may reach the day chart. convertSleepType depends on these exact
         * float values.
         */
        private fun yValueOf(type: Behavior.Type) = when (type) {
            Behavior.Type.SLEEP_AWAKE -> 25f / 31f
            Behavior.Type.SLEEP_REM -> -2f
            Behavior.Type.SLEEP_LIGHT -> -4f
            Behavior.Type.SLEEP_DEEP -> -6f
            else -> error(type)
        }
    }

    /** {@inheritDoc} */
    override val coachMarkStoreKey = "COACH_MARK"

    /**
     * アクティビティログユースケース。
     */
    private val activityLogUseCase
        get() = ActivityLogUseCase()

    /**
     * 引数。
     */
    private val args: Args by lazy { getArgs() }

    /** 使いまわす [TypedValue]。 */
    private val reuse = TypedValue()

    /**
     * 表示単位。
     */
    val dateUnit = MutableLiveData(DateUnit.DAY)

    /**
     * 表示する日付。
     */
    val date = MutableLiveData(Date())

    /**
     * データがないときの表示色。
     */
    private val noDataColor by lazy { getThemeColorInt(R.attr.AppThemeNoDataColor, reuse) }

    /**
     * 週グラフの背景色。
     */
    private val weekChartBackgroundColor by lazy { getThemeColorInt(R.attr.AppThemeWeekChartBackgroundColor) }

    /**
     * 選択したときの表示色。
     */
    private val highLightColor by lazy { getThemeColorInt(R.attr.AppThemeChartHighLightColor, reuse) }

    /**
     * 睡眠グラフの線の色。
     */
    private val sleepChartColor by lazy { getThemeColorInt(R.attr.AppThemeSleepChartColor, reuse) }

    /**
     * 睡眠時相ごとの色マップ。
     */
    private val sleepDepthColors by lazy {
        // mapOf keeps insertion order, so values() and map give colors in awake, REM, light, deep
        // order, which matches the index order of toFloatArrayBySleepDepth.
        mapOf(
            Behavior.Type.SLEEP_AWAKE to getThemeColorInt(R.attr.AppThemeSleepColorAwake, reuse),
            Behavior.Type.SLEEP_REM to getThemeColorInt(R.attr.AppThemeSleepColorRem, reuse),
            Behavior.Type.SLEEP_LIGHT to getThemeColorInt(R.attr.AppThemeSleepColorLight, reuse),
            Behavior.Type.SLEEP_DEEP to getThemeColorInt(R.attr.AppThemeSleepColorDeep, reuse)
        )
    }

    /**
     * 睡眠グラフの塗りつぶしに使うグラデーションの色一覧。
     */
    private val sleepChartFillGradation by lazy {
        // The first two gradient stops are the awake color and a transparent color; the fill
        // color's alpha ramp follows.
        val awake = getThemeColorInt(R.attr.AppThemeSleepColorAwake, reuse)
        val transparent = getThemeColorInt(R.attr.AppThemeChartFillColorTransparent, reuse)
        // Masking with 0xffffff removes the theme color's own alpha, so the alpha computed below
        // can be ORed into the top byte.
        val fill = getThemeColorInt(R.attr.AppThemeSleepChartFillColor, reuse) and 0xffffff
        // 塗りつぶし色のアルファ値を6段階で最大70%まで上げる
        listOf(awake, transparent) + (1..6).map {
            // Infix shl and or bind more loosely than arithmetic, so this reads as (alpha shl 24)
            // or fill with integer division. For it = 1 the alpha is 255*70/6/100 = 29, and for it
            // = 6 it is 178, about 70% of 255.
            255 * 70 * it / 6 / 100 shl 24 or fill
        }
    }

    /**
     * データ読み込み処理。
     */
    private var loadData: Disposable = Disposables.disposed()

    /** バインディング。 */
    internal lateinit var binding: SleepLogActivityBinding

    /** {@inheritDoc} */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).run {
        // The binding gets this activity as its lifecycle owner and as vc, so layout expressions
        // can observe dateUnit and date.
        binding = SleepLogActivityBinding.inflate(layoutInflater).apply {
            lifecycleOwner = getActivity()
            vc = this@SleepLogActivity
        }

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // Calling supportActionBar after setSupportActionBar means the toolbar is installed, so
        // the non-null assertion holds.
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Tints the up arrow with the theme font color; SRC_ATOP keeps the icon's shape and swaps
        // its color.
        binding.toolbar.navigationIcon!!.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                AppThemeSetting.getFontColor(getActivity()),
                BlendModeCompat.SRC_ATOP
            )

        // The starting date comes from the intent's Args. Observing after setting it means the
        // observer receives this value once the activity is started, which triggers a load.
        date.value = args.date
        date.observe(this@SleepLogActivity, this@SleepLogActivity::onDateChanged)
    }

    /** {@inheritDoc} */
    override fun onResume() = super.onResume().apply {
        // Reloads on every resume, so returning from the night settings screen shows data under
        // any changed settings.
        refreshData()
    }

    /** {@inheritDoc} */
    override fun onDestroy() = super.onDestroy().apply {
        // Cancels any load still running so its callbacks do not touch the binding after
        // destruction.
        loadData.dispose()
    }

    /** {@inheritDoc} */
    override fun onCreateOptionsMenu(menu: Menu) = true.also {
        menuInflater.inflate(R.menu.sleep_log_activity, menu)
    }

    /** {@inheritDoc} */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // Both handled items return true so the event is consumed; all other items go to the
        // superclass, which includes home-as-up.
        R.id.action_sleep_setting -> true.also { launchSleepSettingActivity() }
        // Passes true to showCoachMark to request the coach marks from the help menu item.
        R.id.actionbar_sleep_log_question -> true.also { showCoachMark(true) }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * 日付を変更する。
     *
     * @param date 更新後の日付
     */
    private fun onDateChanged(date: Date) = refreshData()

    /**
     * 吹き出しを閉じる際に指定のビューまでスクロールさせる。
     *
     * @param builder 吹き出しのデータ
     * @param activity 対象のアクティビティ
     * @param view スクロール先のビュー
     * @return [builder]
     */
    private fun scrollTo(
        builder: ShowcaseData,
        activity: SleepLogActivity,
        view: View
    ) = builder.setListener { activity.binding.scrollView.scrollY = view.y.toInt() }

    /** {@inheritDoc} */
    override fun onShowCoachMark(showcaseSequenceHelper: ShowcaseSequenceHelper) {
        // The walkthrough has three bubbles in order: chart, summary, toolbar. Closing each one
        // sets the scroll view to the y of its target view. The last bubble also moves its button
        // to the bottom end.
        showcaseSequenceHelper
            .addShowcase(
                createShowcaseData(
                    R.id.chartContainer,
                    R.string.sleepCoachMark1
                ).setListener {
                    // グラフの位置までスクロールする
                    binding.scrollView.scrollY = binding.chartContainer.y.toInt()
                }
            )
            .addShowcase(
                scrollTo(
                    createShowcaseData(
                        R.id.summary,
                        R.string.sleepCoachMark2
                    ), this, binding.summary
                )
            )
            .addShowcase(
                scrollTo(
                    createShowcaseData(
                        R.id.toolbar,
                        R.string.coachMarkAgain
                    ), this, binding.toolbar
                ).setButtonLayoutBottomEnd(this)
            )
            .show()
    }

    /**
     * とりあえず未対応であると示すUI。
     */
    private fun launchSleepLogEditActivity() = run {
        Toast.makeText(this, "TODO", Toast.LENGTH_SHORT).show()
    }

    /**
     * 睡眠設定画面に遷移する。
     */
    private fun launchSleepSettingActivity() = run {
        // SINGLE_TOP reuses the night settings screen when it is already on top instead of
        // stacking a second copy.
        val intent = Intent(this, NightSettingsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent)
    }

    /**
     * 表示データを再読込する。
     */
    private fun refreshData() {
        // Disposing first means a slow earlier request can never draw over a newer date or unit.
        loadData.dispose()
        // All charts start hidden; the setter for the current unit then shows only its own chart,
        // or the no-data view.
        setAllChartGone()

        // The unit is read once and captured, so the branch in the callback matches the unit that
        // was requested even if dateUnit changes meanwhile.
        val unit = dateUnit.value!!

        // The loading view is shown on subscribe and hidden after success or error. The result is
        // destructured into the segment and the range it covers, and errors are only logged with
        // Timber.w.
        loadData = activityLogUseCase
            .getSleep(unit, calendar)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.loadingView.visibility = View.VISIBLE }
            .doAfterTerminate { binding.loadingView.visibility = View.GONE }
            // The summary is updated for every unit, including an empty segment, where it shows "-"
            // and a single no-data slice.
            .subscribe(RefreshDataChartsAction(unit, this), RefreshDataErrorLogger)
    }

    /**
     * グラフの表示をすべて非表示とする。
     */
    private fun setAllChartGone() {
        // noDataView is hidden here too; each chart setter makes it visible again only when its
        // segment is empty.
        binding.dayChart.visibility = View.GONE
        binding.weekChart.visibility = View.GONE
        binding.monthChart.visibility = View.GONE
        binding.yearChart.visibility = View.GONE
        binding.noDataView.visibility = View.GONE
    }

    /**
     * [Behavior.Segment]を[dayChart]に設定する。
     *
     * @param segment [DateUnit.DAY]のデータ
     */
    @Suppress("WeakerAccess")
    internal fun setDayChart(segment: Behavior.Segment) {
        // With no data the chart becomes INVISIBLE, not GONE, so it keeps its layout space while
        // noDataView is shown.
        if (segment.data.isEmpty()) {
            binding.dayChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
            return
        } else {
            binding.dayChart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE
        }

        // Sorting puts the earliest entry first. Its start is time zero on the x axis, and every x
        // value is minutes from that instant.
        val sorted = segment.data.toSortedSet()
        val first = sorted.first()
        val start = first.startAt.time

        // Each run of continuous entries becomes one line. Every entry adds two points at its
        // start and end minute at its phase level, so a phase draws as a flat step. Example: first
        // start 23:00, REM from 23:00 to 23:45 gives points (0, -2) and (45, -2).
        val entries = Behavior
            .splitByContinuous(sorted)
            .map { entries ->
                entries.flatMap { entry ->
                    val age = yValueOf(entry.type)
                    // Adjacent entries in a run give points at the same x with different y values,
                    // which draws the vertical edges between phases.
                    listOf(
                        Entry(
                            TimeUnit.MILLISECONDS.toMinutes(entry.startAt.time - start)
                                .toFloat(),
                            age
                        ),
                        Entry(
                            TimeUnit.MILLISECONDS.toMinutes(entry.endAtExclusive.time - start)
                                .toFloat(),
                            age
                        )
                    )
                }
            }
            .let { listOf(listOf(Entry(-1000f, yValueOf(Behavior.Type.SLEEP_AWAKE)))) + it }

        // A one-point group sitting at x = -1000 with the awake level goes in front of the real
        // runs.
        val data = entries
            .map {
                // Each run gets extra copies of its first and last point at y = 0, so every line
                // starts and ends on the baseline. For the leading group this gives (-1000, 0),
                // (-1000, awake), (-1000, 0).
                val headEntries = it.first().copy().also { entry -> entry.y = 0f }
                val lastEntries = it.last().copy().also { entry -> entry.y = 0f }
                val entry = listOf(headEntries) + it + lastEntries

                // Each run is a separate LineDataSet with the same color, fill and highlight
                // style, so gaps between runs stay unfilled.
                LineDataSet(entry, "").apply {
                    color = sleepChartColor
                    // The gradient uses the colors from sleepChartFillGradation: awake,
                    // transparent, then fill at rising alpha.
                    fillDrawable = GradientDrawable().apply {
                        colors = sleepChartFillGradation.toIntArray()
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        shape = GradientDrawable.RECTANGLE
                        setSize(450, 150)
                    }
                    // Points and value labels are hidden, and only the vertical highlight line is
                    // drawn when an entry is selected.
                    setDrawFilled(true)
                    setDrawCircles(false)
                    setDrawValues(false)
                    lineWidth = 2f
                    highLightColor = this@SleepLogActivity.highLightColor
                    highlightLineWidth = 1f
                    setDrawHorizontalHighlightIndicator(false)
                }
            }.let(::LineData)

        // The renderer receives the finished LineData, because it places labels from the data's
        // maximum x value.
        // 経過分を睡眠開始時刻からの時刻に変換して表示する
        binding.dayChart.viewTreeObserver.addOnGlobalLayoutListener(
            SleepDayChartLayoutListener(binding.dayChart, data, this, first)
        )
    }

    /**
     * X軸のラベルを始端・中央・終端の3か所に描画するレンダラー。
     */
    internal class SleepXAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        transformer: Transformer,
        private val data: LineData
    ) : XAxisRenderer(viewPortHandler, xAxis, transformer) {
        /**
         * Replaces the default label spacing with exactly three labels: at x = 0, half the maximum
         * x, and the maximum x. Example: a night whose last point is 480 minutes gets labels at 0,
         * 240 and 480, which the formatter turns into clock times.
         */
        override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
            val labelRotationAngleDegrees = mXAxis.labelRotationAngle

            // The labels are placed on the data's own span, not the axis range, so they follow the
            // first and last sleep points.
            val values = listOf(0f, data.getXMax() / 2, data.getXMax())
            // pointValuesToPixel expects interleaved x,y pairs, so each value gets a dummy y of 0.
            // The array is converted in place, and only the even slots, the pixel x values, are
            // kept.
            val xOffsets = values
                .flatMap { listOf(it, 0f) }
                .toFloatArray()
                .also { mTrans.pointValuesToPixel(it) }
                .filterIndexed { index, _ -> index % 2 == 0 }

            values.zip(xOffsets).forEachIndexed { index, (value, drawOffset) ->
                var offset = drawOffset
                val label = mXAxis.valueFormatter.getFormattedValue(value, mXAxis)
                // Only the last label is moved, and only when first/last clipping avoidance is on
                // on the axis.
                if (mXAxis.isAvoidFirstLastClippingEnabled && index == values.lastIndex) {
                    val textWidth = Utils.calcTextWidth(
                        mAxisLabelPaint,
                        label
                    )
                    // Shifting left by half the text width happens only when the right offset is
                    // too small for the text and the label would pass the chart's right edge.
                    if (mViewPortHandler.offsetRight() * 2f < textWidth) {
                        if (mViewPortHandler.chartWidth < drawOffset + textWidth) { // outside chart
                            offset -= textWidth / 2
                        }
                    }
                }
                // Labels are drawn at the axis position from the caller, with the axis's own
                // rotation angle.
                drawLabel(c, label, offset, pos, anchor, labelRotationAngleDegrees)
            }
        }
    }

    /**
     * 時刻を時と分の文字列に変換する。
     */
    internal fun formatTime(calendar: Calendar) =
        getString(R.string.generalFormatHourAndMinute, calendar.getHour(), calendar.getMinute())

    /**
     * [dayChart]のツールチップ表示用に[Entry.y]を文字列に変換する。
     */
    @Suppress("WeakerAccess")
    fun Float.convertSleepType() = when (this) {
        // Matches on exact float equality with the values from yValueOf, so these constants must
        // stay identical to that mapping; any other value gives an empty string.
        25f / 31f -> "Awake"
        -2f -> "REM"
        -4f -> "Light"
        -6f -> "Deep"
        else -> ""
    }

    /**
     * [Behavior.Segment]を[weekChart]に設定する。
     *
     * @param segment [DateUnit.WEEK]のデータ
     * @param range 対象期間
     */
    @Suppress("WeakerAccess")
    internal fun setWeekChart(segment: Behavior.Segment, range: DateRange) {
        // Same empty-data handling as the day chart: INVISIBLE chart and visible noDataView.
        if (segment.data.isEmpty()) {
            binding.weekChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
            return
        } else {
            binding.weekChart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE
        }

        // The day start time is read here for the x-axis label formatter below.
        val dayStartTime = activityLogUseCase.dayStartTime.value!!

        // Entries are grouped by phase so each phase becomes one data set colored from
        // sleepDepthColors; getValue throws for a non-sleep type.
        val data = segment.data
            .toSortedSet()
            .groupBy { it.type }
            .mapValues { entry ->
                entry.value.map {
                    // Minutes from the range start are split into minute of the day (x) and day
                    // index (y). Example: 1590 minutes gives x = 150 and row 1, the second day.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(it.startAt.time - range.start.time)
                    HorizontalMappingBarChart.Entry(
                        (minutes % 1440).toFloat(),
                        (minutes / 1440).toFloat(),
                        TimeUnit.MILLISECONDS.toMinutes(it.duration).toFloat()
                    )
                }
            }
            .map { HorizontalMappingBarChart.DataSet(it.value, sleepDepthColors.getValue(it.key)) }

        // The day-of-week names come in US locale, and the left axis looks them up by row index.
        val dayOfWeek =
            getDayOfWeekList(this, locale = Locale.US)

        binding.weekChart.apply {
            // The shared week style is applied with the day start time before the colors, padding
            // and formatters are set.
            applyWeekChartStyle(activityLogUseCase.dayStartTime.value!!)
            chartBackgroundColor = weekChartBackgroundColor
            leftAxisLeftPaddingDp = 8f

            // Minute offsets turn into hour labels as (dayStartTime.hour + value/60 + 12) % 24.
            // Example: with hour 0 and value 150, (0 + 2 + 12) % 24 gives "14". Negative values
            // get no label.
            xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                if (value < 0) "" else ((dayStartTime.hour + (value / 60).toInt() + 12) % 24).toString()
            }

            // Rows outside the list get an empty label instead of throwing.
            axisLeft.valueFormatter = IAxisValueFormatter { value, _ ->
                dayOfWeek.getOrNull(value.toInt()) ?: ""
            }
            this.data = data
        }.invalidate()
    }

    /**
     * [Behavior.Segment]を[monthChart]に設定する。
     *
     * @param segment [DateUnit.MONTH]のデータ
     * @param range 対象期間
     */
    @Suppress("WeakerAccess")
    internal fun setMonthChart(segment: Behavior.Segment, range: DateRange) {
        // Same empty-data handling as the other charts.
        if (segment.data.isEmpty()) {
            binding.monthChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
            return
        } else {
            binding.monthChart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE
        }

        // Daily boundaries across the range are used to split entries that cross midnight, so each
        // piece counts toward its own day.
        val progression = range.step(TimeUnit.DAYS.toMillis(1))

        // Builds one stacked bar per day: the x value is days since the range start, and the stack
        // holds minutes per phase in awake, REM, light, deep order from toFloatArrayBySleepDepth.
        // Days without data get no bar.
        val data = BarData(
            BarDataSet(
                segment.data
                    .flatMap { it.split(progression) }
                    .groupBy { TimeUnit.MILLISECONDS.toDays(it.startAt.time - range.start.time) }
                    .mapValues { entry ->
                        entry.value.groupBy { it.type }
                            .mapValues { it.value.map { v -> TimeUnit.MILLISECONDS.toMinutes(v.duration) } }
                            .mapValues { it.value.sum() }
                            .toFloatArrayBySleepDepth()
                    }
                    .map { (x, y) ->
                        BarEntry(
                            x.toFloat(),
                            y
                        )
                    },
                ""
            ).apply {
                setDrawIcons(false)

                // The stack colors come from the map in the same phase order as the float array,
                // so each slice matches its phase.
                colors = sleepDepthColors.map { it.value }
                // A highlight alpha of 0 means a selected bar looks the same as the others.
                highLightAlpha = 0
            }
        ).apply {
            setDrawValues(false)
            // A bar width of 0.4 of an x unit leaves a gap between the daily bars.
            barWidth = 0.4f
        }

        binding.monthChart.viewTreeObserver.addOnGlobalLayoutListener(
            MonthChartLayoutListener(binding.monthChart, this, data)
        )
    }

    /**
     * [Behavior.Segment]を[yearChart]に設定する。
     *
     * @param segment [DateUnit.YEAR]のデータ
     * @param range 対象期間
     */
    @Suppress("WeakerAccess")
    internal fun setYearChart(segment: Behavior.Segment, range: DateRange) {
        // Same empty-data handling as the other charts.
        if (segment.data.isEmpty()) {
            binding.yearChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
            return
        } else {
            binding.yearChart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE
        }

        // This calendar is advanced in place while the month starts are built, so it is not reused
        // after that.
        val start = defaultCalendarOf(range.start)
        // Each element of monthRange records the calendar's current time and then moves it
        // forward one month, which yields consecutive month starts beginning at range.start.
        val monthStarts = monthRange
            .map {
                start.time.also {
                    start.addMonth(1)
                }
            }
        // Appending range.endExclusive closes the last month, and zipWithNext turns the boundaries
        // into one range per month.
        val months = (monthStarts + range.endExclusive)
            .zipWithNext { from, to -> from until to }

        // 月ごとの睡眠データがある日数
        val counts = months
            .map { month ->
                (month.step(TimeUnit.DAYS.toMillis(1)) + month.endExclusive)
                    .zipWithNext { from, to -> from until to }
            }
            .map { days -> days.count { day -> segment.data.any { day.contains(it.startAt) || day.containsEndExclusive(it.endAtExclusive) } } }
        // Both lists must have 12 elements, because bars and counts are indexed by month position;
        // otherwise require throws, with the size as the message.
        require(monthStarts.size == 12) { monthStarts.size }
        require(counts.size == 12) { counts.size }

        // Entries are split at month boundaries and grouped by the last month start at or before
        // each piece's second destructured component. Per-phase minute totals are divided, with
        // Long division, by that month's day count. Example: 12600 light minutes over 30 days with
        // data give 420.
        val data = BarData(
            BarDataSet(
                segment.data
                    .flatMap { it.split(monthStarts) }
                    .groupBy { (_, startAt) ->
                        monthStarts.indexOfLast { it <= startAt }
                    }
                    .mapValues { entry ->
                        entry.value
                            .groupBy { it.type }
                            .mapValues { it.value.map { v -> TimeUnit.MILLISECONDS.toMinutes(v.duration) } }
                            .mapValues { child ->
                                child.value.sum().div(
                                    counts[entry.key]
                                )
                            }
                            .toFloatArrayBySleepDepth()
                    }
                    .map { (x, y) ->
                        BarEntry(
                            x.toFloat(),
                            y
                        )
                    },
                ""
            ).apply {
                setDrawIcons(false)

                // The colors use the same phase order as the monthly chart's stacks.
                colors = sleepDepthColors.map { it.value }
                highLightAlpha = 0
            }
        ).apply {
            setDrawValues(false)
            barWidth = 0.4f
        }

        // The data is assigned and the chart redrawn, just as for the month chart.
        binding.yearChart.viewTreeObserver.addOnGlobalLayoutListener(
            YearChartLayoutListener(binding.yearChart, data)
        )
    }

    /**
     * [Behavior.Segment]を[binding]に設定する。
     *
     * @param segment 対象のデータ
     * @param range 対象期間
     * @param dateUnit 表示単位
     */
    @Suppress("WeakerAccess")
    internal fun setSummary(segment: Behavior.Segment, range: DateRange, dateUnit: DateUnit) {
        // 睡眠データがある日数
        val inRange = range.step(TimeUnit.DAYS.toMillis(1)).let { it + listOf(range.endExclusive) }
            .zipWithNext { from, to -> from until to }
            .filter { dateInRange -> segment.data.any { dateInRange.contains(it.startAt) || dateInRange.containsEndExclusive(it.endAtExclusive) } }
            .size

        // Total minutes per phase over the whole segment; sorting by type fixes the order of the
        // keys.
        val data = segment.data
            .groupBy { it.type }
            .mapValues { entry -> entry.value.map { TimeUnit.MILLISECONDS.toMinutes(it.duration) } }
            .mapValues { it.value.sum() }
            .toSortedMap()

        // A day shows a total, every other unit an average; both use the per-day division below.
        binding.summaryType.text = when (dateUnit) {
            DateUnit.DAY -> getString(R.string.sleepTotal)
            else -> getString(R.string.sleepAverage)
        }

        // With no data the pie shows one full slice in the no-data color, and the summary text is
        // "-".
        val dataSet = if (data.isEmpty()) {
            binding.sleepSummary.text = "-"
            PieDataSet(listOf(PieEntry(100f)), "").apply {
                color = noDataColor
            }
        } else {
            // The total minutes are divided by the number of days in the range that have data,
            // then formatted as hours and minutes. Example: 960 minutes over 2 days gives 480,
            // shown as 8 and 0.
            var duration = data.values.sum()
            duration /= inRange
            binding.sleepSummary.text =
                getString(R.string.generalFormatHourAndMinute, duration / 60, duration % 60)

            // The slices are in awake, REM, light, deep order, with colors from the map in that
            // same order.
            PieDataSet(data.toFloatArrayBySleepDepth().map { PieEntry(it) }, "").apply {
                colors = sleepDepthColors.values.toList()
            }
        }

        // The pie shows percentages with no labels, legend, rotation or tap highlight. It starts
        // at 270 degrees and has a large transparent hole so the text in its center can show.
        binding.sleepSummaryChart.run {
            setUsePercentValues(true)
            description?.isEnabled = false
            legend?.isEnabled = false
            setHighlightPerTapEnabled(false)
            setRotationEnabled(false)
            rotationAngle = 270f
            holeRadius = 80f
            setHoleColor(getColor(R.color.transparent))
            setExtraOffsets(0f, 0f, 0f, 0f)
            dataSet.setDrawValues(false)
            dataSet.selectionShift = 0f
            setData(PieData(dataSet))
            invalidate()
        }

        // Each phase label shows that phase's minutes divided by the same day count. A phase
        // missing from the data shows 0.
        listOf(
            Behavior.Type.SLEEP_AWAKE to binding.sleepAwakeAverage,
            Behavior.Type.SLEEP_REM to binding.sleepRemAverage,
            Behavior.Type.SLEEP_LIGHT to binding.sleepLightAverage,
            Behavior.Type.SLEEP_DEEP to binding.sleepDeepAverage
        ).forEach {
            (data[it.first]?.div(inRange) ?: 0L).also { duration ->
                it.second.text =
                    getString(R.string.generalFormatHourAndMinute, duration / 60, duration % 60)
            }
        }
    }

    /**
     * 日周月年間のデータに各時相の[Behavior.Type]ごとの合算値を格納した配列に変換する。
     */
    private fun Map<Behavior.Type, Long>.toFloatArrayBySleepDepth() =
        FloatArray(sleepDepthColors.size).apply {
            // Fills a fixed array of one slot per sleep-phase color; phases that are absent stay
            // 0. A non-sleep type throws through error.
            this@toFloatArrayBySleepDepth.forEach {
                val index = when (it.key) {
                    Behavior.Type.SLEEP_AWAKE -> 0
                    Behavior.Type.SLEEP_REM -> 1
                    Behavior.Type.SLEEP_LIGHT -> 2
                    Behavior.Type.SLEEP_DEEP -> 3
                    else -> error(it.key)
                }
                // Slot order is awake 0, REM 1, light 2, deep 3, which matches the color order of
                // sleepDepthColors.
                this[index] = it.value.toFloat()
            }
        }

    /**
     * 表示する日付のカレンダー。
     */
    internal val calendar: Calendar
        get() = defaultCalendarOf(date.value!!)
}
