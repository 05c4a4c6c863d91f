package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A criterion a passenger can rate a ride by.
 */
@JsonClass(generateAdapter = false)
enum class ApiRideRatingCriterion {
    @Json(name = "rating_criterion") RATING_CRITERION,
    UNSUPPORTED
}
