/*
 * Holds the cid and serviceId naming a card to delete, with equality, hashing and printing over
 * both fields.
 */
package app.server.model

class DeleteCardInfo2 (
        var cid        : String,
        var serviceId  : String
) {
        override fun equals(other: Any?) : Boolean {
                if (this === other) return true
                if (other !is DeleteCardInfo2) return false

                // Both fields are non-null Strings, so plain equals suffices; hashCode uses the
                // same two fields in the same order.
                return cid         .equals(other.cid       ) &&
                       serviceId   .equals(other.serviceId )
        }

        override fun hashCode() : Int {
                var result = cid.hashCode()
                result = 31 * result + serviceId.hashCode()
                return result
        }

        override fun toString() : String {
                val sb = StringBuilder()
                sb.append("ServerDeleteCardInfo(")
                sb.append("cid=$cid, ")
                sb.append("serviceId=$serviceId")
                sb.append(")")
                return sb.toString()
        }
}
