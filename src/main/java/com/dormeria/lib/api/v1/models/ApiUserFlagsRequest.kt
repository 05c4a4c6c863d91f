/*
 * User flag update payload: version is required, and each of the three flags may be null.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiUserFlagsRequest(
    val version: Int,
    @Json(name = "terms_accepted")
    val termsAccepted: Boolean?,
    @Json(name = "minimum_age_confirmed")
    val minimumAgeConfirmed: Boolean?,
    @Json(name = "analytics_tracking")
    val analyticsTracking: Boolean?,
)
