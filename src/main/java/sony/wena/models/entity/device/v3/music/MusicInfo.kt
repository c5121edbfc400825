/*
 * Builds type-0x05 packets that carry a display string behind the type byte and a one-byte length.
 * Title and artist are joined as "title/artist", with a hyphen standing in for a missing side.
 * When the joined text is longer than maxByte in UTF-8 bytes, one or both sides are cut at a
 * character boundary and marked with "...". The other overloads send a single space or an
 * arbitrary message.
 */
package sony.wena.models.entity.device.v3.music

import java.nio.ByteBuffer
import java.nio.ByteOrder

import sony.wena.models.entity.device.Packet
import sony.wena.util.encode
import sony.wena.util.toPacket

/**
 * Builds the music info packets.
 */
object MusicInfo {

    private const val TYPE: Byte = 0x05
    private const val maxByte: Byte = 0x63
    private val hyphen = "-"
    private const val threePointLeader = "..."
    private val slash = "/"
    private val noDataMessage = "No title is playing."

    /**
     * The oversize check uses the formatted string, but trimming restarts from the raw inputs so
     * that each side can get its own ellipsis.
     */
    fun packetOf(musicTitle: String?, artistName: String?): Packet {
        val musicInfo = setMusicInfoFormat(musicTitle, artistName)
        val trim = musicInfo.toByteArraySize() > maxByte
        val data = (if (trim) trimmingMusicInfo(musicTitle, artistName) else musicInfo).encode(maxByte.toInt())
        val length = data.size.toByte()
        // The buffer holds exactly the type, the length and the data, so no unused bytes are left.
        return ByteBuffer.allocate(2 + length)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(TYPE)
                .put(length)
                .put(data)
                .toPacket()
    }

    fun packetOf(): Packet {
        return ByteBuffer.allocate(3)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(TYPE)
                .put(1.toByte())
                .put(" ".encode(maxByte.toInt()))
                .toPacket()
    }

    /**
     * This message skips formatting and trimming, so only encode's limit bounds it.
     */
    fun packetOf(message: String): Packet {
        val data = message.encode(maxByte.toInt())
        val length = data.size.toByte()
        return ByteBuffer.allocate(2 + length)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(TYPE)
                .put(length)
                .put(data)
                .toPacket()
    }

    /**
     * When both sides are missing, the placeholder text is used. Otherwise a missing side becomes
     * a hyphen, e.g. (null, "Abc") gives "-/Abc".
     */
    private fun setMusicInfoFormat(musicTitle: String?, artistName: String?): String {
        return when {
            musicTitle.isNullOrEmpty() && artistName.isNullOrEmpty() -> noDataMessage
            musicTitle.isNullOrEmpty() -> hyphen + slash + artistName
            artistName.isNullOrEmpty() -> musicTitle + slash + hyphen
            else -> musicTitle + slash + artistName
        }
    }

    /**
     * A side under 48 bytes stays whole and the other side gets the rest: with a 10-byte title,
     * the artist gets 99 - 10 - 1 - 3 = 85 bytes.
     */
    private fun trimmingMusicInfo(musicTitle: String?, artistName: String?): String {
        val music = if (musicTitle.isNullOrEmpty()) hyphen else musicTitle
        val artist = if (artistName.isNullOrEmpty()) hyphen else artistName

        val slashByte = slash.toByteArraySize()
        val threePointLeaderByte = threePointLeader.toByteArraySize()
        return when {
            // when there are less than 48 bytes of the first half
            music.toByteArraySize() < 48 -> music +
                    slash +
                    encode(artist, maxByte - music.toByteArraySize() - slashByte - threePointLeaderByte) +
                    threePointLeader
            // when there are less than 48 bytes of the latter
            artist.toByteArraySize() < 48 -> encode(music, maxByte - artist.toByteArraySize() - slashByte - threePointLeaderByte) +
                    threePointLeader +
                    slash + artist
            // when both music and artist are long
            else -> {
                // When both sides are 48 bytes or more, each gets (99 - 1 - 6) / 2 = 46 bytes, so
                // the result is 46 + 3 + 1 + 46 + 3 = 99 bytes.
                val maxByteHalf = (maxByte - slashByte - threePointLeaderByte * 2) / 2
                encode(music, maxByteHalf) +
                        threePointLeader +
                        slash +
                        encode(artist, maxByteHalf) +
                        threePointLeader
            }
        }
    }

    private fun String.toByteArraySize(): Int {
        // Kotlin's toByteArray defaults to UTF-8, so multi-byte characters count by their encoded
        // size.
        return this.toByteArray().size
    }

    // Keeps the longest leading part of str whose UTF-8 size does not exceed maxByte
    private fun encode(str: String?, maxByte: Int): String {
        var tempStr = CharArray(0)
        var result = CharArray(0)
        val chars = str?.toCharArray()
        if (chars != null) {
            // The loop stops at the first char that pushes the size over the limit: "aé" with a
            // limit of 2 gives "a", since é takes two bytes. A null string yields "".
            for (c in chars) {
                tempStr += c
                if (String(tempStr).toByteArraySize() > maxByte) {
                    break
                }
                result += c
            }
        }

        return String(result)
    }
}
