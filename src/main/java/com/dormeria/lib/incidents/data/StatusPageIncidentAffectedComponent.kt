package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonClass

/**
 * A component an incident update affects; code is the component's id.
 */
@JsonClass(generateAdapter = true)
internal data class StatusPageIncidentAffectedComponent(
    val code: String,
) {
    val id: String get() = code
}
