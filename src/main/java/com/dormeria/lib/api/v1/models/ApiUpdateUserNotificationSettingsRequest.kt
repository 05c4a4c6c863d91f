/*
 * Request body pairing a setting name with notification channels; neither property is nullable.
 */
package com.dormeria.lib.api.v1.models

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApiUpdateUserNotificationSettingsRequest(
    val name: String,
    val channels: List<ApiNotificationChannel>,
)
