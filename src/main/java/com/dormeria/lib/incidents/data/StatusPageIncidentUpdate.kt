package com.dormeria.lib.incidents.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * One update of an incident: its text, when it was made and the components it affects.
 */
@JsonClass(generateAdapter = true)
internal data class StatusPageIncidentUpdate(
    val id: String,
    val body: String,
    @Json(name = "updated_at")
    val updatedAt: Instant,
    @Json(name = "affected_components")
    val components: List<StatusPageIncidentAffectedComponent> = emptyList(),
)
