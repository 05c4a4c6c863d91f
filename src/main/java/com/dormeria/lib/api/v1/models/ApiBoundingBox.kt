/*
 * Box described by two ApiPoint corners, stored under the JSON keys min and max.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBoundingBox(
    val min: ApiPoint,
    val max: ApiPoint
)
