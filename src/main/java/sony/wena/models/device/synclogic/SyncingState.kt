/*
 * The stages a band's sync shows on the dashboard, in the order DeviceRepository steps through
 * them: the PREPARING stages follow one another by declaration order, and label is the text the
 * dashboard shows while a sync runs.
 */
package sony.wena.models.device.synclogic

enum class SyncingState(val label: String) {
    PREPARING("Preparing"),
    PREPARING_1("Preparing."),
    PREPARING_2("Preparing.."),
    PREPARING_3("Preparing..."),
    SYNCING("Syncing"),
    FINISHED("Synced")
}
