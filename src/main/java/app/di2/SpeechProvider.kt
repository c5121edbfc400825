/*
 * Function object that returns a new SpeechClient each time it is invoked.
 */
package app.di2

import app.data.speech.SpeechClient

object SpeechProvider : () -> SpeechClient {
    override fun invoke(): SpeechClient {
        return SpeechClient()
    }
}
