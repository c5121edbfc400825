/*
 * Collects the cid of every card in the list result, active cards first and then those in the
 * delete list, keeping duplicates.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.GetCardListResult

private object DeleteAllCardsCids : (GetCardListResult) -> Iterable<String> {
    override fun invoke(
        getCardListResult: GetCardListResult
    ): Iterable<String> {
        return getCardListResult.cardList.map { it.cid } +
                getCardListResult.deleteCardList.map { it.cid }
    }
}
