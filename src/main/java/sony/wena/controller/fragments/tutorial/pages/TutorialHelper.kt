/*
 * Loads a bundled asset file, such as the terms-of-use text at the stored path, into one string; a
 * missing file throws IOException.
 */
package sony.wena.controller.fragments.tutorial.pages

import android.content.res.AssetManager
import java.io.IOException

object TutorialHelper {

    const val NXP_TERMS_OF_USE_FILE_PATH: String = "legal/NXP_TERMS_OF_USE.txt"

    @JvmStatic
    @Throws(IOException::class)
    fun loadFromAssets(assetManager: AssetManager, filePath: String): String {
        return assetManager.open(filePath).bufferedReader().use { it.readText() }
    }
}
