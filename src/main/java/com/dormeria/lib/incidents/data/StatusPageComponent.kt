/*
 * Status page component holding its id and current status, with a Moshi-generated adapter.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonClass
import rp.ComponentStatus

@JsonClass(generateAdapter = true)
internal data class StatusPageComponent(
    val id: String,
    val status: ComponentStatus,
)
