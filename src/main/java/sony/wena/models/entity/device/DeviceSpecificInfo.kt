/*
 * Per-device data that is Parcelable and is also serialized to JSON polymorphically. The shared
 * adapter reads the "productModel" field as a type label and picks the concrete subtype from it.
 * TypeConverter wraps that adapter and passes null through in both directions.
 */
package sony.wena.models.entity.device

import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import sony.wena.models.entity.device.v3.Wnw21ADeviceSpecificInfo
import sony.wena.util.json.buildDefault

/**
 * デバイス固有の情報。
 */
interface DeviceSpecificInfo : Parcelable {

    /** 本 info が保持するデバイス種別。 */
    val productModel: ProductModel

    /**
     * 型を基準にしたシリアライズを行う際のアダプター。
     */
    class TypeConverter {
        fun toJson(deviceInfo: DeviceSpecificInfo?): String? =
            deviceInfo?.let { JSON_ADAPTER.toJson(it) }

        fun fromJson(json: String?): DeviceSpecificInfo? =
            json?.let { JSON_ADAPTER.fromJson(it) }
    }

    companion object {
        /**
         * The only label registered is the WNW_21A Bluetooth device name followed by "v1". JSON
         * carrying any other label fails to parse, so each new subtype needs its own withSubtype
         * entry.
         */
        val JSON_ADAPTER: JsonAdapter<DeviceSpecificInfo> = Moshi.Builder()
            // 多態メッセージを一度に解析できるように登録しておく
            .add(
                PolymorphicJsonAdapterFactory.of(DeviceSpecificInfo::class.java, "productModel")
                    .withSubtype(Wnw21ADeviceSpecificInfo::class.java, ProductModel.WNW_21A.bluetoothDeviceName + "v1")
            )
            .buildDefault()
            .adapter(DeviceSpecificInfo::class.java)
    }
}
