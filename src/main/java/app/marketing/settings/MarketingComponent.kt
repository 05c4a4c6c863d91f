/*
 * Builds a MarketingSettingsViewModel from a MarketingFacade and a NotificationComponent. Because
 * the constructor is private, instances come only from Builder. Both setters must be called before
 * build, which throws IllegalArgumentException naming whichever value is missing. Each vm call
 * creates a new view model along with new loader, updater and channel check objects.
 */
package app.marketing.settings

import app.core.di.MarketingFacade
import app.marketing.MarketingPermissionLoader
import app.marketing.MarketingSwitchOff
import app.marketing.MarketingSwitchOn
import app.marketing.MarketingUpdater
import app.marketing.NotificationChannelEnabledCheck
import app.notification.NotificationComponent

/**
 * Builds the marketing settings view model from the marketing facade and the device's
 * notification channel status.
 */
class MarketingComponent private constructor(
  private val marketingFacade: MarketingFacade,
  private val notificationConfig: NotificationComponent,
) {

  /**
   * The updater combines the facade's flag members with switch-off and switch-on steps that both
   * use flagTask, and the channel check reads the status of PUSH_CHANNEL_ID.
   */
  fun vm(): MarketingSettingsViewModel = MarketingSettingsViewModel(
    MarketingPermissionLoader(marketingFacade.job, marketingFacade.scheduledTask),
    MarketingUpdater(
      marketingFacade.flagProcessor,
      marketingFacade.flagHandler,
      MarketingSwitchOff(marketingFacade.suspendWorker, marketingFacade.flagTask),
      MarketingSwitchOn(marketingFacade.keyedWorker, marketingFacade.flagTask, marketingFacade.marketingConfigSource),
    ),
    NotificationChannelEnabledCheck(notificationConfig.channelStatus, PUSH_CHANNEL_ID),
  )

  class Builder {
    private var marketingFacade: MarketingFacade? = null
    private var notificationConfig: NotificationComponent? = null

    // Calling a setter again replaces the earlier value, and each setter returns the builder for
    // chaining.
    fun marketingFacade(marketingFacade: MarketingFacade) = apply { this.marketingFacade = marketingFacade }

    fun notificationConfig(notificationConfig: NotificationComponent) = apply { this.notificationConfig = notificationConfig }

    fun build() = MarketingComponent(
      requireNotNull(marketingFacade) { "marketingFacade must be set" },
      requireNotNull(notificationConfig) { "notificationConfig must be set" },
    )
  }

  companion object {
    /**
     * Push messages arrive on the push service's fallback channel.
     */
    private const val PUSH_CHANNEL_ID = "fcm_fallback_notification_channel"

    fun builder() = Builder()
  }
}
