package rp

import com.squareup.moshi.Json

/**
 * The status a status page reports for a component.
 */
enum class ComponentStatus {
    @Json(name = "operational")
    OPERATIONAL,

    @Json(name = "degraded_performance")
    DEGRADED_PERFORMANCE,

    @Json(name = "partial_outage")
    PARTIAL_OUTAGE,

    @Json(name = "major_outage")
    MAJOR_OUTAGE,

    @Json(name = "under_maintenance")
    UNDER_MAINTENANCE,
}
