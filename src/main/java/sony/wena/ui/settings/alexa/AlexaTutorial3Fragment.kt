/*
 * Shows the last Alexa tutorial step. Completing it clears the tutorial steps from the back stack
 * and replaces the container with AlexaHomeFragment.
 */
package sony.wena.ui.settings.alexa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AlexaTutorial3FragmentBinding
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class AlexaTutorial3Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return AlexaTutorial3FragmentBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            vc = this@AlexaTutorial3Fragment
        }.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.alexaSettingsTitle)
    }

    fun onCompleteClick() {
        // Inclusive popping undoes the transaction named after AlexaTutorial2Fragment and every
        // entry after it, removing both tutorial steps.
        parentFragmentManager.popBackStack(AlexaTutorial2Fragment::class.qualifiedName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Not added to the back stack, so Back from the home screen does not return to the
        // tutorial.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, AlexaHomeFragment())
            .commit()
    }
}
