/*
 * Bundles a script ID and its sequence index with blocks of command APDUs, forming a nesting from
 * script to per-AID blocks to individual commands that CreateScriptResult returns.
 */
package com.dorvero.wdpsdk

/**
 * Data class containing WD command APDU information.
 *
 * @property apduListIndex the APDU list sequence used to confirm the processing sequence.
 * @property apduListId the script ID.
 * @property apduBlockList the APDU block list.
 */
data class CommandApduInfo internal constructor(
    val apduListIndex : String,
    val apduListId : String,
    val apduBlockList : List<CommandApduBlock>
) {
    override fun toString(): String {
        return "CommandApduInfo(apduListIndex=$apduListIndex, apduListId=$apduListId, apduBlockList=$apduBlockList)"
    }

}
