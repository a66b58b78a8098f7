package com.quavoto.smartlight.base.api.model

/**
 * A page of feedback entries from api/feedBack/page.
 */
data class FeedBackInfo(
    val total: Int?,
    val records: List<FeedBack>?
) {
    data class FeedBack(
        val id: Int?,
        val email: String?,
        val content: String?,
        val introduction: String?,
        val status: Int?
    )
}
