/*
 * Maps a stored Int back to a bond state through BondState.valueOf, with -1 meaning no state.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import sony.wena.models.repository.bluetooth.WenaDeviceBonder

internal object RePairingBondStateReader : (SharedPreferences) -> WenaDeviceBonder.BondState? {
    override fun invoke(preferences: SharedPreferences): WenaDeviceBonder.BondState? {
        val value = preferences.getInt("RE_PAIRING_BOND_STATE", -1)
        // -1 is both the absent-key default and what the writer stores for null, so both cases
        // read as null.
        return if (value == -1) {
            null
        } else {
            WenaDeviceBonder.BondState.Companion.valueOf(value)
        }
    }
}
