/*
 * Stores a bond state as its int value and writes -1 for null instead of removing the key.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import sony.wena.models.repository.bluetooth.WenaDeviceBonder

internal object RePairingBondStateWriter : (SharedPreferences.Editor, WenaDeviceBonder.BondState?) -> SharedPreferences.Editor {
    override fun invoke(preferences: SharedPreferences.Editor, state: WenaDeviceBonder.BondState?): SharedPreferences.Editor {
        // Null round-trips only because RePairingBondStateReader maps -1 back to null, so no
        // stored state value may be -1.
        return if (state == null) {
            preferences.putInt("RE_PAIRING_BOND_STATE", -1)
        } else {
            preferences.putInt("RE_PAIRING_BOND_STATE", state.value)
        }
    }
}
