/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "noVehicleDialog".
 */
package analytics.events

data object NoVehicleDialogScreen : RawAnalyticsEvent("noVehicleDialog")
