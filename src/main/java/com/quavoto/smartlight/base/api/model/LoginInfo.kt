package com.quavoto.smartlight.base.api.model

/**
 * Data of api/auth/login (and api/auth/forget/password): the token stored as KEY_TOKEN and the
 * account that logged in.
 */
data class LoginInfo(
    val token: String,
    val loginAccount: String,
    val nickname: String?,
    val userInfo: UserInfo
) {
    data class UserInfo(
        val id: Int,
        val username: String?,
        val clientUuid: String?
    )
}
