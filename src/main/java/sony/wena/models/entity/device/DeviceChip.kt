/*
 * Known device chips, each with its product name string, plus UNKNOWN.
 */
package sony.wena.models.entity.device

enum class DeviceChip(val productName: String) {
    PN81T("PN81T"),
    UNKNOWN("UNKNOWN")
}
