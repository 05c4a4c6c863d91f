package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * A message of the provider about a product for the time between startsAt and endsAt. Only
 * additionalInformationUrl may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ApiAnnouncement(
    val id: String,
    val title: String,
    val text: String,
    @Json(name = "starts_at") val startsAt: Instant,
    @Json(name = "ends_at") val endsAt: Instant,
    val severity: Severity,
    @Json(name = "created_at") val createdAt: Instant,
    @Json(name = "updated_at") val updatedAt: Instant,
    @Json(name = "show_on_every_app_start") val showOnEveryAppStart: Boolean,
    @Json(name = "additional_information_url") val additionalInformationUrl: String?,
) {
    @JsonClass(generateAdapter = false)
    enum class Severity {
        @Json(name = "info") INFO,
        @Json(name = "warning") WARNING,
        @Json(name = "danger") DANGER,
        UNSUPPORTED
    }
}
