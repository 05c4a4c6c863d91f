/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginSetTrainCtaTap : PrefixedAnalyticsEvent("setRoute_origin_setTrain_cta_tap")
