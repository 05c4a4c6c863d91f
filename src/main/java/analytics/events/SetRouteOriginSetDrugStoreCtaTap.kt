/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteOriginSetDrugStoreCtaTap : PrefixedAnalyticsEvent("setRoute_origin_setDrugStore_cta_tap")
