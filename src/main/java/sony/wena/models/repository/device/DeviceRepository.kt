/*
 * Wraps one Bluetooth device and publishes its connection and sync status as LiveData. A broadcast
 * receiver registered in init turns system ACL broadcasts into connection-state updates, and each
 * disconnect resets the tracked MTU. GATT work goes through one RxQueue per characteristic, so
 * callers offer Single or Completable tasks rather than driving the BluetoothGatt directly. Both
 * state setters assign LiveData.value, which LiveData allows only on the main thread.
 */
package sony.wena.models.repository.device

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import sony.wena.App
import sony.wena.models.device.synclogic.SyncingState
import sony.wena.models.entity.device.BluetoothDeviceInfo
import sony.wena.models.repository.Repository
import sony.wena.models.repository.bluetooth.ConnectionState
import sony.wena.models.repository.bluetooth.uuid.Gatt
import sony.wena.util.RxQueue
import timber.log.Timber
import java.io.IOException

/**
 * Delegates BluetoothDeviceInfo to deviceInfo, so its members, including the device used by
 * connectGatt, read through to that instance.
 */
class DeviceRepository(
        private val app: App,
        private val repo: Repository,
        val deviceInfo: BluetoothDeviceInfo
) : BluetoothDeviceInfo by deviceInfo {
    private val handler = Handler(Looper.getMainLooper())

    private val mutableConnectionState = MutableLiveData<ConnectionState>(ConnectionState.DISCONNECTED)
    val connectionState: LiveData<ConnectionState> = mutableConnectionState

    var currentMtu = 23 // Default ATT MTU

    private val mutableSyncState = MutableLiveData<SyncingState>(SyncingState.SYNCING)
    val syncState: LiveData<SyncingState> = mutableSyncState

    /**
     * Holds the last reported battery level, which is null until a level is set; the observer only
     * logs each change.
     */
    val battery = MutableLiveData<Int?>(null).apply {
        observeForever { level ->
            Timber.d("battery level change $deviceInfo $level")
            if (level == null) return@observeForever
        }
    }




    init {
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        // The receiver is given setConnectionState as its callback, so it can report state changes
        // without holding this repository.
        app.registerReceiver(ConnectionStateReceiver(device.address, ::setConnectionState), filter)

        connectionState.observeForever { state ->
            Timber.d("connection state change $deviceInfo $state")
            if (state == ConnectionState.DISCONNECTED) {
                // Back to the default MTU
                currentMtu = 23
            }
        }

    }

    @Throws(IOException::class)
    fun connectGatt(callback: BluetoothGattCallback, autoConnect: Boolean = true, transport: Int = BluetoothDevice.TRANSPORT_AUTO): BluetoothGatt {
        // A null result is turned into an IOException, so callers either get a non-null
        // BluetoothGatt or a checked failure.
        return device.connectGatt(app, autoConnect, callback, transport) ?: throw IOException("connectGatt returned null.")
    }

    fun setConnectionState(connectionState: ConnectionState) {
        // Equal values are dropped, so observers fire only on a real transition; for example, two
        // ACL_CONNECTED broadcasts in a row notify once.
        if (mutableConnectionState.value != connectionState) {
            mutableConnectionState.value = connectionState
        }
    }

    /**
     * Access goes through getGattQueue, which locks this map so that a characteristic is never
     * given two queues.
     */
    private val gattQueue = mutableMapOf<Gatt.Characteristic, RxQueue>()

    /**
     * When no name is given, the task's toString is used as its queue entry name.
     */
    fun <T : Any> gattOffer(characteristic: Gatt.Characteristic, timeout: Int, task: Single<T>): Single<T> =
            gattOffer(characteristic, task.toString(), timeout, task)

    fun <T : Any> gattOffer(characteristic: Gatt.Characteristic, name: String, timeout: Int, task: Single<T>): Single<T> =
            getGattQueue(characteristic).offer(name, timeout, task)

    fun gattOffer(characteristic: Gatt.Characteristic, timeout: Int, task: Completable): Completable =
            gattOffer(characteristic, task.toString(), timeout, task)

    fun gattOffer(characteristic: Gatt.Characteristic, name: String, timeout: Int, task: Completable): Completable =
            getGattQueue(characteristic).offer(name, timeout, task)

    fun getGattQueue(characteristic: Gatt.Characteristic): RxQueue =
            synchronized(gattQueue) {
                // getOrPut creates the queue on first use and then returns that same instance, so
                // all tasks for one characteristic share it.
                gattQueue.getOrPut(characteristic) { RxQueue() }
            }

    fun setSyncState(syncState: SyncingState) {
        if (mutableSyncState.value != syncState) {
            mutableSyncState.value = syncState
        }
    }

    fun startSyncingStateProgress() {

        setSyncState(SyncingState.PREPARING)
        // Every 2000 ms, the step reads the current state and sets the enum constant declared
        // right after it, relying on declaration order; from PREPARING_3 onward it stops instead.
        handler.postDelayed(object : Runnable {
            override fun run() {
                val state = syncState.value!!
                if (state < SyncingState.PREPARING_3) {
                    setSyncState(SyncingState.values()[state.ordinal + 1])
                    handler.postDelayed(this, 2000)
                } else {
                    stopSyncingStateProgress()
                }
            }
        }, 2000)
    }

    fun stopSyncingStateProgress() {
        // Passing null clears every pending callback and message on this handler, not just the
        // progress step.
        handler.removeCallbacksAndMessages(null)
    }

    private class ConnectionStateReceiver(
            val address: String,
            val onConnectionStateChanged: (ConnectionState) -> Unit
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            var action = intent.action
            val extras = intent.extras
            val remoteDevice = extras?.get(BluetoothDevice.EXTRA_DEVICE) as BluetoothDevice
            if (remoteDevice.address != address) return
            val bluetoothManager = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            val device = bluetoothManager.adapter.getRemoteDevice(remoteDevice.address)
            // A null name keeps the action as received. A named device not starting with WNW is
            // rewritten to DISCONNECT_REQUESTED, which the when below ignores.
            if (device != null && device.name != null) {
                if (device.name.startsWith("WNW")) {  // WENAのデバイス
                } else {
                    action = BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED // 関係ないものはディコネイベント通知しない
                }
            }
            Timber.d("action:" + action)
            when (action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    onConnectionStateChanged(ConnectionState.CONNECTED)

                }
                // A disconnect request leaves the state alone; only ACL_DISCONNECTED marks the
                // link as down.
                BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED -> {

                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    onConnectionStateChanged(ConnectionState.DISCONNECTED)
                }
            }
        }
    }


}
