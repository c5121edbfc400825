/*
 * Confirmation screen for either a Suica top-up or the first issue of a Suica card, chosen by
 * whether an existing card was passed in. The Args parcel carries the balance, the amount, the
 * payment and the optional card. onViewCreated fills LiveData fields that the layout reads through
 * the data binding. When the user confirms, the amount and payment token become a PaymentInfo, and
 * the operation is wrapped in an IssueCardTask or a TopUpTask. That task is registered and its
 * components are started, and then the hosting activity finishes.
 */
package sony.wena.ui.settings.payment.suica

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.dorvero.wdpsdk.PaymentInfo
import com.dorvero.wdpsdk.SettlementInfo
import io.reactivex.disposables.CompositeDisposable
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.TopUpToSuicaConfirmationFragmentBinding
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.payment.google.Payment
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.ui.task.CompletableTask
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.base64Encode
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class TopUpToSuicaConfirmationFragment : Fragment() {
    companion object {

        /**
         * Passing a null nfcCard selects the card-issue flow, because Args.isInit is derived from
         * it.
         */
        fun create(balance: Int, topUpAmount: Int, payment: Payment, nfcCard: MyNfcCard?): TopUpToSuicaConfirmationFragment {
            return TopUpToSuicaConfirmationFragment().setArgs(Args(balance, topUpAmount, payment, nfcCard))
        }
    }

    @Parcelize
    data class Args(
        val balance: Int,
        val topUpAmount: Int,
        val payment: Payment,
        val myNfcCard: MyNfcCard?
    ) : Parcelable {
        // Derived from myNfcCard, so it is not written to the parcel
        @IgnoredOnParcel
        val isInit = myNfcCard == null
    }

    private val args by lazy { getArgs<Args>() }

    /**
     * The non-null assertion holds only in the top-up branch, where isInit is false and the card
     * is therefore present. Reading it during issue would throw.
     */
    private val myNfcCard: MyNfcCard get() = args.myNfcCard!!

    private val deviceManager = DeviceManagementUseCase()
    private val deviceUseCase: ThirdDeviceUseCase get() = deviceManager.thirdDeviceUseCase

    /**
     * Created in onCreate and disposed in onDestroy, so it lives as long as the fragment rather
     * than its view.
     */
    private lateinit var disposable: CompositeDisposable

    val isInit: Boolean get() = args.isInit

    /**
     * The layout reads these through binding.vc, so setting a value here updates the screen.
     */
    val paymentMethod = MutableLiveData<String>()
    val topUpAmount = MutableLiveData<Int>()
    val balanceAfterTopUp = MutableLiveData<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = TopUpToSuicaConfirmationFragmentBinding.inflate(inflater, container, false)
        // Using the view lifecycle stops binding updates once the view is destroyed, even if the
        // fragment itself survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this

        return binding.root
            .setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(if (isInit) R.string.suicaIssueTitle else R.string.suicaTopUpTitle)

        paymentMethod.value = args.payment.method.description
        topUpAmount.value = args.topUpAmount
        // For example, a balance of 1000 with a top-up of 3000 shows 4000.
        balanceAfterTopUp.value = args.balance + args.topUpAmount
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Issuing a card requires the user to press OK in a dialog first. Cancel simply closes the
     * dialog, and nothing is sent.
     */
    fun onExecuteTopUpClick() {
        if (isInit) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.suicaConfirmBeforeIssueTitle)
                .setMessage(R.string.suicaConfirmBeforeIssueMessage)
                .setPositiveButton(R.string.generalOk) { _, _ -> executeTopUp() }
                .setNegativeButton(R.string.generalCancel) { _, _ -> }
                .show()
        } else {
            executeTopUp()
        }
    }

    private fun executeTopUp() {
        // The amount is passed as a decimal string, so 3000 becomes "3000".
        val amount = args.topUpAmount.toString()
        // The payment method's tokenization token is Base64-encoded before it is put into
        // SettlementInfo.
        val token = args.payment.method.tokenizationData.token.base64Encode()
        val settlementInfo = SettlementInfo("1", token)
        val paymentInfo = PaymentInfo(amount, settlementInfo)

        val activity = requireActivity()
        val task: CompletableTask = if (args.isInit) {
            val issueSuica = deviceUseCase.issueSuica
            // andThen makes the card issue start only after setPaymentInfo completes.
            // ignoreElement discards the issue result, leaving a Completable.
            val completable = issueSuica.setPaymentInfo(paymentInfo)
                                        .andThen(issueSuica.issueSuica())
                                        .ignoreElement()
            IssueCardTask(completable)
        } else {
            val completable = deviceUseCase.suica.topUp(myNfcCard, paymentInfo)
            TopUpTask(completable)
        }
        // The task is registered before its service and progress activity are launched.
        TaskUseCase().registerTask(task)
        task.startComponents(activity)

        // Finishing the activity leaves the operation running in the foreground service, with its
        // progress shown by the task's own activity and notifications.
        activity.finish()
    }
}
