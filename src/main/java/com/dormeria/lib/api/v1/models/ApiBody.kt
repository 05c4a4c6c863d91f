/*
 * Generic response envelope holding nullable data of type T and optional paging meta that defaults
 * to null when omitted.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBody<T>(
    val data: T?,
    val meta: Meta? = null

) {
    @JsonClass(generateAdapter = true)
    data class Meta(
        val page: Int,
        @Json(name = "last_page") val lastPage: Boolean
    )
}
