/*
 * Holds one APDU hex string with its required id and optional nullable name.
 */
package com.dorvero.wdpsdk

data class ApduCommand (
    val apduName: String?,
    val apduId: String,
    val apdu: String
)
