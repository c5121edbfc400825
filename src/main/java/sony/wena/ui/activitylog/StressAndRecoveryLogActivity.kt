/*
 * Shows a stress and recovery log for the device as a day, week, month or year chart, plus day
 * summaries and a stress-level pie chart. onCreate puts the start date into the date LiveData, and
 * changing it or resuming the activity runs refreshData. refreshData asks a new ActivityLogUseCase
 * for the date range and the data, then calls the chart builder for the current unit on the main
 * thread. It always fills the pie details, and for a single day it also fills the behaviour
 * history. All Rx subscriptions live in one CompositeDisposable that is created in onCreate and
 * disposed in onDestroy.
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
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.zipWith
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ActivityStressAndRecoveryLogV3Binding
import kotlinx.parcelize.Parcelize
import okhttp3.internal.toImmutableList
import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.entity.activitylog.BodyEnergy
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.Stress
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.util.DateRange
import sony.wena.util.activity.WenaDeviceLogActivity
import sony.wena.util.extension.getActivity
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addMonth
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getDayOfWeekList
import sony.wena.util.extension.getThemeColorInt
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.monthRange
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.utcCalendarOf
import sony.wena.util.step
import sony.wena.util.until
import sony.wena.views.chart.horizontalbar.HorizontalMappingBarChart
import sony.wena.views.showcase.ShowcaseData
import sony.wena.views.showcase.ShowcaseSequenceHelper
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class StressAndRecoveryLogActivity : WenaDeviceLogActivity() {

    /**
     * Holds the date the screen opens on; intent() writes it into the launching Intent with
     * setArgs, and args reads it back with getArgs.
     */
    @Parcelize
    data class Args(
        val date: Date
    ) : Parcelable

    companion object {
        /**
         * Used as the bucket size, in minutes, when the day line, the week chart and each week
         * entry's length group samples; a minute offset m goes into bucket m / 15 * 15.
         */
        const val MINUTES_PER_POINT = 15
        /**
         * Bucket size, in minutes, for the day chart's stress bars, which use the same
         * integer-division rounding as MINUTES_PER_POINT.
         */
        const val MINUTES_PER_ONE_BAR = 15

        /**
         * With no argument the screen opens on the current time.
         */
        fun intent(date: Date = Date()): Intent {
            return getIntent(StressAndRecoveryLogActivity::class).setArgs(
                    Args(
                            date = date
                    )
            )
        }
    }

    /**
     * Lazy, so the extras are only read on first use, which is in onCreate once the Intent is
     * available.
     */
    private val args by lazy { getArgs<Args>() }

    internal lateinit var binding: ActivityStressAndRecoveryLogV3Binding

    /**
     * Only its current value is read, by refreshData and onShowCoachMark; it starts at DAY.
     */
    val dateUnit = MutableLiveData(DateUnit.DAY)

    /**
     * Source of the calendar getter, so every date range and datestamp comes from its current
     * value.
     */
    val date = MutableLiveData(Date())

    private lateinit var disposable: CompositeDisposable

    private var stressLoad: Disposable? = null

    private var behaviorLoad: Disposable? = null

    /**
     * Keys 0..5 are stress levels and follow the same order as stressChartColors, from high
     * recovery to high stress, so a level count and its colour share one index. It is lazy, so the
     * views are found only after setContentView has run.
     */
    private val detailViews by lazy {
        mapOf(
                0 to findViewById<TextView>(R.id.recoveryHighSum),
                1 to findViewById<TextView>(R.id.recoveryMediumSum),
                2 to findViewById<TextView>(R.id.recoveryLowSum),
                3 to findViewById<TextView>(R.id.stressLowSum),
                4 to findViewById<TextView>(R.id.stressMediumSum),
                5 to findViewById<TextView>(R.id.stressHighSum)
        )
    }

    private val noDataColor by lazy { getThemeColorInt(R.attr.AppThemeNoDataColor) }

    private val bodyEnergyChartColor by lazy { getThemeColorInt(R.attr.AppThemeBodyEnergyChartColor) }

    /**
     * Two theme colours followed by 0, which is a fully transparent ARGB int, so the fill under
     * the body energy line fades to nothing; the TypedValue is reused for both lookups.
     */
    private val bodyEnergyChartGradation by lazy {
        val value = TypedValue()
        listOf(
                R.attr.AppThemeBodyEnergyChartColorAlpha1,
                R.attr.AppThemeBodyEnergyChartColorAlpha2
        )
                .map { getThemeColorInt(it, value) } + 0
    }

    /**
     * Indexed by stress level 0..5, with recovery high..low first and then stress low..high;
     * applyStressChartStyle, the week chart, the pie and the level border all index this list.
     */
    private val stressChartColors by lazy {
        val value = TypedValue()
        listOf(
                R.attr.AppThemeRecoveryColorHigh,
                R.attr.AppThemeRecoveryColorMedium,
                R.attr.AppThemeRecoveryColorLow,
                R.attr.AppThemeStressColorLow,
                R.attr.AppThemeStressColorMedium,
                R.attr.AppThemeStressColorHigh
        )
                .map { getThemeColorInt(it, value) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // lifecycleOwner lets LiveData-backed bindings in the layout update themselves, and vc
        // gives the layout this activity as its variable.
        val binding = ActivityStressAndRecoveryLogV3Binding.inflate(layoutInflater).apply {
            lifecycleOwner = this@StressAndRecoveryLogActivity
            vc = this@StressAndRecoveryLogActivity
        }
        this.binding = binding

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // Tints the toolbar's up arrow with the theme's font colour; the !! requires the arrow to
        // exist, which setDisplayHomeAsUpEnabled above provides.
        binding.toolbar.navigationIcon!!.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            AppThemeSetting.getFontColor(getActivity()),
            BlendModeCompat.SRC_ATOP
        )

        // Must exist before any refreshData call, because every subscription is added to it.
        disposable = CompositeDisposable()

        // Writing the date before observing means the observer gets args.date as its first value.
        date.value = args.date

        // LiveData hands the current value to a new observer once the owner is started, so this
        // triggers a load on start as well as the one in onResume.
        date.observe(this) {
            onDateChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back, so data written while it was away is shown.
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every pending load.
        disposable.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.stress_and_recovery_log_activity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The help item calls showCoachMark with true; every other item, including the up
            // button, goes to the base class.
            R.id.help -> {
                showCoachMark(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onDateChanged(date: Date) {
        refreshData()
    }

    override val coachMarkStoreKey = "COACH_MARK"

    /**
     * The steps run in the order they are added: three chart steps, then three more for DAY only,
     * then the pie chart and the toolbar step. Each step's listener scrolls the page so that the
     * step's view is on screen.
     */
    override fun onShowCoachMark(showcaseSequenceHelper: ShowcaseSequenceHelper) {
        val dateUnit = dateUnit.value

        showcaseSequenceHelper.addShowcase(createShowcaseData(R.id.chartContainer, R.string.stressAndRecoveryCoachMark1)
                .setListener {
                    // Scrolls to the chart container's top edge before the first step is shown.
                    binding.scrollView.scrollY = binding.chartContainer.y.toInt()
                })
                .addShowcase(createShowcaseData(R.id.chartContainer, R.string.stressAndRecoveryCoachMark2))
                .addShowcase(createShowcaseData(R.id.chartContainer, R.string.stressAndRecoveryCoachMark3))

        // The behaviour history and the day summaries are shown only for DAY, so only then do
        // their steps get added.
        if (dateUnit == DateUnit.DAY) {
            showcaseSequenceHelper.addShowcase(createShowcaseData(R.id.behaviorHistory, R.string.behaviorDetectionCoachMark)
                    .setListener {
                        binding.scrollView.scrollY = binding.behaviorHistory.root.y.toInt()
                    })
                    .addShowcase(createShowcaseData(R.id.bodyEnergySummary, R.string.stressAndRecoveryCoachMark4)
                            .onShowCoachMarkScrollTo(this, binding.bodyEnergySummary))
                    .addShowcase(createShowcaseData(R.id.stressAndRecoveryDaySummary, R.string.stressAndRecoveryCoachMark5)
                            .onShowCoachMarkScrollTo(this, binding.stressAndRecoveryDaySummary))
        }
        showcaseSequenceHelper.addShowcase(createShowcaseData(R.id.coachMarkPieChartTarget, R.string.stressAndRecoveryCoachMark6)
                .onShowCoachMarkScrollTo(this, binding.stressAndRecoveryAverage))
                .addShowcase(createShowcaseData(R.id.toolbar, R.string.coachMarkAgain)
                        .onShowCoachMarkScrollTo(this, binding.toolbar)
                        .setButtonLayoutBottomEnd(this))
                .show()

    }

    /**
     * Sets the step's listener to scroll the activity's scroll view to the target's y position
     * within its parent.
     */
    private fun ShowcaseData.onShowCoachMarkScrollTo(activity: StressAndRecoveryLogActivity, target: View): ShowcaseData {
        return setListener {
            activity.binding.scrollView.scrollTo(0, target.y.toInt())
        }
    }

    /**
     * Everything is hidden first, so no view from an earlier unit stays visible while the new data
     * loads. setShowChart later shows the chart for the current unit, and the daily views come
     * back only for DAY.
     */
    private fun refreshData() {
        binding.dayChart.visibility = View.GONE
        binding.weekChartContainer.visibility = View.GONE
        binding.monthChart.visibility = View.GONE
        binding.yearChart.visibility = View.GONE

        binding.noDataView.visibility = View.GONE

        binding.behaviorHistory.root.visibility = View.GONE
        binding.daySummaryView.visibility = View.GONE

        val dateUnit = dateUnit.value!!
        // The range is computed once and shared by the loader, the chart builder and
        // setStressAndRecoveryDetails, so they all agree on its start. Minute offsets are measured
        // from range.start.
        val dateRange = activityLogUseCase.getDateRange(dateUnit, calendar)

        val single = when (dateUnit) {
            DateUnit.DAY -> {
                // zipWith waits for both stress and body energy and fails if either fails. The map
                // keeps only the stress segment, so all four branches give the same type to the
                // shared subscriber below.
                activityLogUseCase.getStress(dateRange)
                        .zipWith(activityLogUseCase.getBodyEnergy(dateRange))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { (stress, bodyEnergy) ->
                            setDayChart(stress, bodyEnergy, dateRange)
                            // Runs on the main thread because of the observeOn above. If anything
                            // in doOnSuccess throws, the Single fails and the details below are
                            // not updated.
                            setDaySummary(stress, bodyEnergy)
                        }
                        .map { it.first }
            }
            DateUnit.WEEK -> {
                activityLogUseCase.getStress(dateRange)
                        .zipWith(activityLogUseCase.getBodyEnergy(dateRange))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { (stress, bodyEnergy) ->
                            setWeekChart(stress, bodyEnergy, dateRange)
                        }
                        .map { it.first }
            }
            DateUnit.MONTH -> {
                // Month and year charts need only stress, so body energy is not loaded for them.
                activityLogUseCase.getStress(dateRange)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { stress ->
                            setMonthChart(stress, dateRange)
                        }
            }
            DateUnit.YEAR -> {
                activityLogUseCase.getStress(dateRange)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { stress ->
                            setYearChart(stress, dateRange)
                        }
            }
            else -> throw IllegalStateException(dateUnit.toString())
        }.doOnSubscribe {
            // Shown when the chosen Single is subscribed.
            binding.loadingView.visibility = View.VISIBLE
        }.doAfterTerminate {
            // doAfterTerminate runs after either success or error, so the spinner is always hidden
            // and the chart for the current unit is shown either way, unless the no-data view is shown.
            binding.loadingView.visibility = View.GONE
            setShowChart()
        }

        // A failed load clears the pie and detail views and shows the no-data view. The previous
        // stress and behaviour history loads are cancelled so they cannot draw over this one.
        stressLoad?.let { disposable.remove(it) }
        behaviorLoad?.let { disposable.remove(it) }
        stressLoad = single.subscribe(
            { stress ->
                setStressAndRecoveryDetails(stress, dateRange)
                // The coach marks are offered only once the range actually holds stress data.
                if (!stress.data.isEmpty()) {
                    showCoachMark()
                }
            },
            {
                binding.noDataView.visibility = View.VISIBLE
                binding.stressAverage.text = "-"
                binding.stressOrRecovery.text = "-"
                binding.stressLevelBorder.setBackgroundColor(noDataColor)
                detailViews.values.forEach { it.text = "-" }
                binding.stressAverageChart.clear()
            }
        )
            .addTo(disposable)

        // Behaviour history has its own request and subscription, and it is not chained to the
        // stress load above.
        if (dateUnit == DateUnit.DAY) {
            binding.behaviorHistory.root.visibility = View.VISIBLE
            binding.daySummaryView.visibility = View.VISIBLE

            val datestamp = Datestamp(calendar)
            behaviorLoad = activityLogUseCase.getOneDayBehavior(datestamp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { behavior ->
                        binding.behaviorHistory.behaviorChart.apply {
                            date = datestamp
                            // The !! requires dayStartTime to hold a value when the behaviour
                            // arrives.
                            startOfDay = activityLogUseCase.dayStartTime.value!!
                            behaviors = behavior.data
                        }
                    },
                    { }
                )
                .addTo(disposable)
        }
    }

    /**
     * The unit is read from the selector view, not from the dateUnit LiveData. Because this runs
     * in doAfterTerminate, after the chart builders, the visibility set here replaces what they
     * set, unless they showed the no-data view.
     */
    private fun setShowChart() {
        if (binding.noDataView.visibility == View.VISIBLE) return
        when (binding.dateUnitSelector.dateUnit) {
            DateUnit.DAY -> {
                binding.dayChart.visibility = View.VISIBLE
                binding.weekChartContainer.visibility = View.GONE
                binding.monthChart.visibility = View.GONE
                binding.yearChart.visibility = View.GONE
            }
            DateUnit.WEEK -> {
                binding.dayChart.visibility = View.GONE
                binding.weekChartContainer.visibility = View.VISIBLE
                binding.monthChart.visibility = View.GONE
                binding.yearChart.visibility = View.GONE
            }
            DateUnit.MONTH -> {
                binding.dayChart.visibility = View.GONE
                binding.weekChartContainer.visibility = View.GONE
                binding.monthChart.visibility = View.VISIBLE
                binding.yearChart.visibility = View.GONE
            }
            DateUnit.YEAR -> {
                binding.dayChart.visibility = View.GONE
                binding.weekChartContainer.visibility = View.GONE
                binding.monthChart.visibility = View.GONE
                binding.yearChart.visibility = View.VISIBLE
            }
            else -> throw IllegalStateException(dateUnit.toString())
        }
    }

    /**
     * Builds the day view as stress bars and a body energy line on one CombinedData, with x in
     * minutes from range.start. The no-data view is shown only when both series are empty.
     */
    private fun setDayChart(stress: Stress.Segment, bodyEnergy: BodyEnergy.Segment, range: DateRange) {
        // Averages body energy per MINUTES_PER_POINT and builds one line per continuous section
        fun Map<Date, Int>.toLineDataSet(): LineDataSet =
            mapKeys { (date, _) -> date.toMinutes(range) }
                .toList()
                .groupBy { (minutes, _) -> minutes / MINUTES_PER_POINT * MINUTES_PER_POINT }
                .mapValues { (_, energy) -> energy.map { (_, energy) -> energy }.average().toInt() }
                .map { (minutes, energy) -> Entry(minutes.toFloat(), energy.toFloat()) }
                .let { LineDataSet(it, null).applyBodyEnergyChartStyle() }

        if (stress.data.isEmpty() && bodyEnergy.data.isEmpty()) {
            binding.dayChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
        }
        else {
            binding.dayChart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE

            // Each sample becomes a minute offset; toMap keeps the last value when two samples
            // fall in the same minute. The values are averaged per 15-minute bucket and truncated,
            // so 20 at minute 30 and 41 at minute 37 give bucket 30 with value 30. The buckets are
            // then split into one coloured BarDataSet per level. Bar heights use abs, so recovery
            // values, which are negative, rise upward like stress.
            val stressOfDay = stress.data.toList()
                .map { (date, stress) -> date.toMinutes(range) to stress }
                .toMap()
                .toList()
                .groupBy { (minutes, _) -> minutes / MINUTES_PER_ONE_BAR * MINUTES_PER_ONE_BAR }
                .mapValues { (_, stress) -> stress.map { (_, stress) -> stress }.average().toInt() }
                .toList()
                .groupBy { (_, stress) -> Stress.levelFrom(stress) }
                .mapValues { (_, stress) ->
                    stress
                        .map { (minutes, stress) -> BarEntry(minutes.toFloat(), abs(stress).toFloat()) }
                }
                .map { (level, items) ->
                    BarDataSet(items, "")
                        .applyStressChartStyle(level)
                }

            val stressData = BarData(stressOfDay).apply {
                // The width is in x units, which are minutes, so each bar covers 6 of its bucket's
                // 15 minutes.
                barWidth = 6f
            }

            // Each element of the result is a map from sample time to energy, and each one is
            // drawn as its own line.
            val bodyEnergyOfDay = bodyEnergy.splitByContinuous()

            // Uses the final raw sample of the last section. It is not averaged, so the end of the
            // line and the end-point circle sit at the real latest value.
            val lastEnergy = bodyEnergyOfDay.lastOrNull()?.entries?.last()?.let { (date, energy) ->
                Entry(
                    date.toMinutes(range).toFloat(),
                    energy.toFloat()
                )
            }

            // The capacity leaves room for the extra circle data set. Sets with a single point get
            // a second point, the last line is extended to lastEnergy, and a one-point set styled
            // as a circle marks that value.
            val energyDataSets = bodyEnergyOfDay
                .mapTo(ArrayList<LineDataSet>(bodyEnergyOfDay.size + 1)) { it.toLineDataSet() }
                .fillBodyEnergyEndPoint()
                .also {
                    if (lastEnergy != null) {
                        it.last().addEntry(lastEnergy)
                        it.add(LineDataSet(listOf(lastEnergy), null).applyBodyEnergyLastCircleStyle())
                    }
                }

            val energyData = LineData(energyDataSets)

            CombinedData().apply {
                setData(stressData)
                setData(energyData)
            }.let { combinedData ->
                val dayChart = binding.dayChart
                // The data is set on the first global layout pass, once the chart has a size. The
                // listener removes itself, so it runs only once per load.
                dayChart.viewTreeObserver.addOnGlobalLayoutListener(
                    DayChartLayoutListener(dayChart, this, combinedData)
                )
            }
        }
    }

    /**
     * Shared line style for every body energy section: a smoothed curve with no points, values or
     * highlight lines, filled with the gradient from bodyEnergyChartGradation.
     */
    private fun LineDataSet.applyBodyEnergyChartStyle(): LineDataSet = apply {
        mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        color = bodyEnergyChartColor
        lineWidth = 1.5f

        setDrawValues(false)
        setDrawCircles(false)

        setDrawVerticalHighlightIndicator(false)
        setDrawHorizontalHighlightIndicator(false)

        fillDrawable = bodyEnergyChartGradation
            .toIntArray()
            .let {
                GradientDrawable().apply {
                    colors = it
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    shape = GradientDrawable.RECTANGLE
                    setSize(450, 150)
                }
            }
        fillAlpha = 1
        setDrawFilled(true)
    }

    /**
     * Turns a one-point data set into a solid dot in the body energy colour, with no hole, marking
     * the latest value.
     */
    private fun LineDataSet.applyBodyEnergyLastCircleStyle(): LineDataSet = apply {
        setDrawValues(false)
        setDrawCircles(true)
        setDrawCircleHole(false)
        setCircleColor(bodyEnergyChartColor)

        setDrawVerticalHighlightIndicator(false)
        setDrawHorizontalHighlightIndicator(false)
    }

    // A line needs two points, so a single point gets a second one shortly after it
    private fun List<LineDataSet>.fillBodyEnergyEndPoint(): ArrayList<LineDataSet> =
            mapTo(ArrayList(size + 1)) {
                // Sets with zero entries, or with two or more, are passed on unchanged.
                if (it.entryCount != 1) {
                    it
                }
                else {
                    // The set is changed in place: a point 10 minutes later at the same height is
                    // added, so a lone sample is drawn as a short flat segment. For example, a
                    // point at (300, 72) also gets (310, 72).
                    it.getEntryForIndex(0).let { v1 ->
                        it.addEntry(
                                Entry(v1.x + 10, v1.y)
                        )
                    }
                    it
                }
            }

    /**
     * Draws a week as horizontal bars, with minute of day on x and day index on y, one colour per
     * stress level. Only the stress data decides whether the no-data view is shown.
     */
    private fun setWeekChart(stress: Stress.Segment, bodyEnergy: BodyEnergy.Segment, range: DateRange) {
        if (stress.data.isEmpty()) {
            binding.weekChartContainer.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
        }
        else {
            binding.weekChartContainer.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE

            // Samples are bucketed by MINUTES_PER_POINT and averaged as in the day chart, then
            // grouped by level. Each level keeps only its sorted-by-occurrence minute offsets,
            // which splitToEntries turns into bars, coloured from stressChartColors by level.
            // A sample stamped at a day start is taken 1 ms earlier, so it ends the day before and
            // shows in that day's row, as in the day view; every other one keeps its minute.
            val stressPerDay: List<HorizontalMappingBarChart.DataSet> = stress.data.toList()
                    .map { (date, stress) -> Date(date.time - if ((date.time - range.start.time) % TimeUnit.DAYS.toMillis(1) == 0L) 1 else 0).toMinutes(range) to stress }
                    .toMap()
                    .toList()
                    .groupBy { (minutes, _) -> minutes / MINUTES_PER_POINT * MINUTES_PER_POINT }
                    .mapValues { (_, stress) -> stress.map { (_, stress) -> stress }.average().toInt() }
                    .toList()
                    .groupBy { (_, stress) -> Stress.levelFrom(stress) }
                    .mapValues { (_, stress) ->
                        stress
                                .map { (minutes, _) -> minutes }
                    }
                    .map { (level, items) ->
                        HorizontalMappingBarChart.DataSet(
                                items.map { it.toInt() }.splitToEntries(),
                                stressChartColors[level]
                        )
                    }

            // One range of one UTC calendar day for each day from range.start. Because the loop
            // checks after adding, the range whose end first passes endExclusive is also included.
            val bodyEnergyPerDay: List<Int?> =
                    utcCalendarOf(range.start)
                            .let { c ->
                                val dayRanges = ArrayList<DateRange>()
                                do {
                                    val start = c.time
                                    val end = c.addDay(1).time
                                    dayRanges.add(start.until(end))
                                } while (end <= range.endExclusive)
                                dayRanges.toImmutableList()
                            }
                            .map { dayRange ->
                                bodyEnergy.data.entries.find { dayRange.start <= it.key }
                                        ?.let { entry ->
                                            if (entry.key < dayRange.endExclusive) {
                                                entry.value
                                            }
                                            else {
                                                null
                                            }
                                        }
                            }

            // The labels are filled from weekLabel7 down to weekLabel1, so the first day in the
            // list goes to weekLabel7; index % 7 keeps the index inside the seven names.
            val dayOfWeek = getDayOfWeekList(this, locale = Locale.US)
            listOf(
                    binding.weekLabel7,
                    binding.weekLabel6,
                    binding.weekLabel5,
                    binding.weekLabel4,
                    binding.weekLabel3,
                    binding.weekLabel2,
                    binding.weekLabel1
            )
                    .forEachIndexed { index, textView ->
                        textView.text = dayOfWeek[index % 7]
                    }

            binding.weekChart.apply {
                // The !! requires dayStartTime to be loaded before a week is drawn.
                applyWeekChartStyle(activityLogUseCase.dayStartTime.value!!)
                leftAxisLeftPaddingDp = 42f
                // The y-axis value is taken as a day index into bodyEnergyPerDay, so a value of 2
                // reads the third day. Days with no energy value, or indexes outside the list,
                // show "--"; for example, 64 shows as "64%".
                axisLeft.setValueFormatter { value, _ ->
                    bodyEnergyPerDay.getOrNull(value.toInt())
                            ?.let { e ->
                                "$e%"
                            } ?: "--"
                }
                data = stressPerDay
            }
            .invalidate()
        }
    }

    // Splits offsets in minutes into bar entries, starting a new entry where offsets stop being consecutive or the day changes
    private fun List<Int>.splitToEntries(): List<HorizontalMappingBarChart.Entry> {
        // Minutes per day, used to turn a minute offset into a day index (y) and a minute within
        // that day (x).
        val intOfDays = 24 * 60
        val start = this.first()
        val day = start / intOfDays
        val stressOfDaysX = (start % intOfDays).toFloat()
        val stressOfDaysY = day.toFloat()
        // A run continues only while each value equals start plus its index and stays in the same
        // day. With inputs that are multiples of 15, [0, 15] splits at index 1, because 0 + 1 !=
        // 15, into two entries of length 15 starting at x 0 and x 15 on day 0.
        this.forEachIndexed { index, i ->
            if (start + index != i || day != i / intOfDays) {
                // Closes the current run at the previous value and recurses on the rest of the
                // list, which is never empty here because index is at least 1 when this branch
                // runs.
                return splitToEntriesEntryList(stressOfDaysX, stressOfDaysY, start, intOfDays, this[index - 1]) + this.subList(index, size).splitToEntries()
            }
        }

        return splitToEntriesEntryList(stressOfDaysX, stressOfDaysY, start, intOfDays, this.last())
    }

    /**
     * Builds a single bar starting at (x, y) whose length is the span from start to end plus one
     * MINUTES_PER_POINT bucket. The length is taken modulo a day, so a start of 60 and an end of
     * 90 give a length of 45, and a full 1440-minute span gives 0.
     */
    private fun splitToEntriesEntryList(stressOfDaysX: Float, stressOfDaysY: Float, start: Int, intOfDays: Int, end: Int): List<HorizontalMappingBarChart.Entry> {
        return listOf(
                HorizontalMappingBarChart.Entry(
                        stressOfDaysX,
                        stressOfDaysY,
                        ((end - start + MINUTES_PER_POINT) % intOfDays).toFloat()
                )
        )
    }

    /**
     * Draws one bar per day of the range, with x as the day index from range.start and height as
     * that day's average stress.
     */
    private fun setMonthChart(stress: Stress.Segment, range: DateRange) {
        if (stress.data.isEmpty()) {
            binding.monthChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
        }
        else {
            binding.monthChart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE

            // 1 ms earlier, as in the week chart: a sample stamped at a day start counts in the
            // day it ends.
            val stressOfDay = stress.data.toList()
                    .map { (date, stress) -> Date(date.time - 1).toMinutes(range) to stress }
                    .toMap()
                    .toList()
                    .groupBy { (minutes, _) -> ((minutes / (24 * 60)).toFloat()) }
                    .mapValues { (_, stress) -> stress.map { (_, stress) -> stress }.average().toInt() }
                    .toList()
                    .groupBy { (_, stress) -> Stress.levelFrom(stress) }
                    .mapValues { (_, stress) ->
                        stress
                                .map { (minutes, stress) -> BarEntry(minutes, abs(stress).toFloat()) }
                    }
                    .map { (level, items) ->
                        BarDataSet(items, "")
                                .applyStressChartStyle(level)
                    }

            BarData(stressOfDay).apply {
                // Bars use 0.4 of the one-day spacing along x.
                barWidth = 0.4f
            }.let { barData ->
                val monthChart = binding.monthChart
                monthChart.viewTreeObserver.addOnGlobalLayoutListener(
                    MonthChartLayoutListener(monthChart, this, barData)
                )
            }
        }
    }

    /**
     * Draws one bar per month, with x as the month index counted from the calendar month of
     * range.start. A sample belongs to the last month starting before it, so one stamped at a
     * month start counts in the month it ends.
     */
    private fun setYearChart(stress: Stress.Segment, range: DateRange) {
        if (stress.data.isEmpty()) {
            binding.yearChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
        }
        else {
            binding.yearChart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE

            val calendar = defaultCalendarOf(range.start)
            // Each step records the calendar's current time and then moves it forward one month,
            // so element i is the start of month i and the list is in ascending order.
            val monthList = monthRange
                    .map { calendar.time.also { calendar.addMonth(1) } }

            val stressPerMonth = stress.data.toList()
                    .groupBy { (date, _) ->
                        monthList.indexOfLast { it < date }
                    }
                    .mapValues { (_, stress) -> stress.map { (_, stress) -> stress }.average().toInt() }
                    .toList()
                    .groupBy { (_, stress) -> Stress.levelFrom(stress) }
                    .mapValues { (_, stress) ->
                        stress
                                .map { (month, stress) -> BarEntry(month.toFloat(), abs(stress).toFloat()) }
                    }
                    .map { (level, items) ->
                        BarDataSet(items, "")
                                .applyStressChartStyle(level)
                    }

            BarData(stressPerMonth).apply {
                // Bars fill 10/27 of each one-month slot.
                barWidth = 10f / 27f
            }.let { barData ->
                val yearChart = binding.yearChart
                yearChart.viewTreeObserver.addOnGlobalLayoutListener(
                    YearChartLayoutListener(yearChart, barData, null)
                )
            }
        }
    }

    /**
     * Whole minutes from range.start, rounded down, so a sample 1 h 7 min 59 s after the start
     * gives 67. Samples before the start give negative values.
     */
    private fun Date.toMinutes(range: DateRange): Long {
        return TimeUnit.MILLISECONDS.toMinutes(this.time - range.start.time)
    }

    /**
     * key is a stress level and must lie in 0..5, because it indexes stressChartColors;
     * highLightAlpha 0 stops tapped bars from being tinted.
     */
    private fun BarDataSet.applyStressChartStyle(key: Int): BarDataSet = apply {
        color = stressChartColors[key]
        setDrawValues(false)
        highLightAlpha = 0
    }

    /**
     * Fills the DAY-only summary texts. Whether the texts are filled depends on stress only, while
     * the body energy circle is drawn in both cases.
     */
    private fun setDaySummary(stress: Stress.Segment, bodyEnergy: BodyEnergy.Segment) {
        if (stress.data.values.isEmpty()) {
            binding.bodyEnergyDayStart.text = ""
            binding.bodyEnergyCurrent.text = "-"
            binding.stressSum.text = "-"
            binding.recoverySum.text = "-"

            detailViews.values.forEach {
                it.text = "-"
            }
        }
        else {
            val bodyEnergyItems = bodyEnergy.data.values
            // The first and last values follow the map's iteration order and give the day-start
            // and current energy figures.
            binding.bodyEnergyDayStart.text = bodyEnergyItems.firstOrNull()?.let { getString(R.string.bodyEnergyDayStart, it) } ?: ""
            binding.bodyEnergyCurrent.text = bodyEnergyItems.lastOrNull()?.toString() ?: "-"

            // Levels 0..2 are recovery and 3..5 are stress
            val stressTime = stress.data.values
                    .groupBy { value -> Stress.levelFrom(value) }
                    .mapValues { e -> e.value.size }
                    .toList()
                    .groupBy({ (level, _) -> level / 3 }, { (_, count) -> count })

            // Each sample adds 1 to its group's count, and toTimeString reads the total as
            // minutes, so 135 stress samples show as 2 h 15 min. A missing group becomes null,
            // which is shown as 0.
            binding.stressSum.text = stressTime[1]?.sum().toTimeString()
            binding.recoverySum.text = stressTime[0]?.sum().toTimeString()
        }
        setBodyEnergyCircle(bodyEnergy)
    }

    /**
     * Draws a ring whose filled share is the latest body energy, taken as a percentage out of 100,
     * with the rest in the no-data colour.
     */
    private fun setBodyEnergyCircle(bodyEnergy: BodyEnergy.Segment) {
        val value =
            if (bodyEnergy.data.isEmpty()) {
                // With no data the ring is entirely the no-data slice.
                0f
            }
            else {
                bodyEnergy.data.values.last().toFloat()
            }

        // Two slices that add up to 100: a value of 65 gives 65 in the energy colour and 35 in the
        // no-data colour.
        val pie = listOf(
            value,
            100f - value
        )
        .map { it.toPieEntry() }
        .let {
            PieDataSet(it, "")
                .apply {
                    colors = listOf(bodyEnergyChartColor, noDataColor)

                    setDrawValues(false)
                    selectionShift = 0f
                }
        }
        .let {
            PieData(it)
        }

        binding.detailBodyEnergyCircle.apply {
            setUsePercentValues(true)
            description?.run { isEnabled = false }
            legend?.run { isEnabled = false }

            isHighlightPerTapEnabled = false
            setRotationEnabled(false)
            // A rotation of 270 degrees starts the first slice at the top of the ring.
            rotationAngle = 270f

            holeRadius = 90f
            setHoleColor(getColor(R.color.transparent))

            setExtraOffsets(0f, 0f, 0f, 0f)

            data = pie
            invalidate()
        }
    }

    /**
     * Fills the average stress text, the per-level daily times and the level pie for the whole
     * range, whatever the unit.
     */
    private fun setStressAndRecoveryDetails(stress: Stress.Segment, dateRange: DateRange) {
        // The step boundaries, with endExclusive appended, are paired by zipWithNext into
        // consecutive ranges that cover the whole range.
        val dayRange = (dateRange.step(TimeUnit.DAYS.toMillis(1)) + listOf(dateRange.endExclusive))
                .zipWithNext { start, end -> start.until(end) }

        // Counts the days that hold at least one sample; the per-level times are divided by this
        // number.
        val stressLevelRangeCount =
            dayRange.filter { d -> stress.data.any { (date, _) -> date in d } }
            .size

        val stressValues = stress.data.values

        // With no samples the pie is a single no-data slice, and every text shows "-".
        val pie = if (stressValues.isEmpty() || stressLevelRangeCount == 0) {
            binding.stressAverage.text = "-"
            binding.stressOrRecovery.text = "-"
            binding.stressLevelBorder.setBackgroundColor(noDataColor)
            detailViews.values.forEach {
                it.text = "-"
            }

            listOf(
                100f
            )
            .map { it.toPieEntry() }
            .let {
                PieDataSet(it, "")
                    .apply {
                        colors = listOf(noDataColor)
                    }
            }
        }
        else {
            val averageStress = stressValues.average()
            val stressAverage = averageStress.toInt()
            // The level is found from the truncated average, and it picks the border colour.
            val level = Stress.levelFrom(stressAverage)

            // The sign only selects the recovery or stress label: an average of -23.6 truncates to
            // -23, shows as 23 and is labelled as recovery.
            binding.stressAverage.text = abs(stressAverage).toString()
            binding.stressOrRecovery.setText(
                    if (averageStress < 0) {
                        R.string.stressAndRecoveryRecovery
                    }
                    else {
                        R.string.stressAndRecoveryStress
                    }
            )
            binding.stressLevelBorder.setBackgroundColor(stressChartColors[level])

            val levelCounts = stressValues
                    .groupBy { Stress.levelFrom(it) }
                    .mapValues { it.value.size }

            // Gives each level's sample count divided by the number of days with data, using
            // integer division, so 95 samples over 2 days show as 47 minutes a day. Levels with no
            // samples show as 0.
            detailViews.forEach { (i, view) ->
                view.text = levelCounts[i]?.let { it / stressLevelRangeCount }.toTimeString()
            }

            // Slices follow index order 0..5, so each slice lines up with the colour at the same
            // index. Levels with no samples get 0 and take no visible space, and the slices are
            // sized by raw counts, not by daily averages.
            val data = stressChartColors.indices
                    .map { i ->
                        levelCounts[i]?.toFloat() ?: 0f
                    }
                    .map { it.toPieEntry() }

            PieDataSet(data, "")
                .apply {
                    colors = stressChartColors
                }
        }

        binding.stressAverageChart.apply {
            setUsePercentValues(true)
            description?.run { isEnabled = false }
            legend?.run { isEnabled = false }

            isHighlightPerTapEnabled = false
            setRotationEnabled(false)
            rotationAngle = 270f

            holeRadius = 80f
            setHoleColor(getColor(R.color.transparent))

            setExtraOffsets(0f, 0f, 0f, 0f)

            // These settings are applied to whichever data set the branch above built.
            pie.setDrawValues(false)
            pie.selectionShift = 0f

            data = PieData(pie)
            invalidate()
        }
    }

    /**
     * Reads the value as minutes and formats hours and remaining minutes, so 135 gives 2 and 15;
     * null is treated as 0.
     */
    private fun Int?.toTimeString(): String =
        (this ?: 0).let { getString(R.string.generalFormatHourAndMinute, it / 60, it % 60) }

    private fun Number.toPieEntry() = PieEntry(this.toFloat())

    /**
     * A getter, so every access creates a new ActivityLogUseCase instead of sharing one instance.
     */
    internal val activityLogUseCase get() = ActivityLogUseCase()

    /**
     * A getter, so every access builds a new calendar from the current date value; the !! requires
     * date to hold a value.
     */
    internal val calendar get() = defaultCalendarOf(date.value!!)

}
