/*
 * Shows the head-linkage tutorial screen inside HeadLinkageSettingActivity. On creation it sets
 * the activity's action bar title, and once the view exists it fills the description text through
 * LinkSpannableBuilder. The next button swaps in HeadLinkageSelectFragment.
 */
package sony.wena.controller.activities.setting.headlinkage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.HeadLinkageTutorialFragmentBinding
import sony.wena.util.viewutils.LinkSpannableBuilder

class HeadLinkageTutorialFragment : Fragment() {
    private lateinit var binding: HeadLinkageTutorialFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast means this fragment only works when hosted by HeadLinkageSettingActivity, and
        // that activity must have a support action bar or the non-null assertion throws.
        val activity = requireActivity() as HeadLinkageSettingActivity
        activity.supportActionBar!!.setTitle(R.string.headSettingsTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HeadLinkageTutorialFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LinkSpannableBuilder(requireContext(), R.string.headSettingsDescription)
            .setTo(binding.description)

        // Adding to the back stack lets Back return from the select screen to this tutorial; the
        // entry is named after HeadLinkageSelectFragment's qualified class name.
        binding.next.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, HeadLinkageSelectFragment())
                .addToBackStack(HeadLinkageSelectFragment::class.qualifiedName)
                .commit()
        }
    }
}
