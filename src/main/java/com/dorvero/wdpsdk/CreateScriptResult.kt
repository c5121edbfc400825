/*
 * Pairs optional command APDUs with a continue flag, so a caller checks commandApduInfo for null
 * before running commands and reads needsContinue to decide whether provisioning goes on or stops.
 */
package com.dorvero.wdpsdk

/**
 * Data class containing script information.
 *
 * @property commandApduInfo the command APDU information, or null if there is no command APDU to execute.
 * @property needsContinue the value indicates whether the provisioning process requires to continue or stop.
 */
data class CreateScriptResult internal constructor(
    val commandApduInfo: CommandApduInfo?,
    val needsContinue : Boolean
) {
    override fun toString(): String {
        return "CreateScriptResult(commandApduInfo=$commandApduInfo, needsContinue=$needsContinue)"
    }

}
