/*
 * Shows one day of heart-rate history: a line chart of readings, a behavior timeline, the average
 * heart rate, calories burned and a ring chart of time spent in three heart-rate zones. onCreate
 * seeds the observable `date` from the launch Args and observes it, so every date change runs
 * refreshData. refreshData cancels the previous loads, zips the heart-rate and calorie streams for
 * the day's range, and loads behaviors separately, then hands results on the main thread to
 * setChart and setSummary. A coach-mark sequence walks through the sections and is requested only
 * once heart-rate data exists.
 */
package sony.wena.ui.activitylog

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.zipWith
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.HeartRateLogActivityBinding
import kotlinx.parcelize.Parcelize
import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.entity.activitylog.Calories
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.HeartRate
import sony.wena.models.entity.activitylog.sumValues
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.ui.settings.activity.ActivitySettingsActivity
import sony.wena.util.DateRange
import sony.wena.util.activity.WenaDeviceLogActivity
import sony.wena.util.extension.getActivity
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.getThemeColorInt
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.views.showcase.ShowcaseData
import sony.wena.views.showcase.ShowcaseSequenceHelper
import sony.wena.views.widget.CustomChartsMarkerView
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class HeartRateLogActivity : WenaDeviceLogActivity() {

    @Parcelize
    data class Args(
        val date: Date
    ) : Parcelable

    companion object {
        /**
         * Bucket width in minutes: toLineDataSet floors each reading's minute offset to a multiple
         * of this and averages readings that share a bucket.
         */
        const val MINUTES_PER_ONE_POINT = 15

        /**
         * The date defaults to now and travels in Args through setArgs; the lazy args property
         * reads it back on the other side.
         */
        fun intent(date: Date = Date()): Intent {
            return getIntent(HeartRateLogActivity::class).setArgs(Args(date))
        }

        /**
         * Maximum bpm is 208 - 0.7 * age, and the target adds percent of the reserve (max -
         * resting) to resting, truncated. Example: age 40, resting 60, percent 60 gives max 180,
         * reserve 120, target 60 + 72 = 132.
         */
        private fun calcTargetHeartRate(age: Int, restingBpm: Int, percent: Int): Int {
            val maxBpm = (208 - 0.7 * age)
            return (restingBpm + ((maxBpm - restingBpm) * (percent / 100.0))).toInt()
        }
    }

    /**
     * Lazy, so the intent extras are read only on first use, after the activity has its intent.
     */
    private val args by lazy { getArgs<Args>() }

    lateinit var binding: HeartRateLogActivityBinding

    /**
     * One scratch TypedValue shared by every theme-color lookup below; each lookup finishes before
     * the next one starts.
     */
    private val reuse = TypedValue()

    /**
     * The getter builds a new ActivityLogUseCase on every access, so each reference works with a
     * fresh instance.
     */
    private val activityLogUseCase: ActivityLogUseCase
        get() = ActivityLogUseCase()

    private val dateUnit = DateUnit.DAY

    /**
     * Rebuilt from date.value on each access; the `!!` relies on `date` never being set to null.
     */
    private val calendar: Calendar get() = defaultCalendarOf(date.value!!)

    /**
     * Setting a new value re-runs refreshData through the observer registered in onCreate.
     */
    val date = MutableLiveData<Date>(Date())

    private val noDataColor by lazy {
        getThemeColorInt(R.attr.AppThemeNoDataColor, reuse)
    }

    private val highLightColor by lazy {
        getThemeColorInt(R.attr.AppThemeChartHighLightColor, reuse)
    }

    private val heartRateChartColor by lazy {
        getThemeColorInt(R.attr.AppThemeHeartRateChartColor, reuse)
    }

    /**
     * Ordered vigorous, moderate, light to match the order of fatBurningRanges, so each pie slice
     * takes the color at its zone's index.
     */
    private val heartRateLevelColors by lazy {
        listOf(
            getThemeColorInt(R.attr.AppThemeHeartRateColorVigorous, reuse),
            getThemeColorInt(R.attr.AppThemeHeartRateColorModerate, reuse),
            getThemeColorInt(R.attr.AppThemeHeartRateColorLight, reuse)
        )
    }

    /**
     * Three theme colors for the area fill under the line; applyChartStyle turns them into the
     * gradient's color stops.
     */
    private val heartRateChartGradation by lazy {
        listOf(
            R.attr.AppThemeHeartRateChartColorAlpha1,
            R.attr.AppThemeHeartRateChartColorAlpha2,
            R.attr.AppThemeHeartRateChartColorAlpha3
        ).map {
            getThemeColorInt(it, reuse)
        }
    }

    /**
     * Target rates at 90, 60, 40 and 30 percent are paired with zipWithNext into three half-open
     * zones, from highest to lowest. Example: age 40, resting 60 gives 168, 132, 108, 96, so the
     * zones are 132 until 168, 108 until 132 and 96 until 108. Settings are read again on every
     * access.
     */
    private val fatBurningRanges
        get(): List<IntRange> {
            val settings = activityLogUseCase.activitySettings
            val age = settings.calcAge()
            val zones = listOf(90, 60, 40, 30).map { intensity ->
                calcTargetHeartRate(age, settings.restingHeartRate, intensity)
            }
            return zones.zipWithNext { a, b -> b until a }
        }

    override val coachMarkStoreKey = "COACH_MARK"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Gives the binding a lifecycle owner so LiveData bound in the layout updates, and exposes
        // the activity as `vc`.
        binding = HeartRateLogActivityBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@HeartRateLogActivity
            vc = this@HeartRateLogActivity
        }
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // Tints the up arrow with the theme's font color using SRC_ATOP.
        binding.toolbar.navigationIcon!!.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                AppThemeSetting.getFontColor(getActivity()), BlendModeCompat.SRC_ATOP
            )

        // The value is set before observing. LiveData delivers its current value once the activity
        // is started, so onDateChanged also runs then, and refreshData keeps only the newest
        // loads.
        date.value = args.date
        date.observe(this, ::onDateChanged)

        refreshData()
    }

    /**
     * Holds both subscriptions of the current refresh; it is replaced on every refresh and
     * disposed in onDestroy.
     */
    private var loadData = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        loadData.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.heart_rate_log, menu)
        return true
    }

    /**
     * Settings opens the activity settings screen, help replays the coach marks with `true`, and
     * any other item goes to super. The two handled items return true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.activitySettings -> {
                startActivity(getIntent(ActivitySettingsActivity::class))
            }
            R.id.help -> {
                showCoachMark(true)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * The argument is ignored because refreshData reads the date through `calendar`.
     */
    private fun onDateChanged(@Suppress("UNUSED_PARAMETER") date: Date) {
        refreshData()
    }

    // Scrolls so that the bottom edge of the given view lines up with the top of the scroll view.
    private fun scrollTo(data: ShowcaseData, view: View): ShowcaseData {
        return data.setListener {
            binding.scrollView.scrollY = (view.y + view.height).toInt()
        }
    }

    /**
     * The steps run in order: line chart, behavior history, average, calories, the summary chart
     * twice, then the toolbar with its button at the bottom end. The first two scroll to the top
     * of their view, and the rest scroll past the bottom of theirs.
     */
    override fun onShowCoachMark(showcaseSequenceHelper: ShowcaseSequenceHelper) {
        showcaseSequenceHelper
            .addShowcase(
                createShowcaseData(R.id.chartContainer, R.string.heartRateCoachMark1)
                    .setListener { binding.scrollView.scrollY = binding.chartContainer.y.toInt() })
            .addShowcase(
                createShowcaseData(R.id.behaviorHistory, R.string.behaviorDetectionCoachMark)
                    .setListener { binding.scrollView.scrollY = binding.behaviorHistory.root.y.toInt() })
            .addShowcase(scrollTo(
                createShowcaseData(R.id.heartRateAverageView, R.string.heartRateCoachMark2),
                binding.heartRateAverageView.root
            ))
            .addShowcase(scrollTo(
                createShowcaseData(R.id.caloriesSummaryView, R.string.heartRateCoachMark3),
                binding.caloriesSummaryView.root
            ))
            .addShowcase(scrollTo(
                createShowcaseData(R.id.summaryChart, R.string.heartRateCoachMark4),
                binding.summaryChart
            ))
            .addShowcase(scrollTo(
                createShowcaseData(R.id.summaryChart, R.string.heartRateCoachMark5),
                binding.summaryChart
            ))
            .addShowcase(scrollTo(
                createShowcaseData(R.id.toolbar, R.string.coachMarkAgain),
                binding.toolbar
            ).setButtonLayoutBottomEnd(this))
            .show()
    }

    private fun refreshData() {
        // A disposed CompositeDisposable disposes anything added to it afterwards, so a new one is
        // needed. Disposing the old one first stops results for a previous date from overwriting
        // the current one.
        loadData.dispose()
        loadData = CompositeDisposable()

        val dateRange = activityLogUseCase.getDateRange(dateUnit, calendar)
        // zipWith emits once, only after both heart rate and calories arrive. The loading view is
        // shown on subscribe and hidden after success or error.
        activityLogUseCase.getHeartRate(dateRange)
            .zipWith(activityLogUseCase.getCalories(dateRange))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.loadingView.visibility = View.VISIBLE
            }
            .doAfterTerminate {
                binding.loadingView.visibility = View.GONE
            }
            .subscribe({ (heartRate, calories) ->
                setChart(heartRate, dateRange)
                setSummary(heartRate, calories)
                // Coach marks are requested only for a day that has heart-rate readings.
                if (heartRate.data.isNotEmpty()) {
                    showCoachMark()
                }
            }, {
                // Errors are only logged, so the views keep whatever they showed before.
                Timber.w(it)
            }).addTo(loadData)

        // Behaviors load independently, so a failure here does not block the heart-rate views. The
        // `!!` on dayStartTime requires it to be set by the time results arrive.
        val datestamp = Datestamp(calendar)
        activityLogUseCase.getOneDayBehavior(datestamp)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val chart = binding.behaviorHistory.behaviorChart
                chart.date = datestamp
                chart.startOfDay = activityLogUseCase.dayStartTime.value!!
                chart.behaviors = it.data
            }, {
                Timber.w(it)
            }).addTo(loadData)
    }

    private fun setChart(heartRate: HeartRate.Segment, dateRange: DateRange) {
        // An empty day hides the chart behind the no-data view and skips chart setup.
        if (heartRate.data.isEmpty()) {
            binding.lineChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
            return
        } else {
            binding.lineChart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE
        }

        // Each chunk returned by splitByContinuous becomes its own LineDataSet, so the chart does
        // not connect separate chunks.
        val chunks = heartRate.splitByContinuous()
        // The final reading is placed at its exact minute offset, not bucketed. Example: a reading
        // 607 minutes after range start gets x = 607, while its bucket point sits at 600.
        val lastEntry = chunks.last().entries.last().run {
            val sum = TimeUnit.MILLISECONDS.toMinutes(key.time - dateRange.start.time)
            Entry(sum.toFloat(), value.toFloat())
        }

        // The exact last point is appended to the last chunk's set so the line reaches it, and it
        // is also added as a one-point set drawn as a dot.
        val data = LineData(
            chunks.map { it.toLineDataSet(dateRange) }.toMutableList<ILineDataSet>().apply {
                (last() as LineDataSet).addEntry(lastEntry)
                add(LineDataSet(listOf(lastEntry), null).applyLastCircleStyle())
            }
        )

        val chart = binding.lineChart
        // Chart setup waits for a layout pass, and the listener removes itself so it runs once per
        // setChart call. highlightValues(null) clears any highlight left from earlier data.
        chart.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                chart.applyDayChartStyle(activityLogUseCase.dayStartTime.value!!)
                chart.axisLeft.setLabelCount(4)
                chart.setDrawMarkers(true)
                chart.marker =
                    CustomChartsMarkerView(chart.context)
                chart.highlightValues(null)
                chart.setData(data)
                chart.invalidate()
                chart.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Keys become minutes from range start, floored to 15-minute buckets, and the values in each
     * bucket are averaged. Example: 70 at minute 600 and 80 at minute 607 both fall in bucket 600
     * and yield Entry(600, 75).
     */
    private fun Map<Date, Int>.toLineDataSet(dateRange: DateRange): LineDataSet {
        return mapKeys { (k, _) ->
            TimeUnit.MILLISECONDS.toMinutes(k.time - dateRange.start.time)
        }.map {
            (it.key / MINUTES_PER_ONE_POINT * MINUTES_PER_ONE_POINT) to it.value
        }.groupBy {
            it.first
        }.mapValues {
            it.value.map { pair -> pair.second }.average()
        }.map {
            Entry(it.key.toFloat(), it.value.toFloat())
        }.run {
            LineDataSet(this, null).applyChartStyle()
        }
    }

    private fun setSummary(heartRate: HeartRate.Segment, calories: Calories.Segment) {
        // Zero readings are excluded from the average and the zones. With no data, average() is
        // NaN and toInt() turns it into 0.
        val nonZeroData = heartRate.data.values.filter { it != 0 }
        val heartRateAverage = nonZeroData.average().toInt()
        binding.heartRateAverageView.valueView.text = "%,d".format(heartRateAverage)

        val caloriesBurned = Calories.toDoubleValue(calories.data.sumValues()).toInt()
        binding.caloriesSummaryView.valueView.text = "%,d".format(caloriesBurned)

        val ranges = fatBurningRanges
        // Each bpm goes to the first zone containing it, and readings outside every zone are
        // dropped. Sorting by descending lower bound keeps vigorous first; each slice takes its
        // zone's color.
        val groupedHeartRate = nonZeroData.groupBy { bpm ->
            ranges.firstOrNull {
                it.contains(bpm)
            }
        }.filterKeys {
            it != null
        }.mapKeys {
            it.key!!
        }.toSortedMap(
            Comparator<IntRange> { o1, o2 -> o2.first.compareTo(o1.first) } // reversed
        )

        // Each reading counts as one minute, so 135 readings show as 2 hours and 15 minutes.
        val totalFatBurning = groupedHeartRate.values.map { it.size }.sum()
        // With no zone readings, a single full slice in the no-data color fills the ring and the
        // total shows "-".
        val pieDataSet = if (groupedHeartRate.isEmpty()) {
            binding.totalFatBurning.text = "-"
            PieDataSet(
                listOf(PieEntry(100f)),
                ""
            ).apply {
                color = noDataColor
            }
        } else {
            binding.totalFatBurning.text = getString(
                R.string.generalFormatHourAndMinute, totalFatBurning / 60, totalFatBurning % 60
            )
            PieDataSet(
                groupedHeartRate.entries.map {
                    PieEntry(it.value.size.toFloat())
                },
                ""
            ).apply {
                colors = groupedHeartRate.keys.map { heartRateLevelColors[ranges.indexOf(it)] }
            }
        }
        binding.heartRateSummaryChart.apply {
            setUsePercentValues(true)
            description?.isEnabled = false
            legend?.isEnabled = false
            setHighlightPerTapEnabled(false)
            isRotationEnabled = false
            // 270 degrees starts the first slice at the top. The data-set options are applied
            // before the data is assigned.
            rotationAngle = 270f
            holeRadius = 80f
            setHoleColor(getColor(R.color.transparent))
            setExtraOffsets(0f, 0f, 0f, 0f)
            pieDataSet.setDrawValues(false)
            pieDataSet.selectionShift = 0f
            data = PieData(pieDataSet)
        }.invalidate()

        // Zones pair with the vigorous, moderate and light views in order, and a zone with no
        // readings shows zero time. The labels show range.last, one below the exclusive bound; for
        // 132 until 168 that is 132–167.
        ranges.zip(listOf(
            binding.heartRateVigorousRange to binding.heartRateVigorousSum,
            binding.heartRateModerateRange to binding.heartRateModerateSum,
            binding.heartRateLightRange to binding.heartRateLightSum
        )).forEach { (range, views) ->
            val time = groupedHeartRate[range]?.size ?: 0
            views.first.text = getString(R.string.heartRateBpmRange, range.first, range.last)
            views.second.text =
                getString(R.string.generalFormatHourAndMinute, time / 60, time % 60)
        }
    }

    /**
     * Line style for the bucketed sets: no values or circles, a vertical-only highlight and a
     * gradient area fill.
     */
    private fun LineDataSet.applyChartStyle(): LineDataSet {
        return this.apply {
            color = heartRateChartColor
            setDrawValues(false)
            setDrawCircles(false)

            highLightColor = this@HeartRateLogActivity.highLightColor
            highlightLineWidth = 1.0f
            setDrawHorizontalHighlightIndicator(false)

            fillDrawable = GradientDrawable().also {
                it.colors = heartRateChartGradation.toIntArray()
                it.gradientType = GradientDrawable.LINEAR_GRADIENT
                it.shape = GradientDrawable.RECTANGLE
                it.setSize(450, 150)
            }
            fillAlpha = 1
            setDrawFilled(true)
        }
    }

    /**
     * Style for the one-point set that marks the latest reading as a solid dot, with the same
     * highlight settings as the line.
     */
    private fun LineDataSet.applyLastCircleStyle(): LineDataSet {
        return this.apply {
            setDrawValues(false)

            setDrawCircles(true)
            setDrawCircleHole(false)
            setCircleColor(heartRateChartColor)

            highLightColor = this@HeartRateLogActivity.highLightColor
            highlightLineWidth = 1.0f
            setDrawHorizontalHighlightIndicator(false)
        }
    }
}
