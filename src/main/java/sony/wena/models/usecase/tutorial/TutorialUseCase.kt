/*
 * Runs the device registration tutorial. startTutorial keeps a product model in memory.
 * connectAndSave bonds with a device of that model, switches it to Android mode and reads its
 * serial number. On the main thread it then stores the device in the database, marks it selected
 * and clears the tutorial memory. finishTutorial sets the tutorial flag on the current device.
 * startTutorial, or an already selected device, must come before connectAndSave or
 * observeBondState, because both read productModel.
 */
package sony.wena.models.usecase.tutorial

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

import sony.wena.models.device.WenaDeviceMode
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.repository.Repository
import sony.wena.models.repository.bluetooth.WenaDeviceBonder
import sony.wena.models.repository.database.putDevice
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase

class TutorialUseCase(private val repo: Repository = Repository.instance) {

    private val db
        get() = repo.db

    private val pref
        get() = repo.preference

    private val memory
        get() = repo.memory

    @Deprecated(
            message = "削除"
    )
    private val deviceRegistration
        get() = memory.deviceRegistrationTutorial

    private val deviceManager = DeviceManagementUseCase(repo)


    /**
     * Uses the model from a registration in progress first, then the selected device's model, and
     * gives null when neither exists.
     */
    val productModelOrNull: ProductModel?
        get() = deviceRegistration?.productModel ?: deviceManager.selectedDeviceUseCase?.wenaDevice?.productModel

    /**
     * Throws NullPointerException when neither source has a model.
     */
    val productModel: ProductModel
        get() = productModelOrNull!!

    /**
     * True when no device is selected, or when the selected device has not finished its tutorial.
     */
    val needTutorial: Boolean
        get() = !(deviceManager.selectedDeviceUseCase?.wenaDevice?.isTutorialCompleted ?: false)


    fun startTutorial(productModel: ProductModel) {
        memory.initDeviceRegistrationTutorial(productModel)
    }

    /**
     * A failure in bonding, the mode write or the serial read ends the chain before the saving
     * doOnSuccess, so nothing is stored. Disposing stops it the same way.
     */
    fun connectAndSave(): Completable = repo.bluetooth.createBond(productModel)
            .map { repo.getDeviceRepository(it) }
            .flatMap { device ->
                DeviceUseCase.Factory.create(repo, device).let { duc ->
                    WenaDeviceMode.writeToAndroidMode(device)
                            .andThen(duc.deviceSerialNumber)
                            .map { serialNumber -> WenaDevice(device, serialNumber, false) }
                }.doOnSubscribe { Timber.log(Log.INFO, "Subscribed writeToAndroidMode") }
                        .doOnDispose { Timber.log(Log.INFO, "Cancelled writeToAndroidMode") }
                        .doOnSuccess { Timber.log(Log.INFO, "Succeeded writeToAndroidMode ($it)") }
                        .doOnError { e -> Timber.log(Log.WARN, e, "Failed writeToAndroidMode") }
            }
            .doOnSubscribe { Timber.log(Log.INFO, "Subscribed connectAndSave") }
            .doOnDispose { Timber.log(Log.INFO, "Cancelled connectAndSave") }
            .doOnSuccess { Timber.log(Log.INFO, "Succeeded connectAndSave ($it)") }
            .doOnError { e -> Timber.log(Log.WARN, e, "Failed connectAndSave") }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { device ->
                db.wenaDevice().putDevice(device)
                // Clearing the registration memory afterwards makes productModelOrNull fall back
                // to the selected device.
                pref.selectedDevice.setValue(device.bluetoothDevice)
                memory.clearDeviceRegistrationTutorial()
            }
            .ignoreElement()

    fun observeBondState(): Observable<WenaDeviceBonder.BondState> =
            repo.bluetooth.observeBondState(productModel)


    @Deprecated(
            message = "廃止"
    )
    fun agreedTermsAndSaveDevice() {
        val device = deviceRegistration!!.wenaDevice!!

        db.wenaDevice().putDevice(device)

        pref.selectedDevice.setValue(device.bluetoothDevice)
        memory.clearDeviceRegistrationTutorial()
    }

    /**
     * Throws NullPointerException when no device is selected.
     */
    fun initialSetup(): Completable =
            deviceManager.selectedDeviceUseCase!!.initialSetup()

    fun finishTutorial() {
        // Replaces the current device with a copy whose isTutorialCompleted is true, keeping its
        // other fields.
        deviceManager.updateCurrentDevice {
            copy(isTutorialCompleted = true)
        }
    }

    @Deprecated(
            message = "削除"
    )
    fun cancelTutorial() {
        memory.clearDeviceRegistrationTutorial()
    }
}
