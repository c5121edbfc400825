/*
 * Opens the external login page as soon as it is created. When the user comes back, it sets its
 * result from whether a user token was stored, then finishes. The answer comes from the stored
 * preference, not from the launched activity's result.
 */
package sony.wena.ui.settings.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import jp.co.draratro.wena.R
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.account.AccountUseCase

class LoginProcessingActivity : AppCompatActivity() {
    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.login_processing_activity)
        setTitle(R.string.accountSettingsLogin)

        disposable = CompositeDisposable()

        // Called from onCreate, so a recreated activity opens the login page again.
        requestAuthorization()
    }

    /**
     * onRestart runs only after the activity has been stopped, as happens while the login page is
     * in front; it does not run on first creation.
     */
    override fun onRestart() {
        super.onRestart()

        // Back from the external login page: report whether a user token was stored
        val userToken = Repository.instance.preference.loggedInUserToken.value
        if (userToken != null) {
            // RESULT_OK when any token is stored, otherwise RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun requestAuthorization() {
        val intent = Intent(Intent.ACTION_VIEW).also {
            val uri = AccountUseCase().createLoginUri(applicationContext)
            it.data = Uri.parse(uri)
        }
        startActivityForResult(intent, RC_MDCIM_LOGIN)
    }

    companion object {
        private const val RC_MDCIM_LOGIN = 1
    }
}
