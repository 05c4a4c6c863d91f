/*
 * Screen state: Init until channels load, then Ready with the channel list, the phone-settings
 * link flag and the loading flag.
 */
package app.marketing.settings

sealed interface MarketingSettingsState {

  data object Init : MarketingSettingsState

  data class Ready(
    val marketingChannels: List<MarketingChannel>,
    val displayLinkToPhoneSettings: Boolean,
    val loading: Boolean
  ) : MarketingSettingsState
}
