/*
 * Binds each AlarmSettings in a fixed list to a row that shows its time and repeat text, and
 * passes the row position to onTappedCallback on tap. A row is greyed when its alarm is disabled,
 * or when a one-shot alarm with no repeat day set is judged already past relative to its saveTime.
 */
package sony.wena.views.widget

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.WenaAlarmLabelRecyclerViewItemBinding
import sony.wena.models.entity.device.v3.night.AlarmSettings
import sony.wena.util.extension.getHour
import sony.wena.util.extension.getMinute

class WenaAlarmLabelRecyclerViewAdapter(private val context: Context,
                                        private val alarmList: List<AlarmSettings>,
                                        private var onTappedCallback: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<WenaAlarmLabelRecyclerViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var defaultTimeColors: ColorStateList? = null
    private var defaultRepeatColors: ColorStateList? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WenaAlarmLabelRecyclerViewHolder {
        val view = inflater.inflate(R.layout.wena_alarm_label_recycler_view_item,
                parent, false)
        DataBindingUtil.bind<WenaAlarmLabelRecyclerViewItemBinding>(view)?.let {
            defaultTimeColors = it.time.textColors
            defaultRepeatColors = it.repeat.textColors
        }
        return WenaAlarmLabelRecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: WenaAlarmLabelRecyclerViewHolder, position: Int) {
        // Binds the inflated row on each call, and returns without drawing if the layout has no
        // data binding.
        val binding = DataBindingUtil.bind<WenaAlarmLabelRecyclerViewItemBinding>(holder.itemView)
                ?: return
        // The cast is unconditional, so the adapter expects a context that is a LifecycleOwner.
        binding.lifecycleOwner = context as LifecycleOwner

        val alarm = alarmList[position]

        defaultTimeColors?.let { binding.time.setTextColor(it) }
        defaultRepeatColors?.let { binding.repeat.setTextColor(it) }

        var expire = false

        // Only one-shot alarms can expire; for repeating alarms, only enable decides the grey
        // colour.
        if (alarm.repeat.none { it }) {
            val now = Calendar.getInstance()
            val saveTime = Calendar.getInstance().apply {
                time = Date(alarm.saveTime.toLong())
            }

            val isExpire = if (now.get(Calendar.YEAR) == saveTime.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == saveTime.get(Calendar.DAY_OF_YEAR)) {
                // On the same day, the alarm is past if the current hour is later, or if the hour
                // is the same and the minute is at least saveTime's minute minus smartAlarmWindow;
                // for example, saved at 7:30 with a window of 10, it counts as expired from 7:20.
                now.getHour() > saveTime.getHour() || (now.getHour() == saveTime.getHour() && now.getMinute() >= saveTime.getMinute() - alarm.smartAlarmWindow)
            } else {
                now.after(saveTime) // tomorrow
            }

            if (isExpire) {
                binding.time.setTextColor(ContextCompat.getColor(context, R.color.gray6))
                binding.repeat.setTextColor(ContextCompat.getColor(context, R.color.gray6))
                expire = true
            }
        }

        // The grey for a disabled alarm is applied only when expiry has not already greyed the
        // row.
        if (!expire && !alarm.enable) {
            binding.time.setTextColor(ContextCompat.getColor(context, R.color.gray6))
            binding.repeat.setTextColor(ContextCompat.getColor(context, R.color.gray6))
        }

        binding.time.text = alarm.time.toString()
        binding.repeat.text = AlarmSettings.getRepeatString(context, alarm.repeat)

        // The callback receives the position captured when the row was bound.
        binding.alarmContainer.setOnClickListener { onTappedCallback?.invoke(position) }
    }

    override fun getItemCount(): Int {
        return alarmList.count()
    }
}
