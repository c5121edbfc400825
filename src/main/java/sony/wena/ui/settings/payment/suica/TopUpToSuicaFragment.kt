/*
 * Takes the amount to put on a Suica: a top-up of the given card, or the first charge of a card
 * being issued (createForIssue, where the amount must be at least ISSUE_MINIMUM_AMOUNT). The
 * amount is checked against the top-up limit that the card server gives and then paid through
 * Google Pay (GooglePayActivity). A paid sheet leads to TopUpToSuicaConfirmationFragment with the
 * balance, the amount and the payment; a closed sheet leaves the form as it was.
 */
package sony.wena.ui.settings.payment.suica

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.TopUpToSuicaFragmentBinding
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.payment.google.Payment
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.googlepay.GooglePayUseCase
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.progress
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import timber.log.Timber

class TopUpToSuicaFragment : Fragment() {

    /**
     * A null card means the first charge of a card being issued.
     */
    @Parcelize
    data class Args(val myNfcCard: MyNfcCard?) : Parcelable

    companion object {
        private const val GOOGLE_PAY_REQUEST_CODE = 1

        /**
         * The smallest first charge of a new card; the layout's label while issuing names the same
         * amount.
         */
        private const val ISSUE_MINIMUM_AMOUNT = 1000

        fun create(card: MyNfcCard): TopUpToSuicaFragment = TopUpToSuicaFragment().setArgs(Args(card))

        fun createForIssue(): TopUpToSuicaFragment = TopUpToSuicaFragment().setArgs(Args(null))
    }

    private val args by lazy { getArgs<Args>() }

    private val deviceManager = DeviceManagementUseCase()
    private lateinit var disposable: CompositeDisposable
    private lateinit var binding: TopUpToSuicaFragmentBinding

    /**
     * The card's balance as read from the band; a card being issued starts at 0.
     */
    private var balance = 0

    /**
     * The amount sent to Google Pay, kept until the sheet's result arrives.
     */
    private var requestedAmount = 0

    /**
     * The layout reads these through binding.vc; topUpAmount is two-way bound to the amount field.
     */
    val balanceString = MutableLiveData<String>()
    val topUpAmount = MutableLiveData<String>()

    fun isInit(): Boolean = args.myNfcCard == null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TopUpToSuicaFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        args.myNfcCard?.let { binding.suicaCardArt.setImageBitmap(BitmapFactory.decodeFile(it.cardArt.path)) }
        // Shown once Google Pay reports that it can take a card payment on this phone.
        binding.buyWithGooglePay.visibility = View.GONE
        binding.buyWithGooglePay.setOnClickListener { onBuyWithGooglePayClick() }
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(if (isInit()) R.string.suicaIssueTitle else R.string.suicaTopUpTitle)

        GooglePayUseCase().isReadyToPay()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding.buyWithGooglePay.visibility = View.VISIBLE }, { Timber.w(it) })
            .addTo(disposable)

        val card = args.myNfcCard
        if (card == null) {
            balanceString.value = "${balance}円"
        } else {
            deviceManager.thirdDeviceUseCase.suica.getSuicaBalance(card)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe({
                    balance = it
                    balanceString.value = "${it}円"
                }, {
                    SuicaErrorHandlerSimple(requireActivity(), SuicaUseCaseInfo.TopUp) {
                        requireActivity().onBackPressed()
                    }.handleError(it)
                })
                .addTo(disposable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun onBuyWithGooglePayClick() {
        val amount = topUpAmount.value?.toIntOrNull()
        if (amount == null || amount <= 0 || (isInit() && amount < ISSUE_MINIMUM_AMOUNT)) {
            val message = if (isInit()) {
                getString(R.string.suicaIssueAmountRequirements, ISSUE_MINIMUM_AMOUNT)
            } else {
                getString(R.string.suicaTopUpAmountInvalid)
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            return
        }
        val useCase = if (isInit()) SuicaUseCaseInfo.IssueCard else SuicaUseCaseInfo.TopUp
        deviceManager.thirdDeviceUseCase.suica.getTopUpRestriction(args.myNfcCard)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({ restriction ->
                val limit = restriction.upperLimitAmount
                if (restriction.isRestriction && limit != null && amount > limit) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.suicaTopUpLimitMessage, restriction.restrictionEndDate ?: "-", limit))
                        .setPositiveButton(R.string.generalOk, null)
                        .show()
                } else {
                    requestedAmount = amount
                    startActivityForResult(GooglePayActivity.intent(amount.toLong()), GOOGLE_PAY_REQUEST_CODE)
                }
            }, {
                SuicaErrorHandlerSimple(requireActivity(), useCase) {}.handleError(it)
            })
            .addTo(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != GOOGLE_PAY_REQUEST_CODE) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                val paymentData = data?.let { PaymentData.getFromIntent(it) } ?: return
                parentFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        TopUpToSuicaConfirmationFragment.create(
                            balance, requestedAmount, Payment.from(paymentData), args.myNfcCard
                        )
                    )
                    .addToBackStack(TopUpToSuicaConfirmationFragment::class.simpleName)
                    .commit()
            }
            AutoResolveHelper.RESULT_ERROR -> {
                Timber.w("Google Pay failed: ${AutoResolveHelper.getStatusFromIntent(data)}")
                Toast.makeText(
                    requireContext(),
                    if (isInit()) R.string.suicaFailedToIssue else R.string.suicaFailedToCharge,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // RESULT_CANCELED: the sheet was closed without paying, and the form stays as it was.
        }
    }
}
