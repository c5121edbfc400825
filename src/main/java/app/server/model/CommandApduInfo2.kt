/*
 * Wraps a list of APDU blocks with a string index and id, and gives the whole nested structure
 * value equality: blocks compare by their own equals, which in turn compare their command lists.
 */
package app.server.model

class CommandApduInfo2 (
        val apduListIndex : String,
        val apduListId    : String,
        val apduBlockList : List<CommandApduBlock2>
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CommandApduInfo2) return false

                return  apduListIndex   .equals(other.apduListIndex) &&
                        apduListId      .equals(other.apduListId   ) &&
                        apduBlockList   .equals(other.apduBlockList)
        }

        override fun hashCode(): Int {
                var result = apduListIndex.hashCode()
                result = 31 * result + apduListId.hashCode()
                // The list hash combines each block's hashCode in order, so it agrees with the
                // ordered, element-wise list comparison in equals.
                result = 31 * result + apduBlockList.hashCode()
                return result
        }

        override fun toString(): String {
                val sb = StringBuilder()
                sb.append("ServerCommandApduInfo(")
                sb.append("apduListIndex=$apduListIndex, ")
                sb.append("apduListId=$apduListId, ")
                sb.append("apduBlockList=$apduBlockList")
                sb.append(")")
                return sb.toString()
        }
}
