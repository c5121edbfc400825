/*
 * Login screen that AccountSettingsActivity shows while no one is logged in. On each resume it
 * shows either the finished-login view or the login button, depending on TimestampUtil's login
 * termination phase. The login button opens the login URI in an app outside this one.
 */
package sony.wena.ui.settings.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import jp.co.draratro.wena.databinding.LoginFragmentBinding
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.models.util.TimestampUtil
import sony.wena.util.extension.setupProgress

class LoginFragment : Fragment() {
    private lateinit var disposable: CompositeDisposable
    private lateinit var binding: LoginFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginFragmentBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.vc = this
        }

        return binding.root.setupProgress()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume rather than once, so coming back from the external login page
        // updates which view is visible.
        val inLoginTerminationPhase: Boolean = TimestampUtil.isInLoginTerminationPhase()
        if (inLoginTerminationPhase) {
            binding.loginFinished.visibility = View.VISIBLE
            binding.login.visibility = View.GONE
        } else {
            binding.loginFinished.visibility = View.GONE
            binding.login.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    fun onLoginClick() {
        val intent = Intent(Intent.ACTION_VIEW).also {
            // The URI comes from a new AccountUseCase built with this fragment's context;
            // requireContext throws if the fragment is detached.
            val uri = AccountUseCase().createLoginUri(requireContext())
            it.data = Uri.parse(uri)
        }
        // Launched with request code 1.
        startActivityForResult(intent, RC_MDCIM_LOGIN)
    }

    companion object {
        private const val RC_MDCIM_LOGIN = 1
    }
}
