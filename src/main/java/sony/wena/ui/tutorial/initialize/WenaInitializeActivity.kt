/*
 * Lets the user start device initialization and follows its result, including a run that was
 * already under way when the screen was created again. Pressing start wraps
 * deviceUseCase.initialize() in a WenaInitializeTask, registers it with TaskUseCase, starts
 * TaskIntentService in the foreground with it and subscribes. onCreate picks up a registered task
 * the same way. isInitializing is true while subscribed. Completion opens
 * WenaInitializeCheckActivity, and errors, from the task or passed in through Args, go to the
 * error handler. All subscriptions live in one CompositeDisposable released in onDestroy.
 */
package sony.wena.ui.tutorial.initialize

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.WenaInitializeActivityBinding

import kotlinx.android.parcel.Parcelize

import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.ui.settings.payment.suica.SuicaErrorHandler
import sony.wena.ui.settings.payment.suica.SuicaUseCaseInfo
import sony.wena.ui.task.TaskIntentService
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.startServiceAsForeground
import sony.wena.util.viewutils.ActionBarTitleSetter

/**
 * Wenaを初期化する画面。
 */
class WenaInitializeActivity : AppCompatActivity() {

	private lateinit var disposable: CompositeDisposable
	private var isArgsErrorHandled = false

	/**
	 * Filled by the companion intent(), so error is null unless a caller passes one.
	 */
	private val args: Args by lazy { getArgs() as Args }
	val isInitializing = MutableLiveData(false)
	private val deviceManager = DeviceManagementUseCase()
	/**
	 * Evaluated on every read and throws if no device is selected. It is read only when start is
	 * pressed.
	 */
	private val deviceUseCase: DeviceUseCase
		get() = deviceManager.selectedDeviceUseCase!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = WenaInitializeActivityBinding.inflate(layoutInflater)
			.apply {
				lifecycleOwner = this@WenaInitializeActivity
				vc = this@WenaInitializeActivity
			}
		setContentView(binding.root.setupProgress())

		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))
		supportActionBar!!.setTitle(R.string.tutorialInitializeConfirmTitle)

		disposable = CompositeDisposable()

		// Starts false. subscribeInner turns it true once a task is being followed.
		isInitializing.value = false

		binding.message.text = HtmlCompat.fromHtml(getString(R.string.tutorialInitializeConfirmMessage), HtmlCompat.FROM_HTML_MODE_COMPACT)

		// 既に登録済みの初期化タスクがあれば、その結果を購読する
		val task = TaskUseCase().currentTask as? WenaInitializeTask
		// Re-subscribing lets a recreated screen show progress and react to the earlier run
		// without starting a second one.
		task?.let(::subscribeInner)
	}

	override fun onResume() {
		super.onResume()

		// An error passed in Args is handled only on the first resume of this instance.
		if (!isArgsErrorHandled) {
			isArgsErrorHandled = true
			args.error?.let(::onInitializeError)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		disposable.dispose()
	}

	fun onStartClick() {
		val task = WenaInitializeTask(deviceUseCase.initialize())
		// Registering before the service starts means a recreated screen's onCreate can find this
		// task through currentTask.
		TaskUseCase().registerTask(task)

		startServiceAsForeground(TaskIntentService.intent(task))
		subscribeInner(task)
	}

	/**
	 * Results arrive on the main thread because the callbacks set LiveData and start activities.
	 * isInitializing goes true on subscribe and false after completion or error. Disposal in
	 * onDestroy skips that reset.
	 */
	private fun subscribeInner(task: WenaInitializeTask): Disposable = task.observeOn(AndroidSchedulers.mainThread())
		.doOnSubscribe { isInitializing.value = true }
		.doAfterTerminate { isInitializing.value = false }
		.subscribeBy(
			onComplete = ::onInitializeCompleted,
			onError = ::onInitializeError
		)
		.addTo(disposable)

	private fun onInitializeCompleted() {
		startActivity(getIntent(WenaInitializeCheckActivity::class))
		finish()
	}

	private fun onInitializeError(it: Throwable) {
		SuicaErrorHandler(this, SuicaUseCaseInfo.Initialize).handleError(it)
	}

	override fun onBackPressed() {
		// not allowed
	}

	/**
	 * Carries an error to report on entry. WenaInitializeCheckActivity opens this screen with
	 * none.
	 */
	@Parcelize
	data class Args(val error: Throwable?) : Parcelable

	companion object {
		fun intent(error: Throwable? = null): Intent {
			return getIntent(WenaInitializeActivity::class)
				.setArgs(Args(error))
		}
	}
}
