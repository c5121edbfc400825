/*
 * Signals sent to onEventOccurred after the user closes certain error dialogs.
 */
package sony.wena.ui.settings.obdanex.errorhandler

enum class ObdanexErrorHandlerEvent {
    PREFERENCE_ERROR_CONFIRMED,
    PERMISSION_ERROR_CONFIRMED,
    DELETE_ACTIVE_IIIDEA_ERROR_CONFIRMED,
    NETWORK_ERROR_CONFIRMED,
    LOGOUT_REQUIRED
}
