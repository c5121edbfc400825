/*
 * Offers one button that links a head to the device and, on success, swaps this fragment for the
 * detail screen of that head. The selectHead call shows progress while it runs. Its subscription
 * lives in a CompositeDisposable that is disposed in onDestroy.
 */
package sony.wena.controller.activities.setting.headlinkage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.HeadLinkageSelectFragmentBinding
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.progress
import sony.wena.util.extension.setupProgress
import timber.log.Timber

class HeadLinkageSelectFragment : Fragment() {

    private lateinit var binding: HeadLinkageSelectFragmentBinding

    private val deviceManager = DeviceManagementUseCase()
    private fun getUseCase() = deviceManager.thirdDeviceUseCase

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails with ClassCastException if this fragment is hosted by any other activity.
        val activity = requireActivity() as HeadLinkageSettingActivity
        activity.supportActionBar!!.setTitle(R.string.headSettingsTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HeadLinkageSelectFragmentBinding.inflate(inflater, container, false)
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.connect.setOnClickListener {
            val head = HeadSettings.Head.SEIKO01

            getUseCase()
                .selectHead(head)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe({
                    // Removes the back stack entry named with this class's qualified name and
                    // every entry above it; if no such entry exists, nothing is popped.
                    parentFragmentManager
                        .popBackStack(
                            HeadLinkageSelectFragment::class.qualifiedName,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    // The replacement is not added to the back stack, so Back from the detail
                    // screen does not return to this button.
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.container, HeadLinkageDetailFragment.instance(head))
                        .commit()
                }, {
                    // On failure this fragment stays in place and shows only a log entry and a
                    // toast.
                    Timber.w(it)
                    Toast.makeText(requireContext(), R.string.errorBleCommunication, Toast.LENGTH_SHORT).show()
                }).addTo(disposable)
        }
    }

    /**
     * Disposing cancels a pending selectHead subscription, so its success and error callbacks no
     * longer run.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

}
