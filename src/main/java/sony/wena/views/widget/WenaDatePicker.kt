/*
 * Wraps three spinners for year, zero-based month and day, keeping the selected date clamped to a
 * range and publishing it through LiveData. Every assignment to date clamps it and calls
 * setSelectionRange to rebuild the month and day choices for that date. It then moves each spinner
 * and posts the value. Spinner selections come back as a new date built from their positions, so
 * user input and code share one clamping path. onFinishInflate must seed a date before date or
 * range is read or assigned, because the getter and the range setter both expect a posted value.
 */
package sony.wena.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import jp.co.draratro.wena.databinding.WenaDatePickerBinding
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addMonth
import sony.wena.util.extension.clearTime
import sony.wena.util.extension.getDay
import sony.wena.util.extension.setDay

class WenaDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The initializer bypasses the setter, so no spinners are rebuilt until a date is assigned.
     */
    var range: ClosedRange<Datestamp> = Datestamp(1,0,1)..Datestamp(9999,11,31)
        set(value) {
            // An empty range leaves nothing to clamp into, so it throws IllegalArgumentException
            // before anything is changed.
            require(!value.isEmpty())
            field = value
            setSelectionRange()
            date = date
        }

    private val dateMutableLiveData = MutableLiveData<Datestamp>()
    val dateLiveData: LiveData<Datestamp> = dateMutableLiveData

    var date: Datestamp
        get() = dateLiveData.value!!
        set(value) {
            // Clamp the requested date into the allowed range
            val cDate = minOf(maxOf(range.start, value), range.endInclusive)
            // This also runs when the clamped date equals the current one but the request was out
            // of range, so spinners scrolled past a bound snap back. For example, with an end of
            // 2030-11-31, a request for 2031-0-5 reposts 2030-11-31.
            if (value != cDate || cDate != dateLiveData.value) {
                // The adapters are rebuilt first so the indexOf lookups below search the choices
                // that are valid for the new date.
                setSelectionRange(cDate)
                binding.year.spinner.setSelection(yearRange.indexOf(cDate.year))
                binding.month.spinner.setSelection(monthRange.indexOf(cDate.month))
                binding.day.spinner.setSelection(dayRange.indexOf(cDate.day))
                dateMutableLiveData.value = cDate
            }
        }

    private var yearRange = IntRange.EMPTY
    private var monthRange = IntRange.EMPTY
    private var dayRange = IntRange.EMPTY

    private fun setYearRange(range: IntRange) {
        // An unchanged range skips rebuilding, so the adapter and its current selection are not
        // replaced.
        if (yearRange != range) {
            yearRange = range
            binding.year.setDefaultAdapterFromList(range.map{it.toString()})
        }
    }

    private fun setMonthRange(range: IntRange) {
        if (monthRange != range) {
            monthRange = range
            // Months are zero-based internally but shown starting at 1
            binding.month.setDefaultAdapterFromList(range.map{(it + 1).toString()})
        }
    }

    private fun setDayRange(range: IntRange) {
        if (dayRange != range) {
            dayRange = range
            binding.day.setDefaultAdapterFromList(range.map{it.toString()})
        }
    }

    private val binding = WenaDatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onFinishInflate() {
        super.onFinishInflate()

        date = Datestamp(Calendar.getInstance())

        // Positions are offsets from each range's first value. With months 3..11, position 2 gives
        // month 5, which is shown as 6.
        val onItemSelected: (Int) -> Unit = {
            val year = yearRange.first + binding.year.spinner.selectedItemPosition
            val month = monthRange.first + binding.month.spinner.selectedItemPosition
            date = Datestamp(
                year,
                month,
                minOf(dayRange.first + binding.day.spinner.selectedItemPosition, Datestamp(year, month, 1).lastDayOfMonth())
            )
        }

        binding.year.setOnItemSelectedListener(onItemSelected)
        binding.month.setOnItemSelectedListener(onItemSelected)
        binding.day.setOnItemSelectedListener(onItemSelected)
    }

    private fun setSelectionRange(date: Datestamp = this.date) {

        // Months are narrowed only in the range's first and last year, and days only in its first
        // and last month. For example, range 2020-3-10..2025-7-20 with a date in 2020-3 gives
        // months 3..11 and days 10 to the month's end.
        val isYearJustBegin = date.year == range.start.year
        val isYearJustEnd = date.year == range.endInclusive.year

        val beginMonth = if(isYearJustBegin) range.start.month else 0
        val endMonth = if(isYearJustEnd) range.endInclusive.month else 11

        val beginDay = if(isYearJustBegin && (date.month == range.start.month)) range.start.day else 1
        val endDay = if(isYearJustEnd && (date.month == range.endInclusive.month)) range.endInclusive.day else date.lastDayOfMonth()

        setYearRange(range.start.year .. range.endInclusive.year)
        setMonthRange(beginMonth .. endMonth)
        setDayRange(beginDay .. endDay)
    }

    // First day of the next month minus one day
    private fun Datestamp.lastDayOfMonth(): Int =
        this.setTo(Calendar.getInstance().clearTime()).addMonth(1).setDay(1).addDay(-1).getDay()
}
