package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

/**
 * A personal discount the user can buy. A discount valid for a default duration sets
 * defaultDuration; one valid for fixed dates sets fixedStartDate and fixedEndDate.
 */
@JsonClass(generateAdapter = true)
data class ApiPersonalDiscountTypeResponse(
    val id: String,
    val title: String,
    val description: String,
    val price: ApiMoney,
    @Json(name = "time_validity_mode") val timeValidityMode: TimeValidityMode?,
    @Json(name = "default_duration") val defaultDuration: Int?,
    @Json(name = "fixed_start_date") val fixedStartDate: LocalDate?,
    @Json(name = "fixed_end_date") val fixedEndDate: LocalDate?,
) {
    @JsonClass(generateAdapter = false)
    enum class TimeValidityMode {
        @Json(name = "default_duration") DEFAULT_DURATION,
        @Json(name = "fixed_dates") FIXED_DATES,
        UNSUPPORTED
    }
}
