/*
 * Drops the Aid keys and returns the SdInfo values as a list, in map iteration order.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.SdInfo
import sony.wena.models.entity.nfc.Aid

private object SdInfoMapToList : (Map<Aid, SdInfo>) -> List<SdInfo> {
    override fun invoke(
        it: Map<Aid, SdInfo>
    ): List<SdInfo> {
        return it.values.toList()
    }
}
