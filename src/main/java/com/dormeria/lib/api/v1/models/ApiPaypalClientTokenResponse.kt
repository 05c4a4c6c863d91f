/*
 * Holds the PayPal client token string, read and written under client_token.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPaypalClientTokenResponse(
    @Json(name = "client_token") val clientToken: String
)
