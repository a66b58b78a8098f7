package com.quavoto.smartlight.base.api.model

/**
 * One suggestion word of api/search/page.
 */
data class SearchContent(
    val id: Int?,
    val searchContent: String?
)
