/*
 * Edits one notification setting of the selected device. The item passed in through Args is looked
 * up in the device's live settings and shown in switches, spinners and, for application items, a
 * reorderable filter list. Each user change goes through update, which writes a modified copy
 * through the device use case. The screen then refreshes from the live data, not from the handler,
 * and a failed write reloads the stored value. Filters are kept in a local mirror list that the
 * adapter and the drag callback share by reference, and the whole list is written once a drag
 * ends.
 */
package sony.wena.ui.settings.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.NotificationFilterListItemBinding
import jp.co.draratro.wena.databinding.NotificationSettingsEditActivityBinding
import okhttp3.internal.toImmutableList
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.entity.device.notification.Vibration
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.models.usecase.settings.NotificationSettingsUseCase
import sony.wena.util.ReloadableLiveData
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.map
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.toReloadable
import sony.wena.util.viewutils.ActionBarTitleSetter
import timber.log.Timber

class NotificationSettingsEditActivity : AppCompatActivity() {
  private lateinit var binding: NotificationSettingsEditActivityBinding
  /**
   * Created in onCreate and disposed in onDestroy, which ends every pending write, test and delete
   * subscription this screen started.
   */
  private lateinit var disposable: CompositeDisposable
  private lateinit var filterAdapter: FilterAdapter
  private val args: Args by lazy { getArgs<Args>() }
  private val deviceManager = DeviceManagementUseCase()
  /**
   * Read on every access and throws IllegalStateException when no device is selected; the settings
   * initializer below uses it, so that already happens while the activity is being constructed.
   */
  private val useCase: DeviceUseCase
    get() = checkNotNull(deviceManager.selectedDeviceUseCase)
  /**
   * Tracks the stored version of this item by id, falling back to the intent's item while the list
   * is null or lacks that id; it is made reloadable so update can restore it after a failed write.
   */
  val settings: ReloadableLiveData<NotificationSettingsItem> =
    useCase.notificationSettingsLiveData.map { it?.find(args.item.id) ?: args.item }
      .toReloadable()
  /**
   * Null unless the current settings are an Application item.
   */
  val appSettings = settings.map { (it as? NotificationSettingsItem.Application) }
  val hasNotificationCount = appSettings.map {
    // True only for application items whose vibration type is in hasCountTypes, and false while
    // appSettings is null.
    it != null && Vibration.Type.hasCountTypes.contains(it.vibration.type)
  }
  /**
   * Null rather than false for items that are not Application, because of the safe calls.
   */
  val hasFilter by lazy {
    settings.map { (it as? NotificationSettingsItem.Application)?.filter?.isNotEmpty() }
  }

  /**
   * Mutable mirror of the filter order; the same instance is handed to FilterAdapter and changed
   * in place by drag moves, so the rows on screen match what onFilterItemOrderChanged writes.
   */
  private val filterItems = ArrayList<NotificationSettingsItem.Application.Filter>()
  private val isCall get() = args.item is NotificationSettingsItem.Call
  val isApp get() = args.item is NotificationSettingsItem.Application
  val isPhone get() = args.item is NotificationSettingsItem.Phone
  /**
   * Every kind of item except Call can be deleted.
   */
  val isDeletable get() = !isCall

  companion object {
    fun intent(item: NotificationSettingsItem): Intent {
      return getIntent(NotificationSettingsEditActivity::class).setArgs(Args(item))
    }
  }

  /**
   * Parcels only the item; reading uses this class's loader and throws NullPointerException if the
   * parcel held null.
   */
  data class Args(val item: NotificationSettingsItem) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(item, flags)
    }

    class Creator : Parcelable.Creator<Args> {
      override fun createFromParcel(parcel: Parcel) =
        Args(parcel.readParcelable<NotificationSettingsItem>(Args::class.java.classLoader)!!)

      override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Args> = Creator()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = NotificationSettingsEditActivityBinding.inflate(LayoutInflater.from(this)).apply {
      lifecycleOwner = this@NotificationSettingsEditActivity
      // The layout binding receives this activity as vc, which gives it access to the public
      // members.
      vc = this@NotificationSettingsEditActivity
    }
    setContentView(binding.root)

    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    ActionBarTitleSetter.setToolBarBackColor(this, this.theme, findViewById(R.id.toolbar))

    // 非同期イベント管理
    disposable = CompositeDisposable()

    // This local instance shadows the useCase property and is used here only to derive the title.
    val useCase = NotificationSettingsUseCase()

    title = useCase.getDisplayNameOrNull(args.item)

    binding.enable.setOnCheckedChangeListener { _, isChecked ->
      onEnableChanged(isChecked)
    }

    // Setup ledColorSpinner
    binding.ledColorSpinner.let {
      val list = LedColor.values().asList()
      it.adapter = LedColorSpinnerAdapter(this, list)
      // The listener receives the selected index, which is mapped back through the same list the
      // adapter was built from, so both must keep the same order.
      it.setOnItemSelectedListener {
        onLedColorSelected(list[it])
      }
    }
    // Setup items only available in application notification
    if (args.item is NotificationSettingsItem.Application) {
      binding.vibTypeSpinner.let {
        val list = Vibration.appVibrations
        it.setDefaultAdapterFromList(list.map { i -> i.getLabel(it.context) })
        it.setOnItemSelectedListener {
          onVibrationTypeChanged(list[it])
        }
      }
      binding.notificationCountSpinner.let {
        // Counts are listed in countRange order, so onLoadAppSettings can use indexOf on the range
        // to select the stored count.
        val list = Vibration.countRange.toList()
        it.setDefaultAdapterFromList(list.map { i -> it.resources.getQuantityString(R.plurals.vibrationCount, i, i) })
        it.setOnItemSelectedListener {
          onVibrationCountChanged(list[it])
        }
      }
      // Drag moves reorder filterItems in place; the stored settings are updated only once, when
      // the drag is released.
      val helper = ItemTouchHelper(FilterItemTouchListener(
          onMoved = { i, j -> filterItems.add(j, filterItems.removeAt(i)) },
          onFixed = { onFilterItemOrderChanged() },
      ))
      filterAdapter = FilterAdapter(this, this, filterItems, helper) { _, filter -> onFilterItemClick(filter) }
      binding.filters.let {
        it.isFocusable = false
        it.isNestedScrollingEnabled = false
        it.layoutManager = LinearLayoutManager(it.context)
        it.adapter = filterAdapter
        // ItemTouchHelper is itself an ItemDecoration, so it is added as one here as well as
        // attached below.
        it.addItemDecoration(helper)
        it.addItemDecoration(
            DividerItemDecoration(it.context, DividerItemDecoration.VERTICAL).apply {
              setDrawable(checkNotNull(ContextCompat.getDrawable(it.context, R.drawable.divider)))
            })
        helper.attachToRecyclerView(it)
      }
    }

    // Every emission resyncs the controls, including those caused by this screen's own writes and
    // by a reload after a failure.
    settings.observe(this) {
      onLoadSettings(it)
    }

    binding.filteredOnly.setOnCheckedChangeListener { _, isChecked ->
      onFilteredOnlyChanged(isChecked)
    }
    // Back only closes the screen; nothing is saved on exit because each change is written when it
    // is made.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        finish()
      }
    })
  }

  override fun onDestroy() {
    super.onDestroy()
    // 非同期イベントの破棄
    disposable.dispose()
  }

  override fun onSupportNavigateUp(): Boolean {
    // Sends the up arrow through the same back callback, so both exits behave alike.
    onBackPressedDispatcher.onBackPressed()
    return true
  }

  private fun onLoadSettings(item: NotificationSettingsItem) {
    // If a spinner listener fires for this programmatic selection, the value it writes equals the
    // stored one, so update stops at its equality check and no write loop follows.
    binding.ledColorSpinner.setSelection(LedColor.values().asList().indexOf(item.ledColor))
    if (item is NotificationSettingsItem.Application) {
      onLoadAppSettings(item)
    }
  }

  private fun onLoadAppSettings(item: NotificationSettingsItem.Application) {
    binding.vibTypeSpinner.setSelection(Vibration.appVibrations.indexOf(item.vibration.type))
    binding.notificationCountSpinner.setSelection(Vibration.countRange.indexOf(item.vibration.count))
    // ArrayList equality compares element by element, so the adapter is fully rebound only when
    // the stored filters differ from the mirror; after a finished drag they already match.
    if (filterItems != item.filter) {
      filterItems.clear()
      filterItems.addAll(item.filter)
      filterAdapter.notifyDataSetChanged()
    }
  }

  private fun onEnableChanged(isChecked: Boolean) {
    update<NotificationSettingsItem> {
      // copy is generated for each subclass, so each kind needs its own branch.
      when (it) {
        is NotificationSettingsItem.Call -> it.copy(enable = isChecked)
        is NotificationSettingsItem.Contact -> it.copy(enable = isChecked)
        is NotificationSettingsItem.Application -> it.copy(enable = isChecked)
      }
    }
  }

  private fun onLedColorSelected(ledColor: LedColor) {
    update<NotificationSettingsItem> {
      when (it) {
        is NotificationSettingsItem.Call -> it.copy(ledColor = ledColor)
        is NotificationSettingsItem.Contact -> it.copy(ledColor = ledColor)
        is NotificationSettingsItem.Application -> it.copy(ledColor = ledColor)
      }
    }
  }

  private fun onVibrationTypeChanged(vibType: Vibration.Type) {
    update<NotificationSettingsItem.Application> {
      it.copy(vibration = it.vibration.copy(type = vibType))
    }
  }

  private fun onVibrationCountChanged(vibCount: Int) {
    update<NotificationSettingsItem.Application> {
      it.copy(vibration = it.vibration.copy(count = vibCount))
    }
  }

  fun onTryClick() {
    // Tests with the current stored value; success is only logged, and failure shows a toast.
    useCase.executeNotificationTest(checkNotNull(settings.value)).subscribe({
      Timber.d("Success")
    }) {
      Timber.w(it)
      Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
    }.addTo(disposable)
  }

  fun onAddFilterClick() {
    appSettings.value?.let {
      // Does nothing for items that are not Application, where appSettings is null.
      startActivity(NotificationFilterEditActivity.intentForNewFilter(it))
    }
  }

  private fun onFilterItemClick(filter: NotificationSettingsItem.Application.Filter) {
    // Requires application settings; clicks come only from the filter list, which is set up only
    // for application items.
    startActivity(NotificationFilterEditActivity.intent(appSettings.value!!, filter))
  }

  private fun onFilterItemOrderChanged() {
    update<NotificationSettingsItem.Application> {
      it.copy(filter = filterItems.toImmutableList())
    }
  }

  private fun onFilteredOnlyChanged(isChecked: Boolean) {
    update<NotificationSettingsItem.Application> {
      it.copy(isFilteredOnly = isChecked)
    }
  }

  fun onDeleteClick() {
    // Deletes by the id of the current value; on success the screen closes, and on failure it
    // stays open with a toast.
    useCase.removeNotificationSettings(checkNotNull(settings.value).id)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          Toast.makeText(this, R.string.notification_setting_deleted, Toast.LENGTH_SHORT).show()
          finish()
        }, {
          Timber.w(it)
          Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
        })
        .addTo(disposable)
  }

  /**
   * Applies f to the current value and stores the result. The cast is unchecked, so the current
   * value must really be a T, or a ClassCastException surfaces inside f. For example, changing the
   * count from 2 to 3 yields a new vibration copy that differs from the old one and is written;
   * picking the same count returns early with no write. Success does nothing here, because the new
   * value arrives through settings. Failure logs, shows a toast and reloads settings so the
   * controls fall back to the stored state.
   */
  private fun <T : NotificationSettingsItem> update(f: (T) -> T) {
    val old = checkNotNull(settings.value)
    @Suppress("UNCHECKED_CAST")
    val new = f(old as T)
    if (old == new) return
    useCase.putNotificationSettings(new)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = {
              Timber.w(it)
              Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show()
              settings.reload()
            })
        .addTo(disposable)
  }

  /**
   * Allows vertical drags only; the swipe directions are 0, so rows cannot be swiped away.
   */
  private class FilterItemTouchListener(
    val onMoved: (Int, Int) -> Unit,
    val onFixed: (Int) -> Unit
  ) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun onMove(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      target: RecyclerView.ViewHolder
    ): Boolean {
      val i = viewHolder.adapterPosition
      val j = target.adapterPosition
      Timber.d("onMove $i to $j")
      // Moves one element in the mirror list: for [A, B, C], moving 0 to 1 removes A, giving [B,
      // C], then inserts it at 1, giving [B, A, C].
      onMoved(i, j)
      recyclerView.adapter?.notifyItemMoved(i, j)
      return true
    }

    /**
     * Runs when the dragged row is released; the onFixed lambda given in onCreate ignores the
     * position, and if the order did not change, update's equality check skips the write.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
      val i = viewHolder.adapterPosition
      Timber.d("clearView $i")
      onFixed(i)
      super.clearView(recyclerView, viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
  }

  /**
   * Reads the caller's list by reference, so it sees every change made to filterItems, but the
   * caller must notify it after changing that list.
   */
  private class FilterAdapter(
    context: Context,
    private val owner: LifecycleOwner,
    private val items: List<NotificationSettingsItem.Application.Filter>,
    private var helper: ItemTouchHelper,
    private val onItemClick: (Int, NotificationSettingsItem.Application.Filter) -> Unit
  ) : RecyclerView.Adapter<FilterVH>() {
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      FilterVH(NotificationFilterListItemBinding.inflate(inflater, parent, false).apply {
        lifecycleOwner = owner
      }.root)

    /**
     * holder is the bound position, captured in the click lambda, so a click reports the position
     * from the last bind.
     */
    override fun onBindViewHolder(vh: FilterVH, holder: Int) {
      val item = items[holder]
      // The binding can be recovered from the item view because onCreateViewHolder inflated it
      // through NotificationFilterListItemBinding.
      val binding = DataBindingUtil.getBinding<ViewDataBinding>(vh.itemView)!! as NotificationFilterListItemBinding
      binding.filter = item
      binding.root.setOnClickListener {
        onItemClick(holder, item)
      }
      binding.root.setOnLongClickListener {
        // A long press starts a drag, which the touch helper then reports to
        // FilterItemTouchListener.
        helper.startDrag(vh)
        true
      }
    }
  }

  private class FilterVH(view: View) : RecyclerView.ViewHolder(view)
}
