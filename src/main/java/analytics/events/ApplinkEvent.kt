/*
 * Applink event whose name appends the provider; null yields "Applinknull".
 */
package analytics.events

data class ApplinkEvent(val providerName: String?) : PrefixedAnalyticsEvent("Applink${providerName}") {
    override fun toString(): String = "Applink(providerName=$providerName)"
}
