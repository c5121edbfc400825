/*
 * Shows and edits the selected device's display settings: orientation, font size, language,
 * display time and auto display. A reloadable LiveData of the device's settings drives the screen:
 * each emission refreshes the preview image, rotates the orientation image and selects the display
 * time. Every control handler copies the latest value with one field changed and passes it to
 * saveChange, which sends it to the device off the main thread. If the update fails, the settings
 * are reloaded so the controls can be brought back to the device's values. The handlers also open
 * the home, tool and status sub-screens.
 */
package sony.wena.ui.settings.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.DisplaySettingBinding
import sony.wena.models.entity.device.v3.displaysetting.DisplayFontSize
import sony.wena.models.entity.device.v3.displaysetting.DisplayLanguage
import sony.wena.models.entity.device.v3.displaysetting.DisplayOrientation
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import timber.log.Timber

class DisplaySettingFragment : Fragment() {

    private lateinit var binding: DisplaySettingBinding
    private val deviceManager = DeviceManagementUseCase()
    /**
     * Building the fragment requires selectedDeviceUseCase to be non-null, because the !! throws
     * otherwise. Every handler reads its current value from here.
     */
    val displaySettings: ReloadableLiveData<DisplaySettings> =
        deviceManager.selectedDeviceUseCase!!.displaySettingsLiveData.toReloadable()

    // 回転アニメーションを制御したいので最新のdisplaySettings.orientationとは別に保持している
    private var currentOrientation: DisplayOrientation = DisplayOrientation.LEFT_HAND

    /**
     * Holds the device update subscriptions. They are disposed in onDestroy, not when the view is
     * destroyed.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DisplaySettingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout binding as vc.
        binding.vc = this
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.displaySettingsTitle)

        val context = view.context
        // The first emission places the image without animation. Later emissions animate only when
        // the orientation has changed.
        var isInit = true
        displaySettings.observe(viewLifecycleOwner, { displaySetting ->
            Timber.d("observe displaySettings:$displaySetting isInit:$isInit")

            val newOrientation = displaySetting.orientation
            updatePreviewImage()
            if (isInit) {
                // currentOrientation is set to LEFT_HAND here, so the rotation runs from 0 to the
                // new degree. For RIGHT_HAND that is 0 to 180.
                currentOrientation = DisplayOrientation.LEFT_HAND
                setRotation(getDegree(newOrientation), /* rotateAnimation = */false)
                isInit = false
            } else if (currentOrientation != newOrientation) {
                // There are only two orientations, 180 degrees apart, so any change is a half turn
                // from the current angle.
                setRotation(180f, /* rotateAnimation = */true)
            }
            // This must run after setRotation, because setRotation reads currentOrientation as the
            // starting angle.
            currentOrientation = newOrientation
            binding.displayTime.setSelection(displayTimeList.indexOf(displaySetting.displayTime))
        })

        binding.orientationSelectSpinner.setDefaultAdapterFromList(DisplayOrientation.valuesAsStrings(context))
        binding.orientationSelectSpinner.setOnItemSelectedListener(::onOrientationSelected)

        binding.fontSizeSelectSpinner.setDefaultAdapterFromList(DisplayFontSize.valuesAsStrings(context))
        binding.fontSizeSelectSpinner.setOnItemSelectedListener(::onFontSizeSelected)

        binding.languageSelectSpinner.setDefaultAdapterFromList(DisplayLanguage.valuesAsStrings(context))
        binding.languageSelectSpinner.setOnItemSelectedListener(::onLanguageSelected)

        binding.displayTime.setDefaultAdapterFromList(
            displayTimeList.map {
                getString(R.string.displaySettingsDisplayTimeFormat, it)
            }
        )
        binding.displayTime.setOnItemSelectedListener(::onDisplayTimeSelected)

        binding.autoDisplaySwitch.setOnCheckedChangeListener { _, isCheck ->
            onAutoDisplayCheckedChanged(isCheck)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    fun onOrientationSelected(position: Int) {
        // Returns without saving until the first value has arrived.
        val oldSetting = displaySettings.value ?: return
        // The position must be a valid index into values(). The spinner's list is built from
        // valuesAsStrings.
        val newOrientation = DisplayOrientation.values()[position]
        // Skipping an equal value keeps a selection that only reflects the current setting from
        // sending a redundant device update.
        if (oldSetting.orientation != newOrientation) {
            saveChange(oldSetting.copy(orientation = newOrientation))
        }
    }

    fun onFontSizeSelected(position: Int) {
        val oldSetting = displaySettings.value ?: return
        val newFontSize = DisplayFontSize.values()[position]
        if (oldSetting.fontSize != newFontSize) {
            saveChange(oldSetting.copy(fontSize = newFontSize))
        }
    }

    /**
     * Swaps the sub-screen into R.id.container and adds it to the back stack under its class name,
     * so Back returns here. The next two methods do the same.
     */
    fun onHomeSettingsClicked() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, HomeSettingFragment())
            .addToBackStack(HomeSettingFragment::class.qualifiedName)
            .commit()
    }

    fun onToolSettingsClicked() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, ToolSettingsFragment())
            .addToBackStack(ToolSettingsFragment::class.qualifiedName)
            .commit()
    }

    fun onStatusSettingsClicked() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, StatusSettingsFragment())
            .addToBackStack(StatusSettingsFragment::class.qualifiedName)
            .commit()
    }

    private fun onAutoDisplayCheckedChanged(isChecked: Boolean) {
        val oldSetting = displaySettings.value ?: return
        if (oldSetting.autoDisplay != isChecked) {
            saveChange(oldSetting.copy(autoDisplay = isChecked))
        }
    }

    fun onLanguageSelected(position: Int) {
        val oldSetting = displaySettings.value ?: return
        val newLang = DisplayLanguage.values()[position]
        if (oldSetting.locale != newLang) {
            saveChange(oldSetting.copy(locale = newLang))
        }
    }

    /**
     * Backs the display time spinner. A spinner position maps to the value at that index, and the
     * observer maps a value back to its position with indexOf.
     */
    private val displayTimeList = DisplaySettings.DISPLAY_TIME_RANGE.toList()
    fun onDisplayTimeSelected(position: Int) {
        val oldSetting = displaySettings.value ?: return
        val newDisplayTime = displayTimeList[position]
        if (oldSetting.displayTime != newDisplayTime) {
            saveChange(oldSetting.copy(displayTime = newDisplayTime))
        }
    }

    private fun updatePreviewImage() {
        val displaySetting = displaySettings.value ?: return
        // Selects one of four drawables from the language and font size pair. For example,
        // JAPANESE with LARGE gives the ja_large preview.
        val resId = when (displaySetting.locale) {
            DisplayLanguage.ENGLISH -> {
                when (displaySetting.fontSize) {
                    DisplayFontSize.NORMAL -> R.drawable.wena3_display_preview_en_medium
                    DisplayFontSize.LARGE -> R.drawable.wena3_display_preview_en_large
                }
            }
            DisplayLanguage.JAPANESE -> {
                when (displaySetting.fontSize) {
                    DisplayFontSize.NORMAL -> R.drawable.wena3_display_preview_ja_medium
                    DisplayFontSize.LARGE -> R.drawable.wena3_display_preview_ja_large
                }
            }
        }
        binding.displayPreview.setImageResource(resId)
    }

    private fun setRotation(
        rotateDegree: Float,
        rotateAnimation: Boolean
    ) {
        // The start angle comes from the last applied orientation and the end angle adds
        // rotateDegree. A change from RIGHT_HAND to LEFT_HAND animates from 180 to 360, which
        // looks the same as 0.
        val currentDegree = getDegree(currentOrientation)
        val rotateAnim = RotateAnimation(
            currentDegree,
            currentDegree + rotateDegree,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            // The 10 ms duration places the image almost at once, but the listener still runs, so
            // the preview is hidden briefly.
            duration = if (rotateAnimation) 1000 else 10
            repeatCount = 0
            // fillAfter keeps the image at the end angle after the animation, instead of snapping
            // back.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The preview is hidden while the orientation image turns and shown again when
                    // the turn ends.
                    binding.displayPreview.visibility = View.INVISIBLE
                }
                override fun onAnimationEnd(animation: Animation) {
                    binding.displayPreview.visibility = View.VISIBLE
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        binding.displayImageView.startAnimation(rotateAnim)
    }

    private fun saveChange(
        displaySettings: DisplaySettings
    ) {
        // Does nothing when no device is selected.
        deviceManager.selectedDeviceUseCase?.let { useCase ->
            useCase
                .updateDisplaySetting(
                    displaySettings
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe({
                    Timber.d("complete update")
                }, {
                    Timber.w(it)
                    Toast.makeText(activity, R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
                    // The control already shows the rejected value, so reloading gives the
                    // observer a fresh value to reset the controls.
                    this.displaySettings.reload()
                }).addTo(disposable)
        }
    }

    private fun getDegree(orientation: DisplayOrientation): Float {
        return when (orientation) {
            DisplayOrientation.RIGHT_HAND -> 180f
            DisplayOrientation.LEFT_HAND -> 0f
        }
    }
}
