/*
 * Pairs one applet AID, which may be null, with the ordered APDU commands meant for it;
 * CommandApduInfo collects these blocks into a list.
 */
package com.dorvero.wdpsdk

/**
 * Data class containing APDU command block information.
 *
 * @property aid the applet instance AID of respective [apduCommandList].
 * @property apduCommandList the list of APDU command objects.
 */
data class CommandApduBlock internal constructor(
    val aid : String?,
    val apduCommandList : List<ApduCommand>
) {
    override fun toString(): String {
        return "CommandApduBlock(aid=$aid, apduCommandList=$apduCommandList)"
    }

}
