/*
 * Renders a Tlv's value bytes as a hex string via toHexString; nothing else of the Tlv is
 * included.
 */
package sony.wena.models.usecase.device.v3

import sony.wena.models.entity.nfc.Tlv
import sony.wena.util.extension.toHexString

private object TlvToHexString : (Tlv) -> String {
    override fun invoke(
        it: Tlv
    ): String {
        return it.value.toHexString()
    }
}
