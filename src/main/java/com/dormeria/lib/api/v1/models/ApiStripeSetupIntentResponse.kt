/*
 * Holds the client_secret value read from a setup-intent response.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiStripeSetupIntentResponse(
    @Json(name = "client_secret") val clientSecret: String,
)
