/*
 * Describes a passenger-facing map area with its display styling, legend text and a nested
 * ApiArea, read by Moshi with snake_case keys mapped through @Json.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, legendTitle and legendDescription are nullable; every other property, including the
 * styling numbers, is required.
 */
@JsonClass(generateAdapter = true)
data class PassengerApiArea(
    val type: String,
    val id: String?,
    val name: String,
    val slug: String,
    @Json(name = "area_type")
    val areaType: String,
    val color: String,
    val opacity: Float,
    @Json(name = "stroke_weight")
    val strokeWeight: Int,
    @Json(name = "fill_color")
    val fillColor: String,
    @Json(name = "fill_opacity")
    val fillOpacity: Float,
    val invert: Boolean,
    @Json(name = "z_index")
    val zIndex: Int,
    @Json(name = "legend_index")
    val legendIndex: Int,
    @Json(name = "legend_title")
    val
    legendTitle: String?,
    @Json(name = "legend_description")
    val legendDescription: String?,
    val area: ApiArea
)
