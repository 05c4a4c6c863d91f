/*
 * An email record in which email_address is required and the newsletter, receipt and confirmed
 * flags are nullable.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiEmail(
    @Json(name = "email_address") val emailAddress: String,
    val newsletter: Boolean?,
    val receipt: Boolean?,
    val confirmed: Boolean?,
)
