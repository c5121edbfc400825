/*
 * Shows the Suica withdrawal terms for one card and, once the user agrees, fetches that card's
 * balance and moves on to the next step. The card arrives in the Parcelable Args that create
 * attaches, and arg reads them lazily. The binding exposes this fragment as vc, so the layout's
 * buttons call onAgreeClick and onCancelClick. The CompositeDisposable made in onCreate holds the
 * balance subscription and is disposed in onDestroy.
 */
package sony.wena.ui.settings.payment.suica.secession

import android.app.AlertDialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SecessionSuicaFragmentBinding
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.progress
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import timber.log.Timber

class SecessionSuicaFragment : Fragment() {
    /**
     * Args writes only the card's own parcel data, so createFromParcel reads it back through
     * MyNfcCard.CREATOR in the same order.
     */
    data class Args(val myNfcCard: MyNfcCard) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            myNfcCard.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                override fun createFromParcel(source: Parcel) = Args(MyNfcCard.CREATOR.createFromParcel(source))
                override fun newArray(size: Int) = arrayOfNulls<Args?>(size)
            }
        }
    }

    companion object {
        /**
         * Use this instead of the bare constructor so that arg can later read the card.
         */
        fun create(card: MyNfcCard) = SecessionSuicaFragment().setArgs(Args(card))
    }

    private lateinit var binding: SecessionSuicaFragmentBinding

    /**
     * Read lazily, so the arguments are looked up on first access and not while the fragment is
     * being constructed.
     */
    private val arg: Args by lazy { getArgs<Args>() }
    private val nfcCard get() = arg.myNfcCard
    private val deviceManager = DeviceManagementUseCase()
    /**
     * Created in onCreate, so onAgreeClick must not run before it.
     */
    private lateinit var disposable: CompositeDisposable

    //<editor-fold desc="android lifecycle">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SecessionSuicaFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        this.binding = binding
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.suicaDeleteSuicaAccountTitle)

        binding.terms.apply {
            text = deviceManager.thirdDeviceUseCase.suica.secessionTerms
            // Without LinkMovementMethod the links in the terms text would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here drops a balance request that is still pending, so its callbacks never run
        // on a destroyed fragment.
        disposable.dispose()
    }

    //</editor-fold>

    fun onAgreeClick() {
        // The spinner shows on subscribe and hides after either success or error, and results are
        // handled on the main thread where dialogs and fragment transactions are made.
        deviceManager.thirdDeviceUseCase.suica
            .getSuicaBalance(nfcCard)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({ balance ->
                if (balance > 220) {
                    val fragment: Fragment = SuicaRefundFormFragment.create(nfcCard)
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack(fragment::class.simpleName)
                        .commit()
                    return@subscribe
                }
                AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setTitle(getString(R.string.suicaRefundLessThanFeeTitle, 220))
                    .setMessage(getString(R.string.suicaRefundLessThanFeeMessage, 220))
                    .setPositiveButton(R.string.generalOk) { _, _ ->
                        val fragment: Fragment = if (balance <= 220) {
                            // A balance of 220 or 150 leads to the confirmation screen, and 221
                            // leads to the refund form. This is the same 220 that the dialog texts
                            // show.
                            SecessionSuicaConfirmationFragment.createForLessThanFee(nfcCard)
                        } else SuicaRefundFormFragment.create(nfcCard)
                        // Named after the fragment's class, and back returns here.
                        parentFragmentManager.beginTransaction()
                            .replace(R.id.container, fragment)
                            .addToBackStack(fragment::class.simpleName)
                            .commit()
                    }
                    .show()
            }, {
                Timber.w(it)
                Toast.makeText(requireContext(), R.string.error_message, Toast.LENGTH_SHORT).show()
                // On failure, the user leaves this screen after the toast.
                parentFragmentManager.popBackStack()
            }).addTo(disposable)
    }

    fun onCancelClick() {
        parentFragmentManager.popBackStack()
    }
}
