package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass

/**
 * The JSON form of a time zone; TimezoneAdapter turns it into a ZoneId.
 */
@JsonClass(generateAdapter = true)
data class ApiTimezone(
    val identifier: String,
)
