/*
 * Relays phone notifications, call state and media sessions to the device use case currently held
 * in the selected-device LiveData. onCreate creates the shared CompositeDisposable, registers the
 * call-state listener when phone permission is held, observes the selected device, starts
 * notification sync and begins watching bond state. Each posted notification is sorted into an app
 * call event (incoming, answered or rejected) or an ordinary notification; ordinary ones register
 * their media session and then pass ongoing, no-clear, group-summary and stale-timestamp filters
 * before being sent. Every Rx subscription is added to one composite, which onDestroy disposes.
 */
package sony.wena.controller.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.UserHandle
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import io.reactivex.CompletableObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import sony.wena.models.repository.bluetooth.WenaDeviceBonder
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.models.usecase.tutorial.TutorialUseCase
import sony.wena.util.PermissionRequestClient
import sony.wena.util.extension.has
import sony.wena.util.extension.isNoClear
import sony.wena.util.extension.isOngoingEvent
import timber.log.Timber

class NotificationHandleService : NotificationListenerService() {

    companion object {

        /**
         * Pairs notification flag bits with readable names, in the order they are printed.
         */
        private val FLAGS = listOf(
            Notification.FLAG_SHOW_LIGHTS to "SHOW_LIGHTS",
            Notification.FLAG_ONGOING_EVENT to "ONGOING_EVENT",
            Notification.FLAG_INSISTENT to "INSISTENT",
            Notification.FLAG_ONLY_ALERT_ONCE to "ONLY_ALERT_ONCE",
            Notification.FLAG_AUTO_CANCEL to "AUTO_CANCEL",
            Notification.FLAG_NO_CLEAR to "NO_CLEAR",
            Notification.FLAG_FOREGROUND_SERVICE to "FOREGROUND_SERVICE",
            Notification.FLAG_HIGH_PRIORITY to "HIGH_PRIORITY",
            Notification.FLAG_LOCAL_ONLY to "LOCAL_ONLY",
            Notification.FLAG_GROUP_SUMMARY to "GROUP_SUMMARY",
            Notification.FLAG_BUBBLE to "BUBBLE"
        )

        /**
         * Keeps the pairs whose bit is set and joins their names with ", "; for example
         * FLAG_ONGOING_EVENT or FLAG_NO_CLEAR gives "ONGOING_EVENT, NO_CLEAR", zero gives an empty
         * string, and set bits missing from FLAGS are dropped.
         */
        private fun dumpFlags(flags: Int): String {
            return FLAGS.filter { flags.has(it.first) }.joinToString { it.second }
        }
    }

    /**
     * The getter fetches the system service on every access rather than caching it.
     */
    private val telephonyManager: TelephonyManager
        get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val deviceManager = DeviceManagementUseCase()
    /**
     * Its value is null while no device is selected, and most callbacks below return early in that
     * case.
     */
    private val deviceUseCase = deviceManager.selectedDeviceUseCaseLiveData
    /**
     * A getter, so every use calls getThirdDeviceUseCase again instead of holding one instance.
     */
    private val thirdDeviceUseCase
        get() = deviceManager.thirdDeviceUseCase
    /**
     * One instance is kept so onDestroy can unregister the same object with LISTEN_NONE.
     */
    private val listener = PhoneListener(this::onPhoneStateChanged)
    /**
     * Lets onNotificationPosted register the listener later if phone permission is granted after
     * onCreate.
     */
    private var isPhoneStateListenning = false
    /**
     * Created in onCreate, so any callback that adds a subscription relies on onCreate having run
     * first.
     */
    private lateinit var disposable: CompositeDisposable
    private val tutorialUseCase = TutorialUseCase()

    /**
     * Adapts the PhoneStateListener override to a lambda, here onPhoneStateChanged.
     */
    private inner class PhoneListener(
        val onCallStateChanged: (Int, String?) -> Unit
    ) : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            onCallStateChanged.invoke(state, phoneNumber)
        }
    }

    /**
     * Only logs; because it is attached with observeForever, which has no lifecycle owner,
     * onDestroy must remove it.
     */
    private val deviceUseCaseObserver = Observer<DeviceUseCase?> {
        Timber.d("Notification settings changed ${it}")
    }

    /**
     * Per package, the newest `when` accepted from a notification stamped earlier than its post
     * time; entries stay for the life of the service.
     */
    private var lastNotificationTimes: MutableMap<String, Long> = mutableMapOf()

    override fun onCreate() {
        super.onCreate()
        disposable = CompositeDisposable()
        // Without permission, registration waits for a later onNotificationPosted that finds
        // permission granted.
        if (PermissionRequestClient.checkPhonePermission(this)) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
            isPhoneStateListenning = true
        }

        deviceUseCase.observeForever(deviceUseCaseObserver)
        // When no device is selected yet, sync is not started here.
        deviceUseCase.value?.startSyncNotificationOnConnect()
        observeBondState()
    }

    override fun onNotificationPosted(
        statusBarNotification: StatusBarNotification,
        rankingMap: RankingMap
    ) {
        val key = statusBarNotification.key
        val notification = statusBarNotification.notification
        val notifyTime = notification.`when`
        val notificationFlags = notification.flags

        // Runs on every posted notification: it registers once permission appears, and if
        // permission is gone it clears the flag so a later grant registers again.
        if (PermissionRequestClient.checkPhonePermission(this)) {
            if (!isPhoneStateListenning) {
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
                isPhoneStateListenning = true
            }
        } else {
            isPhoneStateListenning = false
        }

        // The permission check above runs even when no device is selected; nothing is forwarded in
        // that case.
        val device = deviceUseCase.value ?: return

        // Call-related app notifications are checked first, so they skip the filters below;
        // answered and rejected both end the incoming call on the device.
        if (isAppIncoming(statusBarNotification)) {
            device.sendAppIncoming(statusBarNotification)
                .subscribe(
                    { Timber.d("Sent App Incoming $statusBarNotification") },
                    { Timber.w(it) }
                )
                .addTo(disposable)
        } else if (isAppIncomingAnswered(statusBarNotification)) {
            device.sendAppEndOfIncoming(statusBarNotification)
                .subscribe(
                    { Timber.d("Sent App End of incoming $statusBarNotification") },
                    { Timber.w(it) }
                )
                .addTo(disposable)
        } else if (isAppIncomingRejected(statusBarNotification)) {
            device.sendAppEndOfIncoming(statusBarNotification)
                .subscribe(
                    { Timber.d("Sent App End of incoming $statusBarNotification") },
                    { Timber.w(it) }
                )
                .addTo(disposable)
        } else {
            // Runs before the filters, so a notification dropped as ongoing or no-clear still
            // registers its package's active media session.
            val mediaController = fetchMediaController(statusBarNotification.packageName)
            if (mediaController != null) {
                thirdDeviceUseCase.addMediaSession(mediaController)
            }

            if (notification.isOngoingEvent) {
                Timber.d("Ignore because ongoing event. key:${key}")
                return
            }
            if (notification.isNoClear) {
                Timber.d("Ignore because no clear. key:${key}")
                return
            }
            if (NotificationCompat.isGroupSummary(notification)) {
                Timber.d("Ignore because group summary. key:${key}")
                return
            }

            // A `when` at or after postTime, or zero, passes without touching the map; otherwise
            // it must be strictly newer than the stored value. Example: when=1000, postTime=1500
            // passes and stores 1000; then when=900 or 1000 is dropped, while 1200 passes and
            // stores 1200.
            if (notifyTime >= statusBarNotification.postTime || notifyTime == 0L) {
            } else {
                if (notifyTime <= (lastNotificationTimes[statusBarNotification.packageName] ?: 0L)) {
                    Timber.d("Ignore because older. key:${key}")
                    return
                }
                lastNotificationTimes[statusBarNotification.packageName] = notifyTime
            }

            // The subscription goes into the shared composite so sends still pending are cancelled
            // in onDestroy.
            var sent: Disposable? = null
            sent = device.sendNotification(statusBarNotification)
                .doFinally { sent?.let { disposable.delete(it) } }
                .subscribe(
                    { Timber.d("Sent Notification $statusBarNotification") },
                    { Timber.w(it) }
                )
                .addTo(disposable)
            if (sent.isDisposed) {
                disposable.delete(sent)
            }
        }
    }

    override fun onNotificationRemoved(
        statusBarNotification: StatusBarNotification,
        rankingMap: RankingMap
    ) {
        val rankingKeys = rankingMap.orderedKeys.joinToString()
        Timber.d("onNotificationRemoved(${statusBarNotification}, ${rankingKeys})")

        val device = deviceUseCase.value ?: return

        // Sent for every removal, including notifications the filters above never forwarded.
        var removed: Disposable? = null
        removed = device.sendRemoveNotification(statusBarNotification)
            .doFinally { removed?.let { disposable.delete(it) } }
            .subscribe(
                { Timber.d("Success to Notification remove.") },
                { Timber.e(it, "Failed to Notification remove") }
            )
            .addTo(disposable)
        if (removed.isDisposed) {
            disposable.delete(removed)
        }

        // A removed app incoming-call notification also ends the incoming call on the device,
        // besides the plain removal.
        if (isAppIncoming(statusBarNotification)) {
            device.sendAppEndOfIncoming(statusBarNotification)
                .subscribe(
                    { Timber.d("Sent App End of incoming $statusBarNotification") },
                    { Timber.w(it) }
                )
                .addTo(disposable)
        }
        // Clears the media session by package on the device use case, whereas registration went
        // through thirdDeviceUseCase.
        device.removeMediaSession(statusBarNotification.packageName)
    }

    override fun onListenerConnected() {
        Timber.i("onListenerConnected()")
        super.onListenerConnected()
        // With no selected device, music control is not started when the listener binds.
        deviceUseCase.value ?: return

        // This listener's ComponentName identifies the enabled notification listener; control
        // started here is stopped in onListenerDisconnected.
        thirdDeviceUseCase.startMusicControl(
            ComponentName(this, NotificationHandleService::class.java),
            object:CompletableObserver{
                override fun onSubscribe(d: Disposable) {
                    // Kept in the shared composite so onDestroy cancels it.
                    disposable.add(d)
                }

                override fun onComplete() {
                    Timber.d("update Music info.")
                }
                override fun onError(e: Throwable) {
                    Timber.w(e)
                }
            }
        )
    }

    override fun onListenerDisconnected() {
        Timber.i("onListenerDisconnected()")
        super.onListenerDisconnected()
        deviceUseCase.value ?: return

        thirdDeviceUseCase.stopMusicControl()
    }

    /**
     * This and the overrides below only log before delegating to the base class.
     */
    override fun onNotificationRankingUpdate(rankingMap: RankingMap) {
        val rankingKeys = rankingMap.orderedKeys.joinToString()
        Timber.d("onNotificationRankingUpdate(${rankingKeys})")
        super.onNotificationRankingUpdate(rankingMap)
    }

    override fun onListenerHintsChanged(hints: Int) {
        Timber.d("onListenerHintsChanged(${hints})")
        super.onListenerHintsChanged(hints)
    }

    override fun onSilentStatusBarIconsVisibilityChanged(hideSilentStatusIcons: Boolean) {
        Timber.d("onSilentStatusBarIconsVisibilityChanged(${hideSilentStatusIcons})")
        super.onSilentStatusBarIconsVisibilityChanged(hideSilentStatusIcons)
    }

    override fun onNotificationChannelModified(
        pkg: String,
        user: UserHandle,
        channel: NotificationChannel,
        modificationType: Int
    ) {
        Timber.d("onNotificationChannelModified(${pkg}, ${user}, ${modificationType})")
        super.onNotificationChannelModified(pkg, user, channel, modificationType)
    }

    override fun onNotificationChannelGroupModified(
        pkg: String,
        user: UserHandle,
        group: NotificationChannelGroup,
        modificationType: Int
    ) {
        Timber.d("onNotificationChannelGroupModified(${pkg}, ${user}, ${group}, ${modificationType})")
        super.onNotificationChannelGroupModified(pkg, user, group, modificationType)
    }

    override fun onInterruptionFilterChanged(interruptionFilter: Int) {
        Timber.d("onInterruptionFilterChanged(${interruptionFilter})")
        super.onInterruptionFilterChanged(interruptionFilter)
    }

    /**
     * Called through PhoneListener; phoneNumber may be null. OFFHOOK and IDLE both end the
     * incoming call on the device. RINGING sends an incoming event only while READ_CONTACTS is
     * granted, and is otherwise silently skipped. Any other state is logged as an error.
     */
    fun onPhoneStateChanged(state: Int, phoneNumber: String?) {
        Timber.d("onCallStateChanged(${state}, ${phoneNumber})")

        val device = deviceUseCase.value ?: return
        when (state) {
            TelephonyManager.CALL_STATE_OFFHOOK,
            TelephonyManager.CALL_STATE_IDLE -> {
                device.sendEndOfIncoming(phoneNumber)
                    .subscribe(
                        { Timber.d("End of incoming sent $phoneNumber") },
                        { Timber.w(it) }
                    )
                    .addTo(disposable)
            }
            TelephonyManager.CALL_STATE_RINGING -> {
                if (ActivityCompat.checkSelfPermission( applicationContext, Manifest.permission.READ_CONTACTS ) == PackageManager.PERMISSION_GRANTED ) {
                    device.sendIncoming(phoneNumber)
                        .subscribe(
                            { Timber.d("Incoming sent $phoneNumber") },
                            { Timber.w(it) }
                        )
                        .addTo(disposable)
                }
            }
            else -> {
                Timber.e("Unknown call state:$state")
            }
        }
    }

    /**
     * After the composite is disposed, anything added to it is disposed at once, so late callbacks
     * send nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()

        // Unregisters only when permission is still held and the flag says the listener was
        // registered.
        if (PermissionRequestClient.checkPhonePermission(this) && isPhoneStateListenning) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE)
        }
        deviceUseCase.value?.stopSyncNotificationOnConnect()
        deviceUseCase.removeObserver(deviceUseCaseObserver)
    }

    /**
     * These three wrappers delegate classification to NotificationIdentifier.
     */
    private fun isAppIncoming(notification: StatusBarNotification) =
        NotificationIdentifier.isIncoming(notification)

    private fun isAppIncomingAnswered(notification: StatusBarNotification) =
        NotificationIdentifier.isIncomingAnswered(notification)

    private fun isAppIncomingRejected(notification: StatusBarNotification) =
        NotificationIdentifier.isIncomingRejected(notification)

    /**
     * Called once from onCreate; when no device is selected at that moment, bond state is not
     * watched for this service's lifetime. Each emitted state is saved; a NONE state also sets the
     * bond-none flag, but only when rePairingRequestFlag currently holds true, and a null or false
     * value leaves it unset.
     */
    private fun observeBondState() {
        Timber.i("observeBondState()")
        deviceUseCase.value ?: return

        val disp = tutorialUseCase.observeBondState()
            .subscribe(
                {
                    Timber.d("observeBondState: ${it}")
                    thirdDeviceUseCase.saveRePairingBondState(it)
                    if(it == WenaDeviceBonder.BondState.NONE) {
                        thirdDeviceUseCase.rePairingRequestFlag.value?.let {
                            if (it == true) {
                                thirdDeviceUseCase.saveBondNoneFlag(true)
                            }
                        }
                    }
                },
                { Timber.w(it) }
            )
        disposable.add(disp)
    }

    /**
     * Lists active media sessions visible to this listener component and returns the first one
     * owned by packageName, or null when that package has none.
     */
    fun fetchMediaController(packageName: String): MediaController? {
        return getSystemService(MediaSessionManager::class.java)
            .getActiveSessions(ComponentName(this, NotificationHandleService::class.java))
            .firstOrNull { it.packageName == packageName }
    }
}
