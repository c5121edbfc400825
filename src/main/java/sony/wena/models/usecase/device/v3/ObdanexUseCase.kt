/*
 * Implements Obdanex by delegating to an instance built from the repository's obdanex data. It
 * adds a step that copies the bundled preferences assets into the obdanex directory on the IO
 * scheduler and emits a file URL to the copied folder.
 */
package sony.wena.models.usecase.device.v3

import android.net.Uri

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URL

import okio.buffer
import okio.sink

import obdanex.Obdanex

import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.repository.Repository
import sony.wena.models.repository.device.DeviceRepository

class ObdanexUseCase(val repo: Repository, val device: DeviceRepository, val wenaDevice: WenaDevice) : Obdanex by Obdanex.create(repo.obdanex) {
    fun prepareIiideaPreferences(): Single<URL> {
        return Single.create<URL> { em ->
            val obdanexDir = repo.file.obdanexDir
            // Deleting first keeps files from an earlier copy from lingering.
            obdanexDir.deleteRecursively()
            repo.assets.allPaths("preferences").forEach {
                val dst = File(obdanexDir, it)
                // Parents are created so that nested asset paths can be written.
                dst.parentFile?.mkdirs()
                repo.assets.open(it).buffer().use { src -> dst.sink().use { out -> src.readAll(out) } }
            }
            val pref = File(obdanexDir, "preferences")
            val uri = Uri.fromFile(pref)
            em.onSuccess(URL(uri.toString()))
        }.subscribeOn(Schedulers.io())
    }
}
