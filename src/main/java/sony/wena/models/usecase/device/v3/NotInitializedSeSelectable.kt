/*
 * Predicate that returns the isSelectable flag of a FileControlInformation's proprietary data
 * directly, with no other checks.
 */
package sony.wena.models.usecase.device.v3

import sony.wena.models.entity.nfc.FileControlInformation

/**
 * FileControlInformationのProprietaryDataがselectableな状態かどうかを返す。
 */
internal object NotInitializedSeSelectable
    : (FileControlInformation) -> Boolean {
    override fun invoke(it: FileControlInformation): Boolean {
        return it.proprietaryData.isSelectable
    }
}
