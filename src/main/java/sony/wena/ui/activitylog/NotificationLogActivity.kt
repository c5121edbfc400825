/*
 * Shows a notification history screen for one date, with a stacked bar chart of notification
 * counts and a list of totals per source. The start date comes from the intent's Args and is
 * copied into the date LiveData. The date observer and the date-unit selector both call
 * refreshData, which cancels any running load and asks ActivityLogUseCase for the notifications
 * and date range of the current unit and date. On the main thread the result goes to setChart,
 * which buckets entries by time and stacks them by LedColor, and to setSummary, which totals
 * entries per id for the RecyclerView. A coach-mark sequence walks through the chart, the list and
 * the toolbar.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.renderer.XAxisRenderer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ActivityLogCardItemBinding
import jp.co.draratro.wena.databinding.NotificationLogActivityBinding
import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.ui.settings.disconnectednotification.DisconnectedNotificationSettingsActivity
import sony.wena.ui.settings.notification.NotificationSettingsActivity
import sony.wena.util.DateRange
import sony.wena.util.activity.WenaDeviceLogActivity
import sony.wena.util.extension.addMonth
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.getActivity
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.getThemeColorInt
import sony.wena.util.extension.monthRange
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setLastOfMonth
import sony.wena.views.showcase.ShowcaseData
import sony.wena.views.showcase.ShowcaseSequenceHelper
import sony.wena.views.widget.CustomChartsMarkerView
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class NotificationLogActivity : WenaDeviceLogActivity() {
    companion object {
        /**
         * Width of a day-view bucket in minutes; setChart floors each entry's minute offset to a
         * multiple of it, so an entry 37 minutes after range start lands in the bar keyed 30.
         */
        const val MINUTES_PER_ONE_BAR = 15
        /**
         * Builds the launch intent with the date wrapped in Args, which getArgs reads back in this
         * activity; the date defaults to the current moment.
         */
        fun intent(date: Date = Date()): Intent = getIntent(NotificationLogActivity::class).setArgs(Args(date))
    }

    /**
     * Parcelable carrier for the launch date, written as a Serializable so the Date survives the
     * intent round trip.
     */
    data class Args(
        val date: Date,
    ) : Parcelable {
        class Creator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                // Must read exactly what writeToParcel writes, which is one serializable Date.
                return Args(parcel.readSerializable() as Date)
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(date)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Args> = Creator()
        }
    }

    /**
     * One summary row, with a display name and LED colour taken from a representative entry plus
     * the number of entries that share its id.
     */
    private data class SummaryItem(
        val displayName: String,
        val ledColor: LedColor,
        val totalCount: Int
    ) {
        constructor(entry: Notifications.Entry, totalCount: Int) : this(
            entry.displayName,
            entry.ledColor,
            totalCount
        )
    }

    /**
     * Static list adapter whose items are fixed at construction, so setSummary installs a new
     * adapter on each refresh.
     */
    private class SummaryAdapter(
        context: Context,
        val items: List<SummaryItem>,
    ) : RecyclerView.Adapter<SummaryItemViewHolder>() {
        private val layoutInflater = LayoutInflater.from(context)
        /**
         * A single TypedValue shared by every bind call and passed to LedColor.getColor, rather
         * than a new one for each row.
         */
        private val reuse = TypedValue()
        override fun getItemCount(): Int = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryItemViewHolder {
            // create view holder items
            return SummaryItemViewHolder(layoutInflater, parent)
        }

        override fun onBindViewHolder(holder: SummaryItemViewHolder, position: Int) {
            holder.bind(items[position], reuse)
        }
    }

    private class SummaryItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(
        ActivityLogCardItemBinding.inflate(layoutInflater, parent, false).root
    ) {
        private fun getBinding(): ActivityLogCardItemBinding {
            // The constructor inflated the item view through ActivityLogCardItemBinding, so
            // findBinding returns that binding for itemView.
            return DataBindingUtil.findBinding<ActivityLogCardItemBinding>(itemView)!!
        }

        fun bind(itemData: SummaryItem, reuse: TypedValue) {
            val context = itemView.context
            // A fresh square drawable is tinted with the row's LED colour on each bind and shown
            // to the left of the label.
            val squareDrawable = context.getDrawable(R.drawable.square_12dp)!!
            squareDrawable.setTint(itemData.ledColor.getColor(context, reuse))

            getBinding().let {
                it.labelView.setCompoundDrawablesWithIntrinsicBounds(squareDrawable, null, null, null)
                it.label = itemData.displayName
                // Formats with grouping separators, so 12345 shows as 12,345 in a locale that
                // groups digits with commas.
                it.value = "%,d".format(itemData.totalCount)
            }
        }
    }

    /**
     * Lazy because the intent can only be read once the activity exists.
     */
    private val args: Args by lazy { getArgs<Args>() }

    lateinit var binding: NotificationLogActivityBinding

    /**
     * Both start non-null; refreshData and getCalendar dereference their values with !!, so they
     * must never be set to null.
     */
    val dateUnit = MutableLiveData(DateUnit.DAY)
    val date = MutableLiveData(Date())

    private val activityLogUseCase: ActivityLogUseCase
        get() = ActivityLogUseCase()

    private val highLightColor: Int by lazy {
        getThemeColorInt(R.attr.AppThemeChartHighLightColor)
    }

    /**
     * Fixes the order of stack values in each BarEntry, so the n-th value counts entries with the
     * n-th LedColor.
     */
    private val ledColors: List<LedColor> = LedColor.values().toList()
    private val notificationChartColors: List<Int> by lazy {
        LedColor.getColors(this)
    }

    override val coachMarkStoreKey: String = "COACH_MARK"

    /**
     * Calendar for the currently selected date, used by the MONTH branch and the x-axis renderer
     * to find the month's last day.
     */
    internal fun getCalendar(): Calendar {
        return defaultCalendarOf(date.value!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = NotificationLogActivityBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            it.vc = this
        }
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // Tints the up arrow with the theme font colour; SRC_ATOP keeps the icon's shape and
        // replaces its colour.
        binding.toolbar.navigationIcon!!.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            AppThemeSetting.getFontColor(getActivity()),
            BlendModeCompat.SRC_ATOP
        )
        // Any change of unit triggers a full reload.
        binding.dateUnitSelector.onDateUnitChanged = { this.onDateUnitChanged(it) }
        // The date is set before observing so the observer never sees the default Date(). Once the
        // activity starts, the observer receives this value and calls refreshData, which disposes
        // the load started below.
        date.value = args.date
        date.observe(this) { this.onDateChanged(it) }

        refreshData()
    }

    override fun onDestroy() {
        loadNotifications.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notification_history_activity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; anything else, including the up arrow, goes to the
        // superclass.
        when (item.itemId) {
            R.id.action_question -> {
               showCoachMark(true)
            }
            R.id.action_notification_setting -> {
                launchNotificationSettingActivity()
            }
            R.id.action_disconnected_notification_setting -> {
                launchDisconnectedNotificationSettingActivity()
            }

            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    private fun launchNotificationSettingActivity() {
        val intent = NotificationSettingsActivity.intent()
        // SINGLE_TOP reuses the settings screen if it is already on top instead of stacking a
        // second copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private fun launchDisconnectedNotificationSettingActivity() {
        val intent = Intent(
            this,
            DisconnectedNotificationSettingsActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /**
     * When the listener fires, the scroll view moves to the view's bottom edge, so a view at y 400
     * with height 200 scrolls to 600.
     */
    private fun scrollTo(data: ShowcaseData, view: View): ShowcaseData {
        return data.setListener {
            binding.nestedScrollView.scrollY = (view.y + view.height).toInt()
        }
    }

    override fun onShowCoachMark(showcaseSequenceHelper: ShowcaseSequenceHelper) {
        // Three steps in order: the chart scrolled to its top edge, then the summary list, then
        // the toolbar with its button placed at the bottom end.
        showcaseSequenceHelper
            .addShowcase(
                createShowcaseData(R.id.chartContainer, R.string.notificationsCoachMark1).setListener {
                    binding.nestedScrollView.scrollY = binding.chartContainer.y.toInt()
                }
            )
            .addShowcase(
                scrollTo(createShowcaseData(R.id.summaryListView, R.string.notificationsCoachMark2), binding.summaryListView)
            )
            .addShowcase(
                scrollTo(createShowcaseData(R.id.toolbar, R.string.coachMarkAgain), binding.toolbar).setButtonLayoutBottomEnd(this)
            ).show()
    }

    private fun onDateUnitChanged(dateUnit: DateUnit) {
        refreshData()
    }

    private fun onDateChanged(date: Date) {
        refreshData()
    }

    /**
     * Starts disposed so the first refreshData can dispose it without a null check; it always
     * holds the latest load.
     */
    private var loadNotifications: Disposable = Disposables.disposed()

    private fun refreshData() {

        // Captured once so the chart is built with the unit the request was made for, even if the
        // selector changes in the meantime.
        val dateUnit = dateUnit.value!!

        // Cancelling the previous load keeps a slower, earlier request from overwriting the chart
        // for a newer date or unit.
        loadNotifications.dispose()
        loadNotifications = activityLogUseCase.getNotifications(dateUnit, getCalendar())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The loading view is visible from subscription until success or error.
                binding.loadingView.visibility = View.VISIBLE
            }
            .doAfterTerminate {
                binding.loadingView.visibility = View.GONE
            }
            .subscribe({
                // first is the segment of notifications and second is the date range that offsets
                // are measured from. The coach mark is offered only when there is something to
                // show. Errors are only logged, so the views keep their previous content.
                val notifications = it.first
                setChart(notifications, it.second, dateUnit)
                setSummary(notifications)
                if (notifications.data.isNotEmpty()) showCoachMark()
            }, Timber::w)
    }

    /**
     * Assigns each notification an x position for the unit, counts colours per position as a
     * stacked bar, sets the y axis, and defers chart configuration until the next layout pass.
     */
    private fun setChart(notifications: Notifications.Segment, range: DateRange, dateUnit: DateUnit) {
        val dataMap = mutableMapOf<Long, MutableList<LedColor>>()
        // mapが0から始まるようにする
        val configureChartFunction: (BarChart) -> Unit
        // Each branch fills dataMap, picks a style function and yields the bar width; any other
        // unit returns without touching the chart.
        val barWidth: Float = when (dateUnit) {
            DateUnit.DAY -> {
                configureChartFunction = {
                    it.applyDayChartStyle(activityLogUseCase.dayStartTime.value!!)
                }

                notifications.data.map {
                    val r = TimeUnit.MILLISECONDS.toMinutes(
                        it.receivedAt.time -
                            range.start.time
                    ) to it
                    r
                }.forEach {
                    // Integer division floors the offset, e.g. 37 / 15 = 2, and 2 * 15 = 30.
                    val minutesStart: Long =
                        it.first / MINUTES_PER_ONE_BAR * MINUTES_PER_ONE_BAR
                    dataMap.getOrPut(minutesStart) { mutableListOf() }.add(it.second.ledColor)
                }
                6f
            }

            DateUnit.WEEK -> {
                configureChartFunction = { it.applyWeekChartStyle() }
                // Whole days since range start: an entry 2 days 3 hours in is 3060 minutes, and
                // 3060 / 1440 gives key 2. 1 ms less, so one received at a day start counts in the
                // day it ends, as in the day view.
                notifications.data.map { TimeUnit.MILLISECONDS.toMinutes(it.receivedAt.time - range.start.time - 1) / (1440) to it }.forEach {
                    dataMap.getOrPut(it.first) { mutableListOf() }.add(it.second.ledColor)
                }
                0.2682927f
            }

            DateUnit.YEAR -> {
                val calendar = defaultCalendarOf(range.start)
                // One start date per element of monthRange, beginning at range.start and each a
                // month after the previous.
                val monthList = monthRange.map {
                    val date = calendar.time
                    calendar.addMonth(1)
                    date
                }
                configureChartFunction = { it.applyYearChartStyle() }
                notifications.data.forEach {
                    // The key is the index of the latest month start before the receipt time, so
                    // a notification in the third month maps to 2, and one received at a month
                    // start to the month it ends.
                    val i = monthList.indexOfLast { d -> d < it.receivedAt }
                    dataMap.getOrPut(i.toLong()) { mutableListOf() }.add(it.ledColor)
                }
                10f / 27f
            }

            DateUnit.MONTH -> {
                // Last day of the selected month, e.g. 30 for a 30-day month, passed to the month
                // style.
                val daysOfMonth = getCalendar().setLastOfMonth().getDay()

                configureChartFunction = { it.applyMonthChartStyle(daysOfMonth) }
                // Keyed by day offset as in WEEK (1 ms less), so entries on the first day of the
                // range get key 0.
                notifications.data.map {
                    TimeUnit.MILLISECONDS.toMinutes(
                        it.receivedAt.time -
                            range.start.time - 1
                    ) / (1440) to it
                }.forEach {
                    dataMap.getOrPut(it.first) { mutableListOf() }.add(it.second.ledColor)
                }
                20f / 50f
            }

            else -> return

        }

        val data = dataMap.map {
            // v: mapに入っているLedColorをLedColorの種類毎にまとめる
            val t = it.value.groupBy { ledColor -> ledColor }
            // Counts per colour in ledColors order, with zero for absent colours; two entries of
            // one colour and one of another give 2 and 1 at those colours' positions.
            val colorTypes = ledColors.associateWith { t[it]?.size ?: 0 }.values.map {int -> int.toFloat() }.toFloatArray()
            BarEntry(it.key.toFloat(), colorTypes)
        }

        val chart = binding.barChart
        with(chart) {
            axisLeft.axisMinimum = 0f
            // A stacked BarEntry's y is the sum of its stack, so this is the tallest bar's total;
            // with no entries it is null and the maximum is left unchanged.
            val maxY = data.maxByOrNull { it.y }?.y
            when (maxY) {
                // Small totals get a fixed top of 3. Otherwise the axis gets 10% headroom, so a
                // tallest bar of 10 gives a maximum of 11.
                1f, 2f -> {
                    axisLeft.axisMaximum = 3f
                }
                else -> {
                    maxY?.let { axisLeft.axisMaximum = it * 1.1f }
                }
            }
        }

        val dataSet = BarDataSet(data, null)
        // MPAndroidChart applies these colours to stack segments by position.
        dataSet.colors = notificationChartColors
        dataSet.setDrawValues(false)
        dataSet.highLightColor = highLightColor

        val barData = BarData(dataSet)
        barData.barWidth = barWidth

        // Chart styling waits for the next layout pass. The listener removes itself, so it runs
        // once per refresh that has data.
        val onGlobalLayoutCallback = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                chart.apply {
                    configureChartFunction(this)
                    setDrawMarkers(true)
                    marker = CustomChartsMarkerView(context)
                    axisLeft.axisMinimum = 0f
                    axisLeft.labelCount = 3
                    setXAxisRenderer(XAxisRenderer(viewPortHandler, xAxis, getTransformer(axisLeft.axisDependency)))
                    setXAxisRendererWhenMonth(
                        this, getCalendar().setLastOfMonth().getDay(), dateUnit
                    )
                    this.data = barData
                    invalidate()
                }
                binding.barChart.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }

        // MEMO: if no data
        if (barData.entryCount == 0) {
            // INVISIBLE keeps the chart's layout space while the empty-state view is shown.
            chart.visibility = View.INVISIBLE
            binding.noDataView.visibility = View.VISIBLE
        } else {
            chart.visibility = View.VISIBLE
            binding.noDataView.visibility = View.INVISIBLE
            binding.barChart.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutCallback)
        }
    }

    private fun setSummary(notifications: Notifications.Segment) {
        // Entries are grouped by id. The largest entry in each group, by the entries' own
        // ordering, supplies the name and colour, and the group size supplies the count.
        val contentsMutableList = notifications.data.groupBy { it.id }.values.filter { it.isNotEmpty() }.map {
            SummaryItem(
                it.maxOf { entry -> entry },
                it.size
            )
        }
        val contents = contentsMutableList

        binding.summaryListView.run {
            // A new layout manager and adapter replace the previous ones on every refresh.
            layoutManager = LinearLayoutManager(context)
            adapter = SummaryAdapter(this@NotificationLogActivity.getActivity(), contents)
        }
    }
}
