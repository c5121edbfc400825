/*
 * Shows the confirmation screen for deleting a Suica account in one of three variants: no refund,
 * a balance below the fee, or a refund to given transfer details. The card and the variant travel
 * in Args. Type supplies the variant's texts and task type, and only Refund carries TransferInfo.
 * For every variant except NoRefund, the balance is fetched once the view exists, and refundAmount
 * is derived from it. The subscription lives in a CompositeDisposable that is created in onCreate
 * and disposed in onDestroy.
 */
package sony.wena.ui.settings.payment.suica.secession

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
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
import jp.co.draratro.wena.databinding.SecessionSuicaConfirmationFragmentBinding

import kotlinx.parcelize.Parcelize

import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.TransferInfo
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.v3.SuicaUseCase
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.ui.settings.payment.suica.SuicaUseCaseInfo
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.progress
import sony.wena.util.extension.map
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

import timber.log.Timber

class SecessionSuicaConfirmationFragment : Fragment() {

    companion object {
        /**
         * Each factory packs the card and a Type into Args through setArgs, so callers never build
         * Args themselves.
         */
        fun createForNoRefund(myNfcCard: MyNfcCard) = create(myNfcCard, Type.NoRefund)
        fun createForLessThanFee(myNfcCard: MyNfcCard) = create(myNfcCard, Type.LessThanFee)
        fun createForRefund(myNfcCard: MyNfcCard, transferInfo: TransferInfo) = create(myNfcCard, Type.Refund(transferInfo))

        private fun create(myNfcCard: MyNfcCard, type: Type) = SecessionSuicaConfirmationFragment().setArgs(Args(myNfcCard, type))
    }

    /**
     * Lazy, so the arguments are read on first use, which is onViewCreated or a getter, rather
     * than during construction.
     */
    private val args by lazy { getArgs<Args>() }

    // Data ===================================================================

    private lateinit var disposable: CompositeDisposable

    private val deviceManager = DeviceManagementUseCase()
    /**
     * Every Suica call in this screen, both the balance fetch and secessionCard, goes through this
     * one instance taken from the third device use case.
     */
    private val suicaUseCase: SuicaUseCase = deviceManager.thirdDeviceUseCase.suica

    private val nfcCard: MyNfcCard
        get() = args.myNfcCard

    val type: Type
        get() = args.type

    /**
     * Non-null only for Type.Refund, because only that variant overrides transferInfo with a
     * constructor value.
     */
    val transferInfo: TransferInfo?
        get() = args.type.transferInfo

    /**
     * Set only by a successful balance fetch, so it stays empty for NoRefund and refundAmount then
     * emits nothing.
     */
    val balance = MutableLiveData<Int>()

    /**
     * Same unit as the balance; for example, a balance of 1000 gives a refundAmount of 780, and a
     * balance of 150 gives 0.
     */
    val fee = 220

    // Balance minus the fee, never below zero
    val refundAmount: LiveData<Int> = balance.map { Math.max(0, it!! - fee) }

    // Overridden Methods =====================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Disposed only in onDestroy, so a balance fetch started in any onViewCreated stays
        // attached until the fragment itself is destroyed.
        disposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SecessionSuicaConfirmationFragmentBinding.inflate(inflater, container, false).also {
            // With this owner, LiveData such as refundAmount updates the bound views only while
            // the view lifecycle is active.
            it.lifecycleOwner = viewLifecycleOwner
            // Exposes this fragment to the layout as vc.
            it.vc = this
        }
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(type.getTitle(requireContext()))

        // NoRefund needs no amount, so it skips the fetch and the progress indicator entirely.
        if (type !is Type.NoRefund) {
            // The progress indicator is shown on subscribe and hidden after either success or
            // error, because doAfterTerminate runs on both paths.
            suicaUseCase.getSuicaBalance(nfcCard)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe(
                    { balance.value = it },
                    {
                        Timber.w(it)
                        Toast.makeText(requireContext(), R.string.error_message, Toast.LENGTH_SHORT).show()
                        // A failed balance fetch leaves this screen instead of showing a
                        // confirmation without an amount.
                        parentFragmentManager.popBackStack()
                    }
                ).addTo(disposable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a balance fetch still in flight, so no late result or error handler touches a
        // destroyed fragment.
        disposable.dispose()
    }

    // View Event Handlers ====================================================

    fun onRefundClick() {
        val activity = requireActivity()
        // For every variant except Refund, transferInfo is null here, and the type is kept so the
        // task can later use its texts and task type.
        val task = SecessionCardTask(suicaUseCase.secessionCard(nfcCard, transferInfo), type)
        // The task is registered before startComponents is called, and the activity is finished
        // only after that.
        TaskUseCase().registerTask(task)
        task.startComponents(activity)
        activity.finish()
    }

    // Inner Classes ==========================================================

    @Parcelize
    data class Args(
        val myNfcCard: MyNfcCard,
        val type: Type
    ) : Parcelable

    /**
     * The base class supplies the default title, button label and completion message; Refund
     * overrides all of these, while the other two variants override only the message and task
     * type.
     */
    sealed class Type : Parcelable {

        abstract fun getTaskType(): SuicaUseCaseInfo.Secession.Type
        abstract fun getMessage(context: Context): String
        open fun getTitle(context: Context): String = context.getString(R.string.suicaDeleteSuicaAccountTitle)
        open fun getButtonLabel(context: Context): String = context.getString(R.string.suicaDeleteSuicaAccount)
        open fun getCompletedMessage(context: Context): String = context.getString(R.string.suicaDeleted)
        /**
         * Null for the object variants; Refund overrides it through its constructor parameter.
         */
        open val transferInfo: TransferInfo? = null

        @Parcelize
        object LessThanFee : Type() {
            override fun getTaskType(): SuicaUseCaseInfo.Secession.Type = SuicaUseCaseInfo.Secession.Type.LessThanFee
            override fun getMessage(context: Context): String {
                // 220 is the format argument here, so it must change together with fee if the fee
                // changes.
                return context.getString(R.string.suicaRefundConfirmDescriptionLessThanFee, 220)
            }
        }

        @Parcelize
        object NoRefund : Type() {
            override fun getTaskType(): SuicaUseCaseInfo.Secession.Type = SuicaUseCaseInfo.Secession.Type.NoRefund
            override fun getMessage(context: Context): String {
                return context.getString(R.string.suicaRefundConfirmDescriptionWithoutRefund)
            }
        }

        @Parcelize
        data class Refund(override val transferInfo: TransferInfo) : Type() {
            override fun getTaskType(): SuicaUseCaseInfo.Secession.Type = SuicaUseCaseInfo.Secession.Type.Refund
            override fun getTitle(context: Context): String = context.getString(R.string.suicaRefundFormTitle)
            override fun getMessage(context: Context): String {
                return context.getString(R.string.suicaRefundConfirmDescription)
            }

            override fun getButtonLabel(context: Context): String {
                return context.getString(R.string.suicaApplyForRefundAndDeleteSuicaAccount)
            }

            override fun getCompletedMessage(context: Context): String {
                return context.getString(R.string.suicaRefundCompleted)
            }
        }

    }
}
