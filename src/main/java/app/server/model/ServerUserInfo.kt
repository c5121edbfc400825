/*
 * User profile from the server; every field is a nullable String.
 */
package app.server.model

data class ServerUserInfo(
    val lastNameKana: String?,
    val firstNameKana: String?,
    val birthday: String?,
    val gender: String?,
    val mobilePhoneNumber: String?,
    val mailAddress: String?
)
