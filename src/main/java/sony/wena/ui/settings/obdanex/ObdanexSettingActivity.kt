/*
 * Hosts the settings screen for the `obdanex` use case and decides on every resume whether to show
 * the service-ended notice or the settings container. In the termination phase it hides the
 * container and logs out any active session. Otherwise it installs a home or tutorial fragment
 * once. Login results arrive through `onNewIntent`. Failures go to `ObdanexErrorHandler`, which
 * can report `LOGOUT_REQUIRED` and so trigger a logout. Every subscription joins one
 * `CompositeDisposable`, created in `onCreate` and disposed in `onDestroy`.
 */
package sony.wena.ui.settings.obdanex

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ObdanexSettingActivityBinding
import obdanex.models.entity.UseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.v3.ObdanexUseCase
import sony.wena.models.util.TimestampUtil
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandler
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandlerEvent
import sony.wena.util.extension.progress
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter

class ObdanexSettingActivity : AppCompatActivity() {
  companion object {
    const val OBDANEX_APP_ID = "com.obdanex.app"
  }

  /**
   * Built on first access, which is in `onResume` outside the termination phase, in `onNewIntent`
   * or in `logoutIfNeeded`.
   */
  private val obdanex: ObdanexUseCase
      by lazy { DeviceManagementUseCase().thirdDeviceUseCase.obdanex }
  /**
   * Must be assigned in `onCreate` before `onResume` or `onNewIntent` add subscriptions to it.
   */
  lateinit var disposable: CompositeDisposable

  private lateinit var binding: ObdanexSettingActivityBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ObdanexSettingActivityBinding.inflate(layoutInflater)
    setContentView(binding.root.setupProgress())

    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    ActionBarTitleSetter.setToolBarBackColor(this, theme, toolbar)
    setTitle(R.string.obdanexSettingsTitle)
    disposable = CompositeDisposable()
    // Back simply finishes the activity.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        finish()
      }
    })
  }

  override fun onResume() {
    super.onResume()
    // After the service has ended, only the notice is shown and any session is logged out
    if (TimestampUtil.isInObdanexTerminationPhase()) {
      binding.obdanexFinished.visibility = View.VISIBLE
      binding.container.visibility = View.GONE
      // A fresh use case instance that shadows the lazy field inside this branch.
      val obdanex = DeviceManagementUseCase().thirdDeviceUseCase.obdanex
      if (obdanex.isLoggedIn()) {
        obdanex.logout()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({}, { e: Throwable ->
            ObdanexErrorHandler(this, UseCase.LOGOUT) { event ->
                when (event) {
                  // A failed logout that the handler flags as `LOGOUT_REQUIRED` is attempted once
                  // more.
                  ObdanexErrorHandlerEvent.LOGOUT_REQUIRED -> {
                    obdanex.logout()
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe({}, ObdanexErrorHandler(this, UseCase.LOGOUT)::handleError)
                      .addTo(disposable)
                  }
                  else -> {}
                }
              }.handleError(e)
          })
          .addTo(disposable)
      }
      // Returning here skips fragment setup, so the hidden container stays empty.
      return
    }
    binding.obdanexFinished.visibility = View.GONE
    binding.container.visibility = View.VISIBLE

    // Only an empty container gets a fragment, so resuming never replaces the one already shown.
    if (supportFragmentManager.findFragmentById(R.id.container) == null) {
      val fragment = if (obdanex.isLoggedIn()) ObdanexHomeFragment() else ObdanexTutorialFragment()
      supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    disposable.dispose()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    intent ?: return
    // On success the home fragment replaces whatever is shown, such as the tutorial. Errors pass
    // `logoutIfNeeded` as the handler's event callback.
    obdanex.login(intent).subscribe({
      supportFragmentManager.beginTransaction().replace(R.id.container, ObdanexHomeFragment())
        .commit()
    }, { e ->
      ObdanexErrorHandler(this, UseCase.SET_ACCESS_TOKEN, ::logoutIfNeeded).handleError(e)
    }).addTo(disposable)
  }

  override fun onSupportNavigateUp(): Boolean {
    // The up arrow goes through the same dispatcher, so it finishes the activity like back.
    onBackPressedDispatcher.onBackPressed()
    return true
  }

  /**
   * Progress stays visible while logout runs. The activity finishes once logout completes.
   */
  private fun logoutIfNeeded(event: ObdanexErrorHandlerEvent) {
    if (event == ObdanexErrorHandlerEvent.LOGOUT_REQUIRED) {
      obdanex.logout()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { progress.show() }
        .doAfterTerminate { progress.hide() }
        .subscribe(this::finish, ObdanexErrorHandler(this, UseCase.LOGOUT)::handleError)
        .addTo(disposable)
    }
  }
}
