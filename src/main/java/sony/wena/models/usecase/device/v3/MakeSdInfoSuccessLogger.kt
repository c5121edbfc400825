/*
 * Logs a debug line once the Aid-to-SdInfo map has been built. The map's contents are not logged.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.SdInfo
import sony.wena.models.entity.nfc.Aid
import timber.log.Timber

internal object MakeSdInfoSuccessLogger : (Map<Aid, SdInfo>) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") sdInfoMap: Map<Aid, SdInfo>) {
        Timber.d("success makeSdInfo")
    }
}
