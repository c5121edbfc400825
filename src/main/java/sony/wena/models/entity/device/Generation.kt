/*
 * Device generations as a sealed hierarchy keyed by an integer; only the third exists. valueOf
 * maps a stored integer back to its singleton and throws for any other number. compareTo orders
 * generations by their integer. Each generation supplies the latest version and firmware file for
 * a product.
 */
package sony.wena.models.entity.device

import sony.wena.models.entity.device.v3.ThirdDeviceVersion

/**
 * デバイスの世代種別
 */
@Suppress("ConstructorParameterNaming")
sealed class Generation(val value: Int) : Comparable<Generation> {

    companion object {
        const val THIRD = 3

        /**
         * 整数に応じた世代クラスを返却する。
         */
        fun valueOf(gen: Int): Generation =
            when (gen) {
                THIRD -> Third
                else -> throw UnsupportedOperationException("An unknown generation. $gen")
            }
    }

    override fun compareTo(other: Generation): Int = value - other.value

    abstract fun getLatestDeviceVersion(product: ProductModel): DeviceVersion
    abstract fun getLatestFirmwareFileName(product: ProductModel): String

    object Third : Generation(
        THIRD
    ) {
        override fun getLatestDeviceVersion(product: ProductModel): ThirdDeviceVersion =
            when (val region = product.targetRegion) {
                // Only the JP region is supported here. Any other target region throws
                // UnsupportedOperationException.
                Region.JP -> ThirdDeviceVersion(2, 40, "JP")
                else -> throw UnsupportedOperationException("Not supported for $region")
            }

        /**
         * Returns the same path for every product, whatever its region.
         */
        override fun getLatestFirmwareFileName(product: ProductModel): String =
            "firmware/WN3_231127_240JP.pack"
    }
}
