/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "menuDrawer".
 */
package analytics.events

data object MenuDrawerScreen : RawAnalyticsEvent("menuDrawer")
