/*
 * Holds optional user profile fields as an immutable value of nullable strings.
 */
package com.dorvero.wdpsdk

data class UserInfo(
    val lastNameKana: String?,
    val firstNameKana: String?,
    val birthday: String?,
    val gender: String?,
    val mobilePhoneNumber: String?,
    val mailAddress: String?,
)
