/*
 * Turns a key version into an Aid-to-SdInfo pair that SdInfoListToMap can collect. The Aid, index
 * and sequence counter are fixed when the mapper is built, so each instance serves one Aid.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.SdInfo
import sony.wena.models.entity.nfc.Aid
import sony.wena.models.entity.nfc.Tlv
import sony.wena.util.extension.toHexString

internal class SdInfoPairMapper(
    private val aid: Aid,
    private val index: Int,
    private val sequenceCounter: Tlv
) : (List<Byte>) -> Pair<Aid, SdInfo> {
    override fun invoke(keyVersion: List<Byte>): Pair<Aid, SdInfo> {
        // The SdInfo index is shifted by two, so an index of 0 becomes 2. Both byte values are
        // passed in as hex strings.
        return aid to
            SdInfo(
                index + 2,
                keyVersion.toHexString(),
                sequenceCounter.value.toHexString()
            )
    }
}
