/*
 * A request for a door state. UNLOCKED is written as "unlocked" in JSON, while the UNSUPPORTED
 * constant carries no @Json name of its own.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiDoorStateChangeRequest(
    @Json(name = "desired_state") val desiredState: DoorState
) {
    @Json(name = "UNSUPPORTED")
    @JsonClass(generateAdapter = false)
    enum class DoorState {
        @Json(name = "unlocked") UNLOCKED,
        UNSUPPORTED
    }
}
