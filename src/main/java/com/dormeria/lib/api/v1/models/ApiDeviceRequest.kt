/*
 * Holds a device token and two notification-support flags; none is nullable, so a missing or null
 * value is rejected when the object is read from JSON.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDeviceRequest(
    val token: String,
    @Json(name = "supports_encrypted_notifications") val supportsEncryptedNotifications: Boolean,
    @Json(name = "supports_fetching_notifications") val supportsFetchingNotifications: Boolean,
)
