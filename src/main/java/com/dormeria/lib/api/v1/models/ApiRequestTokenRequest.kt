/*
 * Request body that pairs a phone number, sent as phone_number, with a code; both are required.
 */
package com.dormeria.lib.api.v1.models

import annotations.ApiService
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@ApiService
@JsonClass(generateAdapter = true)
data class ApiRequestTokenRequest(
    @Json(name = "phone_number") val phoneNumber: String,
    val code: String
)
