/*
 * Shows the signed-in account's profile and offers edit, logout and deletion actions. The layout
 * binds to this fragment through its vc variable, so it reads the public userProfile and caption
 * live data and calls the three click handlers. Each onResume subscribes to the account profile
 * stream. On success it fills userProfile, which drives caption, and reveals the action buttons.
 * On failure it clears the stored login and asks the hosting AccountSettingsActivity to reload,
 * which replaces this screen with the login screen.
 */
package sony.wena.ui.settings.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AccountInfoFragmentBinding
import sony.wena.models.entity.account.MdcimUserProfile
import sony.wena.models.repository.Repository
import sony.wena.models.repository.api.account.AccountApi
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.util.extension.appCompatActivity
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.toMutableLiveData
import timber.log.Timber

class AccountInfoFragment : Fragment() {
    /**
     * Created in onCreate and disposed in onDestroy, so it collects the profile subscription made
     * on every resume of this fragment instance.
     */
    private lateinit var disposable: CompositeDisposable
    private lateinit var binding: AccountInfoFragmentBinding

    /**
     * Set in onViewCreated; the success handler uses ?. on them, so a profile that arrives before
     * they are set changes nothing.
     */
    private var editButtonView: TextView? = null
    private var logoutButtonView: TextView? = null
    private var deletionButtonView: TextView? = null

    private val account = AccountUseCase()
    val userProfile = MutableLiveData<MdcimUserProfile>()
    /**
     * Derived from userProfile's email through mapNotNull; the layout reads it as the caption.
     */
    val caption = userProfile.mapNotNull { it.email }.toMutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountInfoFragmentBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            // Gives the layout this fragment, so bound expressions can read userProfile and
            // caption and call the click handlers.
            it.vc = this
        }

        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TypedValue().also {
            view.context.theme.resolveAttribute(R.attr.AppThemeFontSubColor, it, true)
        }.data

        editButtonView = view.findViewById(R.id.wenaAccountEdit)
        logoutButtonView = view.findViewById(R.id.wenaAccountLogout)
        deletionButtonView = view.findViewById(R.id.wenaAccountDeletion)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the external edit or logout page fetches the
        // profile again. Results are moved to the main thread because they update live data and
        // views.
        account.getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                Timber.d("profile:$profile")
                // Setting this also updates caption, which is derived from it.
                userProfile.value = profile

                // The buttons become visible only after a profile has loaded.
                editButtonView?.visibility = View.VISIBLE
                logoutButtonView?.visibility = View.VISIBLE
                deletionButtonView?.visibility = View.VISIBLE
            }, {
                // Profile could not be loaded: drop the stored login and show the login screen again
                Repository.instance.preference.loggedInUserToken.value = null
                // Both stored login values are cleared before reload, which picks the screen from
                // the account's logged-in state.
                Repository.instance.preference.loggedInGuid.value = null

                val message =
                    getString(R.string.accountSettingsErrorOccurred)
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                (appCompatActivity as AccountSettingsActivity).reload()
            })
            .addTo(disposable)
    }

    override fun onPause() {
        super.onPause()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    fun onEditProfileClick() {
        val intent = AccountApi.editUriIntent
        startActivity(intent)
    }

    fun onLogoutClick() {
        val intent = Intent(Intent.ACTION_VIEW).also {
            // Opens the logout URI, built by a new AccountUseCase, in whatever app handles
            // ACTION_VIEW for it.
            val uri = AccountUseCase().createLogoutUri(requireContext())
            it.data = Uri.parse(uri)
        }
        startActivity(intent)
    }

    fun onWenaAccountDeletionClick() {
        // Pushes the deletion screen onto the back stack, so AccountSettingsActivity.onBackPressed
        // pops back to this screen.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, AccountDeletionFragment())
            .addToBackStack(AccountDeletionFragment::class.qualifiedName).commit()
    }
}
