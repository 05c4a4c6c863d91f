package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A channel a notification setting can be delivered through.
 */
@JsonClass(generateAdapter = false)
enum class ApiNotificationChannel {
    @Json(name = "sms") SMS,
    @Json(name = "email") EMAIL,
    UNSUPPORTED
}
