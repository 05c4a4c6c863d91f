/*
 * Notification setting record whose four fields, including the channel list, are all non-null.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiUserNotificationSettingsResponse(
    val id: String,
    val type: String,
    val name: String,
    val channels: List<ApiNotificationChannel>,
)
