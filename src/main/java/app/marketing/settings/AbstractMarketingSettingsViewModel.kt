package app.marketing.settings

import androidx.lifecycle.ViewModel
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the marketing settings screen reads from and sends to its view model.
 */
abstract class AbstractMarketingSettingsViewModel : ViewModel() {
  abstract val state: StateFlow<MarketingSettingsState>

  abstract val uiEvents: Flow<TextRef>

  abstract fun togglePushNotifications()

  abstract fun toggleChannel(marketingChannel: MarketingChannel)

  /**
   * Re-reads the push notification setting of the device, which may have changed outside the app.
   */
  fun refresh() = togglePushNotifications()
}
