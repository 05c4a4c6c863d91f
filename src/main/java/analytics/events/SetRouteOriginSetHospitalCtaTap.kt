/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginSetHospitalCtaTap : PrefixedAnalyticsEvent("setRoute_origin_setHospital_cta_tap")
