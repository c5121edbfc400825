/*
 * Opens bundled app assets as okio sources and collects every leaf path beneath an asset
 * directory.
 */
package sony.wena.models.repository.assets

import android.content.res.AssetManager
import java.io.File
import java.io.IOException
import okio.Source
import okio.source
import sony.wena.App

class Assets(private val app: App) {
    private val assets: AssetManager = app.assets

    fun open(pathInAssets: String): Source {
        return assets.open(pathInAssets).source()
    }

    /**
     * Recurses into each child; a null or empty listing is treated as a file, so "fonts" holding
     * a.ttf yields ["fonts/a.ttf"], and an empty directory yields itself.
     */
    @Throws(IOException::class)
    fun allPaths(path: String): List<String> {
        return assets.list(path)?.takeIf {
            it.isNotEmpty()
        }?.flatMap {
            allPaths("$path${File.separator}$it")
        } ?: listOf(path)
    }
}
