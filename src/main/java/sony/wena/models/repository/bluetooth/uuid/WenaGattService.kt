/*
 * Holds the shared base UUID and helpers that put a 16-bit identifier into it, recognise such
 * UUIDs and print them back in short form. Subclasses call characteristic to create
 * characteristics bound to themselves, and toString on both services and characteristics goes
 * through get16Bit.
 */
package sony.wena.models.repository.bluetooth.uuid

import java.util.UUID

/**
 * Super class of 3rd party gatts.
 * This class provides some methods for convenience.
 */
abstract class WenaGattService : Gatt.Service {
    companion object {
        protected val baseUuid: UUID = UUID.fromString("4EFD0000-A6C1-16F0-062F-F196CF496695")

        /**
         * Bits 32–47 of the most significant half hold the short value. The hex is lowercase and
         * unpadded, so 4EFD1503-… prints as 1503 and 4EFD0501-… as 501.
         */
        fun get16Bit(uuid: UUID): String =
                if (isWenaUuid(uuid)) (uuid.mostSignificantBits.ushr(32) and 0xFFFFL).toString(16)
                else uuid.toString()

        /**
         * Matches when every bit equals the base UUID except bits 32–47, which the xor and mask
         * ignore.
         */
        fun isWenaUuid(uuid: UUID): Boolean =
                baseUuid.leastSignificantBits == uuid.leastSignificantBits
                        && baseUuid.mostSignificantBits.xor(uuid.mostSignificantBits) and 0xFFFF00000000L.inv() == 0L

        /**
         * Values outside 0..0xFFFF throw IllegalArgumentException.
         */
        fun from2Bytes(uuid2Bytes: Int): UUID {
            require(uuid2Bytes in 0x00..0xFF_FF)
            return UUID(baseUuid.mostSignificantBits.or(uuid2Bytes.toLong().shl(32)), baseUuid.leastSignificantBits)
        }
    }

    protected fun characteristic(uuid2Bytes: Int, name: String = ""): Gatt.Characteristic = Characteristic(this, from2Bytes(uuid2Bytes), name)

    protected fun characteristic(uuid: String /* UUID string */, name: String = ""): Gatt.Characteristic = Characteristic(this, UUID.fromString(uuid), name)

    override fun toString(): String = "${this::class.java.simpleName}(${get16Bit(uuid)})"

    data class Characteristic(
            override val service: Gatt.Service,
            override val uuid: UUID,
            val name: String) : Gatt.Characteristic {
        override fun toString(): String = "$name(${get16Bit(uuid)})@$service"
    }
}
