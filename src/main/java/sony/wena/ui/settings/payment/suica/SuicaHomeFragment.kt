/*
 * The home of the user's Suica: shows its card art and offers, from the options menu, top-up,
 * usage history, holder information and the terms. Each entry replaces this screen in the
 * container and goes on the back stack under the new fragment's class name, which
 * EditSuicaInfoFragment pops back to after an edit.
 */
package sony.wena.ui.settings.payment.suica

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SuicaHomeFragmentBinding
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle

class SuicaHomeFragment : Fragment() {

    @Parcelize
    data class Args(val myNfcCard: MyNfcCard) : Parcelable

    companion object {
        fun create(card: MyNfcCard): SuicaHomeFragment = SuicaHomeFragment().setArgs(Args(card))
    }

    private val args by lazy { getArgs<Args>() }

    val myNfcCard: MyNfcCard get() = args.myNfcCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SuicaHomeFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        // A card art file that is missing or unreadable decodes to null and leaves the view empty.
        binding.suicaCardArt.setImageBitmap(BitmapFactory.decodeFile(myNfcCard.cardArt.path))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.suicaTitle)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.suica_home, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fragment = when (item.itemId) {
            R.id.suicaHomeTopUp -> TopUpToSuicaFragment.create(myNfcCard)
            R.id.suicaHomeUsageHistory -> SuicaUsageHistoryFragment.create(myNfcCard)
            R.id.suicaHomeUserInfo -> SuicaInfoFragment.create(myNfcCard)
            R.id.suicaHomeTerms -> SuicaTermsListFragment()
            else -> return super.onOptionsItemSelected(item)
        }
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(fragment::class.simpleName)
            .commit()
        return true
    }
}
