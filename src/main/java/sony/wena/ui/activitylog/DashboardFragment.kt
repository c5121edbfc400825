/*
 * Shows a dashboard for the selected device for one date: three in-dial slots, a reorderable list
 * of preview items, sync status with pull-to-refresh, notice banners and a re-pairing flow. The
 * LiveData graph starts from dashboardSettings and date. data pairs the dial selection with the
 * date for the three inDial values, and previewTypeList feeds the adapter through a per-date map
 * of item factories. Reorders and dial changes are written through DashboardUseCase, and on
 * failure dashboardSettings is reloaded so the screen returns to the stored model. Sync and
 * re-pairing read flags on the selected DeviceUseCase, with syncCheckUnBond linking sync() to
 * repairing(), and all Rx work lives in disposable from onCreate to onDestroy.
 */
package sony.wena.ui.activitylog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.DashboardFragmentBinding
import obdanex.models.entity.UseCase
import sony.wena.App
import sony.wena.controller.activities.setting.WebViewWrapperActivity
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.models.entity.activitylog.dashboard.bottom
import sony.wena.models.entity.activitylog.dashboard.left
import sony.wena.models.entity.activitylog.dashboard.right
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings
import sony.wena.models.repository.bluetooth.ConnectionState
import sony.wena.models.repository.bluetooth.WenaDeviceBonder
import sony.wena.models.usecase.DashboardUseCase
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.models.usecase.tutorial.TutorialUseCase
import sony.wena.models.util.TimestampUtil
import sony.wena.ui.main.MainActivity
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandler
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.visibleOrGone
import sony.wena.util.extension.isToday
import sony.wena.util.extension.map
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.switchMapNotNull
import sony.wena.util.extension.toReloadable
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.LinkSpannableBuilder
import sony.wena.views.adapters.DashboardRecyclerViewDragDropManagerV2
import sony.wena.views.customdialog.CustomAlertDialogBuilder
import timber.log.Timber

/**
 * binding.vc receives this instance, which is how the layout can reach its public LiveData fields
 * and onXxxClick handlers.
 */
class DashboardFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DashboardFragmentBinding

    /**
     * Created in onCreate and disposed once in onDestroy. A disposed CompositeDisposable
     * immediately disposes anything added later, so work started after onDestroy would never run.
     */
    lateinit var disposable: CompositeDisposable

    /**
     * Built in onViewCreated before the date observer that fills it is registered.
     */
    private lateinit var previewAdapter: DashboardPreviewAdapter

    /**
     * Wrapped as reloadable so error handlers in onPreviewItemMove and updateInDialSettings can
     * call reload() and return the screen to the stored settings.
     */
    private val dashboardSettings: ReloadableLiveData<DashboardSettings> =
        dashboardUseCase.getDashboardSettingsLiveData().toReloadable()

    /**
     * 表示している日付
     * */
    val date: MutableLiveData<Date> = MutableLiveData(Date())

    /**
     * 歩数
     * */
    private val stepsDashboardItem: LiveData<StepsDashboardItemFactory> by lazy {
        // A new StepsDashboardItemFactory is built for every date value.
        date.mapNotNull { StepsDashboardItemFactory(it) }
    }
    /**
     * Follows the liveData of the factory for the latest date. It also drives stepsRate: with 8000
     * steps and a targetSteps of 10000, stepsRate emits 0.8.
     */
    val steps: LiveData<Int?> by lazy {
        // steps
        stepsDashboardItem.switchMapNotNull { it.liveData() }
            .map(StepsSumMapper)
    }
    /**
     * Lazy because it depends on steps, which is itself lazy.
     */
    val stepsText: LiveData<String> by lazy {
        steps.map(StepsTextFormatter)
    }

    /**
     * 目標歩数
     * */
    val targetSteps: LiveData<Int> =
        activityLogUseCase.activitySettingsLiveData.mapNotNull { it.target }

    /**
     * 目標歩数達成率
     * */
    val stepsRate: LiveData<Double> = targetSteps.switchMapNotNull { target ->
        steps.mapNotNull { it.toDouble() / target }
    }

    /**
     * プレビューのタイプリスト.
     * */
    private val previewTypeList: LiveData<List<DashboardSettings.ItemType>> =
        dashboardSettings.mapNotNull { settings ->
            settings.previewSelection.filter { it.enabled }.map { it.type }
        }

    /**
     * Starts as an already-disposed Disposable so sync() and onDestroy can call dispose() on it
     * without a null check. It always holds the most recent device sync subscription.
     */
    private var sync: Disposable = Disposables.disposed()

    /**
     * One instance is shared by doRePairing, showProgressDialog and completeRepairing.
     */
    private val tutorialUseCase = TutorialUseCase()

    /**
     * Recreated on every onCreateView and made non-cancelable. It is shown only while doRePairing
     * runs and is nulled in onDestroy.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Holds the last completion or failure dialog, so showing a new result first dismisses the old
     * one and at most one stays on screen.
     */
    private var repairingDialog: Dialog? = null

    /**
     * Set to true when sync() is requested while re-pairing is pending. While it is true,
     * isSyncPossible no longer blocks on rePairingRequestFlag and repairing() skips its re-pairing
     * branch. completeRepairing and failureRepairing reset it to false.
     */
    private var syncCheckUnBond = false

    /**
     * ダイヤル表示.
     *
     * [Pair.first]がダイヤル設定で[Pair.second]が日付.
     * [date]が変更された時にダイヤルに反映する.
     * */
    private val data: LiveData<Pair<List<DashboardSettings.ItemType>, Date>> =
        dashboardSettings.switchMapNotNull { settings ->
            date.mapNotNull { settings.inDialSelection to it }
        }

    /**
     * ダイヤル左.
     * */
    val inDialLeft: LiveData<DashboardItemFactory.InDial> = data.switchMapNotNull { (list, date) ->
        val factory = getDashboardItemFactory(
            type = list.left,
            date = date
        )
        // data re-emits whenever either the settings or the date changes. Each slot then builds a
        // fresh factory for its type and shows that factory's inDialLiveData. requireContext()
        // throws if this runs while the fragment is detached.
        factory.inDialLiveData(requireContext())
    }

    /**
     * ダイヤル右.
     * */
    val inDialRight: LiveData<DashboardItemFactory.InDial> =
        data.switchMapNotNull { (list, date) ->
            val factory = getDashboardItemFactory(
                type = list.right,
                date = date
            )
            // Same flow as the left slot, using list.right.
            factory.inDialLiveData(requireContext())
        }

    /**
     * ダイヤル下.
     * */
    val inDialBottom: LiveData<DashboardItemFactory.InDial> =
        data.switchMapNotNull { (list, date) ->
            val factory = getDashboardItemFactory(
                type = list.bottom,
                date = date
            )
            // Same flow as the left slot, using list.bottom.
            factory.inDialLiveData(requireContext())
        }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private fun getMainActivity(): MainActivity = activity as MainActivity

    /**
     * A new DeviceManagementUseCase is built on every access, so the selected device is looked up
     * again each time.
     */
    private val deviceManager: DeviceManagementUseCase
        get() = DeviceManagementUseCase()

    /**
     * Can be null when no device is selected. Callers either return early or use !!.
     */
    private val deviceUseCase: DeviceUseCase?
        get() = deviceManager.selectedDeviceUseCase

    /**
     * A new instance is created on each access, including the one used to initialise
     * dashboardSettings during construction.
     */
    private val dashboardUseCase: DashboardUseCase
        get() = DashboardUseCase()
    /**
     * A new instance is created on each access, as for dashboardUseCase.
     */
    private val activityLogUseCase: ActivityLogUseCase
        get() = ActivityLogUseCase()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than per view, so subscriptions outlive a destroyed view until
        // onDestroy.
        disposable = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding
        val binding = DashboardFragmentBinding.inflate(inflater, container, false)
        // Ties LiveData bindings to the view lifecycle so they stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vc = this

        // Uses the fragment context at the time the view is created. Non-cancelable, so only
        // closeProgressDialog dismisses it.
        progressDialog = ProgressDialog(context)
        progressDialog?.setCancelable(false)
        this.binding = binding

        return binding.root.setupProgress()
    }

    /**
     * Order matters here: previewAdapter must exist before the date observer below runs, because
     * that observer calls setItems on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ツールバーの設定
        getMainActivity().setToolbar(binding.toolbar)

        // アダプタの初期化
        previewAdapter = DashboardPreviewAdapter(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            onItemClick = ::onPreviewItemClick,
            onMoveItem = ::onPreviewItemMove,
        )

        // The RecyclerView gets the drag manager's wrapped adapter. previewAdapter was given
        // onPreviewItemMove as its move listener, which is how drops reach the settings.
        binding.recyclerView.also { recyclerView ->
            val dragDropManager = DashboardRecyclerViewDragDropManagerV2()
            // Attached before the wrapped adapter is set on the view.
            dragDropManager.attachRecyclerView(binding.recyclerView)
            // アダプタの設定
            recyclerView.adapter = dragDropManager.createWrappedAdapter(previewAdapter)
        }

        // date が変更された時に dashboardItemFactoy を再生成
        date.observe(viewLifecycleOwner) { date ->
            val map: EnumMap<DashboardSettings.ItemType, DashboardItemFactory<*>> =
                DashboardSettings.ItemType
                    .values()
                    .map { it to getDashboardItemFactory(it, date) }
                    .toMap()
                    .let(::EnumMap)

            // The map holds a factory for every ItemType for this date, so getValue never misses
            // for a type in previewTypeList. If the list has not loaded yet, the adapter starts
            // empty.
            previewAdapter.setItems(previewTypeList.value?.map { map.getValue(it) }.orEmpty())
            previewAdapter.notifyDataSetChanged()

            // list が更新されたら adapter に反映
            previewTypeList.removeObservers(viewLifecycleOwner)
            previewTypeList.observe(viewLifecycleOwner) { list ->
                val viewItems = list.map { map.getValue(it) }
                // When the adapter is still empty, the whole list is set without diffing.
                if (previewAdapter.getItems().isEmpty()) {
                    previewAdapter.setItems(viewItems)
                    previewAdapter.notifyDataSetChanged()
                } else {
                    // Items are compared only by type. Because areContentsTheSame uses the same
                    // check, no row is ever reported as changed. For example, old [STEPS, SLEEP]
                    // and new [SLEEP, STEPS, BATTERY] produce one move and one insert.
                    val previousList = previewAdapter.getItems().map { it.type }
                    val diff = object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int = previousList.size

                        override fun getNewListSize(): Int = list.size

                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                            previousList[oldItemPosition] == list[newItemPosition]

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                            previousList[oldItemPosition] == list[newItemPosition]
                    }
                    // The diff is computed against the old items before setItems, then dispatched
                    // after it, so the adapter already holds the new list when the notifications
                    // arrive.
                    val result = DiffUtil.calculateDiff(diff)
                    previewAdapter.setItems(viewItems)
                    result.dispatchUpdatesTo(previewAdapter)
                }
            }
        }

        // ダッシュボードリスト設定
        binding.recyclerView.apply {
            // Together with disabled nested scrolling, this lets the list sit inside the screen's
            // outer scroll without taking focus or scroll events.
            isFocusable = false
            isNestedScrollingEnabled = false
            setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
            // The draggable animator is used because rows can be dragged through the drag-drop
            // manager.
            itemAnimator = DraggableItemAnimator()
            val decorator =
                DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
                    // !! throws if the divider drawable cannot be loaded.
                    setDrawable(context.getDrawable(R.drawable.divider)!!)
                }
            addItemDecoration(decorator)
        }

        // 「カスタマイズ」ボタン
        binding.editButton.setOnClickListener {
            // Changes made on the settings screen return through the dashboardSettings LiveData.
            startActivity(Intent(context, DashboardListSettingsActivity::class.java))
        }

        // Requires a selected device: deviceUseCase!! throws NullPointerException otherwise. Any
        // change in connection or sync state rewrites the status text.
        deviceUseCase!!.connectionState.observe(viewLifecycleOwner) { refreshSyncStatus() }
        deviceUseCase!!.syncState.observe(viewLifecycleOwner) { refreshSyncStatus() }

        // 「引っ張って更新」
        binding.swipeLayout.setOnRefreshListener {
            // The refresh spinner is cleared by sync() itself, either at once when a sync is
            // already running or after one second.
            sync()
        }

        // date が変更された時に同期状態を反映
        date.observe(viewLifecycleOwner) { date ->
            onDateChanged(date)
        }
    }

    override fun onResume() {
        super.onResume()
        // During the first termination phase reported by TimestampUtil, a logged-in third-device
        // account is logged out. A logout error is passed to the error handler with UseCase.LOGOUT
        // and a no-op callback.
        if (TimestampUtil.isInObdanexTerminationPhase()) {
            val obdanex = deviceManager.thirdDeviceUseCase.obdanex
            if (obdanex.isLoggedIn()) {
                obdanex.logout()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { /* Logged out. */ },
                        { e ->
                            ObdanexErrorHandler(
                                requireActivity(),
                                UseCase.LOGOUT,
                                { _ -> }
                            ).handleError(e)
                        }
                    )
                    .addTo(disposable)
            }
        }
        // During the head-linkage termination phase, the linkage is cancelled only for the one
        // non-Off variant matched below. The cancel runs on the io scheduler, and its result is
        // ignored.
        if (TimestampUtil.isInHeadLinkageTerminationPhase()) {
            deviceManager.thirdDeviceUseCase.also { thirdDeviceUseCase ->
                when (val headSettings = thirdDeviceUseCase.headSettings) {
                    is HeadSettings.Off -> {}
                    is HeadSettings.Seiko01 -> {
                        thirdDeviceUseCase.cancelHeadLinkage()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {}
                            .addTo(disposable)
                    }
                    else -> {}
                }
            }
        }

        // お知らせバナーの制御
        getMainActivity().getPreferences(Context.MODE_PRIVATE).also {
            // A banner stays visible until its preference key is true. The default false means
            // every banner shows until it is dismissed.
            binding.notice1.setVisibility((!it.getBoolean(KEY_IS_TEMP_NOTICE1_SHOWN, false)).visibleOrGone)
            binding.notice2.setVisibility((!it.getBoolean(KEY_IS_TEMP_NOTICE2_SHOWN, false)).visibleOrGone)
            binding.notice4.setVisibility((!it.getBoolean(KEY_IS_TEMP_NOTICE4_SHOWN, false)).visibleOrGone)
        }

        // needSync is a one-shot flag: it is cleared before sync() so the pending sync runs once.
        // It is left set when isSyncPossible is false, so a later resume can still run it.
        if ((getMainActivity().application as App).needSync && isSyncPossible) {
            (getMainActivity().application as App).needSync = false
            sync()
        }
        // Runs on every resume, so pending re-pairing flags are handled whenever the user returns
        // to the dashboard.
        repairing()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running device sync before the shared subscriptions are released.
        sync.dispose()
        disposable.dispose()
        progressDialog?.dismiss()
        // Nulled so any later showProgressDialog or closeProgressDialog call does nothing.
        progressDialog = null
        repairingDialog?.dismiss()
        repairingDialog = null
    }

    /**
     * Opens the page in the in-app web view and records the banner as seen. The banner itself is
     * hidden only when onResume recomputes visibility.
     */
    fun onNotice1Click() {
        WebViewWrapperActivity.start(
            getMainActivity(),
            "https://vendor.example/supports/app/tos.html"
        )
        getMainActivity().getPreferences(Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_IS_TEMP_NOTICE1_SHOWN, true)
            .apply()
    }

    /**
     * Same pattern as onNotice1Click, using the second banner's key.
     */
    fun onNotice2Click() {
        WebViewWrapperActivity.start(
            getMainActivity(),
            "https://vendor.example/supports/app/pp.html"
        )
        getMainActivity().getPreferences(Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_IS_TEMP_NOTICE2_SHOWN, true)
            .apply()
    }

    /**
     * The fourth banner is recorded as seen only from the dialog's "do not show again" checkbox.
     */
    fun onNotice4Click() {
        showWenaEndDialog()
    }

    fun onSyncClick() {
        sync()
    }

    /**
     * The date itself is unused; any date change only refreshes the sync status text.
     */
    private fun onDateChanged(date: Date) {
        // sync 状態を更新する
        refreshSyncStatus()
    }

    /**
     * index selects the slot within inDialSelection.
     */
    fun onInDialClick(index: Int) {
        showInDialSelectDialog(index)
    }

    /**
     * position is unused because the factory alone builds the detail Intent.
     */
    @Suppress("UNUSED_PARAMETER")
    internal fun onPreviewItemClick(item: DashboardItemFactory<*>, position: Int) {
        startActivity(item.getDetailActivityIntent())
    }

    /**
     * アイテムの入れ替え
     * @param from ドラッグを開始したポジション
     * @param to ドロップを終了したポジション
     */
    internal fun onPreviewItemMove(from: Int, to: Int) {
        // A drop in the same place changes nothing, so no write is made.
        if (from == to) return

        // ----------------------------------------------------
        // 選択 (SP) の配列を取得
        // ----------------------------------------------------
        val selections = dashboardSettings.value!!.previewSelection
        // ----------------------------------------------------
        // 表示 (UI) の配列を取得
        // ----------------------------------------------------
        val displays = previewTypeList.value!!

        // ----------------------------------------------------
        // 2つの配列の from から見た自分のポジションを取得
        // ----------------------------------------------------
        val fromType = displays[from]
        // displays holds only selected types, while selections also keeps unselected ones.
        // Positions must therefore be translated by type before the list is reordered.
        Timber.d("move $from to $to $fromType")
        val fromPositionOfSelections = selections.indexOfFirst { it.type == fromType }
        // ----------------------------------------------------
        // 2つの配列の to から見た自分のポジションを取得
        // ----------------------------------------------------
        val toType = displays[to]
        // Example: selections [A selected, B unselected, C selected] and displays [A, C]. Moving 0
        // to 1 gives from index 0 and to index 2. removeAt(0) leaves [B, C], and add(2, A) gives
        // [B, C, A], so the display becomes [C, A].
        val toPositionOfSelections = selections.indexOfFirst { it.type == toType }

        // ----------------------------------------------------
        // 入れ替え (SP)
        // ----------------------------------------------------
        val newSelections = dashboardSettings.value!!.previewSelection.toMutableList()
        // UI 上の位置 から モデル上の位置を元に新しいリストを作成する
        newSelections.add(toPositionOfSelections, newSelections.removeAt(fromPositionOfSelections))
        // 変更を保存
        dashboardUseCase.updatePreviewItems(newSelections)
            .subscribe({ Timber.d("Success") }, { e ->
                Timber.w(e)
                // エラーになったらモデルの定義に合わせる
                dashboardSettings.reload()
                // After a failed write, reload() restores the stored order in the adapter through
                // previewTypeList.
                Toast.makeText(requireContext(), R.string.errorOccurred, Toast.LENGTH_SHORT).show()
            })
            .addTo(disposable)
    }

    /**
     * Checks are applied in order. A pending re-pairing request blocks sync only until sync() has
     * set syncCheckUnBond.
     */
    private val isSyncPossible: Boolean
        get() = when {
            deviceUseCase == null -> false
            deviceUseCase?.confirmRePairingRequestFlag?.value == true -> false
            deviceUseCase?.rePairingRequestFlag?.value == true && !syncCheckUnBond -> false
            deviceUseCase?.bondNoneFlag?.value == true -> false
            else -> true
        }

    private fun sync() {
        val deviceUseCase = deviceUseCase ?: return
        val context = requireContext()
        // With re-pairing pending, repairing() runs first while syncCheckUnBond is still false, so
        // its re-pairing branch executes. The flag is set only afterwards, and the device sync is
        // not started.
        if (deviceUseCase.rePairingRequestFlag.value == true) {
            repairing()
            syncCheckUnBond = true
            return
        }
        // A sync already in progress is not restarted; the pull-to-refresh spinner is simply
        // stopped.
        if (binding.syncButton.isSyncing) {
            binding.swipeLayout.setRefreshing(false)
            return
        }
        // Cancels any earlier sync subscription before starting a new one.
        sync.dispose()
        // The rotation starts on subscribe and stops 2000 ms after the sync ends, whether it
        // succeeded or failed. Errors go to MainActivity.handleError with this device.
        val statusDisposable = deviceUseCase.sync()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.syncButton.startRotateAnimation(context) }
            .doAfterTerminate {
                binding.syncButton.stopRotateAnimationWithDelay(2000)
                refreshSyncStatus()
            }
            .subscribe({ Timber.d("sync on success") },
                { it?.let { it1 -> getMainActivity().handleError(deviceUseCase, it1) } })
        // Kept so the next sync() call or onDestroy can cancel it.
        sync = statusDisposable
        // statusの更新
        refreshSyncStatus()
        // The spinner is cleared after one second regardless of how the sync is going. The
        // rotating sync button carries the ongoing state.
        Handler().postDelayed({ binding.swipeLayout.isRefreshing = false }, 1000)
    }

    private fun refreshSyncStatus() {
        val deviceUseCase = deviceUseCase
        if (deviceUseCase == null) {
            Timber.e(IllegalStateException("No device selected!"))
            return
        }
        // connectionState must already hold a value, or !! throws. While re-pairing is requested,
        // the text is left as failureRepairing set it.
        val connection = deviceUseCase.connectionState.value!!
        if (deviceUseCase.rePairingRequestFlag.value == true) return

        Timber.d("refreshSyncStatus connection:$connection")
        // Disconnection wins over syncing, which wins over the last sync time. With no last sync
        // time, the method returns without changing the text. A sync at 9:05 today shows as 9:05;
        // one on an earlier day shows month/day as well.
        val status = when {
            // 切断状態
            connection == ConnectionState.DISCONNECTING ||
                    connection == ConnectionState.DISCONNECTED ->
                getString(R.string.dashboardDisconnected)

            // 同期中
            binding.syncButton.isSyncing ->
                deviceUseCase.syncState.value!!.label

            // 前回の同期時刻
            else -> {
                // 前回の時刻が無い
                val time = deviceUseCase.lastSyncTime.value ?: return
                // 時刻がある
                val format: CharSequence =
                    if (defaultCalendarOf(time).isToday()) "H:mm" else "M/d H:mm"
                // 「時刻」同期時刻のラベル
                getString(R.string.dashboardSynced, DateFormat.format(format, time))
            }
        }
        Timber.d("refreshSyncStatus status:$status")
        // Written directly to the view rather than through LiveData.
        binding.syncStatus.text = status
    }

    /**
     * Chooses one outcome from the stored flags: a one-time confirmation, full re-pairing when the
     * device was deleted, completion after a background re-bond, cleanup after a re-bond without
     * deletion, or failure. With no flag set, nothing happens.
     */
    private fun repairing() {
        val deviceUseCase = deviceUseCase ?: return
        val confirmRepairing = deviceUseCase.confirmRePairingRequestFlag.value == true
        val rePairing = deviceUseCase.rePairingRequestFlag.value == true
        val bondNone = deviceUseCase.bondNoneFlag.value == true
        val isReBond = deviceUseCase.rePairingBondState.value == WenaDeviceBonder.BondState.BONDED
        Timber.d("Repairing conf:$confirmRepairing, repair:$rePairing , bondNone:$bondNone, isReBond:$isReBond syncCheckUnBond:$syncCheckUnBond")
        when {
            // 一度だけ表示するアラートを表示する。
            confirmRepairing -> {
                Timber.d("Need repairing confirm.")
                // The flag is cleared before the dialog is shown, so the confirmation appears only
                // once even if the user leaves the screen.
                deviceUseCase.saveConfirmRePairingRequestFlag(false)
                getMainActivity().showRePairingConfirmDialog()
            }

            // 再ペアリング要求がある場合の処理
            rePairing && !syncCheckUnBond -> {
                // デバイスが削除されたかどうかのチェック
                val isDevDel = try {
                    // blockingGet waits on the calling thread, the main thread when called from
                    // onResume or sync(). On error the method returns and leaves every flag
                    // unchanged, so the check runs again next time.
                    val d = deviceUseCase.deviceDeleted.blockingGet()
                    Timber.d("isDevDel:$d")
                    d
                } catch (e: Exception) {
                    Timber.w(e)
                    return
                }

                when {
                    // デバイスが削除されている場合
                    // 再ペアリング処理を実行する
                    isDevDel -> {
                        Timber.d("Device is deleted.")
                        // The request flag is cleared before re-pairing starts. failureRepairing
                        // sets it back to true if the attempt fails.
                        deviceUseCase.saveRePairingRequestFlag(false)
                        doRePairing()
                    }

                    // デバイスが削除されていない場合
                    !isDevDel -> {
                        Timber.d("Device is not deleted.")
                        when {
                            // バックグランドで再ボンドに成功
                            // 処理完了の表示をする
                            bondNone -> {
                                // A background re-bond counts as success without any further
                                // connection work.
                                Timber.d("Success Re-Pairing in the Background.")
                                completeRepairing()
                            }
                            // 削除しない場合に再ボンドした場合
                            isReBond -> {
                                Timber.d("Device Re-Pairing without Delete.")
                                // Both outcomes of removePairingInfo end in failureRepairing, so
                                // the user is shown the failure message and the request flag is
                                // set again.
                                deviceUseCase.saveRePairingRequestFlag(false)
                                removePairingInfo()
                            }
                            // 処理失敗の表示をして終了する。
                            else -> {
                                Timber.d("Device connection is not changed.")
                                // No deletion and no re-bond means nothing has changed, which is
                                // reported as a failure.
                                failureRepairing()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showInDialSelectDialog(index: Int) {
        val context = requireContext()

        // Every ItemType is offered for every slot, in declaration order.
        val list = DashboardSettings.ItemType.values()
            .asList()

        // No dialog appears until the settings have loaded.
        dashboardSettings.value?.inDialSelection?.let { inDials ->
            val previous = list.indexOf(inDials[index])
            // Starts at the current choice and follows each tap. Pressing OK writes only when the
            // choice differs from the starting one.
            var selectPosition = previous

            CustomAlertDialogBuilder(context, R.style.DashboardDialogStyle)
                .setTitle("Customize")
                .setSingleChoiceItems(
                    list.map { it.getTitle(context) }.toTypedArray(),
                    previous
                ) { _, position -> selectPosition = position }
                .setPositiveButton(R.string.generalOk) { _, _ ->
                    if (previous != selectPosition) {
                        // Copies the slots and replaces only the one at index. For example,
                        // [STEPS, SLEEP, BATTERY] with index 1 set to HEART_RATE becomes [STEPS,
                        // HEART_RATE, BATTERY].
                        val newList = inDials.toMutableList().apply {
                            set(index, list[selectPosition])
                        }
                        updateInDialSettings(newList)
                    }
                }
                .setNegativeButton(R.string.generalCancel, null)
                .show()
        }
    }

    private fun updateInDialSettings(
        inDials: List<DashboardSettings.ItemType>
    ) {
        // The new dial list arrives on screen through dashboardSettings and data. On error the
        // stored selection is reloaded and a toast is shown.
        dashboardUseCase.updateInDialItems(inDials).subscribe({
            Timber.d("Success")
        }, { e ->
            Timber.w(e)
            // エラーになったらモデルの定義に合わせる
            dashboardSettings.reload()
            Toast.makeText(requireContext(), R.string.errorOccurred, Toast.LENGTH_SHORT).show()
        }).addTo(disposable)
    }

    /**
     * connectAndSave gets one retry. The outer retry(1) resubscribes the whole chain, so a failed
     * writeAllSettings can also rerun connectAndSave. The progress dialog covers the whole
     * attempt.
     */
    private fun doRePairing() {
        val deviceUseCase = deviceUseCase ?: return
        disposable.add(
            tutorialUseCase.connectAndSave()
                .retry(1)
                .andThen(deviceUseCase.writeAllSettings())
                .retry(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressDialog() }
                .doAfterTerminate { this.closeProgressDialog() }
                .subscribe(
                    {
                        Timber.d("Success Re-Pairing.")
                        // A sync is started before the completion dialog, and completeRepairing
                        // clears the re-pairing flags.
                        sync()
                        completeRepairing() // 処理完了の表示をする
                    },
                    { // 処理失敗の表示をする
                        Timber.w(it)
                        failureRepairing()
                    }
                ))
    }

    private fun removePairingInfo() {
        val deviceUseCase = deviceUseCase ?: return
        // Results arrive on the main thread because both handlers touch views and dialogs.
        deviceUseCase.removePairingInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("Success Remove Pairing Info.")
                    failureRepairing()
                },
                { // 処理失敗の表示をする
                    Timber.w(it)
                    failureRepairing()
                }
            )
            .addTo(disposable)
    }

    /**
     * Content is set after show() because the dialog installs its own layout when first shown, and
     * that would replace an earlier one.
     */
    private fun showProgressDialog() {
        progressDialog?.show()
        progressDialog?.setContentView(R.layout.custom_progress_dialog)
        val connectionMessage = progressDialog?.findViewById<TextView>(R.id.connectin_message)
        connectionMessage?.text =
            getString(R.string.connecting_message, tutorialUseCase.productModel.bluetoothDeviceName)
        // Compares language display names in the default locale, so the Japanese image is chosen
        // only when the default language is Japanese.
        @DrawableRes val layout =
            if (Locale.getDefault().displayLanguage == Locale.JAPAN.displayLanguage) R.mipmap.bt_notification_with_phone
            else R.mipmap.bt_notification_with_phone_eng
        val btImage = progressDialog?.findViewById<ImageView>(R.id.bt_notification_with_phone_image)
        // !! requires the custom layout to contain the image view.
        btImage!!.setImageResource(layout)
    }

    private fun closeProgressDialog() {
        // Called from doAfterTerminate, so it runs after both success and failure.
        progressDialog?.dismiss()
    }

    /**
     * Clears every re-pairing flag and the stored bond state, so repairing() does nothing on the
     * next resume.
     */
    private fun completeRepairing() {
        syncCheckUnBond = false
        deviceUseCase?.saveBondNoneFlag(false)
        deviceUseCase?.saveRePairingRequestFlag(false)
        deviceUseCase?.saveRePairingBondState(null)
        tutorialUseCase.finishTutorial()
        refreshSyncStatus()
        showCompleteRepairingDialog()
    }

    private fun showCompleteRepairingDialog() {
        val context = requireContext()
        // Dismisses any earlier result dialog before replacing the reference.
        repairingDialog?.dismiss()
        repairingDialog = CustomAlertDialogBuilder(context, R.style.DashboardDialogStyle)
            .setMessage(R.string.completeRepairingMessage)
            .setPositiveButton(R.string.generalOk) { _, _ -> Timber.d("Re-Pairing Complete.") }
            .setCancelable(false)
            .show()
    }

    private fun failureRepairing() {
        syncCheckUnBond = false
        // Setting the request flag again makes the next resume or sync() go back through
        // repairing().
        deviceUseCase?.saveRePairingRequestFlag(true)
        binding.syncStatus.text = getString(R.string.dashboardDisconnected)
        // Stops the spinner one second later, as sync() does.
        Handler().postDelayed({ binding.swipeLayout.isRefreshing = false }, 1000)
        showFailureRepairingDialog()
    }

    private fun showFailureRepairingDialog() {
        val context = requireContext()
        // Shares repairingDialog with the completion dialog, so only one result message shows at a
        // time.
        repairingDialog?.dismiss()
        repairingDialog = CustomAlertDialogBuilder(context, R.style.DashboardDialogStyle)
            .setMessage(R.string.failureRepairingMessage)
            .setPositiveButton(R.string.generalOk) { _, _ -> Timber.d("Re-Pairing Failed.") }
            .setCancelable(false)
            .show()
    }

    private fun showWenaEndDialog() {
        // show() runs before setContentView so the custom layout replaces the builder's own
        // content.
        CustomAlertDialogBuilder(requireContext())
            .show()
            .also {
                it.setContentView(R.layout.notice_dialog)
                it.setCanceledOnTouchOutside(false)

                // The banner is hidden and recorded as seen only when the checkbox is ticked.
                // Closing without it leaves the banner for the next time.
                it.findViewById<TextView?>(R.id.close)?.setOnClickListener { _ ->
                    if ((it.findViewById<View>(R.id.doNotShowAgain) as CheckBox).isChecked) {
                        getMainActivity().getPreferences(Context.MODE_PRIVATE).also {
                            it.edit().putBoolean(KEY_IS_TEMP_NOTICE4_SHOWN, true).apply()
                            binding.notice4.visibility = View.GONE
                        }
                    }
                    it.dismiss()
                }

                it.findViewById<TextView?>(R.id.title)?.also {
                    // The title view is hidden, so the dialog shows only the linked message and
                    // its controls.
                    it.visibility = View.GONE
                }

                it.findViewById<TextView?>(R.id.message)?.also {
                    // Both constants become link spans in the message text, and tapping one opens
                    // it with ACTION_VIEW.
                    LinkSpannableBuilder(requireContext(), R.string.dashboardWenaEndMessage)
                        .addLinkSpan(WENA_END_NOTICE_HTML_1) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(WENA_END_NOTICE_HTML_1)
                                )
                            )
                        }
                        .addLinkSpan(WENA_END_NOTICE_HTML_2) {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(WENA_END_NOTICE_HTML_2)
                                )
                            )
                        }
                        .setTo(it)
                }

                it.findViewById<TextView?>(R.id.doNotShowAgain)?.also {
                    // The doNotShowAgain view is made visible explicitly; the close handler reads
                    // its checked state.
                    it.visibility = View.VISIBLE
                }
            }
    }

    companion object {
        /**
         * The when has no else branch, so every new ItemType needs a branch here. Battery is the
         * only factory built without the date.
         */
        private fun getDashboardItemFactory(type: DashboardSettings.ItemType, date: Date): DashboardItemFactory<*> {
            return when (type) {
                DashboardSettings.ItemType.BATTERY -> BatteryDashboardItemFactory()
                DashboardSettings.ItemType.NOTIFICATIONS -> NotificationsDashboardItemFactory(date)
                DashboardSettings.ItemType.STEPS -> StepsDashboardItemFactory(date)
                DashboardSettings.ItemType.HEART_RATE -> HeartRateDashboardItemFactory(date)
                DashboardSettings.ItemType.SLEEP -> SleepDashboardItemFactory(date)
                DashboardSettings.ItemType.CALORIES -> CaloriesDashboardItemFactory(date)
                DashboardSettings.ItemType.STRESS_AND_RECOVERY -> StressAndRecoveryDashboardItemFactory(date)
                DashboardSettings.ItemType.BODY_ENERGY -> BodyEnergyDashboardItemFactory(date)
                DashboardSettings.ItemType.VO2_MAX -> Vo2MaxDashboardItemFactory(date)
            }
        }

        /**
         * Preference keys that record whether each banner was dismissed. Changing a value makes
         * that banner show again, because the old key is no longer read.
         */
        private const val KEY_IS_TEMP_NOTICE1_SHOWN = "20220427_IS_TEMP_NOTICE1_SHOWN"
        private const val KEY_IS_TEMP_NOTICE2_SHOWN = "20230424_IS_TEMP_NOTICE2_SHOWN"
        private const val KEY_IS_TEMP_NOTICE4_SHOWN = "20241119_IS_TEMP_NOTICE4_SHOWN"
        /**
         * Each constant is used both to place a link span in the message and as the target opened
         * when that link is tapped.
         */
        private const val WENA_END_NOTICE_HTML_1 = "https://vendor.example/supports/announcement/attention20241128-service.html"
        private const val WENA_END_NOTICE_HTML_2 = "https://vendor.example/supports/announcement/attention20241128-suica.html"
    }
}
