package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import j40.e_2

/**
 * Only emailAddress is required; the three flags stay null when absent.
 */
@e_2
@JsonClass(generateAdapter = true)
data class ApiEmail(
    @Json(name = "email_address") val emailAddress: String,
    val newsletter: Boolean?,
    val receipt: Boolean?,
    val confirmed: Boolean?,
)
