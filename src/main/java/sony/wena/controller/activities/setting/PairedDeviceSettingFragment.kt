/*
 * Builds the paired-device view from its binding and wires the add button to open pairing. The
 * fragment registers as an item-selection listener, but its selection callbacks take no action.
 */
package sony.wena.controller.activities.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import androidx.fragment.app.Fragment
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.PairedDeviceFragmentBinding
import sony.wena.ui.tutorial.pairing.PairingActivity

class PairedDeviceSettingFragment : Fragment(), AdapterView.OnItemSelectedListener {
    private lateinit var binding: PairedDeviceFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = PairedDeviceFragmentBinding.inflate(inflater, container, false);
        initViews(binding.root)
        // Both setup steps run before the root is returned.
        setSelections()
        return binding.root
    }

    private fun onAddButtonClicked() {
        var intent = Intent(context, PairingActivity::class.java)
        // REORDER_TO_FRONT brings an existing PairingActivity in the task to the front instead of
        // starting a second one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    private fun initViews(rootView: View) {
        // The button id must exist in the inflated layout, or calling setOnClickListener on the
        // lookup result throws.
        rootView.findViewById<Button>(R.id.bond_wena_device_add_button)
            .setOnClickListener { onAddButtonClicked() }
    }

    private fun setSelections() {

    }

    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {

    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {


    }
}
