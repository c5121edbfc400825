/*
 * Carries one card's identifiers, its status bundle, an optional idi and an optional next action,
 * with equals, hashCode and toString covering all eight fields. Equality nests: cardStatuses and
 * nextActionResource are compared through their own equals, so two cards match only when those
 * nested values match too. serviceId and spId are var and can be reassigned after construction,
 * while the other fields stay fixed.
 */
package app.server.model

class CardInfo2 (
        val cid                 : String,
        val appletInstanceAid   : String,
        var serviceId           : String,
        var spId                : String,
        val cardStatuses        : CardStatuses,
        val idi                 : String?,
        val isCardArtDataUpdated: Boolean,
        val nextActionResource  : ServerNextActionResource?
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardInfo2) return false

                // idi and nextActionResource may be null; the nullable equals on idi and == on
                // nextActionResource both treat two nulls as equal and null against non-null as
                // different.
                return cid                  .equals(other.cid                 ) &&
                        appletInstanceAid   .equals(other.appletInstanceAid   ) &&
                        serviceId           .equals(other.serviceId           ) &&
                        spId                .equals(other.spId                ) &&
                        cardStatuses        .equals(other.cardStatuses        ) &&
                        idi                 .equals(other.idi                 ) &&
                        isCardArtDataUpdated.equals(other.isCardArtDataUpdated) &&
                        nextActionResource  ==     other.nextActionResource
        }

        override fun hashCode(): Int {
                var result = cid.hashCode()

                result = 31 * result + appletInstanceAid.hashCode()
                result = 31 * result + serviceId.hashCode()
                result = 31 * result + spId.hashCode()
                result = 31 * result + cardStatuses.hashCode()
                // A null optional field contributes 0, so a card with no idi or no next action
                // still gets a hash consistent with equals.
                result = 31 * result + (idi?.hashCode() ?: 0)
                // The flag contributes 1 or 0, not Boolean.hashCode()
                result = 31 * result + (if (isCardArtDataUpdated) 1 else 0)
                result = 31 * result + (nextActionResource?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                val sb = StringBuilder()
                // The output is labelled ServerCardInfo and nests the toString of cardStatuses and
                // nextActionResource; a null optional prints as null.
                sb.append("ServerCardInfo(")
                sb.append("cid=$cid, ")
                sb.append("appletInstanceAid=$appletInstanceAid, ")
                sb.append("serviceId=$serviceId, ")
                sb.append("spId=$spId, ")
                sb.append("cardStatuses=$cardStatuses, ")
                sb.append("idi=$idi, ")
                sb.append("isCardArtDataUpdated=$isCardArtDataUpdated, ")
                sb.append("nextActionResource=$nextActionResource")
                sb.append(")")
                return sb.toString()
        }
}
