/*
 * Decodes a proprietary-data TLV from the chip into typed fields. The constructor reads all the
 * nested entries in one pass with a single parser, so their order is fixed. mock emits the entries
 * in that same order, so its output survives the round trip. getPackageKeyVersion turns the
 * version that Environment returns for this data and a chip into a two-byte little-endian array.
 */
package sony.wena.models.entity.nfc

import java.nio.ByteBuffer
import java.nio.ByteOrder

import sony.wena.environment.Environment
import sony.wena.models.entity.device.DeviceChip
import sony.wena.util.extension.byteListOf

class ProprietaryData(
    tlv: Tlv
) : Tlv by tlv {
    val systemCode: List<Byte>
    val idm: List<Byte>
    val pmm: List<Byte>
    val encryptionIdentifier: Byte
    val binaryVersion: List<Byte>
    val appletVersion: List<Byte>
    val buildOption: List<Byte>
    val instanceType: Byte
    val upgradeState: List<Byte>?
    val cid: Cid
    val applicationLifeCycleState: Byte
    val contactlessActivationState: Byte

    init {
        // Every read below shares this one parser, so each call continues where the previous one
        // stopped. Reordering these lines changes which entry each field receives.
        val parser = Tlv.Parser(value)
        // Each call names the tag it expects and passes a fixed byte count for that entry's value.
        systemCode = parser.parse(Tag(0b1000_0000), 2).value
        idm = parser.parse(Tag(0b1000_0001), 8).value
        pmm = parser.parse(Tag(0b1000_0010), 8).value
        encryptionIdentifier = parser.parse(Tag(0b1000_0011), 1).value.single()
        binaryVersion = parser.parse(Tag(0b1000_0100), 3).value
        appletVersion = parser.parse(Tag(0b1001_0000), 3).value
        buildOption = parser.parse(Tag(0b1001_0001), 2).value
        instanceType = parser.parse(Tag(0b1001_0010), 1).value.single()
        // This entry is optional: when parseIf returns null, upgradeState stays null and parsing
        // moves on to the CID entry.
        upgradeState =
            parser.parseIf(Tag(0b1001_0110), 1)?.value
        cid = Cid.from(parser.parse(Tag(0b1001_0111), 63).value)
        // A two-byte tag whose two-byte value is split by destructuring: the first byte is the
        // life-cycle state and the second is the activation state.
        val (life, state) = parser
            .parse(Tag(0b1001_1111, 0b0111_0000), 2).value
        applicationLifeCycleState = life
        contactlessActivationState = state
    }

    /**
     * True only when the life-cycle byte equals SELECTABLE; the activation byte plays no part.
     */
    val isSelectable: Boolean
        get() = applicationLifeCycleState == SELECTABLE

    /**
     * The short is stored little-endian, so a value of 0x0102 becomes the array [0x02, 0x01].
     */
    fun getPackageKeyVersion(chip: DeviceChip): ByteArray =
        ByteBuffer
            .allocate(2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(
                Environment.getPackageKeyVersion(this, chip)
            )
            .array()

    companion object {
        private const val SELECTABLE: Byte = 0x07

        private val tag = Tag(0b1010_0101)
        fun mock(
            systemCode: List<Byte> = byteListOf(0xff, 0xff),
            idm: List<Byte> = byteListOf(0x02, 0xfe, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00),
            pmm: List<Byte> = byteListOf(0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff),
            encryptionIdentifier: Byte = 0x43,
            binaryVersion: List<Byte> = byteListOf(0x18, 0x11, 0x06),
            appletVersion: List<Byte> = byteListOf(0x02, 0x01, 0x05),
            buildOption: List<Byte> = byteListOf(0x00, 0x00),
            instanceType: Byte = 0x02,
            upgradeState: List<Byte>? = null,
            cid: Cid = Cid.NotIssued,
            applicationLifeCycleState: Byte = SELECTABLE,
            contactlessActivationState: Byte = 0x00
        ): ProprietaryData {
            return ProprietaryData(
                Tlv.of(
                    tag,
                    Tlv.of(Tag(0b1000_0000), systemCode),
                    Tlv.of(Tag(0b1000_0001), idm),
                    Tlv.of(Tag(0b1000_0010), pmm),
                    Tlv.of(Tag(0b1000_0011), listOf(encryptionIdentifier)),
                    Tlv.of(Tag(0b1000_0100), binaryVersion),
                    Tlv.of(Tag(0b1001_0000), appletVersion),
                    Tlv.of(Tag(0b1001_0001), buildOption),
                    Tlv.of(Tag(0b1001_0010), listOf(instanceType)),
                    upgradeState?.let {
                        Tlv.of(Tag(0b1001_0110), it)
                    },
                    Tlv.of(Tag(0b1001_0111), cid.bytes),
                    Tlv.of(
                        tag = Tag(0b1001_1111, 0b0111_0000),
                        listOf(
                            applicationLifeCycleState,
                            contactlessActivationState
                        )
                    )
                )
            )
        }

        fun parse(buf: ByteBuffer): ProprietaryData {
            return ProprietaryData(Tlv.Parser(buf).parse(tag))
        }
    }

}
