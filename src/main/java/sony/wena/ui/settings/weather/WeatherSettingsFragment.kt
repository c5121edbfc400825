/*
 * Lets the user toggle whether weather is shown and choose a weather location, writing each change
 * through ThirdDeviceUseCase. The switch value flows from displaySettingsLiveData into
 * showWeather, and its observer saves only real differences. The city field sends a text query,
 * shows the results as a dropdown and saves the picked Location. Both kinds of save run as Rx
 * streams held in one CompositeDisposable, created in onCreate and disposed in onDestroy, with a
 * progress indicator shown while they run. During the weather termination phase onResume swaps the
 * whole form for a finished notice.
 */
package sony.wena.ui.settings.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.WeatherSettingsBinding
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.device.v3.weather.Location
import sony.wena.models.entity.device.v3.weather.WeatherSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.models.util.TimestampUtil
import sony.wena.util.extension.progress
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import timber.log.Timber

class WeatherSettingsFragment : Fragment() {

    /**
     * Each access builds a new DeviceManagementUseCase and returns its thirdDeviceUseCase; the
     * property initializers below read it while the fragment is being constructed.
     */
    private val useCase: ThirdDeviceUseCase
        get() = DeviceManagementUseCase().thirdDeviceUseCase

    /**
     * Holds every search and save subscription; it must exist before onEnter or saveChange run,
     * which onCreate guarantees.
     */
    private lateinit var disposable: CompositeDisposable

    private lateinit var binding: WeatherSettingsBinding

    private val displaySettingsLiveData = useCase.displaySettingsLiveData
        .toReloadable()

    /**
     * Carries only the showWeather part of the display settings; the observer in onViewCreated
     * compares it back against the full settings before saving.
     */
    val showWeather: MutableLiveData<Boolean> = displaySettingsLiveData.mapNotNull { it.showWeather }
        .toReloadable()

    val weatherSettingsLiveData = useCase.weatherSettingsLiveData
        .toReloadable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WeatherSettingsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(R.string.weatherSettingsTitle)

        // スイッチを変更したら保存しにいく
        showWeather.observe(viewLifecycleOwner) {
            // Without loaded display settings there is nothing to copy, so the change is ignored;
            // the equality check also stops a value that came from the device itself from being
            // saved again.
            val value = displaySettingsLiveData.value ?: return@observe
            if (value.showWeather != it) {
                saveChange(value.copy(showWeather = it))
            }
        }

        // エンターで場所検索
        binding.weatherSettingsInputCity.setOnEditorActionListener { _, _, _ ->
            onEnter()
            return@setOnEditorActionListener true
        }
    }

    override fun onResume() {
        super.onResume()

        // 切替期間の判定
        if (TimestampUtil.isInWeatherTerminationPhase()) {
            binding.weatherFinished.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        } else {
            binding.weatherFinished.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending searches and saves so their callbacks do not reach a destroyed fragment.
        disposable.dispose()
    }

    private fun onEnter() {
        // 検索文字列
        val query = binding.weatherSettingsInputCity.text.toString()

        // 空文字なら位置情報なし
        if (query.isEmpty()) {
            // A cleared field clears the saved location instead of searching.
            setLocation(null)
            return
        }

        useCase.searchWeatherLocation(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::onLocationCandidateLoaded,
                onError = {
                    Timber.w(it)
                    Toast.makeText(requireContext(), R.string.errorInternetCommunication, Toast.LENGTH_SHORT).show()
                }
            )
            .addTo(disposable)
    }

    private fun onLocationCandidateLoaded(locations: List<Location>) {
        if (locations.isEmpty()) {
            // ヒットしなかった
            Toast.makeText(requireContext(), R.string.weatherSettingsNoSearchResult, Toast.LENGTH_SHORT).show()
        } else {
            // 候補を表示する
            val adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_dropdown_item_1line,
                locations.map { it.getName() }
            )
            binding.weatherSettingsInputCity.apply {
                setAdapter(adapter)
                showDropDown()
                // The position indexes locations directly because the adapter lists the names in
                // the same order, e.g. clicking row 1 of [A, B] saves B.
                setOnItemClickListener { _, _, i, _ ->
                    setLocation(locations[i])
                }
            }
        }
    }

    private fun setLocation(newLocation: Location?) {
        // Saving is skipped until weather settings are loaded, and when the chosen location
        // equals the current one.
        val weatherSettings = weatherSettingsLiveData.value ?: return
        if (weatherSettings.location != newLocation) {
            Timber.d("setLocation($newLocation)")
            saveChange(weatherSettings.copy(location = newLocation))
        }
    }

    /**
     * Progress is shown when the update is subscribed and hidden after it succeeds or fails; on
     * failure a toast appears and the display settings LiveData is reloaded.
     */
    private fun saveChange(displaySettings: DisplaySettings) {
        useCase.updateDisplaySetting(displaySettings)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe(
                {
                    // 更新完了
                    Timber.d("complete update")
                },
                {
                    // 更新に失敗
                    // 元に戻す
                    Timber.w(it)
                    Toast.makeText(activity, R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
                    displaySettingsLiveData.reload()
                }
            )
            .addTo(disposable)
    }

    /**
     * Same flow as the display-settings overload, but sends WeatherSettings and reloads
     * weatherSettingsLiveData on failure.
     */
    private fun saveChange(weatherSettings: WeatherSettings) {
        useCase.updateWeatherSetting(weatherSettings)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe(
                {
                    // 更新完了
                    Timber.d("complete update")
                },
                {
                    // 更新に失敗
                    // 元に戻す
                    Timber.w(it)
                    Toast.makeText(activity, R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
                    weatherSettingsLiveData.reload()
                }
            )
            .addTo(disposable)
    }
}
