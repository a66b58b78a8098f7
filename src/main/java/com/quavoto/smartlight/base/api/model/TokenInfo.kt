package com.quavoto.smartlight.base.api.model

/**
 * Data of api/auth/refresh: the new token.
 */
data class TokenInfo(
    val token: String
)
