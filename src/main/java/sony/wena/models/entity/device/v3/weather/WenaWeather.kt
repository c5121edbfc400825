/*
 * Packs a fixed five-day forecast into a byte packet for a device. The companion from turns each
 * AccuWeather daily forecast into a OneDay: it maps the day and night icons through Weather.from
 * into main/sub Type codes and copies the minimum and maximum temperatures. values then writes a
 * type byte followed by four bytes per day. errorPacket is a separate two-byte packet built from
 * the ERROR byte.
 */
package sony.wena.models.entity.device.v3.weather

import java.nio.ByteBuffer

import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.device.v3.weather.AccuWeather.Icon
import sony.wena.util.toPacket

data class WenaWeather(
    val daily: List<OneDay>
) : Packet {
    init {
        // Construction throws IllegalArgumentException unless exactly SIZE days are given, and
        // this count is what fills the buffer in values exactly.
        require(daily.size == SIZE)
    }

    override val values: ByteArray
        get() {
            // One type byte plus four bytes for each of five days, giving 21 bytes.
            val buf = ByteBuffer.allocate(SIZE * 4 + 1)
            buf.put(TYPE)
            daily.forEach { oneDay ->
                buf
                    .put(oneDay.day.toByte())
                    .put(oneDay.night.toByte())
                    .put((oneDay.temperatureMinimum + 100).toByte())
                    .put((oneDay.temperatureMaximum + 100).toByte())
            }
            // The whole backing array is returned, since all 21 of its positions have been
            // written.
            return buf.array()
        }

    data class OneDay(
        val day: Weather,
        val night: Weather,
        val temperatureMinimum: Int,
        val temperatureMaximum: Int
    )

    data class Weather(
        val main: Type,
        val sub: Type = main
    ) {
        /**
         * Lets from pass a Type pair straight to the constructor, with first as main and second as
         * sub.
         */
        constructor(pair: Pair<Type, Type>) : this(pair.first, pair.second)

        fun toByte(): Byte {
            // Main goes in the bits above the low three and sub goes in the low three, so CLOUDY
            // over RAIN gives 1 shl 3 or 2 = 10; every Type number fits in three bits.
            return ((main.number) shl 3 or sub.number).toByte()
        }

        companion object {
            fun from(accuWeather: AccuWeather.Weather): Weather {
                // Each icon becomes a main/sub pair, and the pair constructor builds the Weather
                // from it; for example, T_STORMS gives RAIN over HEAVY_RAIN, which encodes as 19.
                return when (accuWeather.icon) {
                    Icon.SUNNY -> Type.SUNNY to Type.SUNNY
                    Icon.MOSTLY_SUNNY -> Type.SUNNY to Type.SUNNY
                    Icon.PARTLY_SUNNY -> Type.SUNNY to Type.CLOUDY
                    Icon.INTERMITTENT_CLOUDS -> Type.SUNNY to Type.CLOUDY
                    Icon.HAZY_SUNSHINE -> Type.CLOUDY to Type.CLOUDY
                    Icon.MOSTLY_CLOUDY -> Type.CLOUDY to Type.CLOUDY
                    Icon.CLOUDY -> Type.CLOUDY to Type.CLOUDY
                    Icon.DREARY -> Type.CLOUDY to Type.CLOUDY
                    Icon.FOG -> Type.CLOUDY to Type.CLOUDY
                    Icon.SHOWERS -> Type.CLOUDY to Type.RAIN
                    Icon.MOSTLY_CLOUDY_WITH_SHOWERS -> Type.CLOUDY to Type.RAIN
                    Icon.PARTLY_SUNNY_WITH_SHOWERS -> Type.CLOUDY to Type.RAIN
                    Icon.T_STORMS -> Type.RAIN to Type.HEAVY_RAIN
                    Icon.MOSTLY_CLOUDY_WITH_T_STORMS -> Type.CLOUDY to Type.HEAVY_RAIN
                    Icon.PARTLY_SUNNY_WITH_T_STORMS -> Type.CLOUDY to Type.HEAVY_RAIN
                    Icon.RAIN -> Type.RAIN to Type.RAIN
                    Icon.FLURRIES -> Type.SNOW to Type.SNOW
                    Icon.MOSTLY_CLOUDY_WITH_FLURRIES -> Type.CLOUDY to Type.SNOW
                    Icon.PARTLY_SUNNY_WITH_FLURRIES -> Type.SUNNY to Type.SNOW
                    Icon.SNOW -> Type.SNOW to Type.SNOW
                    Icon.MOSTLY_CLOUDY_WITH_SNOW -> Type.CLOUDY to Type.SNOW
                    Icon.ICE -> Type.SNOW to Type.SNOW
                    Icon.SLEET -> Type.SNOW to Type.SNOW
                    Icon.FREEZING_RAIN -> Type.SNOW to Type.SNOW
                    Icon.RAIN_AND_SNOW -> Type.RAIN to Type.SNOW
                    Icon.HOT -> Type.CLOUDY to Type.CLOUDY
                    Icon.COLD -> Type.CLOUDY to Type.CLOUDY
                    Icon.WINDY -> Type.SUNNY to Type.SUNNY
                    Icon.CLEAR_NIGHT -> Type.SUNNY to Type.SUNNY
                    Icon.MOSTLY_CLEAR_NIGHT -> Type.SUNNY to Type.SUNNY
                    Icon.PARTLY_CLOUDY_NIGHT -> Type.SUNNY to Type.CLOUDY
                    Icon.INTERMITTENT_CLOUDS_NIGHT -> Type.SUNNY to Type.CLOUDY
                    Icon.HAZY_MOONLIGHT_NIGHT -> Type.CLOUDY to Type.CLOUDY
                    Icon.MOSTLY_CLOUDY_NIGHT -> Type.CLOUDY to Type.CLOUDY
                    Icon.PARTLY_CLOUDY_WITH_SHOWERS_NIGHT -> Type.CLOUDY to Type.RAIN
                    Icon.MOSTLY_CLOUDY_WITH_SHOWERS_NIGHT -> Type.CLOUDY to Type.RAIN
                    Icon.PARTLY_CLOUDY_WITH_T_STORMS_NIGHT -> Type.CLOUDY to Type.HEAVY_RAIN
                    Icon.MOSTLY_CLOUDY_WITH_T_STORMS_NIGHT -> Type.CLOUDY to Type.HEAVY_RAIN
                    Icon.MOSTLY_CLOUDY_WITH_FLURRIES_NIGHT -> Type.CLOUDY to Type.SNOW
                    Icon.MOSTLY_CLOUDY_WITH_SNOW_NIGHT -> Type.CLOUDY to Type.SNOW
                }.let(::Weather)
            }
        }
    }

    enum class Type(val number: Int) {
        SUNNY(0),
        CLOUDY(1),
        RAIN(2),
        HEAVY_RAIN(3),
        SNOW(4)
    }

    companion object {
        private const val ERROR: Byte = 4
        private const val TYPE: Byte = 3
        const val SIZE = 5

        val errorPacket: Packet
            get() {
                // The ERROR byte followed by 1.
                return byteArrayOf(ERROR, 1).toPacket()
            }

        fun from(accuWeather: AccuWeather.DailyForecasts): WenaWeather {
            // Each forecast entry maps to one OneDay in order, so the source must hold exactly
            // SIZE entries or the constructor's check throws.
            return accuWeather.dailyForecasts
                .map { dailyForecast ->
                    OneDay(
                        day = Weather.from(dailyForecast.day),
                        night = Weather.from(dailyForecast.night),
                        temperatureMinimum = dailyForecast.temperature.minimum.value,
                        temperatureMaximum = dailyForecast.temperature.maximum.value
                    )
                }
                .let(::WenaWeather)
        }
    }
}
