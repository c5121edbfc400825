/*
 * Shows the Alexa settings screen hosted by AlexaSettingsActivity, where the user picks the Alexa
 * language and then either continues a tutorial or logs out. Settings come in as LiveData from
 * AlexaUseCase, and the selected language index is derived from them. A language change goes
 * through updateLanguage into update, which sends the changed settings and shows progress while
 * the call runs. Subscriptions are collected in a CompositeDisposable that lives from onCreate to
 * onDestroy.
 */
package sony.wena.ui.settings.alexa

import alexa.TimestampUtil

import amazon.lwa.LoginWithAmazon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AlexaHomeFragmentBinding

import sony.wena.models.entity.device.v3.alexa.AlexaLanguage
import sony.wena.models.entity.device.v3.alexa.AlexaSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.v3.AlexaUseCase
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import sony.wena.util.extension.visibleOrGone
import sony.wena.views.customdialog.CustomAlertDialogBuilder

import timber.log.Timber

class AlexaHomeFragment : Fragment() {
    private lateinit var binding: AlexaHomeFragmentBinding
    private lateinit var disposable: CompositeDisposable

    private val deviceManager = DeviceManagementUseCase()
    private val alexaUseCase: AlexaUseCase by lazy { deviceManager.thirdDeviceUseCase.alexa }
    private val loginWithAmazon: LoginWithAmazon by lazy { alexaUseCase.getLoginWithAlexa(requireContext()) }

    private val alexaSettings: LiveData<AlexaSettings> = alexaUseCase.getAlexaSettings()
    private val reload = MutableLiveData<Unit>()
    /**
     * The value is the enum ordinal, so it indexes AlexaLanguage.values() directly; a stored
     * language with ordinal 2 selects list entry 2. Setting reload re-emits the current stored
     * value.
     */
    val languageSelection: ReloadableLiveData<Int> = alexaSettings
        .mapNotNull { it.language.ordinal }
        .toReloadable(reload)

    /**
     * The fragment must be attached to an AlexaSettingsActivity, or this cast throws.
     */
    private val alexaActivity: AlexaSettingsActivity
        get() = activity as AlexaSettingsActivity

    private val isTutorial: Boolean
        get() = alexaActivity.isTutorial()

    /**
     * Exactly one of the next and logout buttons is visible, depending on whether the activity is
     * in tutorial mode.
     */
    val nextButtonVisibility: Int
        get() = isTutorial.visibleOrGone

    val logoutButtonVisibility: Int
        get() = (!isTutorial).visibleOrGone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The disposable is created here rather than with the view, so pending updates survive
        // view recreation until onDestroy.
        disposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlexaHomeFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.alexaSettingsTitle)

        // The list is built in enum order, so the position in the list and the ordinal in
        // languageSelection always match.
        binding.alexaLanguage.setDefaultAdapterFromList(
            AlexaLanguage.values()
                .map { it.getName(requireContext()) }
        )
        // This fires both for loaded settings and for user picks. Loaded values equal the stored
        // settings, so update sends nothing for them.
        languageSelection.observe(viewLifecycleOwner) {
            updateLanguage(AlexaLanguage.values()[it])
        }

        AlexaSettingsActivity.setTextForMoreInformation(binding.forMoreInformation)
    }

    override fun onResume() {
        super.onResume()
        // This is the first use of the lazy loginWithAmazon, which needs a context, so it is only
        // created once the fragment is attached.
        loginWithAmazon.onResume()
        // During the termination phase, the end notice replaces the normal settings content.
        if (TimestampUtil.isInAlexaTerminationPhase()) {
            binding.alexaEndContent.visibility = View.VISIBLE
            binding.alexaContent.visibility = View.GONE
        } else {
            binding.alexaEndContent.visibility = View.GONE
            binding.alexaContent.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    fun onNextClick() {
        Timber.d("onNextClick")
        alexaActivity.goNextOfTutorial()
    }

    fun onLogoutClick() {
        Timber.d("onLogoutClick")
        requireActivity().also { activity ->
            CustomAlertDialogBuilder(activity)
                .setMessage(R.string.alexaSettingsLogoutAlertMessage)
                .setPositiveButton(R.string.generalYes) { _, _ ->
                    alexaUseCase.logout()
                    Toast.makeText(context, R.string.alexaSettingsLogoutCompleted, Toast.LENGTH_SHORT).show()
                    activity.finish()
                }.setNegativeButton(R.string.generalNo) { _, _ ->
                }.show()
        }
    }

    private fun updateLanguage(newLang: AlexaLanguage) {
        update { it.copy(language = newLang) }
    }

    private fun update(function: (AlexaSettings) -> AlexaSettings) {
        // Before the settings have loaded, the value is null and the change is dropped.
        val settings = alexaSettings.value ?: return
        val new = function(settings)
        // Unchanged settings are never sent, which keeps the settings echoed back through the
        // observer from looping.
        if (settings != new) {
            alexaUseCase.updateAlexaSettings(new)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe({
                    Timber.d("complete update")
                }, { e ->
                    Timber.w(e)
                    // The stored settings did not change, so re-emitting them resets the selection
                    // to the saved language after a failed update.
                    reload.value = Unit
                    Toast.makeText(
                        requireContext(),
                        R.string.errorBleCommunication,
                        Toast.LENGTH_SHORT
                    ).show()
                }).addTo(disposable)
        }
    }
}
