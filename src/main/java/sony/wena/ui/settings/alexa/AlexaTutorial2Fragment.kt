/*
 * Runs the second tutorial step, which asks whether the watch button should open the Alexa screen.
 * Yes sends a device-button update and advances only when it succeeds; No advances without
 * changing anything. Subscriptions are tied to the fragment's lifetime through a
 * CompositeDisposable created in onCreate and disposed in onDestroy.
 */
package sony.wena.ui.settings.alexa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AlexaTutorial2FragmentBinding
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import timber.log.Timber

class AlexaTutorial2Fragment : Fragment() {

    /**
     * A getter, so every access builds a new DeviceManagementUseCase rather than reusing one.
     */
    private val useCase: ThirdDeviceUseCase
        get() = DeviceManagementUseCase().thirdDeviceUseCase

    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here and not in onCreateView, so a request keeps running while the view is
        // recreated and stops only when the fragment is destroyed.
        disposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return AlexaTutorial2FragmentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            vc = this@AlexaTutorial2Fragment
        }.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.alexaSettingsTitle)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    fun onContinueClick() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.alexaSettingsSetButtonToAlexaMessage)
            .setPositiveButton(R.string.generalYes) { _, _ ->
                setButtonToAlexa()
            }
            .setNegativeButton(R.string.generalNo) { _, _ ->
                goNext()
            }
            .show()
    }

    private fun setButtonToAlexa() {
        useCase.updateDeviceButtonSettings {
            // The update takes a transform of the current settings; only the operation is replaced
            // with ALEXA_SCREEN.
            it.copy(DeviceButtonSettings.Operation.ALEXA_SCREEN)
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({
                goNext()
            }, {
                // On failure the user stays on this step and can tap Continue to retry.
                Timber.w(it)
                Toast.makeText(requireContext(), R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
            }).addTo(disposable)
    }

    private fun goNext() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, AlexaTutorial3Fragment())
            .addToBackStack(AlexaTutorial3Fragment::class.qualifiedName)
            .commitAllowingStateLoss()
    }
}
