/*
 * Dialog stages reported by the native layer; JniCallback maps its integers by ordinal, so the
 * entry order sets the numbering.
 */
package alexa.avs

enum class DialogUxState {
    IDLE,

    /**
     * The assistant is in the listening state.
     */
    LISTENING,

    EXPECTING,

    /**
     * The assistant is "thinking".
     */
    THINKING,

    /**
     * Assistant is speaking.
     */
    SPEAKING,

    /**
     * Assistant is in the finished state.
     */
    FINISHED
}
