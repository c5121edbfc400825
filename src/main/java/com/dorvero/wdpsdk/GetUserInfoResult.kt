package com.dorvero.wdpsdk

/**
 * getUserInfoメソッドのレスポンスデータ
 *
 * @property userInfo ユーザ情報
 */
data class GetUserInfoResult(
        val userInfo: UserInfo
)
