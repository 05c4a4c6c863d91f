package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiBoundingBox(
    val min: ApiPoint,
    val max: ApiPoint
)
