/*
 * Shows the first Alexa tutorial step. The binding's vc variable receives this fragment so the
 * layout can call onContinueClick. The step also reuses the shared "more information" link text,
 * and continuing pushes the second step onto the back stack.
 */
package sony.wena.ui.settings.alexa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AlexaTutorial1FragmentBinding
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class AlexaTutorial1Fragment : Fragment() {

    private lateinit var binding: AlexaTutorial1FragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AlexaTutorial1FragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            vc = this@AlexaTutorial1Fragment
        }
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.alexaSettingsTitle)

        // Sets both the spanned text and the movement method, so the link inside it is tappable.
        AlexaSettingsActivity.setTextForMoreInformation(binding.forMoreInformation)
    }

    fun onContinueClick() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, AlexaTutorial2Fragment())
            .addToBackStack(AlexaTutorial2Fragment::class.qualifiedName)
            .commit()
    }
}
