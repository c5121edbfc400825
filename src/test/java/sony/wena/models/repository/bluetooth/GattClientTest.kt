/*
 * Bluetooth LE: the app's GattClient over the device repository reaches the band's stand-in. It
 * negotiates the MTU, reads the band's device info, writes a packet in MTU-sized frames, receives
 * the band's notifications, and reports a characteristic the band does not serve as an error.
 */
package sony.wena.models.repository.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Looper
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sony.wena.band.Band
import sony.wena.models.entity.device.BluetoothDeviceInfoData
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.device.v3.DeviceInfo
import sony.wena.models.entity.device.v3.ThirdDeviceVersion
import sony.wena.models.repository.Repository
import sony.wena.models.repository.bluetooth.uuid.Gatt
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt
import sony.wena.models.usecase.BandSupport
import sony.wena.models.usecase.BandSupport.await

@RunWith(RobolectricTestRunner::class)
class GattClientTest {

    @Test
    fun readsWritesAndObservesTheBand() {
        // Each test installs its own band and uses the returned handle to set its data and inspect
        // what was written.
        val band = BandSupport.installBand()
        // The info text and number come back parsed as ThirdDeviceVersion(2, 40, "JP") and
        // 305419896 on the assertion below.
        band.setDeviceInfo("2,40JP", 305419896)
        val device = Repository.instance.getDeviceRepository(BluetoothDeviceInfoData(band.device, Band.NAME))
        // Asks for GattClient.MAX_MTU. After the first read, the device reports that MTU, so
        // negotiation finishes before that read completes.
        val client = GattClient(device, requestMtu = GattClient.MAX_MTU)

        // await, from BandSupport, blocks until the read completes; the first operation also
        // connects the device.
        val info = DeviceInfo.parse(client.read(ThirdGatt.StatusAndConfig.deviceInfo).await())
        assertEquals(DeviceInfo(ThirdDeviceVersion(2, 40, "JP"), 305419896), info)
        assertEquals(GattClient.MAX_MTU, device.currentMtu)
        assertEquals(ConnectionState.CONNECTED, device.connectionState.value)

        // 300 bytes go out as frames of MTU - 3 = 240 bytes and the rest.
        val values = ByteArray(300) { it.toByte() }
        client.write(ThirdGatt.StatusAndConfig.deviceControl, Packet.wrap(values)).await()
        // Because the frames arrive in order and their concatenation equals the 300 source bytes,
        // nothing is lost or reordered in the split.
        assertEquals(listOf(240, 60), band.written(Band.DEVICE_CONTROL).map { it.size })
        assertArrayEquals(values, band.writtenBytes(Band.DEVICE_CONTROL))

        // Subscribing before band.request means the notification cannot arrive before an observer
        // is in place.
        val notifications = client.observeNotification(ThirdGatt.Notification.notificationReport).test()
        band.request(2)
        // Notifications arrive asynchronously, so the test idles until exactly one value is
        // present.
        BandSupport.idleUntil("the band's request") { notifications.valueCount() == 1 }
        assertArrayEquals(byteArrayOf(2, 0), notifications.values().single())
        // Disposing ends the subscription before the error case runs.
        notifications.dispose()

        // A characteristic built with Band.uuid under numbers the band does not serve.
        val missing = object : Gatt.Characteristic {
            override val service = object : Gatt.Service { override val uuid: UUID = Band.uuid(0x1501) }
            override val uuid: UUID = Band.uuid(0x15FF)
        }
        // The error is also delivered asynchronously, so the test idles until the observer has
        // terminated.
        val error = client.read(missing).test()
        BandSupport.idleUntil("the error") { error.isTerminated }
        assertTrue(error.errors().single() is CharacteristicNotFoundException)
    }

    @Test
    fun anotherDevicesDisconnectLeavesTheBandConnected() {
        val band = BandSupport.installBand()
        val device = Repository.instance.getDeviceRepository(BluetoothDeviceInfoData(band.device, Band.NAME))
        // The first read connects the band before the foreign broadcast is sent.
        GattClient(device).read(ThirdGatt.StatusAndConfig.deviceInfo).await()

        val app = RuntimeEnvironment.getApplication()
        val other = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice("00:11:22:33:44:55")
        // An ACL disconnect for a different address. Idling the main looper delivers it, and the
        // band stays connected, so the receiver only reacts to its own device.
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, other))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ConnectionState.CONNECTED, device.connectionState.value)
    }
}
