/*
 * Watches active media sessions from a fixed package list and publishes a single now-playing
 * snapshot through LiveData. Observing starts from the sessions currently active, found through a
 * notification listener component, and registers one controller callback per package. After that
 * it reacts to changes in the session list by adding new sessions, dropping inactive ones and
 * choosing which session to show. Every source feeds postNowPlayingInfo, which drops unchanged
 * snapshots and lets a non-playing update replace only a snapshot from the same package.
 */
package sony.wena.models.repository.media

import android.content.ComponentName
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import sony.wena.App

class MediaSessionRepository(private val app: App) {

    companion object {
        /**
         * Only sessions whose package is in this list are observed by the session-change path.
         */
        val MEDIA_PLAYER_PACKAGES = listOf("com.google.android.apps.youtube.music")
    }

    /**
     * Holds the single outside observer, so that setting a new one detaches the previous one
     * first.
     */
    private var mediaInfoObserver: Observer<in MediaInfo>? = null
    private lateinit var mediaSessionsChangedListener: MediaSessionManager.OnActiveSessionsChangedListener

    /**
     * Starts as an empty snapshot, so the value is never null and it compares as not playing.
     */
    val nowPlayingInfo = MutableLiveData(MediaInfo())

    private val mediaSessionManager: MediaSessionManager by lazy {
        app.getSystemService(MediaSessionManager::class.java)
    }

    /**
     * Keyed by package name, so each package has at most one registered callback at a time.
     */
    private val mediaObserver = ConcurrentHashMap<String, MediaCallback>()

    fun observeNoNotificationMediaSessions(notificationListener: ComponentName) {
        val currentSessions = mediaSessionManager.getActiveSessions(notificationListener)
        currentSessions.filter { MEDIA_PLAYER_PACKAGES.contains(it.packageName) }.forEach {
            observeMediaSession(it)
        }
        // Assigned only here, so calling stopObserveNoNotificationMediaSessions before this method
        // throws on the uninitialized lateinit property.
        mediaSessionsChangedListener = MediaSessionManager.OnActiveSessionsChangedListener {
            // Thêm các session mới
            it?.filter {
                MEDIA_PLAYER_PACKAGES.contains(it.packageName)
            }?.forEach {
                observeMediaSession(it)
            }
            // Xoá các session không còn active
            if (it.isNullOrEmpty()) {
                // stopObserveMediaSession removes keys during this loop, which the weakly
                // consistent ConcurrentHashMap iterator tolerates.
                mediaObserver.keys.forEach {
                    stopObserveMediaSession(it)
                }
                // Posted directly, which skips the change check in postNowPlayingInfo.
                nowPlayingInfo.postValue(MediaInfo())
            } else {
                val activePackageNames = it.map { activeSession ->
                    activeSession.packageName
                }
                // Only listed packages that are missing from the new list are stopped.
                MEDIA_PLAYER_PACKAGES.filter {
                    !activePackageNames.contains(it)
                }.forEach {
                    stopObserveMediaSession(it)
                }
                // Prefers a playing session, otherwise the package already shown. For example, if
                // A is shown and paused while B plays, B is chosen.
                val mediaController = it.firstOrNull {
                    it.playbackState?.state == PlaybackState.STATE_PLAYING
                } ?: it.firstOrNull {
                    it.packageName == nowPlayingInfo.value?.packageName
                }
                if (mediaController == null) {
                    // Forced so that the empty snapshot replaces a shown one even though it is not
                    // playing.
                    postNowPlayingInfo(MediaInfo(), true)
                } else {
                    // Not forced, so a paused controller is posted only when it belongs to the
                    // package already shown.
                    postNowPlayingInfo(
                        MediaInfo(
                            mediaController.packageName,
                            mediaController.playbackState,
                            mediaController.metadata
                        ), false
                    )
                }
            }
        }
        mediaSessionManager.addOnActiveSessionsChangedListener(
            mediaSessionsChangedListener,
            notificationListener
        )
    }

    /**
     * Stops the callbacks of the listed packages and leaves the current snapshot unchanged.
     */
    fun stopObserveNoNotificationMediaSessions() {
        mediaSessionManager.removeOnActiveSessionsChangedListener(
            mediaSessionsChangedListener,
        )
        MEDIA_PLAYER_PACKAGES.forEach {
            stopObserveMediaSession(it)
        }
    }

    fun observeMediaSession(mediaController: MediaController) {
        // A package that is already observed keeps its existing callback, and no snapshot is
        // posted for it.
        if (mediaObserver.keys.contains(mediaController.packageName)) return
        val callback = object : MediaCallback(mediaController) {
            // Pairs the new state with the metadata the controller holds now.
            override fun onPlaybackStateChanged(state: PlaybackState?) {
                val mediaInfo =
                    MediaInfo(
                        mediaController.packageName,
                        state,
                        mediaController.metadata
                    )
                postNowPlayingInfo(mediaInfo, false)
            }

            override fun onMetadataChanged(metadata: MediaMetadata?) {
                val mediaInfo =
                    MediaInfo(
                        mediaController.packageName,
                        mediaController.playbackState,
                        metadata
                    )
                postNowPlayingInfo(mediaInfo, false)
            }
        }
        // Stored before registering, so stopObserveMediaSession can find the callback and
        // unregister it.
        mediaObserver[mediaController.packageName] = callback
        mediaController.registerCallback(callback)
        // The first snapshot goes through the same filter: a paused new session is shown only if
        // its package is already the one shown.
        postNowPlayingInfo(
            MediaInfo(
                mediaController.packageName,
                mediaController.playbackState,
                mediaController.metadata
            ), false
        )
    }

    /**
     * An unknown package removes nothing, so no callback is unregistered.
     */
    fun stopObserveMediaSession(packageName: String?) {
        val callback = mediaObserver.remove(packageName)
        callback?.let {
            it.mediaController.unregisterCallback(it)
        }
    }

    fun setNowPlayingMediaInfoObserver(observer: Observer<in MediaInfo>) {
        // Detaching the previous observer also posts an empty snapshot.
        if (mediaInfoObserver != null) {
            removeNowPlayingMediaInfoObserver()
        }
        mediaInfoObserver = observer
        // observeForever is not bound to a lifecycle, so delivery continues until
        // removeNowPlayingMediaInfoObserver is called.
        nowPlayingInfo.observeForever(observer)
    }

    fun removeNowPlayingMediaInfoObserver() {
        mediaInfoObserver?.let {
            nowPlayingInfo.removeObserver(it)
            // The reset happens only when an observer was set.
            nowPlayingInfo.postValue(MediaInfo())
        }
        mediaInfoObserver = null
    }

    private fun postNowPlayingInfo(mediaInfo: MediaInfo, forcePost: Boolean = false) {
        val nowPlaying = nowPlayingInfo.value
        // Only package, state, title and artist are compared, so a change to any other metadata
        // field is not posted.
        val isMediaInfoChanged =
            nowPlaying?.packageName != mediaInfo.packageName
                    || nowPlaying?.state != mediaInfo.state
                    || nowPlaying?.title != mediaInfo.title
                    || nowPlaying?.artistName != mediaInfo.artistName
        if (!isMediaInfoChanged) return
        // For example, if A is shown as playing, a paused update from A is posted, a paused update
        // from B is dropped, and a playing update from any package is posted.
        if (forcePost || mediaInfo.isPlaying) {
            nowPlayingInfo.postValue(mediaInfo)
        } else if (nowPlayingInfo.value?.packageName == mediaInfo.packageName) { // Update not playing state only for the current MediaController
            nowPlayingInfo.postValue(mediaInfo)
        }
    }

}
