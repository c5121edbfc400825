/*
 * A process-wide singleton that bridges one BluetoothClient to a secure-element interface and to a
 * single app Listener. acquireBluetoothClient creates the client once and subscribes this object
 * to its connect, read, write and pending callbacks, which are relayed to whichever Listener is
 * set. Writes and connection checks go to the client directly. Every call does nothing before a
 * client exists, and events that arrive with no Listener set are dropped.
 */
package com.ralvelor.wallet

import android.bluetooth.BluetoothAdapter
import android.content.Context

import com.ralvelor.sdk.service.SEDeviceInterface
import com.ralvelor.wallet.bluetooth.btclient.BluetoothClient

import timber.log.Timber

object NxpGarbageCollector : SEDeviceInterface,
    BluetoothClient.OnBluetoothConnectListener,
    BluetoothClient.OnBluetoothWriteListener,
    BluetoothClient.OnBluetoothReadListener,
    BluetoothClient.OnBluetoothConnectionPendingListener {

    private var client: BluetoothClient? = null
    private var listener: Listener? = null

    fun acquireBluetoothClient(applicationContext: Context, adapter: BluetoothAdapter) {
        // Reuses an existing client, so later calls only rebind callbacks and ignore the new
        // context and adapter.
        client = client ?: BluetoothClient(adapter, applicationContext)
        client?.bluetoothConnectionPendingListener = this
        client?.bluetoothReadListener = this
        client?.bluetoothWriteListener = this
        client?.bluetoothConnectListener = this
        Timber.d("<< NxpGarbageCollector.acquireBluetoothClient() $client >>")
    }

    /**
     * Detaches the callbacks but keeps the client, so connect and write still work and a later
     * acquire reuses it.
     */
    fun releaseBluetoothClient() {
        client?.bluetoothConnectionPendingListener = null
        client?.bluetoothReadListener = null
        client?.bluetoothWriteListener = null
        client?.bluetoothConnectListener = null
        Timber.d("<< NxpGarbageCollector.releaseBluetoothClient() $client >>")
    }

    fun connectBluetooth(address: String) {
        client?.connect(address)
        Timber.d("<< NxpGarbageCollector.connectBluetooth() $client >>")
    }

    fun disconnectBluetooth() {
        client?.disconnect()
        Timber.d("<< NxpGarbageCollector.disconnectBluetooth() $client >>")
    }

    fun closeBluetooth() {
        client?.close()
        Timber.d("<< NxpGarbageCollector.closeBluetooth() $client >>")
    }

    fun writePinSuccessEvent() {
        client?.writePinSuccessEvent()
        Timber.d("<< NxpGarbageCollector.writePinSuccessEvent() $client >>")
    }

    /**
     * Only one listener receives events; replacing it or setting null takes effect at the next
     * callback.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
        Timber.d("<< NxpGarbageCollector.setListener = $listener >>")
    }

    override fun writeData(data: ByteArray) {
        client?.sendData(data)
    }

    /**
     * False when no client has been acquired.
     */
    override fun isConnected() = client?.isConnected ?: false

    override fun onRead(status: ByteArray) {
        listener?.onRead(status)
    }

    override fun onWrite() {
        listener?.onWrite()
    }

    override fun onConnect(connected: Boolean) {
        listener?.onConnect(connected)
    }

    override fun onDisConnect() {
        listener?.onDisConnect()
    }

    override fun onConnectionPending() {
        listener?.onConnectionPending()
    }

    interface Listener {
        fun onRead(data: ByteArray)
        fun onWrite()
        fun onConnect(connected: Boolean)
        fun onDisConnect()
        fun onConnectionPending()
    }
}
