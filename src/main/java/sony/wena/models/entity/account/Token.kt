/*
 * Exposes a token value and formats it as a Bearer authorization value.
 */
package sony.wena.models.entity.account

import android.os.Parcelable

interface Token : Parcelable {
    val value: String
    fun toBearerString() = "Bearer $value"
}
