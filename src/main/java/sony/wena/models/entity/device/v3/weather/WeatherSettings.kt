/*
 * Parcels an optional Location. writeToParcel writes an int flag: 0 when location is null,
 * otherwise 1 followed by the location's own parcel data. createFromParcel reads that flag first
 * to decide whether to parse a location. The weather type follows, by name: DISABLE turns the
 * band's weather off, LOCATION sends the forecast of the stored location.
 */
package sony.wena.models.entity.device.v3.weather

import android.os.Parcel
import android.os.Parcelable

data class WeatherSettings(
    val location: Location? = null,
    val weatherType: WeatherType = WeatherType.LOCATION
) : Parcelable {
    enum class WeatherType {
        DISABLE,
        LOCATION
    }

    companion object CREATOR : Parcelable.Creator<WeatherSettings> {
        override fun createFromParcel(parcel: Parcel): WeatherSettings {
            return WeatherSettings(
                location = if (parcel.readInt() == 0) {
                    null
                } else {
                    Location.CREATOR.createFromParcel(parcel)
                },
                weatherType = WeatherType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<WeatherSettings?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        location.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(weatherType.name)
    }
}
