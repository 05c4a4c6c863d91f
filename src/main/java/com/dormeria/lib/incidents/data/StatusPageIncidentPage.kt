package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonClass

/**
 * The status page's list of incidents.
 */
@JsonClass(generateAdapter = true)
class StatusPageIncidentPage internal constructor(
    internal val incidents: List<StatusPageIncident>,
)
