/*
 * Parses a card usage history response body into GetCardUsageHistoryServerResponse, turning each
 * element of the usageHistoryList array into a ServerUsageHistory with an optional nested
 * ServerUsageRecord and an optional message.
 */
package app.card.api

import app.net.HttpResponse
import app.server.model.GetCardUsageHistoryServerResponse
import app.server.model.ServerUsageHistory
import app.server.model.ServerUsageRecord
import sdk.server.toStringNullAllow as optNullableString
import org.json.JSONObject

internal object UsageHistoryResponseMapper : (HttpResponse) -> GetCardUsageHistoryServerResponse {
    override fun invoke(response: HttpResponse): GetCardUsageHistoryServerResponse {
        val json = JSONObject(response.body)
        // optJSONArray yields null when the key is absent or not an array, so history is then null
        // rather than an empty list.
        val usageArray = json.optJSONArray("usageHistoryList")
        val history = usageArray?.let { array ->
            buildList(array.length()) {
                for (index in 0 until array.length()) {
                    val obj = array.getJSONObject(index)
                    // order and valid are required: getString throws JSONException if either is
                    // missing, which fails the whole mapping rather than skipping that entry.
                    val order = obj.getString("order")
                    val valid = obj.getString("valid")
                    // A missing record gives a null record; when one is present, date and balance
                    // are required, while the other record fields are read with optNullableString.
                    val record = obj.optJSONObject("record")?.let { recordJson ->
                        ServerUsageRecord(
                            date = recordJson.getString("date"),
                            type1 = recordJson.optNullableString("type1"),
                            type2 = recordJson.optNullableString("type2"),
                            place1 = recordJson.optNullableString("place1"),
                            place2 = recordJson.optNullableString("place2"),
                            balance = recordJson.getString("balance"),
                            amount = recordJson.optNullableString("amount"),
                        )
                    }
                    add(
                        ServerUsageHistory(
                            order = order,
                            valid = valid,
                            record = record,
                            message = obj.optNullableString("message"),
                        )
                    )
                }
            }
        }
        return GetCardUsageHistoryServerResponse(history)
    }
}
