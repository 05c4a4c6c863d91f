/*
 * Singleton analytics event built on RawAnalyticsEvent with the name "dialogPtTicket".
 */
package analytics.events

data object DialogPtTicketScreen : RawAnalyticsEvent("dialogPtTicket")
