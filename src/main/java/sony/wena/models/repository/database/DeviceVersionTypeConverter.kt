/*
 * Lets Room store a DeviceVersion as JSON text, written with toJson and parsed back with fromJson;
 * malformed text makes JSONObject throw when a row is read.
 */
package sony.wena.models.repository.database

import androidx.room.TypeConverter
import org.json.JSONObject
import sony.wena.models.entity.device.DeviceVersion

class DeviceVersionTypeConverter {

    @TypeConverter
    fun toJsonString(version: DeviceVersion): String {
        return version.toJson().toString()
    }

    @TypeConverter
    fun toDeviceVersion(string: String): DeviceVersion {
        return DeviceVersion.fromJson(JSONObject(string))
    }
}
