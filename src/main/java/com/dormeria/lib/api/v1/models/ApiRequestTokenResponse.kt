/*
 * Token response whose four string fields are all required, with user_id in JSON mapped to userId.
 */
package com.dormeria.lib.api.v1.models

import annotations.ApiService
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@ApiService
@JsonClass(generateAdapter = true)
data class ApiRequestTokenResponse(
    val id: String,
    val type: String,
    val token: String,
    @Json(name = "user_id") val userId: String
)
