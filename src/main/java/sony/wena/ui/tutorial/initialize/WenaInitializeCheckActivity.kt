/*
 * Checks whether the selected device has finished initialization and sends the user on according
 * to the result. checkDevice runs on creation and shows the progress view while the check runs. On
 * success it cancels all of the app's notifications and opens WenaSetupActivity. Failures go to
 * handleError, which picks a screen by exception type, unwrapping causes, and otherwise shows a
 * retry dialog that calls checkDevice again. Subscriptions are gathered in a CompositeDisposable
 * disposed in onDestroy.
 */
package sony.wena.ui.tutorial.initialize

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.WenaInitializeCheckActivityBinding

import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.models.usecase.exception.WenaDeviceException
import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.ui.component.Dialogs
import sony.wena.ui.help.version.VersionInfoActivity
import sony.wena.ui.tutorial.setup.WenaSetupActivity
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.progress
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter
import sony.wena.views.customdialog.CustomAlertDialogBuilder

import timber.log.Timber

class WenaInitializeCheckActivity : AppCompatActivity() {

	private lateinit var disposable: CompositeDisposable

	private val deviceManager = DeviceManagementUseCase()
	/**
	 * Asserts non-null on every read, so it throws if no device is selected.
	 */
	private val deviceUseCase: DeviceUseCase
		get() = deviceManager.selectedDeviceUseCase!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		WenaInitializeCheckActivityBinding.inflate(layoutInflater)
			.apply {
				lifecycleOwner = this@WenaInitializeCheckActivity
			}
			.root
			.setupProgress()
			.also { setContentView(it) }

		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))
		supportActionBar!!.setTitle(R.string.tutorialInitializeCheckTitle)

		disposable = CompositeDisposable()

		checkDevice()
	}

	override fun onDestroy() {
		super.onDestroy()
		disposable.dispose()
	}

	private fun checkDevice() {
		deviceUseCase.checkInitialization()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe { progress.show() }
			.doAfterTerminate { progress.hide() }
			.subscribe({
				Timber.i("complete")
				// 初期化したら通知キャンセル。
				NotificationManagerCompat.from(this)
					.cancelAll()
				// セットアップ画面へ
				startActivity(getNextActivityIntent())
				// Finishing keeps this check screen off the back stack, as every branch of
				// handleError also does.
				finish()
			}, {
				Timber.w(it)
				handleError(it)
			})
			.addTo(disposable)
	}

	private fun handleError(it: Throwable) {
		when (it) {
			is WenaServiceException.AppUpdateRequired -> {
				// The store opens, and this screen finishes, only from the dialog's callback.
				Dialogs.showAppUpdateDialogBuilder(this) {
					startActivity(GooglePlayStore.intentForWena3)
					finish()
				}
			}
			is WenaDeviceException.FirmwareUpdateRequired -> {
				startActivity(VersionInfoActivity.intent(true))
				finish()
			}
			is WenaDeviceException.NotInitialized -> {
				// Opens it with no error, so the initialize screen shows no error on resume.
				startActivity(WenaInitializeActivity.intent())
				finish()
			}
			else -> {
				// Unknown exceptions are unwrapped. For example, a wrapper whose cause is
				// NotInitialized still leads to the initialize screen. Recursion stops at the
				// first matching cause or at a throwable with no cause, which gets the retry
				// dialog.
				val cause = it.cause
				if (cause != null) {
					handleError(cause)
				} else {
					// The dialog can't be cancelled, so OK, which reruns checkDevice, is the only
					// way out.
					CustomAlertDialogBuilder(this)
						.setTitle(R.string.errorOccurred)
						.setMessage(R.string.errorCheckConnection)
						.setCancelable(false)
						.setPositiveButton(R.string.generalOk) { _, _ -> checkDevice() }
						.setCancelable(false)
						.show()
				}
			}
		}
	}

	override fun onBackPressed() {
		// not allowed
	}

	companion object {
		/**
		 * Always points to WenaSetupActivity. It is used after a successful check.
		 */
		fun getNextActivityIntent(): Intent = getIntent(WenaSetupActivity::class)
	}
}
