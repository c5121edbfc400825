/*
 * Last setup page: offers Alexa. Setting it up opens the Alexa settings (which show the service's
 * ended state after its end date); either way the setup is then completed by the activity.
 */
package sony.wena.ui.tutorial.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jp.co.draratro.wena.databinding.TutorialAlexaSettingsFragmentBinding
import sony.wena.ui.settings.alexa.AlexaSettingsActivity
import sony.wena.util.extension.getIntent

class TutorialAlexaSettingsFragment : Fragment() {
    private lateinit var binding: TutorialAlexaSettingsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TutorialAlexaSettingsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        return binding.root
    }

    fun onSetupClick() {
        startActivity(getIntent(AlexaSettingsActivity::class))
        (requireActivity() as WenaSetupActivity).completeSetup()
    }

    fun onLaterClick() {
        (requireActivity() as WenaSetupActivity).completeSetup()
    }
}
