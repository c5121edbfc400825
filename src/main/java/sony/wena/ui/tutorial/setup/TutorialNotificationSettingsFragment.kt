/*
 * Second setup page: offers the notification settings in their tutorial form. When they come back
 * done, or when the user chooses later, the activity profile page follows.
 */
package sony.wena.ui.tutorial.setup

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.TutorialNotificationSettingsFragmentBinding
import sony.wena.ui.settings.activity.ActivitySettingsFragment
import sony.wena.ui.settings.notification.NotificationSettingsActivity

class TutorialNotificationSettingsFragment : Fragment() {
    private lateinit var binding: TutorialNotificationSettingsFragmentBinding

    /**
     * Each read looks the drawable up again from the current context, so it needs the fragment to
     * be attached.
     */
    val image: Drawable?
        get() = ContextCompat.getDrawable(requireContext(), R.drawable.wena3_widget_rich_notification)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TutorialNotificationSettingsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this
        return binding.root
    }

    @Suppress("DEPRECATION")
    fun onGoToSettingsClick() {
        // The settings screen is started for a result. Only its OK result, matched by the request
        // code, moves the tutorial on.
        startActivityForResult(NotificationSettingsActivity.intent(isTutorial = true), REQUEST_NOTIFICATION_SETTINGS)
    }

    /**
     * Choosing later skips the settings screen and moves on at once.
     */
    fun onLaterClick() = goNext()

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as the user backing out, leaves the user on this page.
        if (requestCode == REQUEST_NOTIFICATION_SETTINGS && resultCode == Activity.RESULT_OK) {
            goNext()
        }
    }

    /**
     * The activity profile page is opened in its tutorial form and added to the back stack, so
     * Back returns here.
     */
    private fun goNext() {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, ActivitySettingsFragment.instance(isTutorial = true))
            .addToBackStack(ActivitySettingsFragment::class.simpleName)
            .commit()
    }

    companion object {
        /**
         * Tells the result of the notification settings apart from other results that reach this
         * fragment.
         */
        private const val REQUEST_NOTIFICATION_SETTINGS = 1
    }
}
