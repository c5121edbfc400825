/*
 * A header control that shows the selected activity-log date, formatted for the current DateUnit,
 * and lets the user step it back or forward, pick a day, or jump back to today. Every assignment
 * to date refreshes the label and fires onDateChanged, which the Binder object connects to two-way
 * data binding on the "date" attribute. Changing dateUnit resets the date to now. Stepping uses
 * the unit's period, so one tap moves a day, a week, 28, 180 or 365 days, a month or a year.
 */
package sony.wena.ui.activitylog.datepicker

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.RelativeLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.draratro.wena.databinding.ActivityLogDatePickerBinding
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addMonth
import sony.wena.util.extension.addWeek
import sony.wena.util.extension.addYear
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.currentDefaultCalendar
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getDefaultCalendar
import sony.wena.util.extension.getMonth
import sony.wena.util.extension.getYear
import sony.wena.util.extension.setDate
import sony.wena.util.extension.setFirstOfWeek
import timber.log.Timber

class ActivityLogDatePicker(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    private val binding =
        ActivityLogDatePickerBinding.inflate(LayoutInflater.from(context), this, true)

    var onDateChanged: ((Date) -> Unit)? = null

    var dateUnit: DateUnit = DateUnit.DAY
        set(value) {
            // Only a real change of unit resets the date; setting the same unit again leaves the
            // date unchanged.
            val changed = field != value
            field = value
            if (changed) {
                setLatest()
            }
        }

    var date: Date = Date()
        set(value) {
            field = value
            binding.activityDate.text = format(value)
            onDateChanged?.invoke(value)
        }

    init {
        binding.next.setOnClickListener { onNextClick() }
        binding.previous.setOnClickListener { onPreviousClick() }
        binding.activityDate.setOnClickListener { onDateClick() }
    }

    private val calendarCopy: Calendar
        get() = defaultCalendarOf(date)

    private fun onNextClick() {
        val today = Datestamp(currentDefaultCalendar)
        // Forward steps are allowed only while the shown date compares as earlier than today's
        // Datestamp.
        if (Datestamp(calendarCopy) < today) {
            date = nextDate()
        }
    }

    private fun onPreviousClick() {
        date = previousDate()
    }

    private fun onDateClick() {
        // Only DAY mode opens the calendar dialog; every other unit jumps back to today.
        if (dateUnit === DateUnit.DAY) {
            showDatePicker()
        } else {
            setLatest()
        }
    }

    private fun onDateSelected(date: Date) {
        Timber.d("onDateSelected($date)")
        this.date = date
    }

    fun setLatest(): Date {
        val latestDate = Date()
        date = latestDate
        return latestDate
    }

    fun showDatePicker() {
        val calendarCopy = calendarCopy
        // The dialog opens on the shown date, and the chosen year, month and day are set on a
        // fresh default calendar.
        val dialog = DatePickerDialog(
            context,
            { view: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                onDateSelected(
                    getDefaultCalendar().setDate(year, month, dayOfMonth).time
                )
            },
            calendarCopy.getYear(), calendarCopy.getMonth(), calendarCopy.getDay()
        )
        val now = Calendar.getInstance()
        // Days after the current moment cannot be chosen in the dialog.
        dialog.datePicker.maxDate = now.timeInMillis
        dialog.show()
    }

    private fun nextDate(): Date {
        return relativeDate(+1)
    }

    private fun previousDate(): Date {
        return relativeDate(-1)
    }

    private fun relativeDate(
        relative: Int,
        current: Date = date,
        unit: DateUnit = dateUnit
    ): Date {
        val calendar = defaultCalendarOf(current)
        // The when covers every DateUnit, so a new unit must get a branch here and in format. For
        // example, FOUR_WEEKS with relative -1 moves back 28 days.
        val relativeCal = when (unit) {
            DateUnit.DAY -> calendar.addDay(relative)
            DateUnit.WEEK -> calendar.addWeek(relative)
            DateUnit.FOUR_WEEKS -> calendar.addDay(relative * 28)
            DateUnit.MONTH -> calendar.addMonth(relative)
            DateUnit.YEAR -> calendar.addYear(relative)
            DateUnit.DAYS_180 -> calendar.addDay(relative * 180)
            DateUnit.DAYS_365 -> calendar.addDay(relative * 365)
        }
        return relativeCal.time
    }

    private fun format(date: Date): String {
        val locale = Locale.getDefault()
        val c = defaultCalendarOf(date)
        return when (dateUnit) {
            DateUnit.DAY -> SimpleDateFormat("yyyy/M/d", locale).format(date)
            DateUnit.WEEK -> SimpleDateFormat("yyyy/M/d ~", locale).format(
                c.setFirstOfWeek().time
            )
            DateUnit.MONTH -> SimpleDateFormat("yyyy/M", locale).format(date)
            DateUnit.YEAR -> SimpleDateFormat("yyyy", locale).format(date)
            // Multi-day spans end on date, so the label leads with "~" and shows the end day.
            DateUnit.FOUR_WEEKS -> SimpleDateFormat("~ yyyy/M/d", locale).format(date)
            DateUnit.DAYS_180 -> SimpleDateFormat("~ yyyy/M/d", locale).format(date)
            DateUnit.DAYS_365 -> SimpleDateFormat("~ yyyy/M/d", locale).format(date)
        }
    }

    object Binder {
        @BindingAdapter("date")
        @JvmStatic
        fun setDate(view: ActivityLogDatePicker, newValue: Date) {
            // Skips equal values so that binding a value back in does not set date again and fire
            // onDateChanged in a loop.
            if (view.date != newValue) {
                view.date = newValue
            }
        }

        @InverseBindingAdapter(attribute = "date", event = "bindDateChanged")
        @JvmStatic
        fun getDate(view: ActivityLogDatePicker): Date {
            return view.date
        }

        @BindingAdapter("bindDateChanged")
        @JvmStatic
        fun bindSelectionChanged(
            view: ActivityLogDatePicker,
            inverseBindingListener: InverseBindingListener
        ) {
            // Replaces any onDateChanged set earlier, so binding owns the single listener.
            view.onDateChanged = {
                inverseBindingListener.onChange()
            }
        }
    }
}
