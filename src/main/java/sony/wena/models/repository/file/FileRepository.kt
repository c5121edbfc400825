/*
 * Saves, finds and deletes PNG card images, one per card id, under the app's private files
 * directory. The nfc/cardArt folder is created when the repository is built, and all three
 * operations resolve the same path through nfcCardArtFileOf, so an image is stored, found and
 * removed by the same id.
 */
package sony.wena.models.repository.file

import android.graphics.Bitmap
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import sony.wena.App
import sony.wena.models.entity.nfc.Cid

class FileRepository(app: App) {

    private val filesDir = app.filesDir

    private val nfcDir = File(filesDir, "nfc").also { it.mkdirs() }
    private val cardArtDir = File(nfcDir, "cardArt").also { it.mkdirs() }

    val obdanexDir = File(filesDir, "obdanex").also { it.mkdirs() }

    /**
     * Nothing is written until the Single is subscribed, and any existing file is overwritten; a
     * false result from compress becomes an IOException error.
     */
    fun storeCardArtAsPng(cid: Cid.Ascii, bitmap: Bitmap): Single<File> {
        return Single.fromCallable {
            nfcCardArtFileOf(cid).also { file ->
                if (!FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }) {
                    throw IOException("Failed to save $cid")
                }
            }
        }
    }

    fun getCardArtOrNull(cid: Cid.Ascii): File? {
        return nfcCardArtFileOf(cid).takeIf { it.exists() }
    }

    fun deleteCardArt(cid: Cid.Ascii): Boolean {
        return nfcCardArtFileOf(cid).delete()
    }

    private fun nfcCardArtFileOf(cid: Cid.Ascii): File {
        // An id value of abc maps to cardArt/abc.png.
        return File(cardArtDir, cid.value + ".png")
    }
}
