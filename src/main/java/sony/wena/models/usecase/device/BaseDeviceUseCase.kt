/*
 * Forwards phone and app notifications to a connected device and keeps a small table that links
 * each forwarded notification to the numeric id the device knows it by. Each send path follows the
 * same order: read the notification settings, drop the notification if settings reject it, pick or
 * reuse an id, build a Notification, save the id mapping, hand it to the subclass transport, then
 * log it to the activity log. Remove paths look the stored id up by notification key (or phone
 * info) so the device can drop the matching entry. On connection, the list of notifications held
 * in repo.wenaNotification is re-sent, so that list and the sent-notification table act as shared
 * state between paths.
 */
package sony.wena.models.usecase.device

import android.service.notification.StatusBarNotification
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import jp.co.draratro.wena.R
import okhttp3.internal.toHexString
import sony.wena.models.device.synclogic.SyncingState
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.contact.Contact
import sony.wena.models.entity.device.BluetoothDeviceInfo
import sony.wena.models.entity.device.Generation
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.notification.EndOfIncoming
import sony.wena.models.entity.device.notification.NotificationRemove
import sony.wena.models.entity.device.notification.NotificationSettings
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.entity.device.notification.NotificationType
import sony.wena.models.entity.device.notification.Vibration
import sony.wena.models.entity.device.v3.ThirdNotifications
import sony.wena.models.entity.notification.SentNotification
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.models.repository.Repository
import sony.wena.models.repository.activitylog.NotificationsRepository
import sony.wena.models.repository.bluetooth.ConnectionState
import sony.wena.models.repository.database.getDevice
import sony.wena.models.repository.database.publishId
import sony.wena.models.repository.database.removeDevice
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.models.usecase.exception.WenaDeviceException
import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.util.extension.completableError
import sony.wena.util.extension.map
import sony.wena.util.extension.text
import sony.wena.util.extension.title
import timber.log.Timber
import sony.wena.models.entity.device.notification.Notification

/**
 * Subclasses supply the actual transport by overriding onSendNotification,
 * onSendNotificationRemove and onSendEndOfIncoming; every public send path ends in one of those
 * hooks.
 */
abstract class BaseDeviceUseCase(protected val repo: Repository, protected val device: DeviceRepository) : DeviceUseCase {

    override val connectionState: LiveData<ConnectionState> = device.connectionState

    override val syncState: LiveData<SyncingState> = device.syncState

    override val lastSyncTime: LiveData<Date> = repo.preference.lastSyncTime

    /**
     * Built once at construction from device.device, so it tracks the stored row for this one
     * device only.
     */
    override val wenaDeviceLiveData: LiveData<WenaDevice?> = repo.db.wenaDevice().getDeviceLiveData(device.device)

    final override val productModel: ProductModel = device.productModel

    override val generation: Generation = productModel.generation

    /**
     * Created here but nothing in this class adds to or clears it.
     */
    private val disposable = CompositeDisposable()

    /**
     * The base check uses only the global switch and the per-app switch; the StatusBarNotification
     * is passed so overrides can inspect the notification itself.
     */
    protected open fun isIgnoreNotification(statusBarNotification: StatusBarNotification,
                                            notificationSettings: NotificationSettings,
                                            appSettings: NotificationSettingsItem.Application): Boolean {
        if (!notificationSettings.enable) {
            Timber.d("Notification is not enabled.")
            return true
        }
        if (!appSettings.enable) {
            Timber.d("Notification is not enabled. ${appSettings.applicationId}")
            return true
        }
        return false
    }

    /**
     * Returns null when the app is no longer installed, when the first matching filter is
     * disabled, or when no filter matches and the app is set to forward filtered notifications
     * only.
     */
    protected open fun createAppNotification(statusBarNotification: StatusBarNotification,
                                             appSettings: NotificationSettingsItem.Application,
                                             isAppIncoming: Boolean,
                                             id: Int,
                                             isRetransmission: Boolean = false): Notification? {

        val n = statusBarNotification.notification
        // An uninstalled or unresolvable package ends the build here, so callers treat null as
        // "send nothing" rather than an error.
        val appInfo = repo.packageManager.getAppInfoOrNull(appSettings.applicationId) ?: return null
        val appName = appInfo.label.toString()
        val title = n.title?.toString() ?: ""
        val text = n.text?.toString() ?: ""
        // A missing title or text becomes an empty string, so a notification with neither is sent
        // as ":".
        val content = "$title:$text"

        // Only the first filter in list order counts: if two filters match, the earlier one
        // decides, and its enable flag alone chooses between sending and dropping.
        val filterMatch = appSettings.filter.firstOrNull { it.matches(title, text) }
        if (filterMatch != null) {
            return if (filterMatch.enable) {
                Notification(filterMatch, appName, content, isAppIncoming, false,
                        isRetransmission, true, repo.resources.getString(R.string.wenaNotificationActionRemove),
                        id, statusBarNotification.postTime)
            } else {
                null
            }
        } else {
            // With no filter match, isFilteredOnly true means the app forwards only notifications
            // that some filter matched, so this one is dropped.
            return if (!appSettings.isFilteredOnly) {
                Notification(appSettings, appName, content, isAppIncoming, false,
                        isRetransmission, true, repo.resources.getString(R.string.wenaNotificationActionRemove),
                        id, statusBarNotification.postTime)
            } else null
        }
    }

    /**
     * Throws through the non-null assertion if userSettings has not been loaded yet, which aborts
     * every send path that calls it.
     */
    override fun getNotificationSettings(): NotificationSettings = repo.preference.userSettings.value!!.settingsAndroid.notification

    override val notificationSettingsLiveData: LiveData<NotificationSettings?> get() {

        // Yields null while user settings are absent instead of throwing like
        // getNotificationSettings.
        return repo.preference.userSettings.map {
            it?.settingsAndroid?.notification
        }
    }

    /**
     * Picks settings by package name, falling back to the call settings for missed-call
     * notifications from dialer packages, then reuses the id already stored for this notification
     * key unless the notification is new to repo.wenaNotification.
     */
    override fun sendNotification(statusBarNotification: StatusBarNotification): Completable {

        val notificationSettings: NotificationSettings = getNotificationSettings()
        // A missed call from a package with no app entry gets a synthetic Application item
        // carrying the call LED colour and enable flag, with vibration set to NONE and the final
        // flag false.
        val appSettings = (notificationSettings.appItemMap[statusBarNotification.packageName]
                ?: if (isMissedCallNotification(statusBarNotification)) {
                    // Missed call
                    notificationSettings.findContactSettingsOrCall(null)
                            .let { NotificationSettingsItem.Application(statusBarNotification.packageName, it.ledColor, Vibration(Vibration.Type.NONE), it.enable, false) }
                } else null)

        if (appSettings == null) {
            Timber.d("Notification settings is not found. ${statusBarNotification.packageName}")
            return Completable.complete()
        }

        if (isIgnoreNotification(statusBarNotification, notificationSettings, appSettings)) return Completable.complete()

        // Must be read before addNotification on the next line, otherwise every notification would
        // already exist and never count as new.
        val isNewNotification = !repo.wenaNotification.isNotificationExist(statusBarNotification)
        repo.wenaNotification.addNotification(statusBarNotification)

        val n = statusBarNotification.notification
        // Hex of the hash of title and text together; a null title or text is rendered as "null"
        // by the string template, so it still hashes consistently.
        val hash = "${n.title}${n.text}".hashCode().toHexString()

        // Mutated inside the flatMap below and read by the following flatMapCompletable, which
        // relies on the two stages running in order for a single emission.
        var matchedInfo = false
        return repo.db.sentNotification().findByKey(statusBarNotification.key)
                .subscribeOn(Schedulers.io())
                .flatMap {

                    // Example: a notification updated while still posted finds a stored row and
                    // keeps that row's id; a notification seen for the first time, or a key with
                    // no row, gets a fresh id from publishId.
                    val wenaNotificationId = if (it.isEmpty() || isNewNotification) {
                        repo.db.sentNotification().publishId()
                    } else {
                        // True when title and text are unchanged since the stored send, which
                        // marks the rebuilt Notification as a retransmission.
                        matchedInfo = hash == it.first().contentHash
                        it.first().wenaNotificationId
                    }
                    Single.just(wenaNotificationId)
                }.flatMapCompletable { notificationId ->
                    val notification = createAppNotification(statusBarNotification, appSettings, false, notificationId, matchedInfo)

                    if (notification == null) {
                        Timber.d("No match notification settings.")
                        Completable.complete()
                    } else {
                        // Blocks the io thread for up to one second; on timeout it only logs and
                        // still sends, so the id mapping can be missing for a notification the
                        // device has received.
                        if (!saveSentNotification(statusBarNotification, notificationId).blockingAwait(1000, TimeUnit.MILLISECONDS)) Timber.e("Save failed. key:${statusBarNotification.key}")
                        // The activity log entry is added only after the transport completes, so a
                        // failed send leaves no log entry.
                        onSendNotification(notification)

                                .andThen(CompletableSource { observer ->

                                    getNotificationsRepository().addNotification(Notifications.Entry.Application.from(appSettings, notification.title))
                                            .subscribe(observer)
                                })
                    }
                }
    }

    /**
     * Handles app-based incoming call notifications: unlike sendNotification it never reuses an id
     * and sends only the first time a notification is seen.
     */
    override fun sendAppIncoming(statusBarNotification: StatusBarNotification): Completable {

        val notificationSettings: NotificationSettings = getNotificationSettings()
        val notificationSettingsAppItem: NotificationSettingsItem.Application? = notificationSettings.appItemMap[statusBarNotification.packageName]

        if (notificationSettingsAppItem == null) {
            Timber.d("Notification settings is not found. ${statusBarNotification.packageName}")
            return Completable.complete()
        }

        if (isIgnoreNotification(statusBarNotification, notificationSettings, notificationSettingsAppItem)) return Completable.complete()

        val isNewNotification = !repo.wenaNotification.isNotificationExist(statusBarNotification)
        repo.wenaNotification.addNotification(statusBarNotification)

        // Repeated posts of the same ongoing incoming notification end here, so the device gets a
        // single incoming alert per notification.
        if (!isNewNotification) {
            Timber.i("Already notified. ${statusBarNotification.packageName}")
            return Completable.complete()
        }

        // publishId runs inside fromCallable so the id is issued on the io scheduler when the
        // Completable is subscribed, not when this method is called.
        return Single.fromCallable { repo.db.sentNotification().publishId() }
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { notificationId ->

                    val notification = createAppNotification(statusBarNotification, notificationSettingsAppItem, true, notificationId)

                    if (notification == null) {
                        Timber.d("No match notification settings.")
                        Completable.complete()
                    } else {
                        if (!saveSentNotification(statusBarNotification, notificationId).blockingAwait(1000, TimeUnit.MILLISECONDS)) Timber.e("Save failed. key:${statusBarNotification.key}")
                        onSendNotification(notification)

                                .andThen(CompletableSource { observer ->

                                    getNotificationsRepository().addNotification(Notifications.Entry.Application.from(notificationSettingsAppItem, notification.title, isIncoming = true))
                                            .subscribe(observer)
                                })
                    }
                }
    }

    /**
     * Drops the notification from local tracking straight away, before the lookup; the device
     * removal is sent with type PHONE only when an id was stored for this key.
     */
    override fun sendAppEndOfIncoming(statusBarNotification: StatusBarNotification): Completable {
        // ignore settings

        repo.wenaNotification.removeNotification(statusBarNotification)

        // The first stored row for the key supplies the id; with no row nothing is sent to the
        // device.
        return repo.db.sentNotification().findByKey(statusBarNotification.key)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    if (it.isNotEmpty()) {
                        val notificationRemove = NotificationRemove(NotificationType.PHONE, it.first().wenaNotificationId)
                        onSendNotificationRemove(notificationRemove)
                    } else {
                        Completable.complete()
                    }
                }
    }

    /**
     * Same flow as sendAppEndOfIncoming but the removal carries NotificationType.APP, so the
     * device is told an app notification, not a call, went away.
     */
    override fun sendRemoveNotification(statusBarNotification: StatusBarNotification): Completable {
        repo.wenaNotification.removeNotification(statusBarNotification)

        return repo.db.sentNotification().findByKey(statusBarNotification.key)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    if (it.isEmpty()) {
                        Completable.complete()
                    } else {
                        val notificationRemove = NotificationRemove(NotificationType.APP, it.first().wenaNotificationId)
                        onSendNotificationRemove(notificationRemove)
                    }
                }
    }

    private fun getNotificationsRepository(): NotificationsRepository = repo.activityLog.notifications

    /**
     * Used only when the package has no app entry, to route missed-call notifications to the call
     * settings.
     */
    private fun isMissedCallNotification(statusBarNotification: StatusBarNotification): Boolean {
        if (statusBarNotification.isOngoing) return false //通知領域に常時表示されている通知の場合は無視

        // Matches the platform telecom and dialer packages by name, plus any package the package
        // manager reports as a dialer.
        return (statusBarNotification.packageName == "com.android.server.telecom"
                || statusBarNotification.packageName == "com.android.dialer"
                || statusBarNotification.packageName == "com.google.android.dialer"
                || repo.packageManager.getDialer().map { p -> p.packageName }.contains(statusBarNotification.packageName))
    }

    /**
     * Saves the key-to-id mapping and keeps the table at no more than 20 rows; each call deletes
     * at most one row, the first returned by selectAll, so a table already far over the limit
     * shrinks by one per save.
     */
    fun saveSentNotification(statusBarNotification: StatusBarNotification, id: Int): Completable {
        val dao = repo.db.sentNotification()
        return dao.selectAll()
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isEmpty()) 0 else id
                }.flatMapCompletable {
                    dao.insert(SentNotification(statusBarNotification, id))
                }.andThen(dao.selectAll())
                .toObservable()
                .flatMapCompletable {
                    // Example: after inserting the 21st row, size is 21, which is over 20, so
                    // it[0] is deleted and 20 rows remain.
                    if (it.size > 20) dao.delete(it[0]) else Completable.complete()
                }
    }

    /**
     * Phone variant: stores the hex hash of the phone number under the dialer package name; a null
     * number stores a null hash.
     */
    fun saveSentNotification(phoneNumber: String?, id: Int): Completable {

        val dao = repo.db.sentNotification()
        return dao.selectAll()
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isEmpty()) 0 else id
                }.flatMapCompletable {
                    dao.insert(SentNotification(id, "com.android.dialer", phoneNumber?.hashCode()?.toHexString()))
                }.andThen(dao.selectAll())
                .toObservable()
                .flatMapCompletable {
                    if (it.size > 20) dao.delete(it[0]) else Completable.complete()
                }
    }

    /**
     * Generic variant taking the package name and content hash directly, with the same 20-row
     * trim.
     */
    fun saveSentNotification(id: Int, packageName: String, contentHash: String?): Completable {
        val dao = repo.db.sentNotification()
        return dao.selectAll()
                .subscribeOn(Schedulers.io())
                .map {
                    if (it.isEmpty()) 0 else id
                }.flatMapCompletable {
                    dao.insert(SentNotification(id, packageName, contentHash))
                }.andThen(dao.selectAll())
                .toObservable()
                .flatMapCompletable {
                    if (it.size > 20) dao.delete(it[0]) else Completable.complete()
                }
    }

    /**
     * Called when the device asks to remove a notification: maps the device id back to the stored
     * row and then to the tracked StatusBarNotification; only local tracking is changed and
     * nothing is sent back.
     */
    override fun removeNotification(request: ThirdNotifications.NotificationRemoveRequest): Completable {

        return repo.db.sentNotification().findById(request.notificationId)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    if (it.isNotEmpty()) {
                        val sentNotification = it.first()
                        // findNotification may return null when the notification is no longer
                        // tracked, in which case the request is ignored.
                        val sbn = repo.wenaNotification.findNotification(sentNotification)
                        if (sbn != null) repo.wenaNotification.removeNotification(sbn)
                    }
                    Completable.complete()
                }
    }

    /**
     * Re-sends one tracked notification after a reconnect, always flagged as a retransmission; the
     * id lookup blocks the calling thread, so callers run it off the main thread, as the
     * connection observer does.
     */
    fun resendNotification(statusBarNotification: StatusBarNotification): Completable {

        val notificationSettings: NotificationSettings = getNotificationSettings()
        val appSettings = (notificationSettings.appItemMap[statusBarNotification.packageName]
                ?: if (isMissedCallNotification(statusBarNotification)) {
                    // Missed call
                    notificationSettings.findContactSettingsOrCall(null)
                            .let { NotificationSettingsItem.Application(statusBarNotification.packageName, it.ledColor, Vibration(Vibration.Type.NONE), it.enable, false) }
                } else null)

        if (appSettings == null) {
            Timber.d("Notification settings is not found. ${statusBarNotification.packageName}")
            return Completable.complete()
        }

        if (isIgnoreNotification(statusBarNotification, notificationSettings, appSettings)) return Completable.complete()

        // Reuses the stored id for this key so the device can match the resent copy to its earlier
        // one, and issues a new id only if none was saved.
        val id = repo.db.sentNotification().findByKey(statusBarNotification.key).blockingGet()
                .let {
                    if (it.isEmpty()) {
                        repo.db.sentNotification().publishId()
                    } else {
                        it.first().wenaNotificationId
                    }
                }

        // Unlike sendNotification, the mapping is saved after the transport completes, not before.
        val notification = createAppNotification(statusBarNotification, appSettings, false, id, true)
        if (notification == null) {
            Timber.d("No match notification settings.")
            return Completable.complete()
        } else {
            // The inner source runs the save and then the activity log insert, reporting to one
            // observer.
            return onSendNotification(notification)

                    .andThen(CompletableSource { observer ->
                        saveSentNotification(statusBarNotification, id)
                                .subscribeOn(Schedulers.io())
                                .andThen(getNotificationsRepository().addNotification(Notifications.Entry.Application.from(appSettings, notification.title)))
                                .subscribe(observer)
                    })
        }
    }

    /**
     * Sends an incoming phone call; the contact lookup blocks the calling thread and decides
     * whether per-contact or general call settings apply.
     */
    override fun sendIncoming(phoneNumber: String?): Completable {

        val settings: NotificationSettings = getNotificationSettings()

        // A null or unknown number yields a null contact, which findContactSettingsOrCall resolves
        // to settings rather than failing.
        val contact: Contact? = repo.contacts.findContactByNumber(phoneNumber).blockingGet()
        val phoneSettings = settings.findContactSettingsOrCall(contact)

        // Returns before an id is issued, so ignored calls use up no id.
        if (isIgnoreIncoming(phoneNumber, settings, phoneSettings)) return Completable.complete()

        return Single.fromCallable { repo.db.sentNotification().publishId() }
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { notificationId ->
                    val notification = createIncomingNotification(phoneNumber, phoneSettings, notificationId)
                    onSendNotification(notification)

                            .andThen(CompletableSource { observer ->
                                saveSentNotification(phoneNumber, notificationId)
                                        .subscribeOn(Schedulers.io())
                                        .andThen(getNotificationsRepository().addNotification(Notifications.Entry.from(phoneSettings, notification.title)))
                                        .subscribe(observer)
                            })
                }
    }

    /**
     * Looks the call up by the dialer package name and the value the constructed SentNotification
     * exposes as phoneNotificationId; the -1 id is never written, the object only carries lookup
     * fields.
     */
    override fun sendEndOfIncoming(phoneNumber: String?): Completable {
        // ignore settings

        val sentNotification = SentNotification(-1, "com.android.dialer", phoneNumber)

        // With no matching row nothing is sent, so a call that was filtered out before sending
        // produces no removal.
        return repo.db.sentNotification().findByInfo(sentNotification.packageName!!, sentNotification.phoneNotificationId)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    if (it.isNotEmpty()) {
                        val notificationRemove = NotificationRemove(NotificationType.PHONE, it.first().wenaNotificationId)
                        onSendNotificationRemove(notificationRemove)
                    } else {
                        Completable.complete()
                    }
                }
    }

    /**
     * Phone counterpart of isIgnoreNotification; phoneNumber is used only for the log message in
     * the base version.
     */
    protected open fun isIgnoreIncoming(phoneNumber: String?,
                                        notificationSettings: NotificationSettings,
                                        phoneSettings: NotificationSettingsItem.Phone): Boolean {
        if (!notificationSettings.enable) {
            Timber.d("Notification is not enabled.")
            return true
        }
        if (!phoneSettings.enable) {
            Timber.d("Notification is not enabled. $phoneNumber")
            return true
        }
        return false
    }

    /**
     * The title is the contact display name for the number and the timestamp is the current time,
     * since a call has no posted notification to take one from.
     */
    protected open fun createIncomingNotification(phoneNumber: String?,
                                                  phoneSettings: NotificationSettingsItem.Phone,
                                                  id: Int, isRetransmission: Boolean = false): Notification {
        val title = repo.contacts.getDisplayNameByNumber(phoneNumber)
        val content = repo.resources.getString(R.string.phone)
        return Notification(phoneSettings, title, content, false, false,
                isRetransmission, false, "", id, System.currentTimeMillis())
    }

    /**
     * Builds a preview for a settings item with id 0 and true in the fifth argument, where real
     * sends pass false; call items use a placeholder number as title, and contact items fall back
     * to it when the contact is not found.
     */
    protected fun createTestNotification(item: NotificationSettingsItem): Notification = when (item) {
        is NotificationSettingsItem.Call -> Notification(item, "000-0000-0000",
                repo.resources.getString(R.string.phone), false, true,
                false, false, "", 0,
                System.currentTimeMillis())
        is NotificationSettingsItem.Contact -> Notification(item,
                repo.contacts.findContactById(item.contactId).blockingGet()?.displayName ?: "000-0000-0000",
                repo.resources.getString(R.string.phone), false, true,
                false, false, "", 0, System.currentTimeMillis())
        is NotificationSettingsItem.Application -> Notification(item, repo.packageManager.getAppNameOrNull(item.applicationId).toString()
                , repo.resources.getString(R.string.notification_test_title) + ":" + repo.resources.getString(R.string.notification_test_content),
                false, true, false, false, "",
                0, System.currentTimeMillis())
    }

    /**
     * The base hooks throw when called, not when subscribed; inside a flatMapCompletable the throw
     * reaches the subscriber as an error, so a subclass that forgets an override fails every send.
     */
    protected open fun onSendNotification(notification: Notification): Completable =
            throw UnsupportedOperationException()

    protected open fun onSendNotificationRemove(notificationRemove: NotificationRemove): Completable =
            throw UnsupportedOperationException()

    protected open fun onSendEndOfIncoming(endOfIncoming: EndOfIncoming): Completable =
            throw UnsupportedOperationException()

    /**
     * Casts device to BluetoothDeviceInfo, so a DeviceRepository of another type throws
     * ClassCastException; an unbonded device yields a NotBonded error.
     */
    protected fun checkBonded(): Completable = repo.bluetooth.isBonded(device as BluetoothDeviceInfo)
            .flatMapCompletable {
                if (it) {
                    Completable.complete()
                } else {
                    WenaDeviceException.NotBonded().completableError()
                }
            }

    /**
     * Compares the reported device version with the product model's latest: a lower device version
     * asks for a firmware update, a higher one asks for an app update, and an equal one completes.
     */
    protected fun checkDeviceVersion(): Completable = deviceVersion
            .flatMapCompletable {
                val latestDeviceVersion = productModel.latestDeviceVersion
                // Example: device 2.0 against latest 3.0 gives a negative diff and
                // FirmwareUpdateRequired; device 3.1 against latest 3.0 gives a positive diff and
                // AppUpdateRequired.
                val diff = it.compareTo(latestDeviceVersion)
                when {
                    diff < 0 -> WenaDeviceException.FirmwareUpdateRequired(it).completableError()
                    diff > 0 -> WenaServiceException.AppUpdateRequired("Latest:${latestDeviceVersion} < Device:$it").completableError()
                    else -> Completable.complete()
                }
            }

    /**
     * Only CONNECTED triggers work; other states and disconnects are ignored, and each connect
     * re-sends every tracked notification.
     */
    val connectionStateObserver = Observer<ConnectionState> { connectedState ->
        if (connectedState == ConnectionState.CONNECTED) {
            // Snapshots the list reference at emission time; resendNotification blocks, which is
            // why the chain is moved to the io scheduler.
            Observable.just(repo.wenaNotification.statusBarNotificationList)
                    .flatMapIterable { it }
                    .flatMapCompletable { resendNotification(it) }
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        Timber.i("Sync notification success.")
                    }, {
                        Timber.e(it, "Sync notification failed.")
                    })
        }
    }

    /**
     * Removing first keeps repeated start calls from stacking registrations; observeForever has no
     * lifecycle owner, so stopSyncNotificationOnConnect is the only way to detach it.
     */
    override fun startSyncNotificationOnConnect() {
        stopSyncNotificationOnConnect()

        connectionState.observeForever(connectionStateObserver)
    }

    override fun stopSyncNotificationOnConnect() {
        connectionState.removeObserver(connectionStateObserver)
    }

    override val dayStartTimeLiveData: LiveData<DayStartTime> get() {
        return repo.preference.dayStartTime
    }

    /**
     * Runs on whatever thread subscribes, and LiveData's value setter is main-thread only, so this
     * must be subscribed on the main thread.
     */
    override fun updateDayStartTime(dayStartTime: DayStartTime): Completable =
            Completable.fromRunnable {
                repo.preference.dayStartTime.value = dayStartTime
            }

    override fun remove() {
        repo.db.wenaDevice().removeDevice(device.device)
    }

    /**
     * Throws through the non-null assertion if the device row is missing, and shares the
     * BluetoothDeviceInfo cast rule of checkBonded.
     */
    override val wenaDevice: WenaDevice get() = repo.db.wenaDevice().getDevice(device as BluetoothDeviceInfo)!!

    override val battery: LiveData<Int?> get() = device.battery

}
