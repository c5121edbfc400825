/*
 * Stream IDs equal the enum ordinals, so reordering entries changes the values written to and read
 * from headers.
 */
package alexa.ama.entity

enum class Stream {
    CONTROL,
    VOICE,
    ;

    val id = this.ordinal

    companion object {
        fun valueOfId(id: Int) = values().find { it.id == id } ?: throw IllegalStateException("Unknown ID:$id")
    }
}
