/*
 * Holds two optional marketing-automation channel flags, bound to their snake_case JSON keys; each
 * is null when its key is absent or null.
 */
package com.dormeria.lib.api.v1.models

import annotations.ApiModel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@ApiModel
@JsonClass(generateAdapter = true)
data class ApiAdditionalData(
    @Json(name = "marketing_automation_push_channel_enabled")
    val marketingAutomationPushChannelEnabled: Boolean?,
    @Json(name = "marketing_automation_message_center_channel_enabled")
    val marketingAutomationMessageCenterChannelEnabled: Boolean?
)
