/*
 * Drops the TsmConfiguration from a pair and passes on only its SeInfo, as a mapping step.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.SeInfo
import sony.wena.models.entity.nfc.TsmConfiguration

internal object SeInfoSelector : (Pair<TsmConfiguration, SeInfo>) -> SeInfo {
    override fun invoke(pair: Pair<TsmConfiguration, SeInfo>): SeInfo {
        return pair.second
    }
}
