/*
 * Declares the Moshi models for an input option of a ticketing product: every property is
 * non-null, dataType and dataFormat are enums keyed by lower-case JSON names, and enumItems lists
 * the allowed values.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An input a ticketing product asks for. When dataEnum is set, the value is one of enumItems.
 */
@JsonClass(generateAdapter = true)
data class ApiTicketingProductOption(
    val slug: String,
    val name: String,
    val description: String,
    @Json(name = "data_type") val dataType: DataType,
    @Json(name = "data_format") val dataFormat: DataFormat,
    @Json(name = "data_enum") val dataEnum: Boolean,
    @Json(name = "enum_items") val enumItems: List<EnumItem>,
    val required: Boolean,
) {
    @JsonClass(generateAdapter = false)
    enum class DataType {
        @Json(name = "boolean") BOOLEAN,
        @Json(name = "integer") INTEGER,
        @Json(name = "number") NUMBER,
        @Json(name = "string") STRING,
        @Json(name = "object") OBJECT,
        UNSUPPORTED
    }

    @JsonClass(generateAdapter = false)
    enum class DataFormat {
        @Json(name = "none") NONE,
        @Json(name = "date") DATE,
        /**
         * The JSON name date_time differs from the constant name DATETIME.
         */
        @Json(name = "date_time") DATETIME,
        @Json(name = "geolocation") GEOLOCATION,
        UNSUPPORTED
    }

    @JsonClass(generateAdapter = true)
    data class EnumItem(
        val slug: String,
        val name: String,
        val description: String,
        @Json(name = "value") val value_: String,
    )
}
