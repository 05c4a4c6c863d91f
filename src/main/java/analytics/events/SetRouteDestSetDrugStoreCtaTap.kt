/*
 * Single analytics event instance; as a data object it gets generated equals and toString.
 */
package analytics.events

data object SetRouteDestSetDrugStoreCtaTap : PrefixedAnalyticsEvent("setRoute_dest_setDrugStore_cta_tap")
