/*
 * Splits a card list result into a pair of active cards, first, and the delete list, second,
 * without filtering or reordering either.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.CardInfo
import com.dorvero.wdpsdk.DeleteCardInfo
import com.dorvero.wdpsdk.GetCardListResult

private object CardListToPair : (GetCardListResult) -> Pair<List<CardInfo>, List<DeleteCardInfo>> {
    override fun invoke(it: GetCardListResult): Pair<List<CardInfo>, List<DeleteCardInfo>> {
        return it.cardList to it.deleteCardList
    }
}
