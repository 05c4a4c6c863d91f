/*
 * Status page incident with its id, name, component list and updates, which are read from the
 * incident_updates key; Moshi generates its adapter.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class StatusPageIncident(
    val id: String,
    val name: String,
    @Json(name = "incident_updates")
    val incidentUpdates: List<StatusPageIncidentUpdate>,
    val components: List<StatusPageComponent>,
)
