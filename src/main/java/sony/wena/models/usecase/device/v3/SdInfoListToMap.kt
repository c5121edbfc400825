/*
 * Collects Aid-to-SdInfo pairs into a map. When an Aid appears more than once, toMap keeps only
 * its last pair.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.SdInfo
import sony.wena.models.entity.nfc.Aid

internal object SdInfoListToMap : (List<Pair<Aid, SdInfo>>) -> Map<Aid, SdInfo> {
    override fun invoke(sdInfoList: List<Pair<Aid, SdInfo>>): Map<Aid, SdInfo> {
        return sdInfoList.toMap()
    }
}
