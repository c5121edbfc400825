/*
 * Enumerates operations, each with an integer code that comes from the constructor argument rather
 * than declaration order, so SHOW_AUTHENTICATION_SCREEN is 14.
 */
package obdanex.models.entity

enum class UseCase(val code: Int) {
  BROWSER_LOGIN(1),
  SET_ACCESS_TOKEN(2),
  SHOW_AUTHENTICATION_SCREEN(14),
  REVOKE_AUTHENTICATION(3),
  LOGOUT(4),
  OPEN_ACCOUNT_SETTINGS_SCREEN(5),
  OPEN_STORE_SCREEN(6),
  GET_IIIDEA_LIST(7),
  ACTIVATE_IIIDEA(8),
  DEACTIVATE_IIIDEA(9),
  DELETE_IIIDEA(10),
  START_IIIDEA(11),
  END_IIIDEA(12),
  UPDATE_IIIDEA(13)
}
