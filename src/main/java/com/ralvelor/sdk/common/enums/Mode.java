/*
 * The two operating modes, SE and HCE.
 */
package com.ralvelor.sdk.common.enums;

public enum Mode {
    SE,
    HCE
}
