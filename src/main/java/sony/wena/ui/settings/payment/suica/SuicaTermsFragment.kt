/*
 * Shows the three Suica terms as tappable links, each with its own agreement flag, and moves on to
 * EditSuicaInfoFragment only when the combined flag is true. The fragment binds itself into the
 * layout, so the layout can read and write the three MutableLiveData flags and call
 * onAgreeAndIssueClick. isAllAgreed is derived from the flags with all. onCreateView must run
 * before onViewCreated because the latter reads binding.
 */
package sony.wena.ui.settings.payment.suica

import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SuicaTermsFragmentBinding
import sony.wena.models.usecase.device.v3.SuicaUseCase
import sony.wena.util.extension.all
import sony.wena.util.extension.setTitle

class SuicaTermsFragment: Fragment() {

    /* ----------------------------------------------------------
        Variables
    ---------------------------------------------------------- */

    private lateinit var binding: SuicaTermsFragmentBinding

    /**
     * Each flag starts false. Its accessor returns the mutable object itself, so code holding the
     * fragment, such as the bound layout, can set it.
     */
    private val isTerm1Agreed: MutableLiveData<Boolean> = MutableLiveData(false)
    fun isTerm1Agreed(): MutableLiveData<Boolean> = isTerm1Agreed
    private val isTerm2Agreed: MutableLiveData<Boolean> = MutableLiveData(false)
    fun isTerm2Agreed(): MutableLiveData<Boolean> = isTerm2Agreed
    private val isTerm3Agreed: MutableLiveData<Boolean> = MutableLiveData(false)
    fun isTerm3Agreed(): MutableLiveData<Boolean> = isTerm3Agreed

    /**
     * Built once at construction from the three flags in order; it is the only value
     * onAgreeAndIssueClick checks.
     */
    private val isAllAgreed: LiveData<Boolean> = listOf(isTerm1Agreed, isTerm2Agreed, isTerm3Agreed).all()
    fun isAllAgreed(): LiveData<Boolean> = isAllAgreed

    /* ----------------------------------------------------------
        Fragment ライフサイクル
    ---------------------------------------------------------- */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view lifecycle owner makes bound LiveData stop updating when the view is destroyed,
        // even if the fragment instance survives on the back stack.
        binding = SuicaTermsFragmentBinding.inflate(inflater, container, false)
            .also { binding ->
                binding.lifecycleOwner = this.viewLifecycleOwner
                binding.vc = this
            }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 見た目の設定
        setTitle(R.string.suicaTitle)

        // リンクの設定
        listOf(
            Term(binding.term1Label, getString(R.string.suicaTermsOfMobileSuica), SuicaUseCase.Terms.mobileSuica),
            Term(binding.term2Label, getString(R.string.suicaUsingSuica), SuicaUseCase.Terms.storedFare),
            Term(binding.term3Label, getString(R.string.suicaUsingSuicaWithWena), SuicaUseCase.Terms.usingSuicaForWena3)
        )
            .forEach { term ->
                term.view.text = HtmlCompat.fromHtml(
                "<a href=\"${term.uri}\"><u>${term.label}</u></a>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                // Without LinkMovementMethod the anchor is only styled text; with it, a tap opens
                // the term's URI.
                term.view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /* ----------------------------------------------------------
        Event listener
    ---------------------------------------------------------- */

    fun onAgreeAndIssueClick() {
        // Null is treated like false, so a value not yet computed also blocks. Otherwise
        // EditSuicaInfoFragment replaces this fragment in R.id.container, and the back-stack entry
        // lets Back return here.
        if (isAllAgreed.value != true) return

        // Suica 情報登録画面に遷移
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, EditSuicaInfoFragment.createForInit())
            .addToBackStack(EditSuicaInfoFragment::class.simpleName)
            .commit()
    }

    /* ----------------------------------------------------------
        内部クラス
    ---------------------------------------------------------- */

    private data class Term(val view: TextView, val label: String, val uri: Uri)
}
