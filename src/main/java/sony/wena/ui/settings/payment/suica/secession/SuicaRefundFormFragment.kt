/*
 * Collects the bank account details for a Suica refund and sends the user on to the withdrawal
 * confirmation screen. The fragment hands itself to the layout binding as vc, so the layout can
 * reach the four LiveData text values and the click handlers. onRefundClick checks the fields in a
 * fixed order and stops at the first failure with a toast. If every check passes, it builds a
 * TransferInfo and replaces the container with the confirmation screen. The card travels in Args,
 * so instances must come from create.
 */
package sony.wena.ui.settings.payment.suica.secession

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SuicaRefundFormFragmentBinding
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.TransferInfo
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.viewutils.LinkSpannableBuilder

/**
 * The screen holds no card of its own; nfcCard always comes from Args set in create.
 */
class SuicaRefundFormFragment: Fragment() {

    companion object {
        /**
         * Builds a new Intent on each access; the link span in onViewCreated starts it.
         */
        val bankShopsIntent: Intent get() =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zenginkyo.or.jp/shop/"))

        /**
         * The cast turns setArgs' return value back into this fragment type; the Args it stores
         * are read back lazily through args.
         */
        @Suppress("UNCHECKED_CAST")
        fun create(myNfcCard: MyNfcCard): SuicaRefundFormFragment =
            SuicaRefundFormFragment().setArgs(
                Args(
                    myNfcCard = myNfcCard
                )
            ) as SuicaRefundFormFragment
    }

    private lateinit var binding: SuicaRefundFormFragmentBinding
    /**
     * Lazy, so the arguments are fetched once, on the first use of nfcCard.
     */
    private val args: Args by lazy { getArgs() as Args }
    /**
     * Raw field text held as LiveData; it is trimmed only when onRefundClick validates it, so
     * stray spaces never fail a check.
     */
    val bankCode = MutableLiveData<String>()
    val branchCode = MutableLiveData<String>()
    val accountNumber = MutableLiveData<String>()
    val accountName = MutableLiveData<String>()

    private val nfcCard: MyNfcCard
        get() = args.myNfcCard

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SuicaRefundFormFragmentBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner//databindingでliveDataを使用する際必要
            // Exposes this fragment to the layout, so the layout can bind to the public LiveData
            // fields and handlers.
            it.vc = this
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.suicaRefundFormTitle)

        // Resolves the theme's sub font colour; data holds the resolved colour value.
        val colorSub = with (TypedValue()) {
            view.context.theme.resolveAttribute(R.attr.AppThemeFontSubColor, this, true)
            data
        }
        // One spannable is built and set on both supplement views; only the link text is tappable
        // and recoloured.
        LinkSpannableBuilder(view.context, R.string.formBankCodeSupplement)
            .addLinkSpan(R.string.formBankCodeSupplementLink) {
                startActivity(bankShopsIntent)
            }
            .addColorSpan(R.string.formBankCodeSupplementLink, colorSub)
            .apply {
                setTo(binding.bankCodeSupplement1)
                setTo(binding.bankCodeSupplement2)
            }

        //先頭に未選択用の項目を入れる
        val accountTypes = TransferInfo.AccountType.values().map { type ->
            type.getString(requireContext())
        }.toMutableList().apply {
            // Moves every account type down by one, so list index = ordinal + 1 (index 1 is the
            // first AccountType).
            add(0, getString(R.string.generalSelect))
        }.toList()

        binding.accountType.adapter = AccountTypeAdapter(requireContext(), accountTypes)
    }

    //テスト用の入力値を設定する
    private fun fillTestData(view: View): Boolean {
        bankCode.value = "1234"
        branchCode.value = "123"
        binding.accountType.spinner.setSelection(2)
        accountNumber.value = "1234567"
        accountName.value = "ヤマダタロウ"
        return true
    }

    /**払い戻し画面移動*/
    fun onRefundClick() {
        //バリデーション
        val bankClode = bankCode.value?.trim()?.takeIf { it.isNotBlank() } ?: return invalid(getString(R.string.formEnterBankCode))
        // If the regex does not match, invalid shows the message and the method returns, so later
        // fields are not checked.
        TransferInfo.bankCodeRegex.matches(bankClode) || return invalid(getString(R.string.formEnterBankCodeCorrectly))
        val branchCode = branchCode.value?.trim()?.takeIf { it.isNotBlank() } ?: return invalid(getString(R.string.formEnterBranchCode))
        TransferInfo.branchCodeRegex.matches(branchCode) || return invalid(getString(R.string.formEnterBranchCodeCorrectly))
        // Subtracting 1 undoes the placeholder offset: index 1 becomes ordinal 0, and the
        // placeholder at index 0 becomes -1.
        val accType = TransferInfo.AccountType.valueOfOrdinalOrNull(binding.accountType.spinner.selectedItemPosition - 1) ?: return invalid(getString(R.string.formSelectBankAccountType))
        val accNumber = accountNumber.value?.trim()?.takeIf { it.isNotBlank() } ?: return invalid(getString(R.string.formEnterBankAccountNumber))
        TransferInfo.accountNumberRegex.matches(accNumber) || return invalid(getString(R.string.formEnterBankAccountNumberCorrectly))
        val accName = accountName.value?.trim()?.takeIf { it.isNotBlank() } ?: return invalid(getString(R.string.formEnterBankAccountName))
        TransferInfo.accountNameRegex.matches(accName) || return invalid(getString(R.string.formEnterBankAccountNameCorrectly))

        //バリデーション通過
        val transferInfo = TransferInfo(
            bankCode = bankClode,
            branchCode = branchCode,
            accountType = accType,
            accountNumber = accNumber,
            accountName = accName
        )
        val fragment =
            SecessionSuicaConfirmationFragment.createForRefund(
                myNfcCard = nfcCard,
                transferInfo = transferInfo
            )
        // The back-stack entry lets Back return to this form with its LiveData values still held.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(SecessionSuicaConfirmationFragment::class.simpleName)
            .commit()
    }

    /**払い戻しせず退会画面*/
    fun onSecessionWithoutRefundClick() {
        // No field is read or validated here; only the card is passed on.
        val fragment =
            SecessionSuicaConfirmationFragment.createForNoRefund(myNfcCard = nfcCard)
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(SecessionSuicaConfirmationFragment::class.simpleName)
            .commit()
    }

    /**キャンセル*/
    fun onCancelClick() {
        // Pops the top back-stack entry, leaving the form.
        parentFragmentManager.popBackStack()
    }

    /**
     * Returns Unit, so `return invalid(...)` both shows the toast and ends onRefundClick.
     */
    private fun invalid(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** スピナーに非選択状態とテキストカラー情報をつかけたアダプター **/
    //region AccountTypeAdapter
    private class AccountTypeAdapter(
        context: Context,
        items: List<String>
    ) : ArrayAdapter<String>(context, R.layout.wena_spinner_selected_item, items) {

        /**
         * Theme font colour for the real account-type rows.
         */
        val textColor: Int

        init {
            // Open drop-down rows use this platform layout, while the closed spinner uses
            // wena_spinner_selected_item.
            setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)
            textColor = with (TypedValue()) {
                context.theme.resolveAttribute(R.attr.AppThemeFontColor, this, true)
                data
            }
        }

        /**
         * The placeholder at index 0 cannot be picked from the drop-down list.
         */
        override fun isEnabled(position: Int) = position != 0
        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            return (super.getDropDownView(position, convertView, parent) as TextView).apply {
                // Set on every call because convertView rows are reused, so a reused row must not
                // keep the placeholder's fixed colour.
                setTextColor(if (position == 0) 0xFF888888.toInt() else textColor)
            }
        }
    }
    //endregion

    //region Args
    @Parcelize
    data class Args(
        val myNfcCard: MyNfcCard
    ) : Parcelable
    //endregion
}
