/*
 * Edits one alarm in the watch's alarm list: either the entry at a given index or a new entry
 * added to the end. Every time the use case's list LiveData emits, refresh copies the chosen entry
 * into the LiveData fields the layout binds to (enabled flag, time, smart-alarm window, repeat
 * label). Click handlers change those fields through dialogs. Save and delete build a new full
 * list and pass it to writeSettings, which goes back a screen on success and reloads the stored
 * values on failure. A non-repeating alarm whose time has passed is shown as disabled and saved as
 * disabled.
 */
package sony.wena.ui.settings.night

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import java.util.Date
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AlarmDetailFragmentBinding
import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.entity.device.v3.night.AlarmSettings
import sony.wena.models.entity.device.v3.night.AlarmSettingsList
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.util.extension.addDay
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getHour
import sony.wena.util.extension.getMinute
import sony.wena.util.extension.getMonth
import sony.wena.util.extension.getYear
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.views.customnumberpicker.IntNumberPickerDialog
import sony.wena.views.customnumberpicker.RowValue
import sony.wena.views.customtimepicker.CustomTimePickerDialog
import timber.log.Timber

class AlarmDetailFragment : Fragment() {

    /**
     * Index into alarmList. For a new alarm, refresh falls back to a default AlarmSettings when
     * this index is out of range.
     */
    private var alarmNo: Int = 0
    private lateinit var binding: AlarmDetailFragmentBinding
    private val useCase: ThirdDeviceUseCase = DeviceManagementUseCase().thirdDeviceUseCase
    private val alarmSettingsListLiveData: LiveData<AlarmSettingsList> = useCase.alarmSettingsListLiveData

    private val KEY_ALARM_NO = "KEY_ALARM_NO"
    private val KEY_IS_UPDATE = "KEY_IS_UPDATE"
    /**
     * Seven day flags, where index 0 is Sunday and 6 is Saturday, in the same order as the names
     * in onRepeatClick. The dialog changes this array in place, and refresh replaces it.
     */
    private var repeatList = booleanArrayOf(false, false, false, false, false, false, false)
    /**
     * True edits the entry at alarmNo in place and enables delete. False adds a new entry on save.
     */
    private var isUpdate = true

    val alarmEnabled = MutableLiveData<Boolean>(true)
    /**
     * 22:00 is shown only until refresh loads the stored time.
     */
    val alarmTime = MutableLiveData<HourAndMinute>(HourAndMinute(22, 0))
    /**
     * Minutes, from 0 to 60 as the picker allows. It is subtracted from the saved minute when
     * deciding whether an alarm has already passed.
     */
    val smartAlertWindow = MutableLiveData<Int>(0)
    val repeatLabel = MutableLiveData<String>("")

    /**
     * Holds the write subscription and is disposed in onDestroy.
     */
    private val disposable = CompositeDisposable()

    companion object {
        // pageNumber is read back as alarmNo in onCreate.
        fun instance(pageNumber: Int = 0, isUpdate: Boolean = true): AlarmDetailFragment {
            return AlarmDetailFragment().apply {
                val bundle = Bundle().apply {
                    putInt(KEY_ALARM_NO, pageNumber)
                    putBoolean(KEY_IS_UPDATE, isUpdate)
                }
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            alarmNo = it.getInt(KEY_ALARM_NO)
            isUpdate = it.getBoolean(KEY_IS_UPDATE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AlarmDetailFragmentBinding.inflate(inflater, container, false)
            .apply {
                // Tying the binding to the view lifecycle stops LiveData updates once the view is
                // destroyed.
                lifecycleOwner = viewLifecycleOwner
                vc = this@AlarmDetailFragment
                // Kept so refresh can toggle deleteLink.
                this@AlarmDetailFragment.binding = this
            }.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.alarmSettingsTitle)

        // Runs on the first active dispatch and after every list change, so unsaved edits on
        // screen are overwritten.
        alarmSettingsListLiveData.observe(viewLifecycleOwner, {
            refresh()
        })

        // Placeholder label, replaced by refresh once the list has a value.
        repeatLabel.value = requireContext().getString(R.string.one_time_alarm)
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable.dispose()
    }

    /**
     * 繰り返し設定押下時
     */
    fun onRepeatClick() {
        // Editing is locked while the alarm is disabled. The same check guards the other pickers.
        if (alarmEnabled.value == false) return

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.select_repeat_day)
            .setMultiChoiceItems(arrayOf(requireContext().getString(R.string.sunday), requireContext().getString(R.string.monday), requireContext().getString(R.string.tuesday), requireContext().getString(R.string.wednesday), requireContext().getString(R.string.thursday), requireContext().getString(R.string.friday), requireContext().getString(R.string.saturday)), repeatList) { _, which, isChecked ->
                repeatList[which] = isChecked
            }
        builder.setPositiveButton(getString(R.string.close_button)) { dialog, _ ->
            dialog.dismiss()
            repeatLabel.value = AlarmSettings.getRepeatString(requireContext(), repeatList.toList())
        }
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * アラーム時間押下時
     */
    fun onAlarmTimeClick() {
        if (alarmEnabled.value == false) return

        val tmpAlarmTime = alarmTime.value!!
        showTimePickerDialog(tmpAlarmTime, TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            alarmTime.value = HourAndMinute(hourOfDay, minute)
        })
    }

    /**
     * スマートアラーム窓押下時
     */
    fun onSmartAlertWindowClicked() {
        if (alarmEnabled.value == false) return

        val dialog = IntNumberPickerDialog()
        // The allowed range is 0 to 60 minutes.
        val rowValues = RowValue(0, 60)

        dialog.setRowValues(
            getString(R.string.min),
            "",
            rowValues,
            { result ->
                smartAlertWindow.value = result
            })

        // Selects the current window value before the dialog opens.
        dialog.intValue = smartAlertWindow.value!!
        dialog.show(parentFragmentManager, getString(R.string.min))
    }

    /**
     * 設定ボタン押下時
     */
    fun onSaveClick() {
        // Starts as now. For repeating alarms it stays now, so saveTime is the moment of saving.
        val alarmCalendar: Calendar = Calendar.getInstance()
        // 繰り返しなしの場合のみ、次に来る設定時刻を保存時刻とする
        run {
            // Any checked day leaves run early, so the next-occurrence calculation is skipped.
            for (b in repeatList) {
                if (b) {
                    return@run
                }
            }
            // Example: now 23:30 and alarm 07:15. Since 7 < 23, the calendar is set to today 07:15
            // and then moved a day, giving tomorrow 07:15. Seconds are kept from now.
            if (alarmTime.value!!.hourOfDay < alarmCalendar.getHour()) {
                alarmCalendar.apply {
                    set(alarmCalendar.getYear(), alarmCalendar.getMonth(), alarmCalendar.getDay(), alarmTime.value!!.hourOfDay, alarmTime.value!!.minute)
                    addDay(1)
                }
            } else if (alarmTime.value!!.hourOfDay == alarmCalendar.getHour()) {
                // An equal minute counts as passed, so a 10:05 alarm saved at 10:05 moves to the
                // next day.
                if (alarmTime.value!!.minute <= alarmCalendar.getMinute()) {
                    alarmCalendar.apply {
                        set(alarmCalendar.getYear(), alarmCalendar.getMonth(), alarmCalendar.getDay(), alarmTime.value!!.hourOfDay, alarmTime.value!!.minute)
                        addDay(1)
                    }
                } else {
                    alarmCalendar.apply {
                        set(alarmCalendar.getYear(), alarmCalendar.getMonth(), alarmCalendar.getDay(), alarmTime.value!!.hourOfDay, alarmTime.value!!.minute)
                    }
                }
            } else {
                // A later hour stays today.
                alarmCalendar.apply {
                    set(alarmCalendar.getYear(), alarmCalendar.getMonth(), alarmCalendar.getDay(), alarmTime.value!!.hourOfDay, alarmTime.value!!.minute)
                }
            }
        }

        val alarmSettings = AlarmSettings(
            enable = alarmEnabled.value!!,
            repeat = repeatList.asList(),
            smartAlarmWindow = smartAlertWindow.value!!,
            time = alarmTime.value!!,
            saveTime = alarmCalendar.time.time,
        )
        val tempAlarmSettingList = alarmSettingsListLiveData.value!!.alarmList.toMutableList()

        if (isUpdate) {
            // In update mode alarmNo must be a valid index in the current list.
            tempAlarmSettingList[alarmNo] = alarmSettings
        } else {
            tempAlarmSettingList.add(alarmSettings)
        }
        // 時刻を過ぎた繰り返しなしのアラームは無効にする
        for (tempAlarmSettings in tempAlarmSettingList) {
            var noRepeatEnabled = true
            for (repeatEnable in tempAlarmSettings.repeat) {
                if (repeatEnable) {
                    noRepeatEnabled = false
                    break
                }
            }
            if (noRepeatEnabled && tempAlarmSettings.enable) {
                val now = Calendar.getInstance()
                val saveCalendar = Calendar.getInstance().apply {
                    time = Date(tempAlarmSettings.saveTime)
                }
                // Example: saved 07:55 today, window 10, now 07:52. Same day and same hour, and 52
                // >= 55 - 10, so it counts as passed. At 06:55 the hour is lower, so it does not.
                val isHourAfter = when {
                    now.getYear() == saveCalendar.getYear() && now.getMonth() == saveCalendar.getMonth() && now.getDay() == saveCalendar.getDay() -> {
                        when {
                            now.getHour() > saveCalendar.getHour() -> true
                            now.getHour() == saveCalendar.getHour() -> now.getMinute() >= saveCalendar.getMinute() - tempAlarmSettings.smartAlarmWindow
                            else -> false
                        }
                    }
                    // Any later date counts as passed.
                    now.after(saveCalendar) -> true
                    else -> false
                }

                // A passed alarm is switched off. Other alarms keep their current flag.
                tempAlarmSettings.enable = !isHourAfter
            }
        }

        val newAlarmSettingsList = AlarmSettingsList(tempAlarmSettingList)
        writeSettings(newAlarmSettingsList)
    }

    /**
     * Removes the entry at alarmNo, which must be a valid index, and writes the shortened list.
     */
    fun onDeleteClick() {
        val alarmSettingsList: AlarmSettingsList = alarmSettingsListLiveData.value!!
        val tempAlarmSettingsList = alarmSettingsList.alarmList.toMutableList()
        tempAlarmSettingsList.removeAt(alarmNo)
        val newAlarmSettingsList = AlarmSettingsList(tempAlarmSettingsList)
        writeSettings(newAlarmSettingsList)
    }

    /**
     * アラーム設定を書き込み
     */
    private fun writeSettings(alarmSettingsList: AlarmSettingsList) {
        // The progress view appears on subscribe and is hidden after either outcome. Callbacks run
        // on the main thread.
        useCase.updateAlarmSettingsList(alarmSettingsList)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                progress.show()
            }.doAfterTerminate {
                progress.hide()
            }.subscribe({
                Timber.d("Success")
                // Goes back to the previous screen after a successful write.
                parentFragmentManager.popBackStack()
            }, {
                Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
                // Reloads the fields from the list LiveData, which discards the edits that failed
                // to save.
                refresh()
            }).addTo(disposable)
    }

    private fun refresh() {
        alarmSettingsListLiveData.value?.let { alarmSettingsList ->
            binding.deleteLink.isEnabled = isUpdate
            // A new alarm, where alarmNo is past lastIndex, starts from default AlarmSettings
            // values.
            val tmpAlarm: AlarmSettings =
                    // ktlint-disable no-multi-spaces
                    if (alarmNo in 0..alarmSettingsList.alarmList.lastIndex) alarmSettingsList.alarmList[alarmNo] else AlarmSettings()

            alarmEnabled.value = tmpAlarm.enable
            // A new array, so dialog edits do not touch the stored repeat list.
            repeatList = tmpAlarm.repeat.toBooleanArray()
            alarmTime.value = tmpAlarm.time
            smartAlertWindow.value = tmpAlarm.smartAlarmWindow

            repeatLabel.value = AlarmSettings.getRepeatString(requireContext(), tmpAlarm.repeat)

            // Only for existing entries: a non-repeating alarm that has passed, by the same rule
            // as onSaveClick, is shown as disabled, which also locks its editors.
            if (isUpdate) {
                var noRepeatEnabled = true
                for (repeatEnable in tmpAlarm.repeat) {
                    if (repeatEnable) {
                        noRepeatEnabled = false
                        break
                    }
                }
                if (noRepeatEnabled) {
                    val now = Calendar.getInstance()
                    val saveCalendar = Calendar.getInstance().apply {
                        time = Date(tmpAlarm.saveTime)
                    }
                    val isHourAfter = when {
                        now.getYear() == saveCalendar.getYear() && now.getMonth() == saveCalendar.getMonth() && now.getDay() == saveCalendar.getDay() -> {
                            when {
                                now.getHour() > saveCalendar.getHour() -> true
                                now.getHour() == saveCalendar.getHour() -> now.getMinute() >= saveCalendar.getMinute() - smartAlertWindow.value!!
                                else -> false
                            }
                        }
                        now.after(saveCalendar) -> true
                        else -> false
                    }
                    if (isHourAfter) {
                        alarmEnabled.value = false
                    }
                }
            }
        }
    }

    private fun showTimePickerDialog(hourAndMinute: HourAndMinute, listener: TimePickerDialog.OnTimeSetListener) {
        // The final true selects 24-hour mode.
        val timePickerDialog = CustomTimePickerDialog(context, listener, hourAndMinute.hourOfDay, hourAndMinute.minute, true)

        timePickerDialog.show()
    }
}
