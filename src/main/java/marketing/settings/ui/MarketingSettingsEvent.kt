package marketing.settings.ui

import app.marketing.settings.MarketingChannel

/**
 * The user actions of the marketing settings screen.
 */
sealed interface MarketingSettingsEvent {
    data object BackClicked : MarketingSettingsEvent

    data class ToggleChannel(val channel: MarketingChannel) : MarketingSettingsEvent

    data object OpenNotificationSettings : MarketingSettingsEvent

    data object Retry : MarketingSettingsEvent

    companion object {
        /**
         * The names the screen content sends the same events under.
         */
        fun ChannelChanged(channel: MarketingChannel): MarketingSettingsEvent = ToggleChannel(channel)

        val OpenPhoneSettings: MarketingSettingsEvent get() = OpenNotificationSettings
    }
}
