/*
 * Last setup page: offers Alexa, or shows that the service has ended after its end date. Setting it
 * up opens the Alexa settings in their tutorial form; either way the setup is then completed by the
 * activity.
 */
package sony.wena.ui.tutorial.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import alexa.TimestampUtil
import jp.co.draratro.wena.databinding.TutorialAlexaSettingsFragmentBinding
import sony.wena.ui.settings.alexa.AlexaSettingsActivity

class TutorialAlexaSettingsFragment : Fragment() {
    private lateinit var binding: TutorialAlexaSettingsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TutorialAlexaSettingsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val ended = TimestampUtil.isInAlexaTerminationPhase()
        binding.alexaContent.visibility = if (ended) View.GONE else View.VISIBLE
        binding.alexaEndContent.visibility = if (ended) View.VISIBLE else View.GONE
    }

    fun onSetupClick() {
        startActivity(AlexaSettingsActivity.intent(isTutorial = true))
        (requireActivity() as WenaSetupActivity).completeSetup()
    }

    fun onLaterClick() {
        (requireActivity() as WenaSetupActivity).completeSetup()
    }
}
