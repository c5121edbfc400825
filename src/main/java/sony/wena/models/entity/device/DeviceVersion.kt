/*
 * Device version that can be ordered, parcelled and stored as JSON. The companion turns a byte or
 * string name into a version: the name goes through toVersionString, then the product's generation
 * picks the parser, and any parse failure becomes IllegalArgumentException. There are two kinds of
 * comparison. isNotLatest uses compareTo alone. lessThan and moreThan compare generation first and
 * use compareTo only when the generations are equal. toJson and fromJson round-trip the name and
 * the generation's integer.
 */
package sony.wena.models.entity.device

import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject
import sony.wena.models.entity.device.v3.ThirdDeviceVersion

/**
 * デバイスバージョン。
 * 世代種別（Generation）を考慮した比較ができる。
 */
@Suppress("ConstructorParameterNaming")
interface DeviceVersion : Comparable<DeviceVersion>, Parcelable {

    companion object {
        /**
         * バイナリのバージョン名を文字列に変換する。
         */
        fun toVersionString(versionName: ByteArray): String {
            // The name is read as NUL-terminated: bytes after the first zero are dropped, and when
            // there is no zero the whole array is used. For example, the characters "2,40"
            // followed by zero bytes give "2,40".
            val nullIndex = versionName.indexOf(0).let { if (it < 0) versionName.size else it }
            // Commas become dots, so "2,40" yields "2.40". Bytes that are not valid UTF-8 become
            // replacement characters rather than raising an error.
            return String(versionName, 0, nullIndex, Charsets.UTF_8).replace(",", ".")
        }

        /**
         * JSON から復元する。
         */
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): DeviceVersion {
            // A missing key raises JSONException. A generation other than 3 makes valueOf throw
            // UnsupportedOperationException. A bad name surfaces as IllegalArgumentException from
            // the parser.
            val generation = Generation.valueOf(json.getInt(JsonKey.GENERATION))
            val name = json.getString(JsonKey.NAME)
            return from(generation, name)
        }

        /**
         * デバイス種別にマッチした製品世代となるバージョンを生成する。
         */
        fun from(product: ProductModel, versionName: ByteArray): DeviceVersion =
            from(product, toVersionString(versionName))

        /**
         * デバイス種別にマッチした製品世代となるバージョンを生成する。
         */
        fun from(product: ProductModel, versionName: String): DeviceVersion =
            from(product.generation, versionName)

        /**
         * 世代に応じたデバイスバージョンを生成する。
         */
        fun from(gen: Generation, versionName: String): DeviceVersion =
            try {
                // The when is exhaustive over the sealed Generation, so adding a generation forces
                // a new branch here.
                when (gen) {
                    is Generation.Third -> ThirdDeviceVersion.from(versionName)
                }
            } catch (e: Exception) {
                // Any exception from the parser, whatever its type, is rethrown as
                // IllegalArgumentException with the name and the original cause.
                throw IllegalArgumentException("Invalid version name: $versionName", e)
            }
    }

    /**
     * toJson and fromJson share these keys, so renaming them stops JSON written with the old keys
     * from being read.
     */
    private object JsonKey {
        const val NAME = "name"
        const val GENERATION = "generation"
    }

    /**
     * toJson writes this value and fromJson parses it again, so it must be a string that the
     * generation's parser accepts.
     */
    val name: String

    /**
     * 世代種別。
     */
    val generation: Generation

    /**
     * lessThan and moreThan call this only when the generations match. isNotLatest calls it
     * directly, so for mixed generations the result is whatever the implementation returns.
     * equalsOrMoreThan is the negation of lessThan, and equalsOrLessThan is the negation of
     * moreThan.
     */
    override fun compareTo(other: DeviceVersion): Int

    /**
     * ブートローダの最新バージョンではないかを判定する。
     */
    fun isNotBootloaderLatest(latest: DeviceVersion): Boolean

    /**
     * ファームウェアの最新バージョンではないかを判定する。
     */
    fun isNotFirmwareLatest(latest: DeviceVersion): Boolean

    /**
     * バージョン比較を行う。
     * 渡された引数の方が新しい場合に結果が true となる。
     */
    fun isNotLatest(latest: DeviceVersion): Boolean =
        compareTo(latest) < 0

    /**
     * ブートローダの最新バージョンではないかを判定する。
     */
    fun isNotBootloaderLatest(product: ProductModel): Boolean =
        isNotBootloaderLatest(product.latestDeviceVersion)

    /**
     * ファームウェアの最新バージョンではないかを判定する。
     */
    fun isNotFirmwareLatest(product: ProductModel): Boolean =
        isNotFirmwareLatest(product.latestDeviceVersion)

    /**
     * バージョン比較を行う。
     * 渡された引数の方が新しい場合に結果が true となる。
     */
    fun isNotLatest(product: ProductModel): Boolean =
        isNotLatest(product.latestDeviceVersion)

    /**
     * バージョンの大小比較を行う。
     * generation による大小比較を優先して行い、同じ場合のみ指定されたバージョンと大小比較を行う。
     * @returns 自身が比較するバージョンより小さい場合は true を返す。
     */
    fun lessThan(other: DeviceVersion): Boolean =
        generation.compareTo(other.generation).let { if (it == 0) compareTo(other) < 0 else it < 0 }

    /**
     * バージョンの大小比較を行う。
     * generation による大小比較を優先して行い、同じ場合のみ指定されたバージョンと大小比較を行う。
     * @returns 自身が比較するバージョンより大きい場合は true を返す。
     */
    fun moreThan(other: DeviceVersion): Boolean =
        generation.compareTo(other.generation).let { if (it == 0) compareTo(other) > 0 else it > 0 }

    /**
     * バージョンの大小比較を行う。
     * generation による大小比較を優先して行い、同じ場合のみ指定されたバージョンと大小比較を行う。
     * @returns 自身が比較するバージョン以上の場合は true を返す。
     */
    fun equalsOrMoreThan(other: DeviceVersion): Boolean =
        lessThan(other).not()

    /**
     * バージョンの大小比較を行う。
     * generation による大小比較を優先して行い、同じ場合のみ指定されたバージョンと大小比較を行う。
     * @returns 自身が比較するバージョン以下の場合は true を返す。
     */
    fun equalsOrLessThan(other: DeviceVersion): Boolean =
        moreThan(other).not()

    /**
     * JSON 表現に変換する。
     */
    fun toJson(): JSONObject = JSONObject(
        mapOf(
            JsonKey.NAME to name,
            JsonKey.GENERATION to generation.value
        )
    )
}
