/*
 * Shows and edits the head-linkage settings of the connected device: a small-hand mode with an
 * optional upper limit, four button actions (two buttons, short and long press each), and a
 * notification switch. Every value is read from the use case's settings LiveData, which is
 * narrowed to HeadSettings.Seiko01. User edits build a changed copy of those settings and send it
 * through update(). A failed write shows a toast and fires the reload signal. The binding must
 * exist before the lazily built buttons are touched.
 */
package sony.wena.controller.activities.setting.headlinkage

import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.HeadLinkageDetailFragmentBinding
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.progress
import sony.wena.util.extension.map
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toReloadable
import sony.wena.views.widget.NumberInputDialogEditor
import sony.wena.views.widget.WenaSpinner
import timber.log.Timber

class HeadLinkageDetailFragment : Fragment() {

    private lateinit var binding: HeadLinkageDetailFragmentBinding

    private val deviceManager: DeviceManagementUseCase = DeviceManagementUseCase()
    /**
     * Built lazily from deviceManager, so nothing is asked of the use case until a property or
     * callback first reads it.
     */
    private val useCase: ThirdDeviceUseCase by lazy { deviceManager.thirdDeviceUseCase }
    /**
     * The spinner positions of every Button index this list, so its order must match the labels
     * each spinner was filled with.
     */
    private val buttonActions: List<DeviceButtonSettings.Operation> by lazy {
        HeadSettings.Button.getActionList(useCase.productModel)
    }
    /**
     * Reads binding views, so it must not be touched before onCreateView has set binding. The
     * first access in onViewCreated runs each Button's init, which fills that spinner.
     */
    private val buttons by lazy {
        listOf(
            Button(0, HeadSettings.Button.Duration.SHORT, binding.button1Short, buttonActions),
            Button(0, HeadSettings.Button.Duration.LONG, binding.button1Long, buttonActions),
            Button(1, HeadSettings.Button.Duration.SHORT, binding.button2Short, buttonActions),
            Button(1, HeadSettings.Button.Duration.LONG, binding.button2Long, buttonActions)
        )
    }

    /**
     * Any other settings type, or none, falls back to a default Seiko01(), so observers always see
     * a non-null value of this type.
     */
    private val settings: LiveData<HeadSettings.Seiko01> =
        useCase.headSettingsLiveData.map { it as? HeadSettings.Seiko01 ?: HeadSettings.Seiko01() }

    /**
     * Fired only by error(); the ReloadableLiveData built with toReloadable(reload) are tied to
     * it.
     */
    private val reload = MutableLiveData<Unit>()

    val smallHandLiveData: LiveData<HeadSettings.SmallHand> = settings.map { it.smallHand }
    val smallHandUpperLimitEnabled: LiveData<Boolean> = smallHandLiveData.mapNotNull { it.content.limitation != null }
    val handActionByNotificationLiveData: ReloadableLiveData<Boolean> =
        settings.map { it.actionByNotification.enabled }.toReloadable(reload)
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Ties one button number and press duration to its spinner. The spinner's labels come from
     * actions in list order, so a spinner position is also an index into actions.
     */
    private class Button(
        val number: Int,
        val duration: HeadSettings.Button.Duration,
        val spinner: WenaSpinner,
        val actions: List<DeviceButtonSettings.Operation>
    ) {
        init {
            val labels = actions.map {
                spinner.context.getString(it.textResourceId)
            }
            spinner.setDefaultAdapterFromList(labels)
        }

        fun getButtonSettings(seiko01: HeadSettings.Seiko01): HeadSettings.Button {
            // Settings are keyed by the pair (number, duration). A missing key throws instead of
            // returning null.
            return seiko01.buttons[number to duration]
                    ?: throw IllegalStateException("No entry ($number:${duration.name})")
        }

        fun setOnItemSelectedListener(listener: (Button, position: Int) -> Unit) {
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    listener(this@Button, position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        // Sends nothing when the chosen action already matches the stored one. Setting the
        // selection from the observer also fires onItemSelected, and without this check it would
        // write the same value back.
        fun updateIfChanged(seiko: HeadSettings.Seiko01, newActionPosition: Int, update: (HeadSettings.Seiko01) -> Unit) {
            val button = seiko.buttons[number to duration]
                    ?: throw IllegalStateException("No entry ($number:${duration.name})")
            val operation = actions[newActionPosition]
            if (button.action != operation) {
                update(seiko.copy(button.copy(action = operation)))
            }
        }
    }

    companion object {
        /**
         * Stores the head in the arguments bundle under the key "Args".
         */
        fun instance(head: HeadSettings.Head): HeadLinkageDetailFragment {
            val fragment = HeadLinkageDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("Args", Args(head))
            fragment.arguments = bundle
            return fragment
        }
    }

    @Parcelize
    data class Args(val head: HeadSettings.Head) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as HeadLinkageSettingActivity).supportActionBar!!.setTitle(R.string.headSettingsModelNameSeiko01)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return HeadLinkageDetailFragmentBinding.inflate(inflater, container, false).also { bd ->
            bd.lifecycleOwner = viewLifecycleOwner
            // Exposes this fragment to the layout's data binding as vc.
            bd.vc = this
            binding = bd
        }.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The spinner list is built from values() in ordinal order, so a spinner position equals a
        // Content ordinal.
        val smallHandContents = HeadSettings.SmallHand.Content.values().asList()
        binding.smallHandSpinner.setDefaultAdapterFromList(smallHandContents.map {
            it.getLabel(requireContext())
        })

        smallHandLiveData.observe(viewLifecycleOwner) { smallHand ->
            val context = requireContext()
            val note = smallHand.content.getNote(context)

            binding.smallHandSpinner.spinner.setSelection(smallHand.content.ordinal)

            binding.smallHandUpperLimitEditText.also { editText ->
                editText.unit = smallHand.content.getUnit(context)
                // A null upper limit is shown as 0.
                editText.value = smallHand.upperLimit ?: 0
                editText.note = note
                editText.setEditor(
                    NumberInputDialogEditor().also { editor ->
                        editor.inputType = (InputType.TYPE_CLASS_NUMBER)
                        // Returns the entered integer when the content's limitation accepts it.
                        // Otherwise it throws with the content's error message, so the value is
                        // rejected.
                        editor.setValidation { src ->
                            val value = src.toInt()
                            val limitation = smallHand.content.limitation!!
                            if (limitation.isValid(value)) {
                                value
                            } else {
                                throw IllegalArgumentException(smallHand.content.getErrorMessage(context))
                            }
                        }
                    }
                )
            }

            with(binding.smallHandUpperLimitNote) {
                text = note
            }
        }

        binding.smallHandUpperLimitEditText.valueLiveData.mapNotNull { it.toInt() }.observe(viewLifecycleOwner) {
            val seiko = settings.value ?: return@observe
            // Writes only when the current content has a limitation and the entered value
            // differs from the stored one. For example, entering 30 while 30 is already
            // stored sends nothing.
            if (seiko.smallHand.content.limitation != null && seiko.smallHand.upperLimit != it) {
                update(seiko.copy(smallHand = seiko.smallHand.copy(upperLimit = it)))
            }
        }

        binding.smallHandSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val seiko = settings.value ?: return
                // Ignores a selection that equals the current content. This covers the echo from
                // setSelection in the observer above.
                if (smallHandLiveData.value?.content?.ordinal == position) return
                // A new mode starts from a fresh SmallHand built only from the chosen content, so
                // the old upper limit is not carried over.
                update(seiko.copy(smallHand = HeadSettings.SmallHand(smallHandContents[position])))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        buttons.forEach { button ->
            settings.map { button.getButtonSettings(it) }.toReloadable(reload).observe(viewLifecycleOwner) {
                // If the stored action is not in buttonActions, indexOf gives -1, which is raised
                // to 0, so the first entry is shown.
                button.spinner.spinner.setSelection(buttonActions.indexOf(it.action).coerceAtLeast(0))
            }
            button.setOnItemSelectedListener { _, position ->
                val seiko = settings.value ?: return@setOnItemSelectedListener
                button.updateIfChanged(seiko, position, ::update)
            }
        }

        binding.handActionByNotification.setOnCheckedChangeListener { _, isChecked ->
            val seiko = settings.value ?: return@setOnCheckedChangeListener
            // Comparing with the current LiveData value skips callbacks where the checked state
            // already matches what is stored.
            if (handActionByNotificationLiveData.value != isChecked) {
                update(seiko.copy(actionByNotification = HeadSettings.ActionByNotification(isChecked)))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every pending reset, cancel or update request together with the fragment.
        disposable.dispose()
    }


    fun onResetClick() {
        Timber.d("onResetClick")
        // Like update(), it runs on the io scheduler and delivers on the main thread. The progress
        // indicator is shown on subscribe and hidden when the request ends with either success or
        // error.
        useCase.resetHeadLinkage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({
            }, ::error)
            .addTo(disposable)
    }

    fun onCancelLinkageClick() {
        Timber.d("onCancelLinkageClick")
        useCase.cancelHeadLinkage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({
                // The activity is closed only after a successful cancel; a failure goes to error()
                // instead.
                activity?.finish()
            }, ::error)
            .addTo(disposable)
    }

    /**
     * Every user edit passes through here with a full settings copy, not a single field.
     */
    private fun update(settings: HeadSettings) {
        Timber.d("update")
        useCase.updateHeadLinkage(settings)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({
                Timber.d("complete update")
            }, ::error)
            .addTo(disposable)
    }

    private fun error(e: Throwable) {
        Timber.w(e)
        Toast.makeText(requireContext(), R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
        // Fires the reload signal the ReloadableLiveData are tied to, so the shown button and
        // switch state can follow the stored settings again after a failed write.
        reload()
    }

    private fun reload() {
        reload.value = Unit
    }
}
