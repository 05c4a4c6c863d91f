/*
 * Holds a provider's notification settings: non-null id, type and name strings plus a list of
 * notification channels.
 */
package com.dormeria.lib.api.v1.models

import androidx.annotation.Keep
import com.dormeria.lib.api.v1.models.ApiNotificationChannel as NotificationChannel
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApiProviderNotificationSettingsResponse(
    val id: String,
    val type: String,
    val name: String,
    val channels: List<NotificationChannel>
)
