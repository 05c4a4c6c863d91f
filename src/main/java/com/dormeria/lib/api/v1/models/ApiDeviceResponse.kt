/*
 * Holds an id and a token, both required non-null strings.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDeviceResponse(
    val id: String,
    val token: String
)
