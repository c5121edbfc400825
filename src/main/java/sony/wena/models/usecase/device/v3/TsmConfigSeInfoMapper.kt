/*
 * Pairs the TsmConfiguration given at construction with an SeInfo built from it and an incoming
 * Tlv, so each Tlv becomes a configuration-plus-SeInfo pair.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.SeInfo

import sony.wena.models.entity.nfc.Tlv
import sony.wena.models.entity.nfc.TsmConfiguration
import sony.wena.models.repository.nfc.Seapi
import sony.wena.util.extension.toHexString

/**
 * TsmConfigurationとTlvからTsmConfigurationとSeInfoにマッピングする。
 */
internal class TsmConfigSeInfoMapper(
    private val tsm: TsmConfiguration
) : (Tlv) -> Pair<TsmConfiguration, SeInfo> {
    /**
     * The SE id comes from Seapi.makeSeId over both the configuration and the Tlv and is
     * hex-encoded; the other two SeInfo fields are constant strings.
     */
    override fun invoke(it: Tlv): Pair<TsmConfiguration, SeInfo> {
        return tsm to SeInfo(
            "100008",
            "10",
            Seapi.makeSeId(
                tsm,
                it
            ).toHexString()
        )
    }
}
