/*
 * Immutable snapshot of one media session: its package, its playback state and private metadata,
 * from which the title and artist are read on demand.
 */
package sony.wena.models.repository.media

import android.media.MediaMetadata
import android.media.session.PlaybackState

class MediaInfo(
    val packageName: String? = null,
    val state: PlaybackState? = null,
    private val metadata: MediaMetadata? = null
) {

    /**
     * False when state is null, so the default empty snapshot counts as not playing.
     */
    val isPlaying: Boolean
        get() = state?.state == PlaybackState.STATE_PLAYING

    val title: String?
        get() = metadata?.getString(MediaMetadata.METADATA_KEY_TITLE)

    val artistName: String?
        get() = metadata?.getString(MediaMetadata.METADATA_KEY_ARTIST)

    override fun toString(): String {
        return "MediaInfo(packageName=$packageName, state=$state, title=$title, artistName=$artistName)"
    }
}
