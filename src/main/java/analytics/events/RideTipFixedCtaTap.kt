package analytics.events

/**
 * A tap on one of the tipping dialog's fixed amounts; position counts them from 1.
 */
data class RideTipFixedCtaTap(val position: Int) : PrefixedAnalyticsEvent("ride_tip_fixed_${position}_cta_tap")
