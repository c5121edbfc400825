/*
 * Account deletion screen. It links to the services to clean up first, enables the delete button
 * only while the checkbox is ticked, and checks for Suica cards before asking for confirmation.
 * After confirmation it deletes the server account, then the activity-log database, then all
 * settings, in that order. It ends on the pairing screen after success or a local failure, and
 * goes back one screen after a server failure. Every subscription goes into one
 * CompositeDisposable, which onViewCreated must create before any click handler runs.
 */
package sony.wena.ui.settings.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.AccountDeletionFragmentBinding
import retrofit2.HttpException
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.NfcCard
import sony.wena.models.repository.Repository
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.v3.SuicaUseCase
import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.models.usecase.settings.SettingsUseCase
import sony.wena.ui.settings.payment.suica.SuicaActivity
import sony.wena.ui.settings.payment.suica.SuicaHomeFragment
import sony.wena.ui.settings.obdanex.ObdanexAccountSettingsFragment
import sony.wena.ui.tutorial.pairing.PairingActivity
import sony.wena.util.extension.appCompatActivity
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.openCustomTab
import sony.wena.views.customdialog.CustomAlertDialogBuilder
import timber.log.Timber

/**
 * アカウント削除の画面
 */
class AccountDeletionFragment : Fragment() {

    /**
     * The two package names are used to launch the installed app, or to open its store listing
     * when launching fails.
     */
    companion object {
        private const val MAMORIO_APP_ID = "otoshimono.com.lost.mamorio"
        private const val QRIO_APP_ID = "me.qrio.smartlock2"
        private const val RC_MDCIM_LOGIN = 1
    }

    /**
     * Lazy, so the arguments are read on first access only; nfcCard reads through this value on
     * every access.
     */
    private val args: SuicaHomeFragment.Args by lazy { getArgs<SuicaHomeFragment.Args>() }
    val nfcCard: MyNfcCard get() = args.myNfcCard

    /**
     * Created in onViewCreated, so a click handler that ran before it would throw
     * UninitializedPropertyAccessException because the field is lateinit.
     */
    private lateinit var disposable: CompositeDisposable
    val deviceManager = DeviceManagementUseCase()
    /**
     * Taken from deviceManager while the fragment is built, which only works because deviceManager
     * is declared and initialised on the line above.
     */
    val suicaUseCase: SuicaUseCase = deviceManager.thirdDeviceUseCase.suica
    private val accountUseCase = AccountUseCase()
    private val activityLogUseCase = ActivityLogUseCase()
    private val settingsUseCase = SettingsUseCase()

    /**
     * Null until onCreateView assigns it.
     */
    private var binding: AccountDeletionFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets this fragment as vc and the view's lifecycle owner, so layout
        // expressions can call the public on...Click methods and observe with the right lifetime.
        binding = AccountDeletionFragmentBinding.inflate(inflater, container, false).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.vc = this
        }

        // The !! holds because binding was assigned in the statement just above.
        return binding!!.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.accountDeletionToolbarTitle)

        disposable = CompositeDisposable()

        // アカウント削除ボタン
        val accountDeletionButton =
            view.findViewById<Button>(R.id.accountDeletionWenaAccountWithdrawal)

        // アカウント削除・説明内容
        val accountDeletionCheckBox = view.findViewById<CheckBox>(R.id.allChecked)
        // The withdrawal button follows the checkbox state, so deletion can only start while the
        // user has ticked the acknowledgement.
        accountDeletionCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            accountDeletionButton.isEnabled = isChecked
        }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    /**
     * アカウント削除の説明・「おサイフケータイ」オープンボタンクリック処理
     */
    fun onAccountDeletionDescriptionSuicaOpenClick() {
        val intent = SuicaActivity.createDeletionIntent(requireActivity())
        startActivity(intent)
    }

    /**
     * アカウント削除の説明・「まもりおMamorio」オープンボタンクリック処理
     */
    fun onAccountDeletionDescriptionMamorioOpenClick() {
        // When the app is not installed the launch intent is null and starting it fails. The catch
        // then opens the Google Play listing for the same package instead.
        try {
            val intent = requireActivity().packageManager.getLaunchIntentForPackage(MAMORIO_APP_ID)
            startActivity(intent)
        } catch (e :Throwable) {
            val intent = GooglePlayStore.intentFor(MAMORIO_APP_ID)
            startActivity(intent)
        }
    }

    /**
     * アカウント削除の説明・「QrioLock」オープンボタンクリック処理
     */
    fun onAccountDeletionDescriptionQrioOpenClick() {
        try {
            // Same install-or-store fallback as the Mamorio handler, using the Qrio package name.
            val intent = requireActivity().packageManager.getLaunchIntentForPackage(QRIO_APP_ID)
            startActivity(intent)
        } catch (e: Throwable) {
            val intent = GooglePlayStore.intentFor(QRIO_APP_ID)
            startActivity(intent)
        }
    }

    /**
     * アカウント削除の説明・「Alexa」オープンボタンクリック処理
     */
    fun onAccountDeletionDescriptionAmazonOpenClick() {
        // Opens the Alexa help page in a Custom Tab instead of a full browser.
        val url = Uri.parse("https://www.amazon.co.jp/gp/help/customer/display.html?nodeId=GDK92DNLSGWTV6MP")
        openCustomTab(requireContext(), url)
    }

    /**
     * アカウント削除の説明・「obdanex」オープンボタンクリック処理
     */
    fun onAccountDeletionDescriptionObdanexOpenClick() {
        // Replaces the shared container with the Obdanex settings screen and adds it to the back
        // stack, so Back returns to this screen.
        parentFragmentManager.beginTransaction().replace(
            R.id.container,
            ObdanexAccountSettingsFragment()
        ).addToBackStack(ObdanexAccountSettingsFragment::class.qualifiedName).commit()
    }

    /**
     * 「Wena™（ウェナ）アカウントを削除」ボタンクリック処理
     */
    fun onAccountDeletionWenaAccountWithdrawalClick() {

        // Suicaカード設定の有無を確認
        val suicaDisposable = suicaUseCase.cardList
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({

                // Only cards whose service is SUICA count. An empty list, or a list holding only
                // other services, goes straight to the confirmation dialog. A single Suica card
                // triggers the balance warning first.
                if (it.firstOrNull { card -> card.service == NfcCard.Service.SUICA } == null) {
                    // １枚もないので削除処理へ
                    showAccountDeletionConfirmDialog()
                } else {
                    // Suicaカードが設定されているので残高ありとして確認
                    showSuicaBalanceAlertDialog()
                }
            },
                {
                    // 通信エラーの場合は、取得失敗報告
                    showCheckCardFailedDialog()
                }
            )
        // Tracked so the composite can dispose of the card-list request.
        suicaDisposable.addTo(disposable)
    }


    /**
     * 本当に削除して良いか確認する処理
     */
    private fun showAccountDeletionConfirmDialog() {
        // Non-cancelable, so the user must answer. Only Yes starts deletion; No just closes the
        // dialog.
        CustomAlertDialogBuilder(requireContext())
            .setMessage(R.string.accountDeletionAccountDeletionConfirmMessage)
            .setPositiveButton(R.string.generalYes) { _, _ ->
                // Wenaアカウントの削除
                wenaAccountDeletion()
            }
            .setNegativeButton(R.string.generalNo) { _, _ ->
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Suicaの有効な残高がある可能性を示す情報を表示する
     */
    private fun showSuicaBalanceAlertDialog() {
        // A Suica card is present, so Yes here leads to the normal confirmation. Deletion
        // therefore always needs two Yes answers on this path.
        CustomAlertDialogBuilder(requireContext())
            .setTitle(R.string.accountDeletionSuicaBalanceAlertTitle1)
            .setMessage(R.string.accountDeletionSuicaBalanceAlertMessage)
            .setPositiveButton(R.string.generalYes) { _, _ ->
                showAccountDeletionConfirmDialog()
            }
            .setNegativeButton(R.string.generalNo) { _, _ ->
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Suicaカード設定取得エラー情報を表示する
     */
    private fun showCheckCardFailedDialog() {
        // The card list could not be fetched, so the warning is shown anyway. Yes still leads to
        // the normal confirmation.
        CustomAlertDialogBuilder(requireContext())
            .setTitle(R.string.accountDeletionSuicaBalanceAlertTitle2)
            .setMessage(R.string.accountDeletionSuicaBalanceAlertMessage)
            .setPositiveButton(R.string.generalYes) { _, _ ->
                showAccountDeletionConfirmDialog()
            }
            .setNegativeButton(R.string.generalNo) { _, _ ->
            }
            .setCancelable(false)
            .show()
    }

    /**
     * アカウント削除処理
     */
    private fun wenaAccountDeletion() {
        // アカウント削除
        var serverDeleted = false
        val deletionDisposable = accountUseCase.deleteMdcimAccount()
            .doOnComplete { serverDeleted = true }
            .andThen(activityLogUseCase.deleteAllDatabase())
            .andThen(settingsUseCase.deleteAllSettings())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({
                // Reached only when all three steps have completed in order. Each andThen step
                // starts only after the previous one completes, so a server failure leaves local
                // data untouched.
                Timber.d("Success.")
                showAccountDeletionCompleteDialog()
            }, { e ->
                if (e is WenaServiceException.NotLoggedIn) {
                    // 未ログインの場合はトークンを破棄して画面を再読み込み
                    Repository.instance.preference.loggedInUserToken.value = null
                    (appCompatActivity as AccountSettingsActivity).reload()
                } else {
                    // NotLoggedIn has already been handled above, so this covers the remaining
                    // errors. An error before the server step completed, including an
                    // HttpException, gets the server-failure dialog. Any other error, for example
                    // one from the local database or settings steps, gets the local-failure dialog.
                    Timber.w(e)
                    if (e is HttpException || !serverDeleted) {
                        showErrorServerFailedDialog()
                    } else {
                        showErrorLocalFailedDialog()
                    }
                }
            })
        // Tracked by the same composite as the card-list request.
        deletionDisposable.addTo(disposable)
    }

    /**
     * サーバー側の削除失敗を表示する
     */
    private fun showErrorServerFailedDialog() {
        // OK pops the back stack, leaving the user on the previous settings screen with the
        // account still present.
        CustomAlertDialogBuilder(requireContext())
            .setTitle(R.string.errorOccurred)
            .setMessage(R.string.accountDeletionAccountDeletionErrorServerFailed)
            .setPositiveButton(R.string.generalOk) { _, _ ->
                parentFragmentManager.popBackStack()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * 端末側の削除失敗を表示する
     */
    private fun showErrorLocalFailedDialog() {
        // The local-failure dialog still sends the user to pairing, like the success path.
        CustomAlertDialogBuilder(requireContext())
            .setTitle(R.string.errorOccurred)
            .setMessage(R.string.accountDeletionAccountDeletionErrorLocalFailed)
            .setPositiveButton(R.string.generalOk) { _, _ ->
                startPairingActivity()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * アカウント削除完了後の処理
     */
    private fun showAccountDeletionCompleteDialog() {
        // Non-cancelable, so the only way forward is OK, which moves to pairing.
        CustomAlertDialogBuilder(requireContext())
            .setMessage(R.string.accountDeletionAccountDeletionCompleteMessage)
            .setPositiveButton(R.string.generalOk) { _, _ ->
                startPairingActivity()
            }
            .setCancelable(false).show()
    }

    /**
     * ペアリング画面に戻る
     */
    private fun startPairingActivity() {
        // ペアリング画面へ
        val intent = Intent(requireContext(), PairingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Pairing is started first and the hosting activity is then finished, so Back cannot
        // return to this screen.
        startActivity(intent)
        // この画面は終了
        requireActivity().finish()
    }

    /**
     * 「キャンセル」ボタン押下処理
     */
    fun onCancelClick() {
        // アカウント設定画面に戻る
        parentFragmentManager.popBackStack()
    }

    /**
     * Parcels only the card. writeToParcel delegates to the card, and createFromParcel reads it
     * back with MyNfcCard.CREATOR, so both sides use the same field order.
     */
    data class Args(val myNfcCard: MyNfcCard) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            myNfcCard.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            // Zero means the parcel holds no file descriptors.
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(MyNfcCard.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Args?> {
                // Required by the Parcelable contract; it returns an array of the requested size
                // with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
