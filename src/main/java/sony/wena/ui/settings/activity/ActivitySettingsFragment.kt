/*
 * Shows a person's activity profile and writes each edit back through the third-device use case.
 * The profile fields are birth date, gender, height, weight, resting heart rate, notification
 * switch and daily step target. One reloadable live value holds the current settings and fills the
 * widgets. Each widget's live value is compared with it, and only a real difference sends a copy
 * with that one field changed to writeSettings. A failed write shows a toast and reloads the
 * settings so the screen returns to the stored values. All write subscriptions share one
 * CompositeDisposable, which is disposed when the fragment is destroyed.
 */
package sony.wena.ui.settings.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.math.BigDecimal
import java.util.Calendar

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ActivitySettingsFragmentBinding

import kotlin.ranges.ClosedFloatingPointRange

import kotlinx.parcelize.Parcelize

import sony.wena.models.entity.Gender
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.ui.tutorial.setup.TutorialAlexaSettingsFragment
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.addYear
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.progress
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import sony.wena.views.widget.NumberInputDialogEditor
import sony.wena.views.widget.NumberPickerDialogEditor

import timber.log.Timber

class ActivitySettingsFragment : Fragment() {
    /**
     * Reads the arguments stored by instance(), lazily on first use, and casts them to Args.
     */
    private val fragmentArgs by lazy { getArgs<Args>() }
    private val deviceManager = DeviceManagementUseCase()
    private val useCase: ThirdDeviceUseCase = deviceManager.thirdDeviceUseCase
    /**
     * Every handler below reads this value; while it is still null (settings not yet loaded), the
     * handlers return without writing anything.
     */
    private val activitySettings = useCase.activitySettings.mapNotNull { it }.toReloadable()
    /**
     * Public, like isTutorial and onNextClick, so it can be reached through the binding's vc
     * variable set in onCreateView.
     */
    val notificationEnabled = activitySettings.mapNotNull { it.notificationEnabled }.toReloadable()
    private lateinit var binding: ActivitySettingsFragmentBinding
    private val disposable = CompositeDisposable()

    val isTutorial: Boolean
        get() = fragmentArgs.isTutorial

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivitySettingsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout's binding expressions.
        binding.vc = this
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.activitySettingsTitle)

        // Pushes stored values into the widgets. If that makes a widget's live data emit, the
        // equality checks below find no difference and write nothing, so no write loop starts.
        activitySettings.observe(viewLifecycleOwner) {
            binding.dateOfBirth.date = it.dateOfBirth
            // The when is exhaustive over the two Gender values, so every stored gender maps to
            // one radio button.
            binding.genderGroup.check(
                when (it.gender) {
                    Gender.Male -> R.id.genderMale
                    Gender.Female -> R.id.genderFemale
                }
            )
            binding.height.value = it.height
            binding.weight.value = it.weight
            binding.restingHeartRate.value = it.restingHeartRate
            binding.targetSteps.value = it.target
        }

        // The latest selectable birth date is today's date moved back 15 years by addYear(-15);
        // the earliest is the model's lower limit.
        binding.dateOfBirth.range = ActivitySettings.dateOfBirthLowerLimit..Datestamp(Calendar.getInstance().addYear(-15))
        binding.dateOfBirth.dateLiveData.observe(viewLifecycleOwner) {
            val current = activitySettings.value ?: return@observe
            if (current.dateOfBirth != it) {
                writeSettings(current.copy(dateOfBirth = it))
            }
        }
        binding.genderGroup.setOnCheckedChangeListener { _, checkedId -> onGenderCheckedChanged(checkedId) }
        // Height input goes through bodySizeValidation. For example, 172.46 becomes 1724.6, rounds
        // to 1725 and gives 172.5. A rounded value outside heightRange throws
        // IllegalArgumentException, whose message names the field and the range bounds.
        binding.height.setEditor(
            NumberInputDialogEditor().setValidation(
                bodySizeValidation(R.string.activitySettingsHeight, ActivitySettings.heightRange)
            ))
        // Null values are dropped, and the rest are converted to Double before they are compared
        // with the stored height.
        binding.height.valueLiveData.mapNotNull { it.toDouble() }.observe(viewLifecycleOwner) {
            val current = activitySettings.value ?: return@observe
            if (current.height != it) {
                writeSettings(current.copy(height = it))
            }
        }
        binding.weight.setEditor(
            NumberInputDialogEditor().setValidation(
                bodySizeValidation(R.string.activitySettingsBodyWeight, ActivitySettings.weightRange)
            ))
        // Weight uses the same rounding and range check as height, with weightRange instead.
        binding.weight.valueLiveData.mapNotNull { it.toDouble() }.observe(viewLifecycleOwner) {
            val current = activitySettings.value ?: return@observe
            if (current.weight != it) {
                writeSettings(current.copy(weight = it))
            }
        }
        binding.restingHeartRate.note = getString(R.string.activitySettingsRestingHeartRateDescription)
        // The picker offers only the values in restingHeartRateRange.
        binding.restingHeartRate.setEditor(NumberPickerDialogEditor().apply {
            values = ActivitySettings.restingHeartRateRange
        })
        // The picked Number is converted to Int so it matches the restingHeartRate field.
        binding.restingHeartRate.valueLiveData.mapNotNull { it.toInt() }.observe(viewLifecycleOwner) {
            val current = activitySettings.value ?: return@observe
            if (current.restingHeartRate != it) {
                writeSettings(current.copy(restingHeartRate = it))
            }
        }
        notificationEnabled.observe(viewLifecycleOwner) {
            val current = activitySettings.value ?: return@observe
            if (current.notificationEnabled != it) {
                writeSettings(current.copy(notificationEnabled = it))
            }
        }
        // The step target can only be one of the fixed choices in targetStepSelection.
        binding.targetSteps.setEditor(NumberPickerDialogEditor().apply {
            values = ActivitySettings.targetStepSelection
        })
        binding.targetSteps.valueLiveData.observe(viewLifecycleOwner) {
            val current = activitySettings.value ?: return@observe
            if (current.target != it) {
                writeSettings(current.copy(target = it.toInt()))
            }
        }
    }

    /**
     * Disposing cancels write subscriptions that are still running, so their progress and error
     * callbacks no longer reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Any checked id other than the two gender buttons throws IllegalStateException through
     * error().
     */
    private fun onGenderCheckedChanged(checkedId: Int) {
        val current = activitySettings.value ?: return
        val gender = when (checkedId) {
            R.id.genderMale -> Gender.Male
            R.id.genderFemale -> Gender.Female
            else -> error("Unknown gender id:$checkedId")
        }
        if (current.gender != gender) {
            writeSettings(current.copy(gender = gender))
        }
    }

    /**
     * Throws IllegalArgumentException unless the screen was opened with isTutorial set. Otherwise
     * it replaces the container with the Alexa tutorial step, and the back stack entry lets Back
     * return here.
     */
    fun onNextClick() {
        require(isTutorial)
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, TutorialAlexaSettingsFragment())
            .addToBackStack(TutorialAlexaSettingsFragment::class.simpleName)
            .commit()
    }

    // Rounds the input to one decimal place and rejects values outside the range.
    private fun bodySizeValidation(label: Int, range: ClosedFloatingPointRange<Double>): (src: BigDecimal) -> Number = {
        val value = Math.round(it.toDouble() * 10) / 10.0
        if (value !in range) throw IllegalArgumentException(getString(R.string.activitySettingsErrorRange, getString(label), range.start, range.endInclusive))
        value
    }

    /**
     * Results are handled on the main thread. Progress is shown on subscribe and hidden after
     * either success or error, and each call adds its own subscription to the shared disposable.
     */
    private fun writeSettings(settings: ActivitySettings) {
        deviceManager.thirdDeviceUseCase.updateActivitySettings(settings)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                progress.show()
            }.doAfterTerminate {
                progress.hide()
            }.subscribe({
                Timber.d("Success")
            }, {
                Timber.w(it)
                Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
                // Re-fetches the settings so the activitySettings observer resets the widgets to
                // the values the device kept.
                activitySettings.reload()
            }).addTo(disposable)
    }

    @Parcelize
    data class Args(
        val isTutorial: Boolean
    ) : Parcelable

    companion object {
        /**
         * isTutorial defaults to false for the normal settings screen, where onNextClick must not
         * be called.
         */
        fun instance(isTutorial: Boolean = false) = ActivitySettingsFragment().setArgs(Args(isTutorial))
    }
}
