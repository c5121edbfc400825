/*
 * Finds an already paired device whose name matches a product model, and turns Android bond state
 * broadcasts into RxJava streams for pairing and for watching pairing changes. createBond and
 * observeBondState each register a BondStateReceiver for ACTION_BOND_STATE_CHANGED when subscribed
 * and unregister it on dispose, so the receiver lives as long as the subscription. The receiver
 * forwards only broadcasts for its target device, each paired with the state looked up through
 * BondState.
 */
package sony.wena.models.repository.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single

import sony.wena.App
import sony.wena.models.entity.device.BluetoothDeviceInfo
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.toInfo

import timber.log.Timber

object WenaDeviceBonder {
    fun getBondedWenaDevice(
        adapter: BluetoothAdapter,
        productModel: ProductModel
    ): BluetoothDeviceInfo? {
        // Returns null when the adapter gives no bonded set; when several bonded devices share the
        // name, the first one found is returned.
        return adapter.bondedDevices?.let { devices ->
            devices.firstOrNull { it.name == productModel.bluetoothDeviceName }?.toInfo()
        }
    }

    fun createBond(app: App, device: BluetoothDeviceInfo): Single<BluetoothDeviceInfo> {
        // A device that is already paired skips registration and pairing, and the Single succeeds
        // at once with the same info.
        val task = if (device.device.bondState == BondState.BONDED.value) {
            Single.just(device)
        } else {
            Observable.create<Pair<BluetoothDeviceInfo, BondState>> { emitter ->
                val receiver = BondStateReceiver(device, emitter)
                val filter = IntentFilter().apply { addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED) }
                app.registerReceiver(receiver, filter)
                // Disposal runs after the first BONDED item or after an error, because
                // firstOrError disposes upstream, so the receiver is removed in both outcomes.
                emitter.setCancellable { app.unregisterReceiver(receiver) }
                // Pairing is requested only after the receiver is registered, so a state change
                // reported right away still reaches the emitter.
                if (!device.device.createBond() && device.device.bondState == BondState.NONE.value && !emitter.isDisposed) {
                    emitter.onError(BondNoneException("createBond refused $device"))
                }
            }.doOnNext {
                val (deviceInfo, bondState) = it
                when (bondState) {
                    BondState.BONDING -> Timber.d("BOND_BONDING $deviceInfo")
                    BondState.BONDED -> Timber.i("BOND_BONDED $deviceInfo")
                    // Throwing inside doOnNext turns a fall back to NONE into an error of the
                    // Single that carries this exception.
                    BondState.NONE -> throw BondNoneException("BOND_NONE $deviceInfo")
                }
            }.filter {
                it.second == BondState.BONDED
            }.firstOrError().map {
                it.first
            }
            .doOnSubscribe { Timber.i("Subscribed WenaDeviceBonder createBond") }
            .doOnDispose { Timber.i("Cancelled WenaDeviceBonder createBond") }
            .doOnSuccess { Timber.i("Succeeded WenaDeviceBonder createBond ($it)") }
            .doOnError { Timber.w(it, "Failed WenaDeviceBonder createBond") }
        }
        return task.doOnSuccess {
            device.device.bondState
        }
    }

    fun observeBondState(app: App, device: BluetoothDeviceInfo): Observable<BondState> {
        // Unlike createBond, this never starts pairing and never ends by itself; NONE is logged
        // and emitted rather than raised, so the caller sees every transition until it disposes.
        return Observable.create<Pair<BluetoothDeviceInfo, BondState>> { emitter ->
            val receiver = BondStateReceiver(device, emitter)
            val filter = IntentFilter().apply { addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED) }
            app.registerReceiver(receiver, filter)
            emitter.setCancellable { app.unregisterReceiver(receiver) }
        }.doOnNext {
            val (deviceInfo, bondState) = it
            when (bondState) {
                BondState.BONDING -> Timber.d("BOND_BONDING $deviceInfo")
                BondState.BONDED -> Timber.i("BOND_BONDED $deviceInfo")
                BondState.NONE -> Timber.d("BOND_NONE $deviceInfo")
            }
        }.map {
            it.second
        }
    }

    /**
     * The numbers match the platform's BOND_NONE, BOND_BONDING and BOND_BONDED extras.
     */
    enum class BondState(val value: Int) {
        NONE(10),
        BONDING(11),
        BONDED(12);

        companion object {
            fun valueOf(value: Int): BondState {
                // An integer outside 10..12 has no matching entry, and first then throws
                // NoSuchElementException.
                return values().first { it.value == value }
            }
        }
    }

    class BondStateReceiver(
        private val target: BluetoothDeviceInfo,
        private val emitter: ObservableEmitter<Pair<BluetoothDeviceInfo, BondState>>
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.d("onReceive")
            BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action
            val device = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE)!! as BluetoothDevice
            val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
            // Broadcasts about other devices are ignored, and the isDisposed check keeps a
            // broadcast that arrives after disposal from being emitted.
            if (target.device == device && !emitter.isDisposed) {
                val state = BondState.valueOf(bondState)
                Timber.d("device:$device, bondState:$state")
                emitter.onNext(target to state)
            }
        }
    }

    class BondNoneException(message: String) : Exception(message)
}
