/*
 * A value holder for one applet instance: its AID string plus three version strings.
 */
package com.dorvero.wdpsdk

data class AppletInstanceInfo (
    val appletInstanceAid: String,
    val appletInstanceBinaryVersion: String,
    val appletInstanceAppletVersion: String,
    val appletInstancePackageKeyVersion: String,
)
