/*
 * Turns a string code into the set of e-money kinds it stands for. The code is first matched
 * exactly against the Value strings, and then each combined value is split into its separate
 * kinds.
 */
package sony.wena.models.entity.obdanex

enum class EMoneyType {

    SUICA,
    EDY,
    OSAIFU_LINK;

    enum class Value(val value: String) {
        SUICA("suica"),
        RAKUTEN_EDY("rakutenEdy"),
        SUICA_AND_RAKUTEN_EDY("suicaAndRakutenEdy"),
        OSAIFU_LINK("osaifuLink"),
        SUICA_AND_OSAIFU_LINK("suicaAndOsaifuLink");

        companion object {
            fun findOrNull(value: String) = Value.values().firstOrNull { it.value == value }
        }
    }

    companion object {
        fun typeSet(value: String): Set<EMoneyType> {
            val set = mutableSetOf<EMoneyType>()
            when (Value.findOrNull(value)) {
                Value.SUICA -> set.add(SUICA)
                Value.RAKUTEN_EDY -> set.add(EDY)
                Value.SUICA_AND_RAKUTEN_EDY -> set.addAll(listOf(SUICA, EDY))
                Value.OSAIFU_LINK -> set.add(OSAIFU_LINK)
                Value.SUICA_AND_OSAIFU_LINK -> set.addAll(listOf(SUICA, OSAIFU_LINK))
                // An unknown code, including one in a different letter case, gives an empty set
                // rather than an error.
                null -> {}
            }
            return set
        }
    }
}
