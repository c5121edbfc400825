/*
 * Groups a card's main status, its sub-status and an optional status string into one value
 * compared field by field, with a hash built from the same three fields and a readable dump.
 */
package app.server.model

class CardStatuses (
        val cardStatus      : String,
        val subStatus       : ServerSubStatus,
        val spCardStatus    : String?
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardStatuses) return false

                // spCardStatus is nullable; two nulls compare equal here, matching the 0 it
                // contributes to hashCode.
                return cardStatus   .equals(other.cardStatus     ) &&
                       subStatus    .equals(other.subStatus      ) &&
                       spCardStatus .equals(other.spCardStatus   )
        }

        override fun hashCode(): Int {
                var result = cardStatus     .hashCode()
                    result = 31 * result + subStatus        .hashCode()
                    result = 31 * result + (spCardStatus    ?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                val sb = StringBuilder()
                sb.append("ServerCardStatuses(")
                sb.append("cardStatus=$cardStatus, ")
                // subStatus is printed through its own toString.
                sb.append("subStatus=$subStatus, ")
                sb.append("spCardStatus=$spCardStatus")
                sb.append(")")
                return sb.toString()
        }
}
