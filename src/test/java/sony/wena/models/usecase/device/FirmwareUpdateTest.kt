/*
 * Firmware update of a paired band: the bundled firmware image goes to the band over the
 * firmware-update characteristics as AMOTA commands (header, data, verify, reset), each checked
 * with CRC32 and answered by the band, while the update reports its progress up to 100 percent.
 */
package sony.wena.models.usecase.device

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sony.wena.band.Band
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.usecase.BandSupport.awaitAll
import sony.wena.models.usecase.BandSupport.pairBand

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateTest {

    /** The AMOTA commands in the frames the band received: (command, payload). */
    private fun commands(bytes: ByteArray): List<Pair<Int, ByteArray>> {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        val commands = mutableListOf<Pair<Int, ByteArray>>()
        while (buffer.hasRemaining()) {
            val length = buffer.short.toInt() and 0xFFFF
            val command = buffer.get().toInt()
            val payload = ByteArray(length - 5).also { buffer.get(it) }
            val crc = buffer.int
            if (payload.isNotEmpty()) assertEquals(CRC32().apply { update(payload) }.value.toInt(), crc)
            commands += command to payload
        }
        return commands
    }

    @Test
    fun theBundledFirmwareRunsToTheEnd() {
        val (band, useCase) = pairBand()
        val image = RuntimeEnvironment.getApplication().assets
            .open(ProductModel.WNW_21A.latestFirmwareFileName).use { it.readBytes() }

        val progress = useCase.updateFirmware().awaitAll()

        assertEquals(0, progress.first())
        assertEquals(100, progress.last())
        val sent = commands(band.writtenBytes(Band.FIRMWARE_RX))
        assertEquals(listOf(1, 2, 2, 3, 4), sent.map { it.first }) // header, data, data, verify, reset
        assertArrayEquals(image.copyOf(48), sent[0].second)
        assertArrayEquals(image.copyOfRange(48, image.size), sent[1].second + sent[2].second)
    }
}
