/*
 * Callback for a media controller that keeps that controller, so the callback can be unregistered
 * from it later.
 */
package sony.wena.models.repository.media

import android.media.session.MediaController

abstract class MediaCallback(val mediaController: MediaController): MediaController.Callback()
