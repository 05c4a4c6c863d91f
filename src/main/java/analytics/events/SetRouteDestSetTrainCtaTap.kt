/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestSetTrainCtaTap : PrefixedAnalyticsEvent("setRoute_dest_setTrain_cta_tap")
