/*
 * Parses the card list response into two lists: full card entries from cardList, and cid/serviceId
 * pairs from deleteCardList. Each cardList element supplies six fields that are read directly,
 * while its statuses and its next-action resource come from toServerCardStatuses and
 * toServerNextActionResource. Both arrays and every field are required; one missing value throws
 * JSONException and aborts the whole mapping, so no partial list is returned.
 */
package app.card.api

import app.net.HttpResponse
import app.server.model.CardInfo2
import app.server.model.DeleteCardInfo2
import app.server.model.GetCardListServerResponse
import sdk.server.toServerCardStatuses
import sdk.server.toServerNextActionResource
import org.json.JSONObject

/**
 * Converts the card list response into [GetCardListServerResponse], extracting both `cardList` and
 * `deleteCardList`.
 */
object CardListResponseMapper : (HttpResponse) -> GetCardListServerResponse {

    override fun invoke(response: HttpResponse): GetCardListServerResponse {
        val json = JSONObject(response.body)
        // getJSONArray throws if cardList is absent; an empty array produces an empty card list.
        val cardInfoJSONArray = json.getJSONArray("cardList")
        val cardList = mutableListOf<CardInfo2>()
        for (index in 0 until cardInfoJSONArray.length()) {
            val cid = cardInfoJSONArray.getJSONObject(index).getString("cid")
            val appletInstanceAid = cardInfoJSONArray.getJSONObject(index).getString("appletInstanceAid")
            val serviceId = cardInfoJSONArray.getJSONObject(index).getString("serviceId")
            val spId = cardInfoJSONArray.getJSONObject(index).getString("spId")
            val cardStatuses = cardInfoJSONArray.getJSONObject(index).toServerCardStatuses()
            val idi = cardInfoJSONArray.getJSONObject(index).getString("idi")
            val isCardArtDataUpdated = cardInfoJSONArray.getJSONObject(index).getBoolean("isCardArtDataUpdated")
            val nextActionResource = cardInfoJSONArray.getJSONObject(index).toServerNextActionResource()
            // The arguments are positional, so their order must match the parameter order of the
            // CardInfo2 constructor.
            cardList.add(
                CardInfo2(
                    cid, appletInstanceAid, serviceId, spId, cardStatuses,
                    idi, isCardArtDataUpdated, nextActionResource
                )
            )
        }
        // deleteCardList is read only after every cardList entry has parsed; an empty array gives
        // an empty delete list.
        val deleteCardInfoJSONArray = json.getJSONArray("deleteCardList")
        val deleteCardList = mutableListOf<DeleteCardInfo2>()
        for (index in 0 until deleteCardInfoJSONArray.length()) {
            val cid = deleteCardInfoJSONArray.getJSONObject(index).getString("cid")
            val serviceId = deleteCardInfoJSONArray.getJSONObject(index).getString("serviceId")
            deleteCardList.add(DeleteCardInfo2(cid, serviceId))
        }
        // Both returned lists keep the element order of their JSON arrays.
        return GetCardListServerResponse(cardList, deleteCardList)
    }
}
