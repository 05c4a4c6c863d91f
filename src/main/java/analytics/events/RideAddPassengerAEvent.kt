/*
 * Prefixed event named "ride_addPsg_aV_" followed directly by the id.
 */
package analytics.events

data class RideAddPassengerAEvent(val id: String) : PrefixedAnalyticsEvent("ride_addPsg_aV_$id") {
    override fun toString(): String = "PassengerType(id=$id)"
}
