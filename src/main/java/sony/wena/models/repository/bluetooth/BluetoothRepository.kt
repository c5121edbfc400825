/*
 * Wraps the Android Bluetooth adapter to find and bond a wena device of a given product model, and
 * publishes whether Bluetooth is on as LiveData. At construction it registers a receiver for
 * adapter state changes, which re-reads the adapter and pushes only changed values. createBond
 * first looks for an already bonded device of the model and scans over BLE only when none is
 * found, all under one timeout. Adapter and scanner lookups run inside fromCallable, so their
 * exceptions reach subscribers as stream errors.
 */
package sony.wena.models.repository.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import sony.wena.App
import sony.wena.models.entity.device.BluetoothDeviceInfo
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.toInfo
import sony.wena.util.extension.toMaybe
import timber.log.Timber

class BluetoothRepository(private val app: App) {

    companion object {
        /**
         * In seconds; createBond applies it to the whole chain, including the BLE scan.
         */
        const val BONDING_TIMEOUT = 20L
    }

    /**
     * Seeded with the adapter state at construction; with no adapter it starts as false.
     */
    private val bluetoothStatusMutableLiveData = MutableLiveData(isBluetoothEnabled())
    val bluetoothStatusLiveData: LiveData<Boolean> = bluetoothStatusMutableLiveData

    init {
        app.registerReceiver(
            BluetoothAvailabilityStateBroadcastReceiver(),
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )

        // observeForever has no lifecycle owner, so this logging observer stays attached and also
        // fires at once with the seeded value.
        bluetoothStatusLiveData.observeForever {
            Timber.i("Bluetooth is turned ${if (it) "ON" else "OFF"}")
        }
    }

    /**
     * The adapter is null on hardware without Bluetooth; the callers below read null as
     * unsupported or disabled instead of throwing.
     */
    private fun getBluetoothAdapterOrNull(): BluetoothAdapter? {
        val bluetoothManager = app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return bluetoothManager.adapter
    }

    fun isBluetoothSupported(): Boolean {
        return getBluetoothAdapterOrNull() != null
    }

    fun isBluetoothEnabled(): Boolean {
        return getBluetoothAdapterOrNull()?.isEnabled ?: false
    }

    fun isGpsProviderEnabled(): Boolean {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Throwing counterpart of getBluetoothAdapterOrNull, called inside Rx callables so a missing
     * adapter becomes onError.
     */
    private fun getBluetoothAdapter(): BluetoothAdapter {
        val bluetoothManager = app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = bluetoothManager.adapter
        if (adapter == null) {
            throw BluetoothException.BluetoothNotSupportedException()
        }
        return adapter
    }

    /**
     * The scanner is null while Bluetooth is off, which is reported as not available rather than
     * not supported.
     */
    private fun getBluetoothLeScanner(): BluetoothLeScanner {
        val bleScanner = getBluetoothAdapter().bluetoothLeScanner
        if (bleScanner == null) {
            throw BluetoothException.BluetoothNotAvailableException()
        }
        return bleScanner
    }

    fun isBonded(device: BluetoothDeviceInfo): Single<Boolean> {
        return Single.fromCallable {
            // A disabled adapter yields an error, not false.
            if (!isBluetoothEnabled()) {
                throw BluetoothException.BluetoothNotAvailableException()
            } else {
                getBluetoothAdapter().bondedDevices.contains(device.device)
            }
        }
    }

    fun createBond(productModel: ProductModel): Single<BluetoothDeviceInfo> {

        // Deferred, so the bonded-device search runs per subscription; an empty Maybe means no
        // bonded device of this model.
        val bondedDevice: Maybe<BluetoothDeviceInfo> = Single.fromCallable {
            getBluetoothAdapter()
        }.flatMapMaybe { bluetoothAdapter ->
            WenaDeviceBonder.getBondedWenaDevice(bluetoothAdapter, productModel).toMaybe()
        }

        // Cold: scanning starts only if switchIfEmpty subscribes, that is, when no bonded device
        // was found.
        val notBondedDevice = findDevice(productModel).flatMap { device ->
            WenaDeviceBonder.createBond(app, device)
        }

        // If no match is found and bonded within 20 seconds, the Single fails with
        // TimeoutException, and disposal stops the scan.
        return bondedDevice.switchIfEmpty(notBondedDevice)
            .timeout(BONDING_TIMEOUT, TimeUnit.SECONDS)
            .doOnSubscribe { Timber.log(Log.INFO, "Subscribed BluetoothRepository createBond") }
            .doOnDispose { Timber.log(Log.INFO, "Cancelled BluetoothRepository createBond") }
            .doOnSuccess { Timber.log(Log.INFO, "Succeeded BluetoothRepository createBond ($it)") }
            .doOnError { Timber.log(Log.WARN, it, "Failed BluetoothRepository createBond") } // bondingの失敗の1つは、timeout
    }

    /**
     * Only an already bonded device is observed; when none exists the Maybe is empty and the
     * Observable completes without emitting.
     */
    fun observeBondState(productModel: ProductModel): Observable<WenaDeviceBonder.BondState> {
        val bondedDevice: Maybe<BluetoothDeviceInfo> = Single.fromCallable {
            getBluetoothAdapter()
        }.flatMapMaybe { bluetoothAdapter ->
            WenaDeviceBonder.getBondedWenaDevice(bluetoothAdapter, productModel).toMaybe()
        }

        return bondedDevice.flatMapObservable {
            WenaDeviceBonder.observeBondState(app, it)
        }
    }

    /**
     * Results whose device toInfo cannot convert are dropped; the first convertible one wins and
     * firstOrError disposes the scan. A scan that completes with no match fails with
     * NoSuchElementException.
     */
    private fun findDevice(productModel: ProductModel): Single<BluetoothDeviceInfo> {

        return Single.fromCallable {
            getBluetoothLeScanner()
        }.flatMapObservable { bleScanner ->
            WenaDeviceScanner.scan(bleScanner, productModel)
        }.flatMap { scanResult ->
            scanResult.device.toInfo()?.let { info ->
                Observable.just(info to scanResult)
            } ?: Observable.empty()
        }.firstOrError()
            .map { (info, scanResult) ->
                Timber.i("wena device found. $productModel $info $scanResult ")
                info
            }
            .doOnSubscribe { Timber.log(Log.INFO, "Subscribed BluetoothRepository findDevice") }
            .doOnDispose { Timber.log(Log.INFO, "Cancelled BluetoothRepository findDevice") }
            .doOnSuccess { Timber.log(Log.INFO, "Succeeded BluetoothRepository findDevice ($it)") }
            .doOnError { Timber.log(Log.WARN, it, "Failed BluetoothRepository findDevice") }
    }

    inner class BluetoothAvailabilityStateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            require(intent.action == BluetoothAdapter.ACTION_STATE_CHANGED)

            val state = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.ERROR
            )

            // The extra is only logged; re-querying isEnabled means intermediate states such as
            // turning on count as off.
            val isBluetoothEnabled = isBluetoothEnabled()
            Timber.d("Bluetooth state changed:$state isBluetoothEnabled:$isBluetoothEnabled")

            // Skipping equal values keeps observers from being notified on repeated broadcasts.
            if (bluetoothStatusMutableLiveData.value != isBluetoothEnabled) {
                bluetoothStatusMutableLiveData.value = isBluetoothEnabled
            }
        }
    }
}
