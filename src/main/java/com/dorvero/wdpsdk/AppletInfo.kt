/*
 * A value holder that pairs an integer type with four string fields for versions and lifecycle
 * state.
 */
package com.dorvero.wdpsdk

data class AppletInfo(
    val type: Int,
    val binaryVersion: String,
    val appletVersion: String,
    val packageKeyVersion: String,
    val applicationLifeCycleState: String,
)
