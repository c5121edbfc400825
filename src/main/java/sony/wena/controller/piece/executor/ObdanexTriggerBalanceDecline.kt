/*
 * Fires when a payment notification shows the balance of a selected e-money type dropping across a
 * configured threshold. onPreferenceUpdated validates and caches the settings, isMatched rejects
 * everything until that has succeeded, and getOutput reports the new balance of a matched payment.
 */
package sony.wena.controller.piece.executor

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import sony.wena.controller.piece.PieceIoJsonKey
import sony.wena.models.entity.device.DeviceNotification
import sony.wena.models.entity.device.v3.ThirdNotifications
import sony.wena.models.entity.obdanex.EMoneyType

internal class ObdanexTriggerBalanceDecline(context: Context) : TriggerController(context) {

    private var preference: Preference? = null

    private val balanceRange = 0..50000

    @Throws(JSONException::class)
    override fun onPreferenceUpdated(preference: JSONObject) {
        val threshold = preference.getInt(PieceIoJsonKey.E_MONEY_THRESHOLD.value)

        val eMoneyTypes = preference.getString(PieceIoJsonKey.E_MONEY_TYPE1_STRING.value)
            .let { EMoneyType.typeSet(it) }
            .apply {
                // At least one of SUICA or EDY must be selected, otherwise the preference is
                // rejected.
                if (!contains(EMoneyType.SUICA) && !contains(EMoneyType.EDY)) {
                    throw JSONException("Parse error. eMoneyTypes=$this")
                }
            }

        if (threshold !in balanceRange) {
            throw JSONException("Parse error. threshold=$threshold")
        }
        // Stored only after both checks pass, so a rejected update leaves the previous preference
        // in place.
        this.preference = Preference(eMoneyTypes, threshold)
    }

    override fun isMatched(notification: DeviceNotification): Boolean {
        val p = this.preference ?: return false
        return when (notification) {
            is ThirdNotifications.Payment -> {
                isMatchedInternal(notification, p)
            }
            else -> false
        }
    }

    private fun isMatchedInternal(payment: ThirdNotifications.Payment,
                                  preference: Preference): Boolean {
        return preference.run {
            val eMoneyType = when (payment.type) {
                ThirdNotifications.Payment.Type.SUICA -> EMoneyType.SUICA
                ThirdNotifications.Payment.Type.OSAIFU_LINK -> EMoneyType.EDY
            }
            // Fires only on the crossing: with threshold 1000, old balance 1200 and new balance
            // 900 match, but old 900 and new 800 do not, because the balance was already at or
            // below the threshold.
            eMoneyTypes.contains(eMoneyType) && threshold < payment.oldBalance && payment.newBalance <= threshold
        }
    }

    /**
     * Call only for a notification that isMatched accepted; any other type makes the cast throw.
     */
    override fun getOutput(notification: DeviceNotification): Pair<String, Any> {
        return Pair(PieceIoJsonKey.BALANCE_INT.value,
                    (notification as ThirdNotifications.Payment).newBalance)
    }

    private data class Preference(
        val eMoneyTypes: Set<EMoneyType>,
        val threshold: Int)
}
