package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass
import j40.e_2

/**
 * Both id and token must be present and non-null.
 */
@e_2
@JsonClass(generateAdapter = true)
data class ApiDeviceResponse(
    val id: String,
    val token: String
)
