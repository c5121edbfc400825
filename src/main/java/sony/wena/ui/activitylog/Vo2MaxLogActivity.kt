/*
 * Shows a VO2 max history as a line chart, plus a summary with a rating for the latest or the
 * selected value. onCreate takes the start date from the intent's Args and calls refreshData.
 * refreshData loads a segment and date range from ActivityLogUseCase on the main thread, then
 * passes them to setChart and setSummary. setChart drops zero readings, turns each reading's date
 * into a day offset from the range start, groups offsets into fixed-size buckets for the chosen
 * DateUnit and plots the bucket averages. Tapping a point sends its value back through setSummary,
 * and the coach mark sequence scrolls the page to each part it explains.
 */
package sony.wena.ui.activitylog

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.Vo2maxLogActivityBinding
import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.Vo2Max
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.ui.settings.activity.ActivitySettingsActivity
import sony.wena.util.DateRange
import sony.wena.util.activity.WenaDeviceLogActivity
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.addDay
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getMonth
import sony.wena.util.extension.getYear
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getActivity
import sony.wena.util.extension.getThemeColorInt
import sony.wena.util.extension.Dp
import sony.wena.views.showcase.ShowcaseData
import sony.wena.views.showcase.ShowcaseSequenceHelper
import sony.wena.views.widget.CustomChartsMarkerView
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class Vo2MaxLogActivity : WenaDeviceLogActivity() {
    lateinit var binding: Vo2maxLogActivityBinding

    /**
     * The cast fails on first access, in onCreate, if getArgs() returns anything other than an
     * Args.
     */
    private val args: Args by lazy { getArgs() as Args }

    /**
     * Builds a new use case on every call; no instance is kept between loads.
     */
    private fun getActivityLogUseCase() = ActivityLogUseCase()

    /**
     * Reads settings afresh on each call, so setSummary picks up age or gender changes made in the
     * settings screen.
     */
    private fun getActivitySettings(): ActivitySettings = getActivityLogUseCase().activitySettings

    /**
     * Scratch TypedValue that is passed to getThemeColorInt when resolving the transparent fill
     * colour.
     */
    private val reuse = TypedValue()

    /**
     * refreshData reads this with !!, so it must never be set to null.
     */
    val dateUnit = MutableLiveData(DateUnit.FOUR_WEEKS)
    /**
     * Starts at the current time, but onCreate replaces it with args.date before the observer is
     * attached.
     */
    val date = MutableLiveData(Date())

    private val highLightColor by lazy { getThemeColorInt(R.attr.AppThemeChartHighLightColor) }
    private val vo2MaxChartColor by lazy { getThemeColorInt(R.attr.AppThemeVo2MaxChartColor) }
    /**
     * Keeps the chart colour's RGB and swaps its alpha for 0x99 (153 of 255, about 60% opaque).
     * For example, 0xFF2196F3 becomes 0x992196F3. It then fades to the theme's transparent fill
     * colour.
     */
    private val vo2MaxChartFillGradation by lazy {
        listOf(
            (vo2MaxChartColor and 0x00_FFFFFF) or 0x99_000000.toInt(),
            getThemeColorInt(R.attr.AppThemeChartFillColorTransparent, reuse)
        )
    }

    /**
     * Built anew on every read from date.value, so it always matches the current date; the !!
     * assumes date never holds null.
     */
    private val calendar: Calendar
        get() = defaultCalendarOf(date.value!!)

    override val coachMarkStoreKey: String = "COACH_MARK"

    /**
     * Starts out disposed so it holds a valid Disposable before the first load; each refreshData
     * call replaces it with the new subscription.
     */
    private var loadVo2Max: Disposable = Disposables.disposed()

    /**
     * The binding must be inflated before setContentView and the toolbar setup use it. LiveData
     * hands its current value to an observer once the activity is started, so onDateChanged runs
     * refreshData again at that point, after the direct call at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Vo2maxLogActivityBinding.inflate(layoutInflater).apply {
            lifecycleOwner = getActivity()
            vc = this@Vo2MaxLogActivity
        }
        setContentView(binding.root)
        // Each pair links a DateUnit to the label the selector shows for it.
        binding.dateUnitSelector.units = (
            listOf(
                DateUnit.FOUR_WEEKS to "4 Weeks",
                DateUnit.DAYS_180 to "6 Months",
                DateUnit.DAYS_365 to "1 Year"
            )
        )
        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // Tints the up arrow with the theme's font colour. The !! needs the toolbar to have a
        // navigation icon, which the up button enabled above supplies.
        binding.toolbar.navigationIcon!!.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(AppThemeSetting.getFontColor(getActivity()), BlendModeCompat.SRC_ATOP)
        date.value = args.date
        date.observe(this, ::onDateChanged)
        refreshData()
    }

    override fun onDestroy() {
        loadVo2Max.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.vo2max_log_activity, menu)
        return true
    }

    /**
     * Returns true for the two items handled here; all other items, including home, go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.activitySettings -> launchActivitySettingActivity()
            R.id.help -> showCoachMark(true)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The new date is ignored here because refreshData reads it again through the calendar getter.
     */
    private fun onDateChanged(@Suppress("UNUSED_PARAMETER") date: Date) {
        refreshData()
    }

    /**
     * Adds four showcases in order: chart, latest value, rating and toolbar. Each one scrolls the
     * page before it is shown.
     */
    override fun onShowCoachMark(showcaseSequenceHelper: ShowcaseSequenceHelper) {
        // Scrolls the page to the given view's bottom edge, measured in its parent's coordinates.
        fun ShowcaseData.scrollTo(view: View): ShowcaseData {
            return setListener {
                binding.scrollView.scrollY = (view.y + view.height).toInt()
            }
        }

        showcaseSequenceHelper
            .addShowcase(
                createShowcaseData(R.id.chartContainer, R.string.vo2MaxCoachMark1)
                    .setListener {
                        // The first showcase scrolls to the top of the chart rather than past it.
                        binding.scrollView.scrollY = binding.lineChart.y.toInt()
                    }
            )
            .addShowcase(
                createShowcaseData(R.id.latestVo2Max, R.string.vo2MaxCoachMark2)
                    .scrollTo(binding.latestVo2Max.root)
            )
            .addShowcase(
                createShowcaseData(R.id.rating, R.string.vo2MaxCoachMark3)
                    .scrollTo(binding.rating)
            )
            .addShowcase(
                createShowcaseData(R.id.toolbar, R.string.coachMarkAgain)
                    .scrollTo(binding.toolbar)
                    .setButtonLayoutBottomEnd(this)
            )
            .show()
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the settings screen if it is already on top instead of
     * stacking a copy.
     */
    private fun launchActivitySettingActivity() {
        startActivity(Intent(this, ActivitySettingsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
    }

    /**
     * The unit is read once, so the chart buckets match the unit that was requested even if
     * dateUnit changes before the result arrives.
     */
    private fun refreshData() {
        val unit = dateUnit.value!!
        loadVo2Max.dispose()
        loadVo2Max = getActivityLogUseCase().getVo2Max(unit, calendar)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.loadingView.visibility = View.VISIBLE
            }
            .doAfterTerminate {
                binding.loadingView.visibility = View.GONE
            }
            .subscribe({ (segment, range) ->
                setChart(segment, range, unit)
                setSummary(segment)
                // the coach mark is shown only once data is available
                if (segment.data.isNotEmpty()) {
                    showCoachMark()
                }
            }, Timber::w)
    }

    private fun setChart(
        vo2Max: Vo2Max.Segment,
        dateRange: DateRange,
        dateUnit: DateUnit
    ) {
        // A zero value counts as no reading. toSortedMap orders the readings by their Date keys.
        val sortedVo2Max = vo2Max.data
            .filter { it.value != 0 }
            .toSortedMap()

        val startAt = dateRange.start

        // With no non-zero readings, the chart is hidden and the no-data view is shown;
        // refreshData still calls setSummary afterwards.
        if (sortedVo2Max.isEmpty()) {
            binding.lineChart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
            return
        }

        binding.lineChart.visibility = View.VISIBLE
        binding.noDataView.visibility = View.INVISIBLE

        binding.lineChart.apply {
            applyBaseStyle()
            xAxis.apply {
                labelCount = 4
                // An x value is a day offset from the range start, shown as month/day. One is
                // added to getMonth(), which is treated as zero-based.
                valueFormatter = IAxisValueFormatter { value, _ ->
                    val date = defaultCalendarOf(startAt).addDay(value.toInt())
                    "${date.getMonth() + 1}/${date.getDay()}"
                }
            }

            axisLeft.apply {
                axisMinimum = 0f
                labelCount = 4
                valueFormatter = IAxisValueFormatter { value, _ ->
                    value.toInt().toString()
                }
            }
            // Each branch registers a one-time layout listener that sets the x-axis range once the
            // chart's measured width is known. It then averages the readings in buckets of a fixed
            // number of days.
            val vo2MaxListBy2week: Map<Long, Double> = when (dateUnit) {
                DateUnit.FOUR_WEEKS -> {
                    // The listener removes itself after the first layout pass, so each setChart
                    // call sets the range only once.
                    viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            xAxis.setRangeWithMargin(
                                context,
                                maxValue = 28f,
                                viewWidthPx = measuredWidth,
                                leftMarginDp = Dp(42f + 10f / 2),
                                rightMarginDp = Dp(10f / 2)
                            )
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })

                    // toDays cuts off partial days, and mapKeys keeps only the last reading when
                    // two dates fall on the same day offset. For a reading 7 days after the start,
                    // 7 / 3 * 3 = 6, so days 6, 7 and 8 share bucket 6 and their values are
                    // averaged. The offset is taken 1 ms earlier, so a reading stamped at a day
                    // start counts in the day it ends, as the range itself does.
                    sortedVo2Max
                        .mapKeys { TimeUnit.MILLISECONDS.toDays(it.key.time - startAt.time - 1) }
                        .entries
                        .groupBy(
                            { it.key / DAYS_PER_ENTRY_ON_4_WEEKS * DAYS_PER_ENTRY_ON_4_WEEKS },
                            { it.value }
                        )
                        .mapValues { it.value.average() }
                }
                // Six-month view: a 180-day axis with 15-day buckets. For example, offset 40 goes
                // to bucket 30.
                DateUnit.DAYS_180 -> {
                    viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            xAxis.setRangeWithMargin(
                                context,
                                maxValue = 180f,
                                viewWidthPx = measuredWidth,
                                leftMarginDp = Dp(42f + 10f / 2),
                                rightMarginDp = Dp(10f / 2)
                            )
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                    sortedVo2Max
                        .mapKeys { TimeUnit.MILLISECONDS.toDays(it.key.time - startAt.time - 1) }
                        .entries
                        .groupBy(
                            { it.key / DAYS_PER_ENTRY_ON_6_MONTHS * DAYS_PER_ENTRY_ON_6_MONTHS },
                            { it.value }
                        )
                        .mapValues { it.value.average() }
                }
                // One-year view: a 365-day axis with 30-day buckets. For example, offset 100 goes
                // to bucket 90.
                DateUnit.DAYS_365 -> {
                    viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            xAxis.setRangeWithMargin(
                                context,
                                maxValue = 365f,
                                viewWidthPx = measuredWidth,
                                leftMarginDp = Dp(42f + 10f / 2),
                                rightMarginDp = Dp(10f / 2)
                            )
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })

                    sortedVo2Max
                        .mapKeys { TimeUnit.MILLISECONDS.toDays(it.key.time - startAt.time - 1) }
                        .entries
                        .groupBy(
                            { it.key / DAYS_PER_ENTRY_ON_YEAR * DAYS_PER_ENTRY_ON_YEAR },
                            { it.value }
                        )
                        .mapValues { it.value.average() }
                }
                else -> return
            }

            // groupBy keeps the order in which keys first appear in the sorted map, so the entries
            // come out in ascending x order.
            val entries = vo2MaxListBy2week.map {
                Entry(it.key.toFloat(), it.value.toFloat())
            }

            // The data set gets a null label; the line and its circles both use the VO2 max theme
            // colour.
            val vo2MaxChartDataSet = LineDataSet(entries, null).apply {
                color = vo2MaxChartColor
                setDrawValues(false)
                setDrawCircles(true)
                setDrawCircleHole(false)
                setCircleColor(vo2MaxChartColor)
                highLightColor = this@Vo2MaxLogActivity.highLightColor
                highlightLineWidth = 1f
                setDrawHorizontalHighlightIndicator(false)
                // Fills the area under the line with the gradient, from the semi-opaque chart
                // colour down to the transparent theme colour.
                fillDrawable = GradientDrawable().apply {
                    colors = vo2MaxChartFillGradation.toIntArray()
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    shape = GradientDrawable.RECTANGLE
                    setSize(450, 150)
                }
                fillAlpha = 1
                setDrawFilled(true)
            }

            val vo2MaxChartData = LineData(vo2MaxChartDataSet)

            // Tapping a point shows that bucket's average in the summary, with no measured date.
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {
                    this@Vo2MaxLogActivity.onValueSelected(e)
                }

                override fun onNothingSelected() {
                }
            })
            setDrawMarkers(true)
            marker = CustomChartsMarkerView(context)
            // Clears any earlier highlight before the new data is set.
            highlightValues(null)
            data = vo2MaxChartData
            invalidate()
        }
    }

    /**
     * The float average is truncated to an Int, and the null date clears the measured-date text.
     */
    private fun onValueSelected(entry: Entry) {
        setSummary(entry.y.toInt(), null)
    }

    /**
     * Uses the latest non-zero reading by date. If there is none, the summary is hidden.
     */
    private fun setSummary(vo2Max: Vo2Max.Segment) {
        val latestEntry = vo2Max.data
            .toSortedMap()
            .entries
            .lastOrNull { it.value != 0 }

        if (latestEntry != null) {
            setSummary(latestEntry.value, latestEntry.key)
        } else {
            setSummary(null, null)
        }
    }

    /**
     * A null value hides the summary. Otherwise it fills in the value, the date and the age/gender
     * caption, then moves the pointer to the band that matches the rating.
     */
    private fun setSummary(value: Int?, measureDate: Date?) {
        if (value != null) {
            binding.summaryView.visibility = View.VISIBLE

            // Formats the date as year/month/day, with the month and day padded to two digits;
            // with no date the text becomes null.
            binding.latestVo2Max.supplementView.text = measureDate?.let {
                getString(R.string.vo2MaxMeasuredDate, defaultCalendarOf(it).let { calendar ->
                    "%d/%02d/%02d".format(
                        calendar.getYear(),
                        calendar.getMonth() + 1,
                        calendar.getDay()
                    )
                })
            }
            // "%,d" groups thousands using the default locale.
            binding.latestVo2Max.valueView.text = "%,d".format(value)

            // The rating comes from Vo2Max.evaluate using the configured gender, the age from
            // calcAge() and the displayed value.
            val age = getActivitySettings().calcAge()
            val gender = getActivitySettings().gender
            val evaluation = Vo2Max.evaluate(gender, age, value)

            binding.summaryCaption.text = getString(
                R.string.vo2MaxEvaluateAgeGender,
                age, gender.getString(this@Vo2MaxLogActivity)
            )
            // Shows "-" when no rating applies, although the branch below then hides the summary.
            binding.vo2MaxEvaluation.text = evaluation?.getLabel(this@Vo2MaxLogActivity) ?: "-"

            when (evaluation) {
                Vo2Max.Evaluation.VERY_LOW -> binding.vo2MaxEvaluationVeryLow
                Vo2Max.Evaluation.LOW -> binding.vo2MaxEvaluationLow
                Vo2Max.Evaluation.SLIGHTLY_LOW -> binding.vo2MaxEvaluationSlightlyLow
                Vo2Max.Evaluation.AVERAGE -> binding.vo2MaxEvaluationAverage
                Vo2Max.Evaluation.SLIGHTLY_HIGH -> binding.vo2MaxEvaluationSlightlyHigh
                Vo2Max.Evaluation.HIGH -> binding.vo2MaxEvaluationHigh
                Vo2Max.Evaluation.VERY_HIGH -> binding.vo2MaxEvaluationVeryHigh
                else -> null
            }?.let { evaluationView ->
                binding.evaluationPointer.apply {
                    (binding.evaluationPointer.layoutParams as ConstraintLayout.LayoutParams)
                        .apply {
                            startToStart = evaluationView.id
                            endToEnd = evaluationView.id
                        }.let { layoutParams = it }
                }
            } ?: run {
                // With no matching band there is nowhere to place the pointer, so the whole
                // summary is hidden.
                binding.summaryView.visibility = View.GONE
            }
        } else {
            binding.summaryView.visibility = View.GONE
        }
    }

    /**
     * Carries the start date through the intent. The Date is written as a Serializable and read
     * back in the same order.
     */
    data class Args(val date: Date) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Date
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(date)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR because Parcelable looks up a field with that name to
         * rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(parcel)
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Builds the launch intent; with no date given, the chart is centred on now.
         */
        fun intent(date: Date = Date()): Intent {
            return getIntent(Vo2MaxLogActivity::class).setArgs(Args(date))
        }

        /**
         * Days per averaged chart point for each date unit.
         */
        const val DAYS_PER_ENTRY_ON_4_WEEKS = 3
        private const val DAYS_PER_ENTRY_ON_6_MONTHS = 15
        private const val DAYS_PER_ENTRY_ON_YEAR = 30
    }
}
