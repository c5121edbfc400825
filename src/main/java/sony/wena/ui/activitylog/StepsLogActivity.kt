/*
 * Shows a step log for a day, week, month or year around a selected date. It loads step and
 * calorie segments for the matching range, draws the steps as a bar chart and fills in the total,
 * calories, distance and goal time. The date comes from the launch arguments and is observed as
 * LiveData. Every refresh first disposes the previous subscriptions and then collects new ones in
 * a fresh CompositeDisposable, which is also disposed on destroy. Bars are built by dropping zero
 * entries and summing the rest into buckets whose size depends on the date unit.
 */
package sony.wena.ui.activitylog

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Range
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.XAxisRenderer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.zipWith
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.StepsLogActivityBinding
import kotlinx.parcelize.Parcelize
import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.entity.activitylog.Calories
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.Steps
import sony.wena.models.entity.activitylog.sumValues
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.ui.settings.activity.ActivitySettingsActivity
import sony.wena.util.DateRange
import sony.wena.util.activity.WenaDeviceLogActivity
import sony.wena.util.extension.addMonth
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.getActivity
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getHour
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.getMinute
import sony.wena.util.extension.monthRange
import sony.wena.util.extension.getThemeColorInt
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setLastOfMonth
import sony.wena.views.showcase.ShowcaseData
import sony.wena.views.showcase.ShowcaseSequenceHelper
import sony.wena.views.widget.CustomChartsMarkerView
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class StepsLogActivity : WenaDeviceLogActivity() {

    /**
     * Parcelable launch arguments. Their date seeds the date LiveData, which picks the range to
     * load.
     */
    @Parcelize
    data class Args(val date: Date) : Parcelable


    private lateinit var binding: StepsLogActivityBinding

    /**
     * Lazy, so the intent extras are read only on first use, which happens in onCreate.
     */
    private val stepsArgs by lazy { getArgs<Args>() }

    /**
     * Each access builds a new ActivityLogUseCase, so nothing this class reads from it is kept
     * between calls.
     */
    private val activityLogUseCase: ActivityLogUseCase
        get() = ActivityLogUseCase()

    /**
     * Starts at DAY and is read with !! in refreshData, so it must never be set to null.
     */
    val dateUnit = MutableLiveData(DateUnit.DAY)

    val date: MutableLiveData<Date> = MutableLiveData(Date())

    /**
     * Rebuilt from date every time it is read, and date must be non-null at that point.
     */
    val calendar: Calendar
        get() = defaultCalendarOf(date.value!!)

    private val highLightColor by lazy {
        getThemeColorInt(R.attr.AppThemeChartHighLightColor)
    }

    private val stepsChartColor by lazy {
        getThemeColorInt(R.attr.AppThemeStepsChartColor)
    }

    override val coachMarkStoreKey = "COACH_MARK"

    /**
     * Created already disposed, so the first dispose in refreshData has no effect, and neither
     * does onDestroy if no load has started.
     */
    private var loadData = CompositeDisposable().apply { dispose() }

    companion object {
        /**
         * Width of one day-chart bucket in minutes. A 1440-minute day gives at most 96 bars.
         */
        const val MINUTES_PER_ONE_BAR = 15

        /**
         * Builds the launch intent for this screen. The date defaults to now.
         */
        fun intent(date: Date = Date()) = getIntent(StepsLogActivity::class).setArgs(Args(date))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout gets this activity as vc and as lifecycle owner, so bound expressions can
        // follow its LiveData fields.
        binding = StepsLogActivityBinding.inflate(layoutInflater).apply {
            lifecycleOwner = getActivity()
            vc = this@StepsLogActivity
        }
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        with(supportActionBar!!) {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Tints the up arrow with the theme font color. The !! requires the toolbar to already
        // have a navigation icon.
        binding.toolbar.navigationIcon!!.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppThemeSetting.getFontColor(getActivity()),BlendModeCompat.SRC_ATOP)

        // The date is set before observing, so the observer's first value is the launch date
        // rather than the default Date().
        date.value = stepsArgs.date
        date.observe(this) {
            onDateChanged(it)
        }
        // Loads data right away. Later date changes reload through onDateChanged.
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending loads so their callbacks do not touch the binding after destruction.
        loadData.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.stepcount_log_activity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_question -> showCoachMark(true)
            R.id.action_activity_setting -> launchActivitySettingActivity()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Ignores its argument, because refreshData reads the current date through calendar.
     */
    private fun onDateChanged(date: Date) {
        refreshData()
    }

    /**
     * The behavior step is added only for DAY, which matches refreshData showing behaviorHistory
     * only in that unit.
     */
    override fun onShowCoachMark(showcaseSequenceHelper: ShowcaseSequenceHelper) {
        // Scrolls so that the bottom edge of the given view is at the top of the scroll view
        fun ShowcaseData.scrollTo(view: View) = setListener {
            // Scrolls by the view's bottom edge, y plus height, within the scroll content.
            binding.scrollView.scrollY = (view.y + view.height).toInt()
        }

        val dateUnit = dateUnit.value
        showcaseSequenceHelper.addShowcase(
            createShowcaseData(
                R.id.chartContainer,
                R.string.stepsCoachMark1
            ).setListener {
                binding.scrollView.scrollY = binding.chartContainer.y.toInt()
            }
        )

        if (dateUnit == DateUnit.DAY) {
            showcaseSequenceHelper.addShowcase(
                createShowcaseData(
                    R.id.behaviorHistory,
                    R.string.behaviorDetectionCoachMark
                ).setListener {
                    binding.scrollView.scrollY =
                        binding.behaviorHistory.root.y.toInt()
                }
            )
        }

        showcaseSequenceHelper.addShowcase(
            createShowcaseData(
                R.id.total,
                R.string.stepsCoachMark2
            ).scrollTo(binding.total.root)
        ).addShowcase(
            createShowcaseData(
                R.id.caloriesSummary,
                R.string.stepsCoachMark3
            ).scrollTo(binding.caloriesSummary.root)
        ).addShowcase(
            createShowcaseData(
                R.id.distance,
                R.string.stepsCoachMark4
            ).scrollTo(binding.distance.root)
        ).addShowcase(
            createShowcaseData(
                R.id.toolbar,
                R.string.coachMarkAgain
            ).scrollTo(binding.toolbar).setButtonLayoutBottomEnd(this)
        ).show()
    }

    private fun launchActivitySettingActivity() {
        val intent = Intent(this, ActivitySettingsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /**
     * Steps and calories are zipped, so the chart and summary update only when both have emitted.
     * The loading view is hidden after success or error, and errors are only logged.
     */
    private fun refreshData() {
        val dateUnit = dateUnit.value!!
        // Disposing first keeps a slower earlier load from overwriting the result for a newer date
        // or unit.
        loadData.dispose()
        loadData = CompositeDisposable()
        // The same range is used for both queries and is passed to setChart to turn timestamps
        // into bar offsets.
        val range = activityLogUseCase.getDateRange(dateUnit, calendar)
        activityLogUseCase
            .getSteps(range)
            .zipWith(activityLogUseCase.getCalories(range))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.loadingView.visibility = View.VISIBLE }
            .doAfterTerminate { binding.loadingView.visibility = View.GONE }
            .subscribe({
                setChart(it.first, range, dateUnit)
                setSummary(it.first, it.second, dateUnit)
                // The coach mark is offered only when the step segment has data.
                if (it.first.data.isNotEmpty()) {
                    showCoachMark()
                }
            }, {
                Timber.w(it)
            })
            .addTo(loadData)
        // The behavior history loads separately from the zipped pair. It joins the same disposable
        // but does not drive the loading view.
        when (dateUnit) {
            DateUnit.DAY -> {
                binding.behaviorHistory.root.visibility = View.VISIBLE
                val date = Datestamp(calendar)
                activityLogUseCase
                    .getOneDayBehavior(date)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        binding.behaviorHistory.behaviorChart.apply {
                            this.date = date
                            // dayStartTime must already hold a value here, or !! throws.
                            startOfDay = activityLogUseCase.dayStartTime.value!!
                            behaviors = it.data
                        }
                    }, {
                        Timber.w(it)
                    })
                    .addTo(loadData)
            }
            else ->
                binding.behaviorHistory.root.visibility = View.GONE
        }
    }

    /**
     * Picks a bucketing and style from dateUnit, then either shows the no-data view or sets up the
     * chart after layout. Units other than the four handled return without changing the chart.
     */
    private fun setChart(steps: Steps.Segment, range: DateRange, dateUnit: DateUnit){
        val entryList = steps.data

        // Zero-step entries are dropped, so empty periods draw no bar, and an all-zero range shows
        // the no-data view.
        val entries = entryList.filter {
            it.value != 0
        }

        // Groups the bar width, the chart styling and the bucket map (bucket x value to summed
        // steps) for one unit.
        data class Styles(val barWidth: Float, val applyStyle: StepsChart.() -> Unit, val bars: Map<Long, Int>)

        val chartStyles = when (dateUnit) {
            DateUnit.DAY -> Styles(
                barWidth = 6f,
                applyStyle = { applyDayChartStyle(activityLogUseCase.dayStartTime.value!!) },
                bars = entries.mapKeys {
                    TimeUnit.MILLISECONDS.toMinutes(it.key.time - range.start.time)
                }.entries.groupBy({
                    // For example, an entry 37 minutes after range start gives 37 / 15 * 15 = 30,
                    // so every entry from minute 30 through 44 is summed into the bar at x = 30.
                    it.key / MINUTES_PER_ONE_BAR * MINUTES_PER_ONE_BAR
                }, {
                    it.value
                }).mapValues {
                    it.value.sum()
                }
            )
            DateUnit.WEEK -> Styles(
                barWidth = 0.25f,
                applyStyle = { applyWeekChartStyle() },
                bars = entries.mapKeys {
                    TimeUnit.MILLISECONDS.toMinutes(it.key.time - range.start.time - 1)
                }.entries.groupBy({
                    // Integer division by 1440 minutes gives the day index. An entry 2 days and 5
                    // hours after the start falls in bucket 2; one stamped at a day start ends the
                    // day before (1 ms less), as in the day view.
                    it.key / (24 * 60)
                }, {
                    it.value
                }).mapValues {
                    it.value.sum()
                }
            )
            DateUnit.MONTH -> {
                // The day count of the current month is passed to the month style.
                val daysOfMonth = calendar.setLastOfMonth().getDay()
                Styles(
                    barWidth = 0.4f,
                    applyStyle = { applyMonthChartStyle(daysOfMonth) },
                    bars = entries.mapKeys {
                        // 1 ms less, as in WEEK: a value stamped at a day start counts in the
                        // day it ends.
                        TimeUnit.MILLISECONDS.toMinutes(it.key.time - range.start.time - 1)
                    }.entries.groupBy({
                        it.key / (24 * 60)
                    }, {
                        it.value
                    }).mapValues {
                        it.value.sum()
                    }
                )
            }
            DateUnit.YEAR -> {
                // Start of each month of the range; an entry belongs to the last month starting
                // before it, so one stamped at a month start counts in the month it ends
                val monthCalendar = defaultCalendarOf(range.start)
                val monthStarts = monthRange.map {
                    // Each element records the current month start and then advances the calendar
                    // by one month. The list is as long as monthRange.
                    monthCalendar.time.also { monthCalendar.addMonth(1) }
                }
                Styles(
                    barWidth = 0.37037036f,
                    applyStyle = { applyYearChartStyle() },
                    bars = entries.entries.groupBy({ entry ->
                        monthStarts.indexOfLast { it < entry.key }.toLong()
                    }, {
                        it.value
                    }).mapValues {
                        it.value.sum()
                    }
                )
            }
            else -> return
        }

        // Each bar is a stacked entry whose first segment is zero and whose second segment holds
        // the step sum.
        val barEntries = chartStyles.bars.map {
            BarEntry(it.key.toFloat(), floatArrayOf(0f, it.value.toFloat())).apply {
                // Replaces the second segment's range, so any stack value from 0 to 999999
                // resolves to that segment when a bar is highlighted.
                ranges[1] = Range(0f, 999999f)
            }
        }

        val barDataSet = BarDataSet(barEntries, null).apply {
            color = stepsChartColor
            setDrawValues(false)
            highLightColor = this@StepsLogActivity.highLightColor
        }
        val barData = BarData(barDataSet)
        barData.barWidth =  chartStyles.barWidth

        // entryCount is zero exactly when no bucket was produced, meaning every entry was zero or
        // the segment was empty.
        if (barData.entryCount == 0) {
            binding.barChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
        } else {
            binding.barChart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE
            binding.barChart.setOnClickListener {
                val renderer = binding.barChart.renderer as BarChartRenderer
            }
            // Styling and data are applied on the next global layout. The listener removes itself,
            // so this runs once for each setChart call.
            binding.barChart.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    with(binding.barChart) {
                        chartStyles.applyStyle(this)
                        setDrawMarkers(true)
                        marker = CustomChartsMarkerView(context)
                        // Clears any highlight left over from earlier data before the new data is
                        // set.
                        highlightValues(null)
                        axisLeft.axisMinimum = 0f

                        setXAxisRenderer(XAxisRenderer(viewPortHandler, xAxis, getTransformer(axisLeft.axisDependency)))
                        setXAxisRendererWhenMonth(this, calendar.setLastOfMonth().getDay(), dateUnit)
                        data = barData
                        invalidate()
                    }
                    binding.barChart.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    /**
     * Fills the summary views from the same nonzero step entries the chart uses. Calories are
     * summed separately.
     */
    private fun setSummary(steps: Steps.Segment, calories: Calories.Segment, dateUnit: DateUnit) {
        val entryList = steps.data

        val entries = entryList.filter {
            it.value != 0
        }
        // The goal time applies only to DAY. Every other unit hides the view.
        if(dateUnit == DateUnit.DAY) {
            // Time at which the running total of steps first reaches the target
            val goalAchievementTime = activityLogUseCase.activitySettings.target.let { target ->
                var stepsSoFar = 0
                // Walks the entries in the map's order, keeping a running total. With target 1000
                // and entries 400, 300, 500, the totals are 400, 700, 1200, so the third entry's
                // time is used. If the target is never reached, the result is null.
                entries.entries.firstOrNull {
                    stepsSoFar += it.value
                    stepsSoFar >= target
                }?.key?.let { defaultCalendarOf(it) }
            }
            if (goalAchievementTime != null) {
                binding.achievedGoalTimeView.text = getString(R.string.stepsGoalAchievementTime, goalAchievementTime.getHour(), goalAchievementTime.getMinute())
                binding.achievedGoalTimeView.visibility = View.VISIBLE
            } else {
                binding.achievedGoalTimeView.visibility = View.GONE
            }
        }else{
                binding.achievedGoalTimeView.visibility = View.GONE
        }

        // Zero entries were removed, so this equals the full step total.
        val stepCount = entries.sumValues()


        // %,d inserts the default locale's grouping separators, for example 12,345.
        binding.total.valueView.text = "%,d".format(stepCount)
        // The summed calorie value is converted to a double and truncated to an integer for
        // display.
        binding.caloriesSummary.valueView.text = "%,d".format(Calories.toDoubleValue(calories.data.sumValues()).toInt())


        // The stride is height / 100 * 0.45. For example, a height of 170 gives 0.765, so 10000
        // steps show as 7650 after truncation.
        val stepCountMeter = activityLogUseCase.activitySettings.height / 100.0 * 0.45
        binding.distance.valueView.text = "%,d".format((stepCount * stepCountMeter).toInt())

    }
}
