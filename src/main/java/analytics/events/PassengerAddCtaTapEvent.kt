/*
 * Prefixed event for the add tap, embedding id in its name.
 */
package analytics.events

data class PassengerAddCtaTapEvent(val id: String) : PrefixedAnalyticsEvent(
    "option_passenger_add_${id}_cta_tap"
) {
    override fun toString(): String = "PassengerTypeCtaTap(id=$id)"
}
