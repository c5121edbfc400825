/*
 * Pairs an optional AID with the APDU commands meant for it, and compares, hashes and prints both
 * fields.
 */
package app.server.model

class CommandApduBlock2 (
        val aid             : String?,
        val apduCommandList : List<ServerApduCommand>
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CommandApduBlock2) return false

                // List equality is ordered and element-wise through ApduCommand2.equals, so the
                // same commands in another order make the blocks unequal; a null aid matches only
                // a null aid.
                return aid.equals(other.aid) &&
                       apduCommandList.equals(other.apduCommandList)
        }

        override fun hashCode(): Int {
                var result = aid?.hashCode() ?: 0
                result = 31 * result + apduCommandList.hashCode()
                return result
        }

        override fun toString(): String {
                val sb = StringBuilder()
                sb.append("ServerCommandApduBlock(")
                sb.append("aid=$aid, ")
                sb.append("apduCommandList=$apduCommandList")
                sb.append(")")
                return sb.toString()
        }
}
