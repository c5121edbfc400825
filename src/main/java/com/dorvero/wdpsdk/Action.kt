/*
 * A fixed set of five action constants with no attached data or behaviour.
 */
package com.dorvero.wdpsdk

enum class Action {
    RECOVERY,
    DELETE_AND_CALL_CENTER,
    CALL_CENTER,
    DELETE,
    CHECK_CHIP,
}
