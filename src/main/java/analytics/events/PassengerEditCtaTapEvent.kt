/*
 * Prefixed event for the edit tap, embedding id in its name.
 */
package analytics.events

data class PassengerEditCtaTapEvent(val id: String) : PrefixedAnalyticsEvent(
    "option_passenger_edit_${id}_cta_tap"
) {
    override fun toString(): String = "PassengerTypeCtaTap(id=$id)"
}
