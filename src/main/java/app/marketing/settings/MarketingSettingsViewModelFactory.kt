/*
 * Builds a fresh MarketingComponent from the shared marketing facade and the default notification
 * config on each call. It returns the component's view model cast to T, whatever modelClass asks
 * for.
 */
package app.marketing.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.di.MarketingFacade
import app.notification.createDefaultConfig

object MarketingSettingsViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return MarketingComponent
      .builder()
      .marketingFacade(MarketingFacade.instance)
      .notificationConfig(createDefaultConfig())
      .build()
      .vm()
      as T
  }
}
