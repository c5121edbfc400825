/*
 * Builds the payment settings menu by inflating a view-binding layout, setting the screen title,
 * then filling two included row bindings with an icon and a label. Each row's root opens its own
 * activity when tapped. The binding is assigned in onCreateView and only read in onViewCreated, so
 * that order must hold.
 */
package sony.wena.ui.settings.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.PaymentListFragmentBinding
import sony.wena.ui.settings.payment.edy.AboutOsaifuLinkActivity
import sony.wena.ui.settings.payment.suica.SuicaActivity
import sony.wena.util.extension.setTitle

/**
 * a simple menu with i.e. edy and suica
 */
class PaymentListFragment : Fragment() {

    /**
     * lateinit, so reading it before onCreateView has run throws.
     */
    private lateinit var binding: PaymentListFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = PaymentListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.paymentSettingsTitle)

        binding.suica.apply {
            icon.setImageResource(R.drawable.ic_suica)
            label.setText(R.string.paymentSettingsSuica)
            root.setOnClickListener {
                // requireActivity throws if the fragment is not attached when the click arrives.
                startActivity(Intent(requireActivity(), SuicaActivity::class.java))
            }
        }
        binding.edy.apply {
            icon.setImageResource(R.drawable.ic_edy)
            label.setText(R.string.paymentSettingsEdy)
            root.setOnClickListener {
                startActivity(Intent(requireActivity(), AboutOsaifuLinkActivity::class.java))
            }
        }
    }
}
