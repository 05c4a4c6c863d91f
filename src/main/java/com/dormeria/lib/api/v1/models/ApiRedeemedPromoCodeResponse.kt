/*
 * Holds a redeemed promo code as read from JSON; created_at maps to createdAt, and url may be
 * null.
 */
package com.dormeria.lib.api.v1.models

import annotations.ApiService
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@ApiService
@JsonClass(generateAdapter = true)
data class ApiRedeemedPromoCodeResponse(
    val id: String,
    @Json(name = "created_at")
    val createdAt: Instant,
    val title: String,
    val description: String,
    val url: String?,
)
