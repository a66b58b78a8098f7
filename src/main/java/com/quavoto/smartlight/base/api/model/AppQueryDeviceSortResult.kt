package com.quavoto.smartlight.base.api.model

/**
 * deviceSortType	string	排序类型
 * updatedTime	string	生效时间
 *
 */
data class AppQueryDeviceSortResult(
    val deviceSortType: String?,
    val updatedTime: String?
)
