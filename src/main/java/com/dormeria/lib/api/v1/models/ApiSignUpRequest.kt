/*
 * Sign-up data mapped to JSON under the given snake_case keys; only minimumAgeConfirmed may be
 * null, every other property is required.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSignUpRequest(
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String,
    @Json(name = "terms_accepted") val termsAccepted: Boolean,
    @Json(name = "minimum_age_confirmed") val minimumAgeConfirmed: Boolean?,
    val email: ApiEmail,
    val version: Int,
)
